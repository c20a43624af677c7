/*
 * Parcels a subscription group with its channel list and optional fields. Each nullable field is
 * written as a presence int, 1 or 0, followed by the value only when present. The Parcel
 * constructor reads fields back in exactly this order, so adding or reordering a field needs
 * matching edits on both sides.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionGroup(val group_id: String,
                             val name: String,
                             val surface_url: String,
                             val channels: MutableList<SubscriptionChannel>?,
                             val createTime: Long,
                             val last_update_time: Long?,
                             var user_update_count: Int?
                            ) : Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let {
                // A zero flag means channels was null. Otherwise the next int is the size, so an
                // empty list comes back as empty, not null.
                if (it == 0) null else mutableListOf<SubscriptionChannel>().apply {
                             for (i in 0 until parcel.readInt()) {
                                 add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                             }
                         }
            },
            parcel.readLong(),
            parcel.readInt().let { if (it == 0) null else parcel.readLong() },

            parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * A data-class copy is shallow: the copy shares the same channels MutableList, so changing its
     * contents affects both groups.
     */
    fun copySubscriptionGroup() : SubscriptionGroup {
        return this.copy()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(group_id)
       parcel.writeString(name)
       parcel.writeString(surface_url)
       channels?.let {
           parcel.writeInt(1)
           parcel.writeInt(it.size)
           it.forEach {
               it.writeToParcel(parcel, flags)
           }
       } ?: run {
            parcel.writeInt(0)
       }
        parcel.writeLong(createTime)

        last_update_time?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run {
            parcel.writeInt(0)
        }

        // For example, a count of 3 writes 1 then 3, while null writes only 0.
        user_update_count?.let{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionGroup> {
        override fun createFromParcel(parcel: Parcel): SubscriptionGroup {
            return SubscriptionGroup(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionGroup?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models one subscription and passes it between Android components as a Parcelable. writeToParcel
 * emits the fields in constructor order and puts a presence flag before the nullable numbers,
 * booleans and source list. CREATOR.createFromParcel reads the same sequence back, so the two must
 * change together. Two id checks mark special subscriptions.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The getter is renamed for the JVM because its default name, isAllSubscription, would clash with
 * the isAllSubscription() function below, which checks the id instead.
 */
data class Subscription(val subscription_id: String?,
                        val name: String?,
                        var update_cnt: Int?,
                        val keywords: List<String>?,
                        val info_sources: List<InfoSource>?,
                        var is_attention: Boolean?,
                        val surface_img: String?,
                        val last_update_time: Long?,
                        val can_edit: Boolean? = null,
                        val can_cancel: Boolean? = null,
                        val is_uniq: Boolean? = null,
                        // Local marks of the tabs HomeMyFragment makes itself (not sent or parcelled).
                        val hasMultipleFormat: Boolean = false,
                        val hasRecStory: Boolean = false,
                        @get:JvmName("isAllSubscriptionTab") val isAllSubscription: Boolean = false) : Parcelable{
    companion object CREATOR : Parcelable.Creator<Subscription> {
        // Each nullable value is preceded by a flag: 0 means null, anything else means the value follows.
        override fun createFromParcel(parcel: Parcel): Subscription {
            // Arguments are evaluated left to right, so the reads run in constructor order and
            // must mirror writeToParcel. The three local-only marks are never read and keep their
            // false defaults.
            return Subscription(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.createStringArrayList(), if (parcel.readInt() == 0) null else mutableListOf<InfoSource>().apply {
                    // The count follows the presence flag, and each InfoSource then reads its own
                    // record; two sources read as 1, 2, record, record.
                    val size = parcel.readInt()
                    for(i in 0 until size){
                        add(InfoSource.CREATOR.createFromParcel(parcel))
                    }
                }, if (parcel.readInt() == 0) null else (parcel.readInt() != 0), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            )}

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }
    /**
     * Each let returns Unit, which is non-null, so the elvis branch writes 0 only when the field
     * is null; update_cnt = 5 writes 1, then 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscription_id)
        parcel.writeString(name)
        update_cnt?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?: parcel.writeInt(0)
        // Keywords need no flag because writeStringList and createStringArrayList encode null
        // themselves.
        parcel.writeStringList(keywords)
        info_sources?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for(source in it){
                source.writeToParcel(parcel, flags)
            }
        }?: parcel.writeInt(0)
        is_attention?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?: parcel.writeInt(0)
        parcel.writeString(surface_img)
        last_update_time?.let{
            parcel.writeInt(1)
            parcel.writeLong(it)
        }?: parcel.writeInt(0)
        can_edit?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?:parcel.writeInt(0)
        can_cancel?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?: parcel.writeInt(0)
        is_uniq?.let {
            parcel.writeInt(1)
            parcel.writeInt(if(it) 1 else 0)
        }?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun isAllSubscription(): Boolean{
        // A null id returns false.
        return "all" == subscription_id
    }

    fun isLingoSubscription(): Boolean{
        return "lingo_summary" == subscription_id
    }

    fun copySubscription(): Subscription{
        // copy() is shallow: the new instance shares the keyword and source lists, while changes
        // to its var fields do not reach the original.
        return copy()
    }
}

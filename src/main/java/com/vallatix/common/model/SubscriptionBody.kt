/*
 * Holds subscription fields as mutable properties that are set one at a time, starting from null,
 * zero or empty-list defaults.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

class SubscriptionBody : Parcelable{
    var subscription_id:String? = null
    var name: String? = null
    var update_cnt: Int = 0
    /**
     * The lists start as empty mutable lists but are exposed as read-only List, so new content is
     * assigned rather than added.
     */
    var keywords:  List<String> = mutableListOf()
    var info_sources: List<InfoSource> = mutableListOf()
    var is_attention : Boolean? = null
    var surface_img: String ? = null

    /** Setter form AddSourceViewModel calls. */
    fun set_attention(attention: Boolean) {
        is_attention = attention
    }
    companion object CREATOR : Parcelable.Creator<SubscriptionBody> {
        override fun createFromParcel(parcel: Parcel): SubscriptionBody {
            parcel.readInt()
            return SubscriptionBody()
        }

        override fun newArray(size: Int): Array<SubscriptionBody?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}

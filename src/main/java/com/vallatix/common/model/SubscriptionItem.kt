/*
 * Parcelable holder for an entry id and type that passes through a parcel only as a one-int
 * marker.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

class SubscriptionItem() : Parcelable{
    var  entry_id: String? = null
    var  entry_type: Int = 0

    // Call forms SubcTabViewModel uses.
    @JvmName("entryIdCall") fun setEntry_id(value: String?) { entry_id = value }
    @JvmName("entryTypeCall") fun setEntry_type(value: Int) { entry_type = value }

    // Only a presence marker is parceled; the properties are not written.
    override fun writeToParcel(parcel: Parcel , flag: Int){
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionItem> {
        override fun createFromParcel(parcel: Parcel): SubscriptionItem {
            // Consumes the marker written by writeToParcel so the parcel position stays aligned.
            // The new item has entry_id null and entry_type 0.
            parcel.readInt()
            return SubscriptionItem()
        }

        override fun newArray(size: Int): Array<SubscriptionItem?> {
            return arrayOfNulls(size)
        }
    }
}

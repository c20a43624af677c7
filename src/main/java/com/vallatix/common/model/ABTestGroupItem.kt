/*
 * Holds one tab and group pair and parcels it as an int then a string. ABTestConfigRespData writes
 * and reads these inline in its list, so changing this order changes that format too.
 */
package com.vallatix.common.model

import android.os.Parcelable

data class ABTestGroupItem(
    val tab: Int = 0,
    val group: String = "0"
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ABTestGroupItem> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeInt(this.tab)
        dest.writeString(this.group)
    }

    class Creator : Parcelable.Creator<ABTestGroupItem> {
        override fun createFromParcel(parcel: android.os.Parcel): ABTestGroupItem {
            // Arguments are evaluated left to right, so readInt runs before readString, matching
            // writeToParcel.
            return ABTestGroupItem(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ABTestGroupItem?> {
            return arrayOfNulls(size)
        }
    }
}

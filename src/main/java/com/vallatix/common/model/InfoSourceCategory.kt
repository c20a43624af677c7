/*
 * Holds a category's name, abbreviated name and numeric code, and writes them to a Parcel as two
 * strings followed by an int.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class InfoSourceCategory(val name: String,
                              val abbr_name: String,
                              val category: Int): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<InfoSourceCategory> {
        override fun createFromParcel(source: Parcel): InfoSourceCategory {
            // Reads must follow the write order in writeToParcel. The !! throws a
            // NullPointerException if either string was written as null.
            return InfoSourceCategory(source.readString()!!, source.readString()!!, source.readInt())
        }

        override fun newArray(size: Int): Array<InfoSourceCategory?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(abbr_name)
        dest.writeInt(category)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoSourceCategory> = Creator()
    }
}

/*
 * Holds a title, content, url and display flag, and round-trips them through a Parcel as three
 * strings in that order, then the flag as 1 or 0.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserPlanInfo(
    val title: String = "",
    val content: String = "",
    val url: String = "",
    val is_display: Boolean = false
) : Parcelable {
    /**
     * The fields are non-null with empty defaults, so each string read is asserted non-null; any
     * nonzero int read back counts as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(content)
            writeString(url)
            writeInt(if (is_display) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserPlanInfo> {
            override fun createFromParcel(parcel: Parcel): UserPlanInfo {
                return UserPlanInfo(parcel)
            }

            override fun newArray(size: Int): Array<UserPlanInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

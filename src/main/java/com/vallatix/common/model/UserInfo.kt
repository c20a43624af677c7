/*
 * Holds an optional avatar and nickname and parcels them as two strings, avatar first.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(
    var user_avatar: String? = null,
    var user_nickname: String? = null,
) : Parcelable {
    /**
     * Reads are not asserted here, unlike the other models, so a null avatar or nickname comes
     * back as null; the read order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user_avatar)
        parcel.writeString(user_nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                return UserInfo(parcel)
            }

            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Lets one info source travel as a Parcel or through Java serialization. The companion CREATOR
 * rebuilds it by calling the parcel constructor, which reads back exactly what writeToParcel
 * wrote. has_subscribed and subscription_id are mutable, so a parcelled copy keeps the
 * subscription state from the moment it was written.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 信源. subscription_id and has_subscribed change as the user subscribes and unsubscribes.
 */
data class InfoSource(
    val info_source_id: String,
    val info_source_name: String?,
    val info_source_profile: String?,
    val info_source_description: String?,
    val info_source_type: Int?,
    var has_subscribed: Boolean?,
    var subscription_id: String?
) : Parcelable, Serializable {
    /**
     * Read order must match writeToParcel; nullable non-string fields carry a 0/1 flag first.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info_source_id)
        parcel.writeString(info_source_name)
        parcel.writeString(info_source_profile)
        parcel.writeString(info_source_description)
        // Example: info_source_type 3 is written as 1 then 3, while null writes a single 0, so the
        // reader takes one or two ints.
        if (info_source_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(info_source_type)
        }
        if (has_subscribed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After its presence flag the Boolean goes out as 1 or 0, and the reader maps any
            // nonzero int back to true.
            parcel.writeInt(if (has_subscribed == true) 1 else 0)
        }
        parcel.writeString(subscription_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the class's static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<InfoSource> {
        override fun createFromParcel(parcel: Parcel): InfoSource {
            return InfoSource(parcel)
        }

        override fun newArray(size: Int): Array<InfoSource?> {
            return arrayOfNulls(size)
        }
    }
}

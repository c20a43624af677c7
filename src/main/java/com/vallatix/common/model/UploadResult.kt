/*
 * Holds the state of one upload, with mutable status and progress, and moves it between Android
 * components as a Parcel. writeToParcel writes the eight fields in declaration order, enums by
 * name and the flag as 1 or 0. The Parcel constructor, reached through CREATOR, reads them back in
 * the same order, so both sides must change together.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class UploadResult(
    val updateId: String,
    val type: UploadType,
    val fileID: String,
    var status: UploadParseStatus,
    var progress: Int = 0,
    val failedReason: String = "",
    val is_display: Boolean = true,
    val app_upload_history_id: String = "",
) : Parcelable {
    /**
     * Each string read is non-null asserted and each enum is looked up by name, so a null string
     * or an unknown constant name throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        UploadType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        UploadParseStatus.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(updateId)
            writeString(type.name)
            writeString(fileID)
            writeString(status.name)
            writeInt(progress)
            writeString(failedReason)
            writeInt(if (is_display) 1 else 0)
            writeString(app_upload_history_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UploadResult> {
            override fun createFromParcel(parcel: Parcel): UploadResult {
                return UploadResult(parcel)
            }

            override fun newArray(size: Int): Array<UploadResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}

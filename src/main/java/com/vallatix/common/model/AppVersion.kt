/*
 * Holds an app update record and parcels it field by field in declaration order. id and version
 * are nullable and are read back without a null check. The other strings are asserted non-null
 * when read. version_code and update_type are var, so they can change after creation, and they
 * still count in the data class equals and hashCode.
 */
package com.vallatix.common.model

import android.os.Parcelable

data class AppVersion(
    val id: String? = "",
    val version: String? = "",
    val download_url: String = "",
    val os_type: Int = 2,
    val title: String = "",
    val description: String = "",
    val release_time: Long = 0,
    var version_code: Int = 0,
    var update_type: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersion> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.version)
        dest.writeString(this.download_url)
        dest.writeInt(this.os_type)
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeLong(this.release_time)
        dest.writeInt(this.version_code)
        dest.writeInt(this.update_type)
    }

    class Creator : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: android.os.Parcel): AppVersion {
            // Positional reads must follow the write order: string, string, string, int, string,
            // string, long, int, int. Swapping two reads of the same type would shift values
            // silently rather than fail.
            return AppVersion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }
}

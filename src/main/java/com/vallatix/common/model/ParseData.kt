/*
 * Holds a record of ids, a type, page counts, a safety flag, a status, a url and a failure reason,
 * and flattens it into a Parcel. writeToParcel and Creator.createFromParcel must keep the same
 * field order, because ParseDataList writes and reads items inline by calling these two methods.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class ParseData(var updateLocalId: String, val id: String, val type: String, val page: Int, val total_page: Int,
                     val is_safe: Boolean, val name: String, val status: Int, val url: String, val failedReason: String = ""): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(updateLocalId)
    dest.writeString(id)
    dest.writeString(type)
    dest.writeInt(page)
    dest.writeInt(total_page)
    // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero value as true.
    dest.writeInt(if (is_safe) 1 else 0)
    dest.writeString(name)
    dest.writeInt(status)
    dest.writeString(url)
    dest.writeString(failedReason)
  }
  class Creator : Parcelable.Creator<ParseData> {
    override fun createFromParcel(parcel: Parcel): ParseData {
      // Each !! throws NullPointerException if a string slot holds null. Since all String
      // properties are non-null, the writer never puts null there.
      return ParseData(
        updateLocalId = parcel.readString()!!,
        id = parcel.readString()!!,
        type = parcel.readString()!!,
        page = parcel.readInt(),
        total_page = parcel.readInt(),
        is_safe = parcel.readInt() != 0,
        name = parcel.readString()!!,
        status = parcel.readInt(),
        url = parcel.readString()!!,
        failedReason = parcel.readString()!!,
      )
    }
    override fun newArray(size: Int): Array<ParseData?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}

/*
 * Carries a nullable group id and four integer positions and counts across Android components by
 * flattening them into a Parcel. writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order, and CREATOR is the field the framework uses to rebuild instances.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class LocalGroupExtraInfo(
  val group_id: String?,
  val parentPostion: Int,
  val totalChildCount: Int,
  val showChildCount: Int,
  val showIndex: Int
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // group_id may be null: writeString accepts null and readString hands it back unchanged.
    dest.writeString(group_id)
    dest.writeInt(parentPostion)
    dest.writeInt(totalChildCount)
    dest.writeInt(showChildCount)
    dest.writeInt(showIndex)
  }

  class Creator : Parcelable.Creator<LocalGroupExtraInfo> {
    override fun createFromParcel(parcel: Parcel): LocalGroupExtraInfo {
      return LocalGroupExtraInfo(
        group_id = parcel.readString(),
        parentPostion = parcel.readInt(),
        totalChildCount = parcel.readInt(),
        showChildCount = parcel.readInt(),
        showIndex = parcel.readInt()
      )
    }
    override fun newArray(size: Int): Array<LocalGroupExtraInfo?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}

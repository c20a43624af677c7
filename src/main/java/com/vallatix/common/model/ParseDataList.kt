/*
 * Wraps a parsing count and a list of ParseData for Parcel transport. The list is written as its
 * size followed by each item's own fields. The Creator reads the size first and then rebuilds that
 * many items with ParseData.CREATOR, so both sides must agree on this layout.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class ParseDataList(val parsing_count: Int, val data: List<ParseData>): Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(parsing_count)
    val dataSize = data.size
    // The size prefix tells the reader how many item records follow, so an empty list writes just
    // 0.
    dest.writeInt(dataSize)
    data.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  class Creator : Parcelable.Creator<ParseDataList> {
    override fun createFromParcel(parcel: Parcel): ParseDataList {
      val parsingCount: Int
      val dataSize: Int
      parcel.run {
        parsingCount = this.readInt()
        dataSize = this.readInt()
      }
      // The list is presized with the count it read, so a count of 0 yields an empty list.
      val parseData = ArrayList<ParseData>(dataSize)
      for (i in 0 until dataSize) {
        // Each call consumes exactly one item's fields, which keeps the parcel position in step
        // for the next item.
        parseData.add(ParseData.CREATOR.createFromParcel(parcel))
      }
      return ParseDataList(parsing_count = parsingCount, data = parseData)
    }
    override fun newArray(size: Int): Array<ParseDataList?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR = Creator()
  }
}

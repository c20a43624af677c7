/*
 * Holds one page of read history with its paging counts, and writes it to a Parcel as a
 * size-prefixed list followed by three ints.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class ReadHistoryList(
    val history:List<ArticleListData>,
    val total_page: Int,
    val next_page: Int,
    val total_num: Int
) : Parcelable{
    override fun describeContents(): Int {return 0}
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many items to read before the paging
        // ints; for example, two items give 2, item, item, then three ints.
        dest.writeInt(this.history.size)
        for(item in this.history){
            item.writeToParcel(dest, flags)
        }

        dest.writeInt(this.total_page)
        dest.writeInt(this.next_page)
        dest.writeInt(this.total_num)
    }

    companion object CREATOR: Parcelable.Creator<ReadHistoryList> {
        override fun createFromParcel(parcel: Parcel): ReadHistoryList {
            val history = mutableListOf<ArticleListData>()
            // The range bound is read once, before the loop starts, so it is the list count and
            // not a value read per item.
            for(i in 0 until parcel.readInt()){
                history.add(ArticleListData.createFromParcel(parcel))
            }

            return ReadHistoryList(
                history,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReadHistoryList?> {
            return arrayOfNulls(size)
        }
    }

}

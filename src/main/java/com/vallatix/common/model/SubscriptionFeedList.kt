/*
 * Parcels one page of subscription feed entries with its paging cursor, a has-more flag and an
 * ignore-keyword count. writeToParcel and the Parcel constructor must use the same field order:
 * list size, each entry, cursor, flag, count.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionFeedList(
        val feed_list : List<ArticleListData>,
        val cursor : String,
        val has_more : Boolean,
        val ignore_keywords_cnt : Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
            mutableListOf<ArticleListData>().apply {
                // The count is read once to set the range, then exactly that many entries are
                // decoded by ArticleListData.CREATOR. A size of 0 gives an empty list.
                for (i in 0 until parcel.readInt()) {
                    add(ArticleListData.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feed_list.size)
        feed_list.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(cursor)
        parcel.writeInt(if (has_more) 1 else 0)
        parcel.writeInt(ignore_keywords_cnt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionFeedList> {
        override fun createFromParcel(parcel: Parcel): SubscriptionFeedList {
            return SubscriptionFeedList(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionFeedList?> {
            return arrayOfNulls(size)
        }
    }


}

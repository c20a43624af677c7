/*
 * Holds a page of InfoSource search results with a cursor string and a has-more flag.
 * writeToParcel emits the count, each InfoSource, the cursor, then the flag. Creator reads them
 * back in that order.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class SearchInfoSourceRespData(val info_sources: List<InfoSource>,
                                    val cursor: String,
                                    val has_more: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(info_sources.size)
        for(i in info_sources) {
            i.writeToParcel(dest, flags)
        }
        dest.writeString(cursor)
        // The flag travels as an int: 1 for true and 0 for false.
        dest.writeInt(if(has_more) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchInfoSourceRespData> = Creator()
    }

    class Creator: Parcelable.Creator<SearchInfoSourceRespData> {
        override fun createFromParcel(source: Parcel): SearchInfoSourceRespData {
            val size = source.readInt()
            val is_source = mutableListOf<InfoSource>()
            for(i in 0..size-1) {
                is_source.add(InfoSource.CREATOR.createFromParcel(source))
            }
            // Kotlin evaluates arguments left to right, so the cursor is read before the flag,
            // which matches the write order.
            return SearchInfoSourceRespData(is_source, source.readString()!!, source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SearchInfoSourceRespData?> {
            return arrayOfNulls(size)
        }

    }
}

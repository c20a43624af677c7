/*
 * Holds a user's counts (words, articles, extracts, read history) and saved seconds, each nullable
 * and defaulting to zero, and makes them Parcelable. Every field is written as a presence flag
 * followed by its value, and createFromParcel reads them back in the same field order, so the two
 * methods must change together.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserStatistics(
        var word_count :Int ?= 0,
        var article_count :Int ?= 0,
        var saved_seconds :Double ?= 0.0,
        var extract_count :Int ?= 0,
        var read_history_count :Int ?= 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field starts with a flag int, where 0 means null and no value follows, and
        // 1 means the value comes next. For example, word_count 5 writes 1 then 5, while null
        // writes only 0.
        if (word_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(word_count!!)
        }
        if (article_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(article_count!!)
        }
        if (saved_seconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(saved_seconds!!)
        }
        if (extract_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(extract_count!!)
        }
        if (read_history_count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(read_history_count!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserStatistics> {
        override fun createFromParcel(parcel: Parcel): UserStatistics {
            // The flag is read before the value, matching the write order. The field order here
            // must stay the same as in writeToParcel, or later values land in the wrong fields.
            val word_count = if (parcel.readInt() == 0) null else parcel.readInt()
            val article_count = if (parcel.readInt() == 0) null else parcel.readInt()
            val saved_seconds = if (parcel.readInt() == 0) null else parcel.readDouble()
            val extract_count = if (parcel.readInt() == 0) null else parcel.readInt()
            val read_history_count = if (parcel.readInt() == 0) null else parcel.readInt()

            return UserStatistics(
                    word_count,
                    article_count,
                    saved_seconds,
                    extract_count,
                    read_history_count
            )
        }

        /**
         * Parcel uses this to build typed arrays, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<UserStatistics?> {
            return arrayOfNulls(size)
        }
    }
}

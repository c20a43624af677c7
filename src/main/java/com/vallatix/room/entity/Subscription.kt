/*
 * A Room entity for one subscription source row, Parcelable with the same flag-prefixed encoding
 * as ArticleInfo. The nullable update_cnt and is_attention are each written as 0 for null, or as 1
 * followed by the value. The reader must consume them in the same order as the writer.
 */
package com.vallatix.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "VallaTix_InfoResource")
data class Subscription(@PrimaryKey(autoGenerate = true) var id: Long = 0,  // 表ID
                        var subscription_id: String?,    // 订阅id
                        var name: String?,  // 内容来源描述
                        var update_cnt: Double?,
                        var is_attention: Boolean?,
                        var surface_img: String?
) : Parcelable {
    /**
     * Defaults every field to empty, zero or false, and an id of 0 lets Room assign the key on
     * insert.
     */
    constructor() : this(0L, "", "", 0.0, false, "")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = Creator()
    }

    class Creator : Parcelable.Creator<Subscription> {
        /**
         * update_cnt reads a flag and then a double, and is_attention reads a flag and then an int
         * where nonzero means true. For example, 1 then 0 gives false.
         */
        override fun createFromParcel(parcel: Parcel): Subscription {
            return Subscription(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Subscription?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the order createFromParcel reads, so any new field must be added at
     * the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(subscription_id)
        parcel.writeString(name)
        if (update_cnt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(update_cnt!!)
        }
        if (is_attention == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_attention!!) 1 else 0)
        }
        parcel.writeString(surface_img)
    }
}

/*
 * A Room entity for one cached article row, which is also Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same order: id, then each field in constructor order.
 * Every nullable Int, Long, Boolean and Double is preceded by a presence flag, 0 for null and 1
 * for present. Strings are written directly, because Parcel can encode a null string itself.
 */
package com.vallatix.room.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column names come from the property names, so snake_case names such as pub_time and
 * subscription_id are the SQL columns that the DAO queries name.
 */
@Entity(tableName = "VallaTix_ArticleInfo")
data class ArticleInfo(@PrimaryKey(autoGenerate = true) var id: Long = 0,   //表ID
                       var entry_id: String?,    // 条目id
                       var entry_type: Int?,   // 条目类型
                       var feed_source: Int?,  // 内容来源
                       var title: String?,     // 标题
                       var url: String?,   //链接
                       var pub_time: Long?,   // 发布时间
                       var surface_url: String?,   // 封面图片URL
                       var organization: String?,  // 订阅源
                       var has_read: Boolean?,  // 有没有读过
                       var description: String?, // 描述
                       var is_hot:Boolean?,
                       var is_update:Boolean?,
                       var read_progress: Double?,
                       var subscription_id:String?
) : Parcelable {
    /**
     * This constructor fills every nullable field with an empty, zero or false value rather than
     * null. The id of 0 marks the row as not yet inserted, so Room generates its key.
     */
    constructor() : this(0L, "", 0, 0, "", "", 0L, "", "", false, "", false, false, 0.0, "")

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ArticleInfo> {
        override fun createFromParcel(parcel: Parcel): ArticleInfo {
            // Reads fields in exactly the order writeToParcel wrote them, and each conditional
            // reads the flag before the value. For example, has_read = true was written as 1 then
            // 1 and reads back as true. A null pub_time was written as a single 0, so no Long is
            // read and the next read takes surface_url.
            return ArticleInfo(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added to the class must be written here and read back at the same position in
     * createFromParcel, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(entry_id)
        if (entry_type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entry_type!!)
        }
        if (feed_source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feed_source!!)
        }
        parcel.writeString(title)
        parcel.writeString(url)
        if (pub_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pub_time!!)
        }
        parcel.writeString(surface_url)
        parcel.writeString(organization)
        if (has_read == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (has_read!!) 1 else 0)
        }
        parcel.writeString(description)
        if (is_hot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_hot!!) 1 else 0)
        }
        if (is_update == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_update!!) 1 else 0)
        }
        if (read_progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(read_progress!!)
        }
        parcel.writeString(subscription_id)
    }
}

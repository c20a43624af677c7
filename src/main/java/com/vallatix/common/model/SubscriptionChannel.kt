/*
 * Holds one subscription channel and passes it between Android components as a Parcelable through
 * a hand-written writeToParcel and a matching CREATOR. Each nullable field goes into the parcel as
 * an int flag (0 for null, 1 otherwise) followed by its value, and each Boolean as a 0 or 1 int.
 * The reader takes values in exactly the order the writer puts them, so adding, removing or
 * reordering a field means changing both sides together. The class also checks channel_id for
 * special channel kinds and converts itself to a Subscription.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * user_update_count, has_subscribed and isSelected are var, so they can change after construction;
 * as constructor properties they still take part in the data class equals and hashCode.
 */
data class SubscriptionChannel(
    val channel_id: String,
    val name: String,
    val info_sources: List<InfoSource>?,
    val description: String? = null,
    val surface_url: String? = null,
    val keywords: List<String>?,
    val creator_id: String? = null,
    val theme_color: ThemeColor? = null,
    val can_edit: Boolean = false,
    val last_update_time: Long? = null,
    val article_count: Int? = null,
    val last_7_article_count: Int? = null,
    var user_update_count: Int? = null,
    val subscribe_user_count: Int? = null,
    val is_uniq: Boolean = false,
    val is_attention: Boolean = false,
    var has_subscribed: Boolean = false,
    val rank: Int? = null,
    val creator_info: CreatorInfo?,
    var isSelected: Boolean = false,
) : Parcelable {

    fun isAllSubscription(): Boolean {
        // True only for the exact, case-sensitive id "all".
        return channel_id == "all"
    }

    // Call form of is_attention that ChannelTabAdapter uses.
    @JvmName("isAttentionCall")
    fun is_attention(): Boolean = is_attention

    fun isLingoSubscription(): Boolean {
        // True only for the exact, case-sensitive id "topic".
        return channel_id == "topic"
    }

    /** The channel as the subscription the subscription screens show (a subscribed channel can be cancelled). */
    fun toSubscription(): Subscription = Subscription(channel_id, name, user_update_count, keywords, info_sources,
        is_attention, surface_url, last_update_time, can_edit, true, is_uniq)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(channel_id)
            writeString(name)
            // The layout is flag, then count, then each InfoSource in turn; the reader uses the
            // count to know how many InfoSource records to read before the next field.
            if (info_sources == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Elements are written back to back, without a per-item null marker
                writeInt(info_sources.size)
                for (source in info_sources) {
                    source.writeToParcel(parcel, flags)
                }
            }
            writeString(description)
            writeString(surface_url)
            // writeStringList writes its own null marker, so keywords needs no separate flag, and
            // createStringArrayList on the reading side gives null back for it.
            writeStringList(keywords)
            writeString(creator_id)
            if (theme_color == null) {
                writeInt(0)
            } else {
                writeInt(1)
                theme_color.writeToParcel(parcel, flags)
            }
            writeInt(if (can_edit) 1 else 0)
            if (last_update_time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(last_update_time)
            }
            if (article_count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(article_count)
            }
            if (last_7_article_count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(last_7_article_count)
            }
            if (user_update_count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a var is not smart-cast after the null check; that
                // check is what stops it from throwing.
                writeInt(user_update_count!!)
            }
            if (subscribe_user_count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subscribe_user_count)
            }
            writeInt(if (is_uniq) 1 else 0)
            writeInt(if (is_attention) 1 else 0)
            writeInt(if (has_subscribed) 1 else 0)
            if (rank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rank)
            }
            if (creator_info == null) {
                writeInt(0)
            } else {
                writeInt(1)
                creator_info.writeToParcel(parcel, flags)
            }
            // isSelected is written last, so the reader must take it last.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionChannel> {
        override fun createFromParcel(parcel: Parcel): SubscriptionChannel {
            // Arguments are positional and must follow the write order; for example, is_uniq,
            // is_attention and has_subscribed are read as three 0/1 ints in that order.
            return SubscriptionChannel(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    // An empty list is written with flag 1 and size 0, so it comes back as an
                    // empty list, not null.
                    val size = parcel.readInt()
                    val list = ArrayList<InfoSource>(size)
                    for (i in 0 until size) {
                        list.add(InfoSource.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ThemeColor.CREATOR.createFromParcel(this) },
                parcel.readInt() != 0,
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else parcelableCreator<CreatorInfo>().createFromParcel(this) },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SubscriptionChannel?> {
            // The array starts filled with nulls, as Parcelable.Creator expects.
            return arrayOfNulls(size)
        }
    }
}

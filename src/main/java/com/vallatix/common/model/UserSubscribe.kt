/*
 * Holds one subscription entry, which may have a channel, a group of channels, or both, plus local
 * display info and an expanded flag. Display name, surface image and id take the channel's value
 * when it is non-null, then fall back to the group's value, then to an empty string. Parcelling
 * writes a presence flag before each nullable nested object, and createFromParcel reads in the
 * same order. The trailing extension flattens a list of entries into Subscription objects,
 * expanding each group into its channels.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

data class UserSubscribe(
    val subscription_group: SubscriptionGroup?,
    val createTime: Long,
    val subscription_channel: SubscriptionChannel?,
    var local_extra_info: LocalGroupExtraInfo?,
    var isExpanded: Boolean = false
) : Parcelable {

    // Property forms some callers use; the JVM names keep clear of the functions' getters.
    val isAllSubscription: Boolean @JvmName("isAllSubscriptionValue") get() = isAllSubscription()
    val isSubscriptionGroup: Boolean @JvmName("isSubscriptionGroupValue") get() = isSubscriptionGroup()
    /**
     * These properties call the matching function again on each access, and nothing is cached.
     */
    val userUpdateCount: Int @JvmName("userUpdateCountValue") get() = getUserUpdateCount()
    val channelHasUpdateCount: Int @JvmName("channelHasUpdateCountValue") get() = getChannelHasUpdateCount()
    val id: String @JvmName("idValue") get() = getId()

    fun isAllSubscription(): Boolean {
        return subscription_channel?.isAllSubscription() ?: false
    }

    fun isLingoSubscription(): Boolean {
        return subscription_channel?.isLingoSubscription() ?: false
    }

    fun isSubscriptionGroup(): Boolean {
        // A group counts only when it exists and its group_id is neither null nor empty.
        return subscription_group != null && !subscription_group.group_id.isNullOrEmpty()
    }

    fun needShowAllType(): Boolean {
        val extraInfo = local_extra_info
        // True only for the item at the last shown position of a group that has hidden children.
        // For example, total 8, shown 5 and showIndex 4 give true, while showIndex 3, or total 5,
        // give false.
        return if (extraInfo != null) {
            (extraInfo.totalChildCount > extraInfo.showChildCount) && (extraInfo.showIndex == (extraInfo.showChildCount - 1))
        } else {
            false
        }
    }

    fun showName(): String {
        // The fallback applies only when the channel value is null, so an empty channel name still
        // wins over the group's name.
        return getOrDefault(subscription_channel?.name, subscription_group?.name ?: "")
    }

    fun showSurfaceImg(): String {
        return getOrDefault(
            subscription_channel?.surface_url,
            subscription_group?.surface_url ?: ""
        )
    }

    fun getUserUpdateCount(): Int {
        // When a channel is present, its count is used even if it is null (giving 0), and the
        // group is consulted only when there is no channel.
        return if (subscription_channel != null) {
            subscription_channel.user_update_count ?: 0
        } else {
            subscription_group?.user_update_count ?: 0
        }
    }

    /**
     * 获取在订阅组内的频道，有更新的数量
     */
    fun getChannelHasUpdateCount(): Int {
        // Counts channels whose update count, with null read as 0, is above zero. For example,
        // counts 3, null, 0 and 1 give 2, and a missing group or channel list gives 0.
        return subscription_group?.channels?.filter {
            (it.user_update_count ?: 0) > 0
        }?.count() ?: 0
    }

    fun providerChannelIds(): List<String> {
        // A channel yields a one-element list; otherwise the result is the group's channel ids in
        // order, or an empty list.
        return if (subscription_channel != null) {
            listOf(subscription_channel.channel_id)
        } else {
            subscription_group?.channels?.map { it.channel_id } ?: listOf()
        }
    }

    fun isUniqueSubscription(): Boolean {
        return subscription_channel?.is_uniq ?: false
    }

    fun getId(): String {
        return getOrDefault(subscription_channel?.channel_id, subscription_group?.group_id ?: "")
    }

    private fun getOrDefault(maybeNull: String?, default: String): String {
        return maybeNull ?: default
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createTime is always written, and isExpanded is stored as 1 or 0. Nested objects write
     * inline into the same parcel, so their own formats sit between these flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (subscription_group == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscription_group.writeToParcel(dest, flags)
        }
        dest.writeLong(createTime)
        if (subscription_channel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subscription_channel.writeToParcel(dest, flags)
        }
        if (local_extra_info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            local_extra_info!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isExpanded) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UserSubscribe> {
        /**
         * Reads the group, createTime, channel, extra info and expanded flag in that order. Each
         * nested CREATOR consumes exactly the bytes its writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): UserSubscribe {
            val subscription_group =
                if (parcel.readInt() == 0) null else SubscriptionGroup.CREATOR.createFromParcel(parcel)
            val createTime = parcel.readLong()
            val subscription_channel =
                if (parcel.readInt() == 0) null else SubscriptionChannel.CREATOR.createFromParcel(parcel)
            val local_extra_info =
                if (parcel.readInt() == 0) null else LocalGroupExtraInfo.CREATOR.createFromParcel(parcel)
            val isExpanded = parcel.readInt() != 0

            return UserSubscribe(
                subscription_group,
                createTime,
                subscription_channel,
                local_extra_info,
                isExpanded
            )
        }

        override fun newArray(size: Int): Array<UserSubscribe?> {
            return arrayOfNulls(size)
        }
    }
}

/** The subscriptions the subscription screens show: a group's channels, or the single channel, each as a Subscription. */
fun List<UserSubscribe>?.toSubscriptions(): MutableList<Subscription> =
    orEmpty().flatMap { it.subscription_group?.channels ?: listOfNotNull(it.subscription_channel) }.mapTo(mutableListOf()) { it.toSubscription() }

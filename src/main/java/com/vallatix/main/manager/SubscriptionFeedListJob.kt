/*
 * Fetches one page of the subscription feed. Under HomeCacheManager's mutex, it stores a non-null
 * result with its fetch time and clears subFeedJob. Any other exception also clears subFeedJob and
 * yields null, while cancellation is rethrown.
 */
package com.vallatix.main.manager

import com.vallatix.common.model.SubscriptionFeedList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

suspend fun subscriptionFeedListJob(
    sortType: Int,
    cursor: String,
    filterUnread: Boolean,
    channelIds: List<String>
): SubscriptionFeedList? {
    return try {
        val requestMap = mutableMapOf<String, Any>()
        requestMap["sort_type"] = sortType
        requestMap["cursor"] = cursor
        requestMap["filter_unread"] = filterUnread
        // Feed style and page size are fixed, so only the sort type, cursor, unread filter and
        // channel ids vary per call.
        requestMap["feed_style"] = 3
        requestMap["limit"] = 10
        requestMap["channel_ids"] = channelIds

        // The fetch runs before the mutex is taken, so the lock is held only while the cache
        // fields change.
        val remoteData = HomeCacheManager.homeRepository.getSubscriptionFeedList(mutableMapOf<String, String>(), requestMap)
        HomeCacheManager.mutex.withLock {
            if (remoteData != null) {
                HomeCacheManager.subFeedData = remoteData
                HomeCacheManager.subFeedTime = System.currentTimeMillis()
            }
            HomeCacheManager.subFeedJob = null
        }
        remoteData
    } catch (e: CancellationException) {
        // A cancelled run leaves the job reference alone, since a newer job may already be stored.
        throw e
    } catch (e: Exception) {
        // The job reference is cleared on failure too.
        HomeCacheManager.mutex.withLock {
            HomeCacheManager.subFeedJob = null
        }
        null
    }
}

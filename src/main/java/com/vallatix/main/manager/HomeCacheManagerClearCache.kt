/*
 * Resets all four home caches (topic list, daily list, sub list and sub feed) inside one critical
 * section under the shared HomeCacheManager mutex.
 */
package com.vallatix.main.manager

import com.vallatix.main.manager.HomeCacheManager.dailyListData
import com.vallatix.main.manager.HomeCacheManager.dailyListJob
import com.vallatix.main.manager.HomeCacheManager.dailyListTime
import com.vallatix.main.manager.HomeCacheManager.mutex
import com.vallatix.main.manager.HomeCacheManager.subFeedData
import com.vallatix.main.manager.HomeCacheManager.subFeedJob
import com.vallatix.main.manager.HomeCacheManager.subFeedTime
import com.vallatix.main.manager.HomeCacheManager.subListData
import com.vallatix.main.manager.HomeCacheManager.subListJob
import com.vallatix.main.manager.HomeCacheManager.subListTime
import com.vallatix.main.manager.HomeCacheManager.topicListData
import com.vallatix.main.manager.HomeCacheManager.topicListJob
import com.vallatix.main.manager.HomeCacheManager.topicListTime
import kotlinx.coroutines.sync.withLock

suspend fun clearCacheLocked() {
    // Holding the lock across every reset means no reader on the same mutex sees some caches
    // cleared and others still filled.
    mutex.withLock {
        topicListData = null
        topicListTime = 0L
        // For each cache, the time goes to 0L and the job is cancelled and then nulled. A later
        // read then finds no data, no timestamp and no pending fetch.
        topicListJob?.cancel()
        topicListJob = null
        dailyListData = null
        dailyListTime = 0L
        dailyListJob?.cancel()
        dailyListJob = null
        subListData = null
        subListTime = 0L
        subListJob?.cancel()
        subListJob = null
        subFeedData = null
        subFeedTime = 0L
        subFeedJob?.cancel()
        subFeedJob = null
    }
}

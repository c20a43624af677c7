/*
 * Drops only the cached topic list under the shared mutex: the data is nulled, its time is reset
 * to 0L, and any in-flight job is cancelled and cleared.
 */
package com.vallatix.main.manager

import com.vallatix.main.manager.HomeCacheManager.mutex
import com.vallatix.main.manager.HomeCacheManager.topicListData
import com.vallatix.main.manager.HomeCacheManager.topicListJob
import com.vallatix.main.manager.HomeCacheManager.topicListTime
import kotlinx.coroutines.sync.withLock

suspend fun clearTopicListDataLocked() {
    mutex.withLock {
        topicListData = null
        topicListTime = 0L
        topicListJob?.cancel()
        topicListJob = null
    }
}

/*
 * Drops only the cached sub feed under the shared mutex: the data is nulled, its time goes to 0L,
 * and any in-flight job is cancelled and cleared.
 */
package com.vallatix.main.manager

import com.vallatix.main.manager.HomeCacheManager.mutex
import com.vallatix.main.manager.HomeCacheManager.subFeedData
import com.vallatix.main.manager.HomeCacheManager.subFeedJob
import com.vallatix.main.manager.HomeCacheManager.subFeedTime
import kotlinx.coroutines.sync.withLock

suspend fun clearSubFeedDataLocked() {
    mutex.withLock {
        subFeedData = null
        subFeedTime = 0L
        subFeedJob?.cancel()
        subFeedJob = null
    }
}

/*
 * Drops only the cached daily list under the shared mutex: the data is nulled, its time is reset
 * to 0L, and any in-flight fetch job is cancelled and cleared.
 */
package com.vallatix.main.manager

import com.vallatix.main.manager.HomeCacheManager.dailyListData
import com.vallatix.main.manager.HomeCacheManager.dailyListJob
import com.vallatix.main.manager.HomeCacheManager.dailyListTime
import com.vallatix.main.manager.HomeCacheManager.mutex
import kotlinx.coroutines.sync.withLock

suspend fun clearDailyListDataLocked() {
    mutex.withLock {
        dailyListData = null
        dailyListTime = 0L
        dailyListJob?.cancel()
        dailyListJob = null
    }
}

/*
 * Drops only the cached sub list under the shared mutex: the data is nulled, its time goes to 0L,
 * and any in-flight job is cancelled and cleared.
 */
package com.vallatix.main.manager

import com.vallatix.main.manager.HomeCacheManager.mutex
import com.vallatix.main.manager.HomeCacheManager.subListData
import com.vallatix.main.manager.HomeCacheManager.subListJob
import com.vallatix.main.manager.HomeCacheManager.subListTime
import kotlinx.coroutines.sync.withLock

suspend fun clearSubListDataLocked() {
    mutex.withLock {
        subListData = null
        subListTime = 0L
        subListJob?.cancel()
        subListJob = null
    }
}

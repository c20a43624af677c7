/*
 * Starts an async fetch of the daily list for a date range and returns it as a Deferred. On
 * success it stores the result and the current time in the shared cache under the mutex.
 */
package com.vallatix.main.manager

import com.vallatix.common.model.ListWelvinexDailyRespData
import com.vallatix.main.manager.HomeCacheManager.dailyListData
import com.vallatix.main.manager.HomeCacheManager.dailyListJob
import com.vallatix.main.manager.HomeCacheManager.dailyListTime
import com.vallatix.main.manager.HomeCacheManager.homeRepository
import com.vallatix.main.manager.HomeCacheManager.mutex
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

internal fun CoroutineScope.newDailyListJob(
    dateLower: Long,
    dateUpper: Long,
): Deferred<ListWelvinexDailyRespData?> = async {
    try {
        val data = homeRepository.getListWelviNexDaily(
            mutableMapOf<String, Any>(
                "cursor" to "",
                "date_lower" to dateLower,
                "date_upper" to dateUpper
            )
        )

        // Under the lock the job always clears dailyListJob. A null result leaves the earlier
        // cached data and its time untouched.
        mutex.withLock {
            if (data != null) {
                dailyListData = data
                dailyListTime = System.currentTimeMillis()
            }
            dailyListJob = null
        }
        data
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // On failure only the pending job is cleared; cached data stays.
        mutex.withLock { dailyListJob = null }
        null
    }
}

/*
 * Fetches the subscription list with a fixed sort type and level and returns it. On any exception
 * other than cancellation, it clears subListJob under HomeCacheManager's mutex and returns null.
 */
package com.vallatix.main.manager

import com.vallatix.common.model.UserSubscribes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

suspend fun subscriptionListJob(): UserSubscribes? {
    return try {
        val requestMap = mutableMapOf<String, Any>()
        requestMap["sort_type"] = 2
        requestMap["level"] = 1

        val remoteData = HomeCacheManager.homeRepository.getUserSubscribeList(requestMap)
        // The cache and its timestamp change only on a non-null result. The job reference is
        // cleared either way.
        HomeCacheManager.mutex.withLock {
            if (remoteData != null) {
                HomeCacheManager.subListData = remoteData
                HomeCacheManager.subListTime = System.currentTimeMillis()
            }
            HomeCacheManager.subListJob = null
        }
        remoteData
    } catch (e: CancellationException) {
        // Cancellation must be caught first, because CancellationException is an Exception and the
        // generic branch would otherwise swallow it and clear subListJob.
        throw e
    } catch (e: Exception) {
        HomeCacheManager.mutex.withLock {
            HomeCacheManager.subListJob = null
        }
        null
    }
}

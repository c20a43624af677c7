/*
 * Fetches the topic feed with todayTopic sent as the today_topic flag. Under HomeCacheManager's
 * mutex, a non-null result goes into topicListData with its fetch time. topicListJob is cleared
 * whether the result is present, null or an exception.
 */
package com.vallatix.main.manager

import com.vallatix.common.model.ListTopicRespData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

suspend fun topicListJob(todayTopic: Boolean): ListTopicRespData? {
    return try {
        val requestMap = mutableMapOf<String, Any>()
        requestMap["cursor"] = ""
        requestMap["today_topic"] = todayTopic

        val remoteData = HomeCacheManager.homeRepository.getTopicFeedList(requestMap)
        HomeCacheManager.mutex.withLock {
            if (remoteData != null) {
                HomeCacheManager.topicListData = remoteData
                HomeCacheManager.topicListTime = System.currentTimeMillis()
            }
            HomeCacheManager.topicListJob = null
        }
        remoteData
    } catch (e: CancellationException) {
        // A cancelled run skips cleanup, so topicListJob stays set.
        throw e
    } catch (e: Exception) {
        HomeCacheManager.mutex.withLock {
            HomeCacheManager.topicListJob = null
        }
        null
    }
}

/*
 * Fetches the topic feed through the repository, then switches to the main thread to publish it.
 */
package com.vallatix.main.ui.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TodayViewModel.fetchTopicList(bodyMap: Map<String, Any>) {
    val data = homeRepository.getTopicFeedList(bodyMap)
    withContext(Dispatchers.Main) {
        publishTopicList(data)
    }
}

package com.vallatix.main.ui.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The request runs in the caller's context. Only the publish step hops to Main, because it sets
 * LiveData.
 */
internal suspend fun TodayViewModel.fetchRecommendFeed(bodyMap: Map<String, Any?>) {
    val data = homeRepository.getRecommendFeedList(bodyMap)
    withContext(Dispatchers.Main) {
        updateRecommendFeed(data)
    }
}

internal suspend fun getRecommendFeedListRequest(viewModel: TodayViewModel, bodyMap: Map<String, Any?>) =
    viewModel.fetchRecommendFeed(bodyMap)

/** A failed recommend prefetch is dropped, like the other reports; the page loads its own feed. */
internal fun getRecommendFeedListFailure(): suspend (Int?, String?) -> Unit = { _, _ -> }

/*
 * Runs one keyword search per call and posts the resulting page to articleListLiveData.
 * queryArticleList builds the request map from the cursor, the keyword and a fixed page size, then
 * runs the repository call through launchUI. On failure it posts null and shows the error as a
 * tip, so observers see null for a failed page.
 */
package com.vallatix.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.search.SearchRepository

/**
 * Article search inside the subscription's channels, one cursor page at a time.
 */
class SearchViewModel : BaseViewModel() {
    /**
     * Created on the first search, not when the view model is built.
     */
    private val searchRepository by lazy { SearchRepository() }
    val articleListLiveData = MutableLiveData<SubscriptionFeedList?>()
    /**
     * Page size sent as limit with every request: ten results per cursor page.
     */
    private val limit = 10

    fun queryArticleList(cursor: String, channelIds: List<String>?, keyword: String) {
        // LinkedHashMap keeps the keys in insertion order: query, cursor, limit, then
        // subscription_ids.
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["query"] = keyword
        param["cursor"] = cursor
        param["limit"] = limit
        // Without channel ids the search runs over every channel.
        if (!channelIds.isNullOrEmpty()) {
            param["subscription_ids"] = channelIds
        }
        launchUI(
            errorBlock = { _, error ->
                articleListLiveData.value = null
                TipsToast.showTips(error)
            },
        ) {
            articleListLiveData.value = searchRepository.articleListSearch(param)
        }
    }
}

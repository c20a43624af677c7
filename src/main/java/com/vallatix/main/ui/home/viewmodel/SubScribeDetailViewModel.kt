/*
 * Fetches one page of a subscription source's feed, sorted by publish time, and publishes it on
 * subscriptionsFeedLiveData. Each successful result is also saved as JSON in key-value storage
 * under the source id. When a request fails and nothing is on screen yet, that saved JSON is read
 * back as the feed.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.SortType
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.framework.toast.TipsToast
import com.vallatix.storage.Storage
import com.google.gson.Gson

class SubScribeDetailViewModel : HomeFindSourceViewModel() {

    val subscriptionsFeedLiveData = MutableLiveData<SubscriptionFeedList>()

    /**
     * The cursor is passed through unchanged. A null source sends an empty id and type 0. Every
     * call asks for 10 items with unread filtering off.
     */
    fun getSubscriptionFeedList(infoSource: InfoSource?, cursor: String) {
        val headerMap = mutableMapOf<String, String>()
        val requestMap = mutableMapOf<String, Any>()
        requestMap["sort_type"] = SortType.PubTime.value
        requestMap["cursor"] = cursor
        requestMap["info_source_id"] = infoSource?.info_source_id ?: ""
        requestMap["info_source_type"] = infoSource?.info_source_type ?: 0
        requestMap["filter_unread"] = false
        requestMap["limit"] = 10
        // The first block receives a code and an error message from launchUI. The second block
        // performs the request.
        launchUI({ code, error ->
            // Fall back to the cached feed when nothing is shown yet
            if (subscriptionsFeedLiveData.value?.feed_list.isNullOrEmpty()) {
                // The key is the id's toString(), so a null source reads and writes under "null".
                // The "{}" default makes Gson return an object with no feed data rather than null.
                val result = Storage.getInstance()
                    .mmKv.decodeString(infoSource?.info_source_id.toString(), "{}")
                subscriptionsFeedLiveData.value =
                    Gson().fromJson(result, SubscriptionFeedList::class.java)
            }
            TipsToast.showTips(error)
            log("getSubscriptionFeedList", "code = $code, error = $error")
        }, {
            val result = homeRepository.getSubscriptionFeedList(headerMap, requestMap)
            log("getSubscriptionFeedList", Gson().toJson(result))
            subscriptionsFeedLiveData.value = result
            // The feed is written only after a success, whatever cursor fetched it. The fallback
            // therefore shows the last page that was loaded, not necessarily the first one.
            Storage.getInstance()
                .put(infoSource?.info_source_id.toString(), Gson().toJson(result))
        })
    }
}

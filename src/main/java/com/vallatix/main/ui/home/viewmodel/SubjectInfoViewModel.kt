/*
 * Loads one subscription source's articles page by page and the header info of a single source,
 * both through HomeRepository. Results go to two LiveData fields, and errors show as toasts.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.Subscription
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState

class SubjectInfoViewModel : BaseViewModel() {

    val homeRepository by lazy {
        HomeRepository()
    }

    val subscriptionsFeedLiveData = MutableLiveData<SubscriptionFeedList>()

    val subscriptionLiveData = MutableLiveData<Subscription>()


    /**
     * Public, unlike the private copies in the other view models, so callers can set the loading
     * state directly.
     */
    fun changeShowLoadingState(isLoading: Boolean) {
        _uiState.postValue(UiState(showLoading = isLoading))
    }

    //  获取  订阅源下的文章
    fun getSubscriptionFeedList(subscription_id: String?, cursor: String, sort_type: Int, filter_unread: Boolean) {
        // The request carries no extra headers.
        val headers = mutableMapOf<String, String>()
        val bodys = mutableMapOf<String, Any?>()
        bodys["sort_type"] = sort_type
        bodys["cursor"] = cursor // 起始位置
        // The single id is wrapped in a list, and a null id becomes a null element.
        bodys["subscription_ids"] = mutableListOf(subscription_id) // 获取订阅源ID列表
        bodys["filter_unread"] = filter_unread // 是否过滤已读
        bodys["limit"] = 10 // 每页文章条数
        launchUI(
            errorBlock = { code, errMsg ->
                TipsToast.showTips(errMsg)
            }) {
            // The loading flag is posted as false at the start of the coroutine, before the
            // request is made.
            changeShowLoadingState(false)
            val result = homeRepository.getSubscriptionFeedList(headers, bodys)
            // Each page replaces the previous value, and pages are not merged here.
            subscriptionsFeedLiveData.value = result
        }
    }

    // 获取 单个订阅源信息
    fun getSubscriptionInfo(subscription_id: String) {
        val bodys = mutableMapOf<String, Any?>()
        // Sent as one subscription_id field rather than the list used by the feed request.
        bodys["subscription_id"] = subscription_id
        launchUI(
            errorBlock = { code, errMsg ->
                TipsToast.showTips(errMsg)
            }) {
            changeShowLoadingState(false)
            // The subscription is the channel of that id; its header fields come from the channel.
            val result = homeRepository.getSubscriptionChannel(bodys)
            // A response without subscription_channel posts null, so observers must accept a null
            // Subscription.
            subscriptionLiveData.value = result.subscription_channel?.toSubscription()
        }
    }



}

/*
 * Loads one page of a channel subscription feed and falls back to a locally stored copy when the
 * device is offline or the request fails. getSubscriptionFeedList builds the request body and
 * calls the repository on the IO dispatcher through safeApiCall. It publishes the result to
 * subscriptionsFeedLiveData on the main dispatcher, stores the result as JSON under a key from
 * getSubscriptionSotorageKey, and then sends a tracking event. The class also exposes a
 * loading-state toggle and a logger that splits long messages.
 */
package com.vallatix.main.ui.home.viewmodel

import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.vallatix.storage.Storage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 *Describe: Home订阅流线
 *
 *
 */
class HomeMyInfoSourceViewModel : BaseViewModel() {
    val homeRepository by lazy {
        HomeRepository()
    }

    fun changeShowLoadingState(show:Boolean){
        // postValue lets callers toggle loading from any thread.
        get_uiState().postValue(UiState(show))
    }

    val subscriptionsFeedLiveData = SingleLiveData<SubscriptionFeedList?>();

    /**
     * 获得频道订阅Feed流
     */
    fun getSubscriptionFeedList(
        channelIds: List<String>,
        cursor: String,
        sort_type: Int,
        filter_unread: Boolean,
    ) {
        //无网络状态下
        if (!NetworkUtil.isConnected(VallaTixAppHelper.getApplication())) {
            //没数据就取存储的数据
            if (subscriptionsFeedLiveData.value?.feed_list.isNullOrEmpty()) {
                val string = Storage.getInstance().mmKv.decodeString(
                    getSubscriptionSotorageKey(
                        channelIds.hashCode().toString()
                    ), ""
                ) as String
                // This assignment runs on the calling thread, so the offline path must be entered
                // from the main thread.
                subscriptionsFeedLiveData.value =
                    Gson().fromJson(string, SubscriptionFeedList::class.java)
            }
            // The method returns here when offline, whether or not stored data was loaded, so no
            // request is queued for later.
            return
        }
        val headerMap = mutableMapOf<String, String>()
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["sort_type"] = sort_type
        bodyMap["cursor"] = cursor
        bodyMap["filter_unread"] = filter_unread
        // The style and the page size of 10 are fixed, and the header map is sent empty.
        bodyMap["feed_style"] = 3
        bodyMap["limit"] = 10
        bodyMap["channel_ids"] = channelIds
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(errorBlock = { errorCode, errorMsg ->
                viewModelScope.launch {
                    // The method falls back only when nothing is shown yet, so a failed next-page
                    // load keeps the current list.
                    if (subscriptionsFeedLiveData.value?.feed_list.isNullOrEmpty()) {
                        val string = Storage.getInstance().mmKv.decodeString(
                            getSubscriptionSotorageKey(
                                channelIds.hashCode().toString()
                            ), ""
                        ) as String
                        subscriptionsFeedLiveData.value =
                            Gson().fromJson(string, SubscriptionFeedList::class.java)
                    }
                    TipsToast.showTips(errorMsg)
                }
            }) {
                val data = homeRepository.getSubscriptionFeedList(headerMap, bodyMap)
                viewModelScope.launch {
                    subscriptionsFeedLiveData.value = data
                }
                // Every successful page, including ones fetched with a later cursor, overwrites
                // the same stored entry. List hashCode depends on order, so the lists a,b and b,a
                // use different keys.
                Storage.getInstance().put(
                    getSubscriptionSotorageKey(
                        channelIds.hashCode().toString()
                    ), Gson().toJson(data)
                )
                val map = mutableMapOf<String, Any>()
                // The article count is sent as a string, and it is 0 when feed_list is null.
                map["article_size"] = if (data?.feed_list != null) {
                    data?.feed_list!!.size
                } else {
                    0
                }.toString()
                map["channel_ids"] = channelIds
                var uid = UserServiceProvider.getUserInfo()?.uid
                if (uid.isNullOrEmpty()) {
                    uid = ""
                }
                // A missing or empty uid is sent as an empty string.
                map["distinct_id"] = uid
                EventTrack.getInstance().track("home_articlelist", map)
            }
        }
    }

    /**
     * For an id hash of 12345, this returns 12345_u1 when logged in as uid u1 and 12345 when
     * logged out. A logged-in user with no user info gives 12345_null.
     */
    fun getSubscriptionSotorageKey(subscriptionIds: String): String {
        var loginKey = subscriptionIds
        if (UserServiceProvider.isLogin()) {
            loginKey =
                subscriptionIds + "_" + UserServiceProvider.getUserInfo()?.uid
        }
        return loginKey
    }

    fun log(tag: String, msg: String) {
        // Each chunk gets 2001 minus the tag length. With a one-character tag, a 4500-character
        // message prints as 2000, 2000 and 500 characters.
        val max_str_length = 2001 - tag.length
        var mmsg = msg
        //超过最大长度时分段输出
        while (mmsg.length > max_str_length) {
            android.util.Log.e(tag, mmsg.substring(0, max_str_length))
            mmsg = mmsg.substring(max_str_length)
        }
        //剩余部分
        android.util.Log.e(tag, mmsg)
    }
}

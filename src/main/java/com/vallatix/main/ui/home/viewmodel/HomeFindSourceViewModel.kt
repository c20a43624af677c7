/*
 * Subscribes and unsubscribes single info sources, and loads recommended info source lists with an
 * on-device cache as a fallback. Screens observe the LiveData fields. Both subscription calls
 * check login first, edit the passed item in place, publish it and its position, and send a local
 * broadcast so other screens can sync. Both list loaders cache the last successful response under
 * the category's toString() key. getSubscriptionFeedList reads that cache when offline, or when a
 * request fails and there is no list yet.
 */
package com.vallatix.main.ui.home.viewmodel

import android.content.Intent
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.common.model.SearchInfoSourceRespData
import com.vallatix.common.model.SubscriptionBody
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.vallatix.storage.Storage
import com.google.gson.Gson

open class HomeFindSourceViewModel : BaseViewModel() {
    /**
     * Lazy, so the repository is created on first use.
     */
    protected val homeRepository: HomeRepository by lazy { HomeRepository() }

    /**
     * Holds the latest list, from the server or the cache; the error handler in
     * getSubscriptionFeedList reads it to decide whether to load the cache.
     */
    val feedListLiveData = MutableLiveData<SearchInfoSourceRespData>()
    /**
     * Carries the adapter position of the item whose subscription just changed, and is set only
     * after a successful request.
     */
    val subscriptionStatus = MutableLiveData<Int>()
    /**
     * Receives the same InfoSource object that was edited in place, not a copy.
     */
    val changedInfosource = MutableLiveData<InfoSource>()
    /**
     * Set to true when a login is required; the observer is expected to call toLogin.
     */
    val toLoginPage = MutableLiveData<Boolean>()

    /**
     * 推荐源头订阅
     * @param item InfoSource
     * @param position Int
     * @param isCheckLogin Boolean
     */
    fun addSubscription(
        item: InfoSource,
        position: Int,
        isCheckLogin: Boolean = true
    ) {
        // With isCheckLogin true and no login, no request is sent; callers can pass false to skip
        // this check.
        if(isCheckLogin && !UserServiceProvider.isLogin()){
            toLoginPage.value = true
            return
        }
        val userInfo = UserServiceProvider.getUserInfo()
        val headerMap = LinkedHashMap<String, Any>()
        // The user id goes in the U-Id header, or an empty string when there is no user info.
        headerMap["U-Id"] = (if (userInfo == null) "" else userInfo.uid)!!

        val bodyMap = LinkedHashMap<String, Any>()
        // The body wraps only this one source; the name falls back to an empty string when the
        // source has none.
        val subscriptionBody = SubscriptionBody().apply {
            subscription_id = ""
            name = item.info_source_name ?: ""
            info_sources = arrayListOf(item)
        }
        bodyMap["subscription"] = subscriptionBody

        // The first lambda handles failures by showing the throwable as a tip; the second performs
        // the request and the updates that follow it.
        launchUI(
            {
                    errorResponse, throwable ->
                TipsToast.showTips(throwable)
            }
            ,
            {
                changeShowLoadingState(false)
                val data = homeRepository.upsertSubscription(headerMap, bodyMap)
                // The id comes from the response, so it becomes null when the response data is
                // null, while has_subscribed is still set to true.
                item.subscription_id = data?.subscription_id
                item.has_subscribed = true //更新订阅状态
                changedInfosource.value = item
                // The item is edited before both LiveData values are set, so observers already see
                // the new state.
                subscriptionStatus.value = position

                //发送刷新
                val dataIntent = Intent("action_add_subscribe_refresh")
                // Receivers can match the changed source by info_source_id and also get the full
                // object.
                dataIntent.putExtra("has_subscribed", true)
                dataIntent.putExtra("subscription_id", item.subscription_id) //订阅id
                dataIntent.putExtra("info_source_id", item.info_source_id)
                // This cast requires InfoSource to implement Parcelable.
                dataIntent.putExtra("infoSource", item as Parcelable)
                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                    .sendBroadcast(dataIntent)
                TipsToast.showSuccessTips("订阅成功")
            }
        )
    }

    /**
     * 推荐源头取消订阅
     * @param subscriptionId String
     * @param item InfoSource
     * @param position Int
     * @param isCheckLogin Boolean
     */
    fun cancelSubscription(
        subscriptionId: String,
        item: InfoSource?,
        position: Int,
        isCheckLogin: Boolean = true
    ) {
        if(isCheckLogin && !UserServiceProvider.isLogin()){
            toLoginPage.value = true
            return
        }
        val userInfo = UserServiceProvider.getUserInfo()
        val headerMap = LinkedHashMap<String, String>().apply {
            // Unlike the other requests, this header map is typed String to String.
            this["U-Id"] = (if (userInfo == null) "" else userInfo.uid)!!
        }
        val bodyMap = LinkedHashMap<String, Any>().apply {
            this["subscription_id"] = subscriptionId
        }
        launchUI(
            {
                    errorResponse, throwable ->
                TipsToast.showTips(throwable)
            }
            ,
            {
                changeShowLoadingState(false)
                homeRepository.delSubscription(headerMap, bodyMap)
                //更新订阅信息
                item?.subscription_id = null
                item?.has_subscribed = false
                changedInfosource.value = item
                subscriptionStatus.value = position

                //发送刷新
                val dataIntent = Intent("action_cancel_subscribe_refresh")
                dataIntent.putExtra("has_subscribed", false)
                dataIntent.putExtra("info_source_id", item?.info_source_id)
                dataIntent.putExtra("subscription_id", (item?.subscription_id ?: subscriptionId)) //订阅id
                // The nullable cast lets a null item go out as a null extra.
                dataIntent.putExtra("infoSource", item as Parcelable?)
                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                    .sendBroadcast(dataIntent)
                TipsToast.showSuccessTips("已取消订阅")
            }
        )
    }

    private fun changeShowLoadingState(show: Boolean) {
        // postValue lets this be called from any thread; the change reaches observers
        // asynchronously.
        _uiState.postValue(UiState(show))
    }

    /**
     * 推荐源头列表获取
     * @param infoSourceCategory InfoSourceCategory
     * @param cursor String
     */
    fun getSubscriptionFeedList(infoSourceCategory: InfoSourceCategory, cursor: String) {
        val userInfo = UserServiceProvider.getUserInfo()
        val headerMap = LinkedHashMap<String, Any>()
        headerMap["U-Id"] = (if (userInfo == null) "" else userInfo.uid)!!
        val bodyMap = LinkedHashMap<String, Any>().apply {
            this["cursor"] = cursor
            this["category"] = infoSourceCategory.category
        }
        // Offline: fall back to the cached list of this category
        if (!NetworkUtil.isConnected(VallaTixAppHelper.getApplication())) {
            // When offline, no request is made. A missing cache entry decodes the default "{}",
            // which gives a response object with no fields filled in.
            changeShowLoadingState(false)
            val value = Storage.getInstance().getMmKv()
                .decodeString(infoSourceCategory.toString(), "{}") as String
            // setValue is synchronous and needs the main thread.
            feedListLiveData.value = Gson().fromJson(value, SearchInfoSourceRespData::class.java)
            return
        }
        launchUI(
            { errorResponse, throwable ->
                val orDefault = feedListLiveData.value
                // The cache is loaded only when there is no current list or it is empty.
                if (orDefault?.info_sources.isNullOrEmpty()) {
                    val value = Storage.getInstance().getMmKv()
                        .decodeString(infoSourceCategory.toString(), "{}") as String
                    feedListLiveData.setValue(
                        Gson().fromJson(
                            value,
                            SearchInfoSourceRespData::class.java
                        )
                    )
                }
                // The tip is shown whether or not the cache was loaded.
                TipsToast.showTips(throwable)
            }
            ,
            {
                changeShowLoadingState(false)
                // A null response leaves both the current list and the cache unchanged.
                val data = homeRepository.getFindInfoSourceRespData(headerMap, bodyMap)
                data?.let {
                    feedListLiveData.value = it

                    // Each success replaces the cached value for this category, so the cache holds
                    // only the last page loaded. For example, loading a next-page cursor
                    // overwrites the first page.
                    Storage.getInstance().put(infoSourceCategory.toString(), Gson().toJson(data))

                }
            }
        )
    }

    /**
     * Works like getSubscriptionFeedList but also sends the guide categories. It has no offline
     * check, no loading-state change and no cache fallback on error. It writes to the same cache
     * key, so a later offline read of that category returns these results.
     */
    fun getGuideInfoSourceFeedList(
        infoSourceCategory: InfoSourceCategory,
        cursor: String,
        list: List<NoviceGuideCategory>
    ) {
        val userInfo = UserServiceProvider.getUserInfo()
        val headerMap = LinkedHashMap<String, Any>()
        headerMap["U-Id"] = (if (userInfo == null) "" else userInfo.uid)!!
        val bodyMap = LinkedHashMap<String, Any>().apply {
            this["cursor"] = cursor
            this["category"] = infoSourceCategory.category
            this["novice_guide_categories"] = list
        }
        launchUI(
            { errorResponse, throwable ->
                TipsToast.showTips(throwable)
            }
            ,
            {
                val data = homeRepository.getFindInfoSourceRespData(headerMap, bodyMap)
                data?.let {
                    feedListLiveData.value = it

                    Storage.getInstance().put(infoSourceCategory.toString(), Gson().toJson(data))

                }
            }
        )
    }

    fun toLogin(activity: FragmentActivity) {
        // The login page is opened from the given activity.
        LoginServiceProvider.jump2LoginPage(activity)
    }

    fun log(tag: String, msg: String) {
        // The chunk length shrinks as the tag grows. For example, the tag "Home" (4 characters)
        // gives 1997, so a 5000-character message is logged as 1997, 1997 and 1006 characters.
        val max_str_length = 2001 - tag.length
        var msg = msg
        //超过最大长度时分段输出
        while (msg.length > max_str_length) {
            // Every chunk is logged at error level.
            Log.e(tag, msg.substring(0, max_str_length))
            msg = msg.substring(max_str_length)
        }
        //剩余部分
        Log.e(tag, msg)
    }
}

/*
 * Creates or updates a subscription and deletes one through HomeRepository, and reports the
 * results through LiveData that the screen observes. Both requests send the current user's uid as
 * a U-Id entry in a separate map. That entry is empty text when no user is signed in. Each request
 * runs inside launchUI with an error handler that shows a tip and logs the code and message in
 * chunks. After a successful delete of a subscription with a single source, a local broadcast
 * tells other screens to refresh that source's subscribe state.
 */
package com.vallatix.main.ui.home.viewmodel

import android.content.Intent
import android.os.Parcelable
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.Subscription
import com.vallatix.common.model.SubscriptionBody
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.google.gson.Gson

open class AddSourceViewModel: BaseViewModel() {

    /**
     * Receives the subscription id returned by an upsert, as text. A null response yields the text
     * "null".
     */
    val subscriptionStatus: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the same id as subscriptionStatus, as a plain property for callers that read it
     * without observing.
     */
    var subscriptionIdid: String? = null
    var subscriptionunclaStatus: MutableLiveData<String> = MutableLiveData()
    private val homeRepository by lazy { HomeRepository() }
    /**
     * The body map wraps the SubscriptionBody under the subscription key, and the U-Id map travels
     * to the repository as a separate argument.
     */
    fun addSubscription(subscriptionId: String, item: List<InfoSource>, readName: String, keywordList: List<String>, isAttention: Boolean) {
        val userModel: User? = UserServiceProvider.getUserInfo()
        val map__ = mutableMapOf<String, Any>()
        map__["U-Id"] = userModel?.uid ?: ""
        val map = mutableMapOf<String, Any>()
        val dta = SubscriptionBody()
        dta.subscription_id = subscriptionId
        dta.set_attention(isAttention)
        dta.name = readName
        dta.info_sources = item
        dta.keywords = keywordList
        map["subscription"] = dta
        println("d -- > ${Gson().toJson(map)}")

        // On failure neither LiveData field changes, so observers only ever see successful
        // upserts.
        launchUI(
            error = { code, error->
                TipsToast.showTips(error)
                log("getSubscriptionFeedList", "code = $code" + ", error = $error")
            },
            block = {
                changeShowLoadingState(false)
                val data = homeRepository.upsertSubscription(map__, map)

                subscriptionStatus.value  =  data?.subscription_id.toString()
                subscriptionIdid = data?.subscription_id.toString()
            },
        )
    }
    fun cancelSubscription(subscription: Subscription?) {
        if (subscription==null)return
        val userModel: User? = UserServiceProvider.getUserInfo()
        val map_ = mutableMapOf<String, String>()
        map_["U-Id"] = userModel?.uid ?: ""
        val map = mutableMapOf<String, Any>()
        map["subscription_id"] = subscription?.subscription_id.toString()
        launchUI(
            error = { code, error->
                TipsToast.showTips(error)
                log("getSubscriptionFeedList", "code = $code" + ", error = $error")
            },
            block = {
                changeShowLoadingState(false)
                val delSubscription = homeRepository.delSubscription(map_, map)
                TipsToast.showSuccessTips("已取消订阅")
                subscriptionunclaStatus.value = delSubscription.toString()
                try {
                    // Only a subscription with exactly one info source triggers the broadcast,
                    // which carries that source's id and object so listeners can mark it
                    // unsubscribed. Any exception here is swallowed, and the delete result above
                    // has already been published.
                    if (subscription?.info_sources != null && subscription?.info_sources?.size == 1) {
                        val intent = Intent("action_cancel_subscribe_refresh")
                        intent.putExtra("has_subscribed", false)
                        intent.putExtra("info_source_id", subscription.info_sources?.get(0)?.info_source_id)
                        intent.putExtra("subscription_id", subscription?.subscription_id.toString())
                        intent.putExtra("infoSource", subscription?.info_sources?.get(0) as Parcelable?)
                        LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(intent)
                    }
                } catch (ex: Exception) {
                }
            },
        )
    }

    private fun changeShowLoadingState(show: Boolean) {
        // postValue lets this run from any thread, and the value reaches observers later on the
        // main thread.
        _uiState.postValue(UiState(showLoading = show))
    }
    fun log(tag: String, msg: String) {
        // The chunk size shrinks with the tag length. The tag getSubscriptionFeedList has 23
        // characters, giving 1978, so a 5000-character message logs as 1978, 1978 and 1044.
        val max_str_length = 2001 - tag.length
        var msg = msg
        //超过最大长度时分段输出
        while (msg.length > max_str_length) {
            Log.e(tag,msg.substring(0, max_str_length))
            msg = msg.substring(max_str_length)
        }
        //剩余部分
        Log.e(tag,msg)
    }
}

/*
 * Serves the find tab: it loads the recommend feed, subscribes to and unsubscribes from channels,
 * and reports feed behavior, publishing results through LiveData that the UI observes. Feed and
 * report requests run on GlobalScope's IO dispatcher through safeApiCall and hop back through
 * MainScope to set LiveData. Subscription calls go through launchUI, then change the passed
 * channel in place and emit its list position. When the login check is on and the user is logged
 * out, those calls emit toLoginPageLiveData instead of making any request.
 */
package com.vallatix.main.ui.home.viewmodel

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FindTabViewModel : BaseViewModel() {
    // API调用
    val homeRepository: HomeRepository by lazy { HomeRepository() }

    // 推荐列表数据
    val subscriptionsFeedLiveData = SingleLiveData<SubscriptionFeedList?>()

    // 跳转登录页
    val toLoginPageLiveData = MutableLiveData<Boolean>()

    // 取消关注、关注
    val subscriptionStatus = MutableLiveData<Int>()

    /**
     * 推荐列表
     */
    fun getRecommendFeedList(refresh: Boolean, scene: Int, cursor: String, feed_style: Int, debug_mode: Boolean) {
        val requestH: MutableMap<String, String> =
            mutableMapOf()
        val body = mutableMapOf<String, Any>()
        body["refresh"] = refresh
        body["scene"] = scene
        body["cursor"] = cursor
        body["feed_style"] = feed_style
        body["debug_mode"] = debug_mode
        // Each page asks for 10 items; the caller supplies the cursor for paging.
        body["limit"] = 10

        // GlobalScope ties this request to no lifecycle, so clearing the ViewModel does not cancel
        // it.
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall({ code, msg ->
                // 错误回调
                MainScope().launch {
                    TipsToast.showTips(msg)
                    // Observers receive null on failure rather than no update at all.
                    subscriptionsFeedLiveData.value = null
                }
            }) {
                // The returned cursor and has_more pass straight through, so the next call can
                // take up where this page ended.
                val result = homeRepository.getRecommendFeedList(requestH, body)
                // 成功回调
                MainScope().launch {
                    // The recommend page's items are articles: each feed item's article, in the list the fragment reads.
                    subscriptionsFeedLiveData.value = SubscriptionFeedList(result.feed_list.mapNotNull { it.article }, result.cursor, result.has_more, 0)
                }
            }
        }
    }

    // 关注频道
    fun addSubscription(item: SubscriptionChannel, position: Int, isCheckLogin: Boolean = true) {

        // 检验是否登录，如果没有登录则跳转到登录页
        if (isCheckLogin && !UserServiceProvider.isLogin()) {
            // setValue must run on the main thread, so addSubscription must be called from it.
            toLoginPageLiveData.value = true
            return
        }

        val body = mutableMapOf<String, Any>()
        body["channel_id"] = item.channel_id

        launchUI({code,msg->
            TipsToast.showTips(msg)
        }) {
            // The state changes below run only after upsertSubscription returns without throwing.
            homeRepository.upsertSubscription(body)
            // 更新状态
            item.has_subscribed = true
            // The item is changed in place, then its position is emitted so observers can redraw
            // just that row.
            subscriptionStatus.value = position
            TipsToast.showSuccessTips("订阅成功")
        }
    }

    // 取消关注频道
    fun cancelSubscription(channel: SubscriptionChannel, position: Int, isCheckLogin: Boolean = true) {

        // 检验是否登录，如果没有登录则跳转到登录页
        if (isCheckLogin && !UserServiceProvider.isLogin()) {
            toLoginPageLiveData.value = true
            return
        }

        val body = mutableMapOf<String, Any>()
        body["channel_id"] = channel.channel_id

        launchUI({code,msg->
            TipsToast.showTips(msg)
        }) {
            homeRepository.delSubscription(body)
            // 更新状态
            channel.has_subscribed = false
            subscriptionStatus.value = position

            // 广播取消订阅，通知刷新
            val cancelSubscribeSource = Intent("action_cancel_subscribe_refresh")
            // This putExtra overload compiles only because SubscriptionChannel is Serializable or
            // Parcelable.
            cancelSubscribeSource.putExtra("infoSource", channel)
            // A local broadcast reaches only receivers registered within this app process.
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(cancelSubscribeSource)

            TipsToast.showSuccessTips("已取消订阅")
        }
    }

    fun toLogin(activity: FragmentActivity) {
        LoginServiceProvider.jump2LoginPage(activity)
    }

    /**
     * 信息流行为上报
     * entry_id string 条目ID
     * entry_type int 条目类型
     */
    fun interactReport(
        entry_id: String, entry_type: Int, dislikeReason: List<Int>
    ) {
        val body = mutableMapOf<String, Any>()
        body["entry_id"] = entry_id
        body["entry_type"] = entry_type
        body["dislike_reason"] = dislikeReason
        // behavior_type is fixed at 8 for every report, and the error callback discards failures.
        body["behavior_type"] = 8

        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall({ _, _ ->
                // 错误回调
            }) {
                // 成功回调
                homeRepository.interactReport(body)
            }
        }
    }

    fun log(tag:String,msg:String){
        // Chunk size is 2001 minus the tag length. For example, with tag "Feed" (4 characters) the
        // size is 1997, so a 5000-character message logs 1997, 1997, then the remaining 1006
        // characters.
        val maxLogSize = 2000 - tag.length + 1
        var content = msg
        while ( content.length > maxLogSize) {
            Log.e(tag, content.substring(0, maxLogSize))
            content = content.substring(maxLogSize)
        }
        // The final line logs the remainder, or the whole message if it already fits; an empty
        // message still logs one empty line.
        Log.e(tag, content)
    }
}

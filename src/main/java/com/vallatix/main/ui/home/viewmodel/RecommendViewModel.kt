/*
 * Drives the home recommendation feed by fetching feed pages, subscribing to and unsubscribing
 * from channels, reporting user behaviour, toggling collection and building share links. Results
 * reach the UI through LiveData fields the screen observes. Requests go through HomeRepository
 * inside `safeApiCall` or `launchUI` from BaseViewModel, and failures are sent to an error lambda.
 * Several methods launch in GlobalScope, so those coroutines are not cancelled with the view
 * model. Collecting and sharing first resolve the item's original entry through
 * `copyResourceInfo`, then use the returned id and type in the follow-up request.
 */
package com.vallatix.main.ui.home.viewmodel

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.manager.EntryData
import com.vallatix.common.model.CopyReaderInfo
import com.vallatix.common.model.FeedItem
import com.vallatix.common.model.RecommendFeedRespData
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.utils.ShareDataUtils
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RecommendViewModel : BaseViewModel() {
    val homeRepository: HomeRepository by lazy { HomeRepository() }
    /**
     * Set to null when the request fails, so observers must treat a null value as a failed load
     * rather than an empty page.
     */
    val recommentFeedLiveData = SingleLiveData<RecommendFeedRespData?>()
    /**
     * On failure `collectTags` posts a CollectResult whose position is -1, whose entry id is empty
     * and whose last argument is false.
     */
    val collectResultLiveData = SingleLiveData<CollectResult>()
    /**
     * The share error path posts an empty string here instead of a link.
     */
    val shareDataLiveData = SingleLiveData<String>()
    val toLoginPageLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the list position of the channel whose `has_subscribed` flag was just changed, so the
     * observer can refresh that row.
     */
    val subscriptionStatus = MutableLiveData<Int>()

    fun changeShowLoadingState(show: Boolean) {
        // `postValue` lets this run from any thread, and it replaces the whole UiState with one
        // that carries only the loading flag.
        _uiState.postValue(UiState(showLoading = show))
    }

    /**
     * Each page request uses scene 2, feed_style 1 and a limit of 10, and the caller's cursor is
     * passed through unchanged.
     */
    fun getRecommendFeedList(cursor: String) {
        val params: MutableMap<String, Any?> = mutableMapOf()
        params["scene"] = 2
        params["feed_style"] = 1
        params["limit"] = 10
        params["cursor"] = cursor
        // The request runs on the IO dispatcher, and each LiveData assignment is wrapped in
        // `MainScope().launch` because `value` may only be set on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall({ errCode, errorMsg ->
                MainScope().launch {
                    recommentFeedLiveData.value = null
                    TipsToast.showTips(errorMsg)
                }
            }) {
                val result = homeRepository.getRecommendFeedList(params)
                MainScope().launch { recommentFeedLiveData.value = result }
            }
        }
    }

    /**
     * Passing `isCheckLogin` as false skips the login check. The method sets
     * `toLoginPageLiveData.value` directly, so it must be called on the main thread.
     */
    fun addSubscription(item: SubscriptionChannel, position: Int, isCheckLogin: Boolean = true) {
        if (isCheckLogin && !UserServiceProvider.isLogin()) {
            toLoginPageLiveData.value = true
            return
        }
        val body: MutableMap<String, Any?> = mutableMapOf()
        body["channel_id"] = item.channel_id
        // The success block runs only if `upsertSubscription` returns without error, so the item's
        // flag and the position signal change only after the server accepts the request.
        this.launchUI({ code, msg ->
            TipsToast.showTips(msg)
        }) {
            homeRepository.upsertSubscription(body)
            // The SubscriptionChannel is changed in place, so any list holding the same object
            // sees the new state.
            item.has_subscribed = true
            subscriptionStatus.value = position
            TipsToast.showSuccessTips("订阅成功")
        }
    }

    fun cancelSubscription(
        channel: SubscriptionChannel,
        position: Int,
        isCheckLogin: Boolean = true
    ) {
        if (isCheckLogin && !UserServiceProvider.isLogin()) {
            toLoginPageLiveData.value = true
            return
        }
        val body: MutableMap<String, Any?> = mutableMapOf()
        body["channel_id"] =
            channel.channel_id
        this.launchUI({ code, message ->
            TipsToast.showTips(message)
        }) {
            homeRepository.delSubscription(body)
            channel.has_subscribed = false
            subscriptionStatus.value = position
            // After a successful unsubscribe, a local broadcast carries the channel, so other
            // in-process receivers of this action can refresh.
            val intent = Intent("action_cancel_subscribe_refresh")
            intent.putExtra("infoSource", channel)
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(intent)
            TipsToast.showSuccessTips("已取消订阅")
        }
    }

    fun toLogin(activity: FragmentActivity) {
        LoginServiceProvider.jump2LoginPage(activity)
    }

    /**
     * Sends one request per id, each in its own coroutine, with behavior_type 8 and the same entry
     * type and dislike reasons. An empty array sends nothing, and errors are ignored.
     */
    fun interactReport(entry_ids: Array<out String?>, entry_type: Int, dislikeReason: List<Int>) {
        for (entryId in entry_ids) {
            val body: MutableMap<String, Any?> = mutableMapOf()
            body["entry_id"] = entryId
            body["entry_type"] = entry_type
            body["dislike_reason"] = dislikeReason
            body["behavior_type"] = 8
            GlobalScope.launch(Dispatchers.IO) {
                safeApiCall({ errCode, errorMsg ->

                }) {
                    homeRepository.interactReport(body)
                }
            }
        }

    }

    /**
     * Reports all cards in one request with behavior_type 1 and behavior_value "1". Failures are
     * ignored.
     */
    fun reportCard(itemList: List<EntryData>,behaviorTime: Long) {
        val body :MutableMap<String, Any?> = mutableMapOf()
        body["item_list"] = itemList
        body["behavior_time"] = behaviorTime
        body["behavior_type"] = 1
        body["behavior_value"] = "1"

        GlobalScope.launch(Dispatchers.IO){
            safeApiCall({errCode, errorMsg ->

            }){
                homeRepository.reportUserBehaviorReq(body)
            }
        }
    }
    /**
     * Looks up the item's original id and entry type and returns the repository result, which may
     * be null. `collectTags` passes type 2 and `share` passes type 1, and callers fall back to ""
     * and 0 when the result is null.
     */
    suspend fun copyResourceInfo(item: FeedItem, type: Int) : CopyReaderInfo? {
        val body: MutableMap<String, Any?> = mutableMapOf()
        val originalId = item.getOriginalId()
        val originalEntryType = item.getOriginalEntryType()
        body["entry_id"] = originalId
        body["entry_type"] = originalEntryType
        body["copy_source"] = type
        body["channel_type"] = 83

        return homeRepository.copyResourceInfo(body)
    }

    fun collectTags(item: FeedItem, position: Int) {
        GlobalScope.launch(Dispatchers.Main) {
            // Any failure, including one inside `copyResourceInfo`, posts the failure
            // CollectResult and leaves the item's collected flag unchanged.
            safeApiCall({ errCode, errorMsg ->
                collectResultLiveData.value = CollectResult(-1, "", 0, false)
            }) {
                val copyReaderInfo = copyResourceInfo(item, 2)
                val entryId = copyReaderInfo?.entry_id?:""
                val entryType = copyReaderInfo?.entry_type?:0
                // Tags are chosen from the state before the toggle. For example, an uncollected
                // item sends [0] and then becomes collected, while a collected item sends an empty
                // array and then becomes uncollected.
                val tags = if (item.hasColledcted()) arrayOf<Int?>() else arrayOf(0)
                val body: MutableMap<String, Any?> = mutableMapOf()
                body["entry_id"] = entryId
                body["entry_type"] = entryType
                body["tags"] = tags
                body["star"] = true
                homeRepository.collectTags(body)
                // The flag flips only after `collectTags` succeeds, so a failed request keeps the
                // UI state in step with the server.
                item.setColledcted(!item.hasColledcted())
                collectResultLiveData.value = CollectResult(position, entryId, entryType)
            }
        }

    }


    /**
     * Picks one branch by checking article, then topic, then sentence. If all three are null,
     * nothing is posted to `shareDataLiveData`.
     */
    fun share(item: FeedItem) {
        GlobalScope.launch(Dispatchers.Main) {
            safeApiCall({ errCode, errorMsg ->
                shareDataLiveData.value = ""
            }) {
                if (item.article != null) {
                    //文章详情
                    val copyReaderInfo = copyResourceInfo(item, 1)
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    params["entry_id"] = copyReaderInfo?.entry_id ?: ""
                    params["entry_type"] = copyReaderInfo?.entry_type ?: 0
                    if (item.article != null) {
                        params["source"] = "app"
                        params["multi_id"] = ""
                        params["lang"] = "zh"
                        params["format"] = 0
                        params["content_display_mode"] = 0
                        val channelId = item.article?.channel?.channel_id ?: ""
                        params["channel_id"] = channelId
                    }
                    val shareInfo = homeRepository.createShareLink(params)

                    // When the response is null, the share id falls back to "", and the link is
                    // built with that empty id.
                    val id = shareInfo?.share_id ?: ""
                    val entryId = copyReaderInfo?.entry_id ?: ""
                    val buildShareArticleLink = ShareDataUtils.getInstance().buildShareArticleLink(
                        item.article!!,
                        id,
                        entryId, copyReaderInfo?.entry_type ?: 0
                    )
                    shareDataLiveData.value = buildShareArticleLink
                } else if (item.topic != null) {
                    //话题详情
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    // The topic branch skips `copyResourceInfo` and nests the topic id under
                    // `meta` with share_scene 12.
                    params["share_scene"] = 12
                    params["format"] = 0
                    params["source"] = "app"
                    val meta = mutableMapOf<String, Any>()
                    meta["topic_id"] = item.topic?.topic_id ?: ""
                    params["meta"] = meta
                    val shareInfo = homeRepository.createShareLink(params)

                    val id = shareInfo?.share_id ?: ""
                    val buildShareTopicLink = ShareDataUtils.getInstance().buildShareTopicLink(
                        item.topic!!,
                        id
                    )
                    shareDataLiveData.value = buildShareTopicLink
                } else if (item.sentence != null) {
                    //句子详情
                    val copyReaderInfo = copyResourceInfo(item, 1)
                    val params: MutableMap<String, Any?> = mutableMapOf()
                    params["entry_id"] = copyReaderInfo?.entry_id ?: ""
                    params["entry_type"] = copyReaderInfo?.entry_type ?: 0
                    val entryId = copyReaderInfo?.entry_id?:""
                    // The sentence link is built locally from the copied entry id and type,
                    // without a `createShareLink` request.
                    val buildShareSentenceLink = ShareDataUtils.getInstance().buildShareSentenceLink(
                        entryId,
                        copyReaderInfo?.entry_type?:0
                    )
                    shareDataLiveData.value = buildShareSentenceLink
                }
            }
        }
    }
}

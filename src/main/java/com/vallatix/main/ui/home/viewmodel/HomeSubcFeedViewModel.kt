/*
 * Backs the home subscription feed screen by loading paged article lists from HomeRepository,
 * keeping loaded pages in process-wide maps keyed by channel list, and exposing results through
 * one-shot LiveData fields. A feed load either replays a stored first page from HomeCacheManager
 * or calls the network. Both paths then go through processFeedResult on the main thread, which
 * updates the shared maps before it notifies observers. Collecting and sharing each copy the
 * article through copyResourceInfo first, then call a second endpoint with the returned entry id.
 * Read reports run in the background and drop their errors.
 */
package com.vallatix.main.ui.home.viewmodel

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.vallatix.common.manager.EntryData
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.CopyReaderInfo
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.main.manager.HomeCacheManager
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.utils.ShareDataUtils
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeSubcFeedViewModel : BaseViewModel() {
    /**
     * Created on first use and reused by every request of this instance.
     */
    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }

    /**
     * These maps live in the companion, so every instance of this view model, and any code holding
     * the maps, sees and changes the same lists and cursors.
     */
    companion object {
        // 全局存储：Key=频道ID唯一标识，Value=该频道的文章列表
        @JvmField val globalFeedCache: MutableMap<String, MutableList<ArticleListData>> = mutableMapOf()
        // 全局存储：Key=频道ID唯一标识，Value=该频道的最新游标
        @JvmField val globalCursorCache: MutableMap<String, String> = mutableMapOf()

        /**
         * List.hashCode depends on element order, so [a, b] and [b, a] give different keys and
         * keep separate caches.
         */
        fun getCacheKey(channelIds: List<String>): String {
            return channelIds.hashCode().toString()
        }

        fun getGlobalFeedCache() = globalFeedCache
        fun getGlobalCursorCache() = globalCursorCache
    }

    /**
     * Receives the feed page, or null when a load fails or a repeated page request is refused.
     */
    val subscriptionsFeedLiveData = SingleLiveData<SubscriptionFeedList?>()
    val collectResultLiveData = SingleLiveData<CollectResult>()
    val shareDataLiveData = SingleLiveData<String>()


    /**
     * Uses postValue, so it can be called from a background coroutine as well as from the main
     * thread.
     */
    fun changeShowLoadingState(show: Boolean) {
        get_uiState().postValue(UiState(show))
    }

    /**
     * 获取频道文章列表 请求参数
     */
    fun getSubscriptionFeedList(channelIds: List<String>, cursor: String, sort_type: Int, filter_unread: Boolean) {
        // Stored data is tried only for the first page (empty cursor) of the single channel "all"
        // with sort_type 2. Every other request goes straight to the network.
        val needLoadCache = cursor.isEmpty() && channelIds.size == 1 && channelIds[0] == "all" && sort_type == 2
        viewModelScope.launch(Dispatchers.IO) {
            // With no connection the coroutine ends without posting anything. Observers get no
            // null and no toast, and the stored first page is not used either.
            if (!NetworkUtil.isConnected(VallaTixAppHelper.getApplication())) {
                return@launch
            }
            if (needLoadCache) {
                val cacheData = HomeCacheManager.getSubscriptionFeedList(
                    channelIds, cursor, sort_type, filter_unread, false
                )
                if (cacheData != null) {
                    withContext(Dispatchers.Main) {
                        processFeedResult(channelIds, cursor, cacheData)
                        // Clearing after use means the stored page is shown once, and the next
                        // matching first-page load fetches from the network.
                        HomeCacheManager.clearSubFeedData()
                    }
                    return@launch
                }
            }
            val reqHeader = linkedMapOf<String, String>()
            val reqData = linkedMapOf<String, Any?>()
            reqData["sort_type"] = sort_type
            reqData["cursor"] = cursor
            reqData["filter_unread"] = filter_unread
            reqData["feed_style"] = 3
            reqData["limit"] = 10
            reqData["channel_ids"] = channelIds
            // The error path resets requestCursor only if it still holds this cursor, so the same
            // page can be retried after a failure. It then posts null and shows the error text on
            // the main thread.
            safeApiCall(errorBlock = { code, errMsg ->
                if (requestCursor == cursor) requestCursor = ""
                viewModelScope.launch(Dispatchers.Main) {
                    subscriptionsFeedLiveData.value = null
                    TipsToast.showTips(errMsg)
                }
            }, requestBlock = {
                if (requestCursor == cursor && cursor != "") {
                    // A non-empty cursor equal to the last one sent means this page was already
                    // requested, so null is posted instead of a second fetch. For example, two
                    // scrolls that both send cursor "c1" give one request and one null.
                    subscriptionsFeedLiveData.postValue(null)
                } else {
                    // Recorded before the fetch, so a later call with the same cursor is refused
                    // even while this one is still in flight.
                    requestCursor = cursor
                    val subscriptionFeedList = homeRepository.getSubscriptionFeedList(reqHeader, reqData)
                    // processFeedResult assigns LiveData.value directly, which must happen on the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        processFeedResult(channelIds, cursor, subscriptionFeedList)
                    }

                    // A null result counts as zero articles in the tracking event.
                    val articleSize = subscriptionFeedList?.feed_list?.size ?: 0
                    val properties = linkedMapOf<String, Any?>()
                    properties["article_size"] = articleSize.toString()
                    properties["channel_ids"] = channelIds
                    properties["distinct_id"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                    EventTrack.getInstance().track("home_articlelist", properties)
                }
            })
        }

    }

    /**
     * For example, cursor "" with 10 items replaces the key's list with a copy of those 10, and a
     * following call with cursor "c1" and 10 more appends them, leaving 20. A null result acts as
     * an empty page, so a null first page empties the list. The stored cursor becomes "" whenever
     * the result has none.
     */
    private fun processFeedResult(channel_ids: List<String>, cursor: String, subscriptionFeedList: SubscriptionFeedList?) {
        val newList = subscriptionFeedList?.feed_list ?: mutableListOf()
        val cacheKey = getCacheKey(channel_ids)
        if (cursor.isEmpty()) {
            // Copying keeps the cached list a separate object from the list inside the result that
            // observers receive.
            globalFeedCache[cacheKey] = newList.toMutableList()
        } else {
            val currentList = globalFeedCache[cacheKey] ?: mutableListOf()
            currentList.addAll(newList)
            globalFeedCache[cacheKey] = currentList
        }
        globalCursorCache[cacheKey] = subscriptionFeedList?.cursor ?: ""
        // Observers are notified only after the shared maps are updated, so they can read the
        // combined list from there.
        subscriptionsFeedLiveData.value = subscriptionFeedList
    }

    /**
     * 上报文章 阅读行为
     */
    fun reportArticleRead(entryId: String, channelIds: List<String>, groupId: String, pubTime: Long, behaviorType: Int) {
        // The error callback is empty, so a failed report is dropped with no retry or message.
        val reqData = linkedMapOf<String, Any?>()
        reqData["entry_id"] = entryId
        reqData["channel_ids"] = channelIds
        reqData["group_id"] = groupId
        reqData["pub_time"] = pubTime
        reqData["behavior_type"] = behaviorType
        // 上报阅读行为
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(errorBlock = { code, errMsg ->
            }, requestBlock = {
                homeRepository.reportArticleRead(reqData)
            })
        }
    }

    /**
     * 上报文章列表 阅读行为
     */
    fun reportArticleListRead(itemList: List<EntryData>, behaviorTime: Long, type: Int, behaviorValue: Int) {
        // Follows the same pattern as reportArticleRead. behaviorValue is sent as a string while
        // the other numbers stay numeric.
        val reqData = linkedMapOf<String, Any?>()
        reqData["item_list"] = itemList
        reqData["behavior_time"] = behaviorTime
        reqData["behavior_type"] = type
        reqData["behavior_value"] = behaviorValue.toString()
        // 上报阅读行为
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(errorBlock = { code, errMsg ->
            }, requestBlock = {
                homeRepository.reportUserBehaviorReq(reqData)
            })
        }
    }

    /**
     * Holds the last cursor sent, cleared when its request fails. A repeated non-empty cursor posts
     * null instead of requesting the same page twice; an empty cursor always passes, so refresh is
     * never blocked.
     */
    var requestCursor = ""

    /**
     * Splits long messages into chunks of 2001 minus the tag length and logs every chunk at error
     * level. For example, tag "Feed" gives 1997-character chunks, so a 5000-character message
     * prints as 1997, 1997 and 1006 characters.
     */
    fun log(tag: String, msg: String) {
        val MAX_LOG_LENGTH = 2001 - tag.length
        var tempMsg = msg
        while (tempMsg.length > MAX_LOG_LENGTH) {
            val printPart = tempMsg.substring(0, MAX_LOG_LENGTH)
            Log.e(tag, printPart)
            tempMsg = tempMsg.substring(MAX_LOG_LENGTH)
        }
        Log.e(tag, tempMsg)
    }

    /**
     * 收藏（取消收藏）行为
     */
    fun collectTags(item: ArticleListData, position: Int) {
        // Runs on Main so the LiveData writes inside can assign .value directly.
        viewModelScope.launch(Dispatchers.Main) {
            // The article is first copied with copy_source 2. Its tags are then sent as empty when
            // is_tag is already set and as [0] otherwise, with star always true. is_tag is flipped
            // only after collectTags returns, and CollectResult carries the list position of the
            // changed row; on error, position -1 is posted. A null copy result sends entry id ""
            // and type 0.
            safeApiCall(errorBlock = { code, errMsg ->
                collectResultLiveData.value = CollectResult(-1, "", 0, false)
            }, requestBlock = {
                //首先先复制
                val copyReaderInfo = copyResourceInfo(item, 2)
                val entry_id = copyReaderInfo?.entry_id ?: ""
                val entry_type = copyReaderInfo?.entry_type ?: 0
                val copyArticleInfo = linkedMapOf<String, Any?>()
                copyArticleInfo["entry_id"] = entry_id
                copyArticleInfo["entry_type"] = entry_type
                copyArticleInfo["tags"] = if (item.is_tag) arrayOf<Int>() else arrayOf(0)
                copyArticleInfo["star"] = true
                homeRepository.collectTags(copyArticleInfo)
                item.is_tag = !item.is_tag
                collectResultLiveData.value = CollectResult(position, entry_id, entry_type)
            })
        }
    }

    /**
     * The type argument becomes copy_source: share passes 1 and collectTags passes 2. channel_type
     * is sent as a fixed value.
     */
    suspend fun copyResourceInfo(item: ArticleListData, type: Int): CopyReaderInfo? {
        // 复制资源
        val copyArticleParamsMap = linkedMapOf<String, Any?>()
        val entry_id = item.entry_id
        val entry_type = item.entry_type
        copyArticleParamsMap["entry_id"] = entry_id
        copyArticleParamsMap["entry_type"] = entry_type
        copyArticleParamsMap["copy_source"] = type
        copyArticleParamsMap["channel_type"] = 83
        return homeRepository.copyResourceInfo(copyArticleParamsMap)
    }

    fun share(item: ArticleListData) {
        viewModelScope.launch(Dispatchers.Main) {
            // Copies the article with copy_source 1, creates a share record for the copied entry
            // id, and builds the link from its share_id, using "" when the id is missing. Any
            // failure posts an empty string instead of a link.
            safeApiCall(errorBlock = { code, errMsg ->
                shareDataLiveData.value = ""
            }, requestBlock = {
                //首先先复制
                val copyReaderInfo = copyResourceInfo(item, 1)
                val createShareMap = linkedMapOf<String, Any?>()
                val entry_id = copyReaderInfo?.entry_id ?: ""
                createShareMap["entry_id"] = entry_id
                createShareMap["entry_type"] = copyReaderInfo?.entry_type ?: 0
                createShareMap["source"] = "app"
                createShareMap["multi_id"] = ""
                createShareMap["lang"] = "zh"
                createShareMap["format"] = 0
                createShareMap["content_display_mode"] = 0
                createShareMap["channel_id"] = item.channel?.channel_id ?: ""
                val shareData = homeRepository.createShareLink(createShareMap)
                val shareId = shareData?.share_id ?: ""
                val shareLink = ShareDataUtils.getInstance().buildShareArticleLink(item, shareId, entry_id, copyReaderInfo?.entry_type ?: 0)
                shareDataLiveData.value = shareLink
            })
        }
    }

    /**
     * Only opens the login page; this method returns no login result.
     */
    fun toLogin(activity: FragmentActivity) {
        LoginServiceProvider.jump2LoginPage(activity)
    }
}

/*
 * Loads the home tab's subscription list into subscriptionsLiveData and keeps a fallback copy of
 * it. For sort type 2 an in-memory cache from HomeCacheManager is used once and then cleared;
 * otherwise the list comes from HomeRepository and is saved as JSON under STORAGE_HOMEDATA_KEY.
 * When offline or when the request fails, transferSubscription restores that saved copy, but only
 * if the LiveData is still empty. Other methods turn a SubscriptionGroup into tab rows for
 * ChannelTabAdapter, clear a tab's blue dot, and flatten rows into SubscriptionItem lists for
 * behavior reports.
 */
package com.vallatix.main.ui.home.viewmodel

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallatix.common.model.LocalGroupExtraInfo
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.model.SubscriptionGroup
import com.vallatix.common.model.SubscriptionItem
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.manager.HomeCacheManager
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.tablayout.ChannelTabAdapter
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.storage.Storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class SubcTabViewModel : BaseViewModel() {
    /**
     * Storage key shared by getSubscriptionList, which writes the last fetched list as JSON, and
     * transferSubscription, which reads it back.
     */
    private val STORAGE_HOMEDATA_KEY = "SAVE_HOME_DATA"

    val homeRepository: HomeRepository by lazy { HomeRepository() }

    /**
     * Holds null when a successful response carries no user_subscribes, since that value is posted
     * unchanged.
     */
    val subscriptionsLiveData = MutableLiveData<List<UserSubscribe>?>()

    fun getSubscriptionList(sortType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sort type 2 can be served from the home cache
            if (sortType == 2) {
                // Only sort type 2 checks this cache; any other sort type always goes on to the
                // network check.
                var bean = HomeCacheManager.getSubscriptionList(sortType, false)
                if (bean != null) {
                    withContext(Dispatchers.Main) {
                        subscriptionsLiveData.setValue(bean.user_subscribes)
                        // The cached list is cleared after it is posted, so it serves one call;
                        // the next call with sort type 2 goes to the network.
                        HomeCacheManager.clearSubListData()
                    }
                    return@launch
                }
            }
            // Offline, a list that is already shown is kept as is; only an empty or null LiveData
            // is filled from the stored copy.
            if (!NetworkUtil.isConnected(VallaTixAppHelper.application)) {
                withContext(Dispatchers.Main) {
                    if (subscriptionsLiveData.getValue().isNullOrEmpty()) {
                        subscriptionsLiveData.setValue(transferSubscription())
                    }
                }
                return@launch
            }
            var params: MutableMap<String, Any?> = mutableMapOf()
            params.put("sort_type", sortType)
            params.put("level", 1)
            // The error callback starts its own Main coroutine because LiveData.setValue must run
            // on the main thread; it applies the same empty-only fallback before showing the
            // reason.
            safeApiCall({ code, reason ->
                viewModelScope.launch(Dispatchers.Main) {
                    if (subscriptionsLiveData.getValue().isNullOrEmpty()) {
                        subscriptionsLiveData.setValue(transferSubscription())
                    }
                    TipsToast.showTips(reason)
                }
            }, requestBlock = {
                val startTime = System.currentTimeMillis()
                val subscriptionList = homeRepository.getUserSubscribeList(params)
                withContext(Dispatchers.Main) {
                    // The list is posted before it is saved and before the timing event is sent,
                    // so the UI does not wait on storage or tracking.
                    subscriptionsLiveData.setValue(subscriptionList?.user_subscribes)
                }
                val endTime = System.currentTimeMillis()
                val requestTime = endTime - startTime
                Storage.getInstance()
                    .put(STORAGE_HOMEDATA_KEY, Gson().toJson(subscriptionList?.user_subscribes))
                val trackParams: MutableMap<String, Any?> = mutableMapOf()
                trackParams["request_time"] = requestTime
                trackParams["distinct_id"] = UserServiceProvider.userInfo?.uid ?: ""
                //用户本地存储区订阅请求获取成功评估
                EventTrack.getInstance().track("home_subscribe_request_time", trackParams)
            })
        }
    }

    /**
     * Returns an empty list both when nothing has been stored yet and when the stored JSON cannot
     * be parsed.
     */
    fun transferSubscription(): List<UserSubscribe> {
        var mmKv = Storage.getInstance().getMmKv()
        val beanJson = mmKv.decodeString(STORAGE_HOMEDATA_KEY, "") as String
        if (TextUtils.isEmpty(beanJson)) {
            return ArrayList()
        }
        try {
            val fromJson = Gson().fromJson<List<UserSubscribe>>(
                beanJson,
                object : TypeToken<MutableList<UserSubscribe?>?>() {}.type
            )
            return fromJson
        } catch (e: Exception) {
        }
        return ArrayList()
    }

    /**
     * Sends one behavior report for the given items with the time in whole seconds; a failed
     * request is ignored because the error callback is empty.
     */
    fun reportUserBehaviorReq(subscriptionItemList: List<SubscriptionItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall({ code, reason ->
            }, requestBlock = {
                val params: MutableMap<String, Any?> = mutableMapOf()
                params["item_list"] = subscriptionItemList
                params["behavior_type"] = 10
                params["behavior_value"] = "1"
                // Seconds since epoch
                params["behavior_time"] = (System.currentTimeMillis() / 1000)
                homeRepository.reportUserBehaviorReq(params)
            })
        }
    }

    /**
     * 跳转共通登录登录页面
     */
    fun toLogin(context: FragmentActivity) {
        // Opens the shared login page through the login service.
        LoginServiceProvider.getLoginService().jump2LoginPage(context)
    }

    /**
     * Builds tab rows for one group. With iaAddAll, the rows the adapter already shows after the
     * group are read: for groupPosition 2, putIndex is 3; with putCount 4 and an item count of 5,
     * the sublist covers indices 3 to 4. Channels whose ids appear in those rows come first, in
     * group order, then the rest. Without iaAddAll, only channels with user_update_count above 0
     * are used, or every channel if none has updates.
     */
    fun channelTransferUserSubscription(
        groupPosition: Int,
        group: SubscriptionGroup,
        iaAddAll: Boolean,
        channelTabAdapter: ChannelTabAdapter
    ): List<UserSubscribe> {
        val channels: MutableList<SubscriptionChannel?> = ArrayList()
        if (iaAddAll) {
            val putIndex = groupPosition + 1
            try {
                // A groupPosition past the adapter's end, or any exception while reading the
                // adapter, yields an empty list instead of partial rows.
                if (groupPosition >= channelTabAdapter.getItemCount()) {
                    return emptyList()
                }
                val putCount = channelTabAdapter.getPositionPutCount(putIndex)
                val alreadyChanelList: List<UserSubscribe?> =
                    channelTabAdapter.getData().subList(putIndex, min(
                        putIndex + putCount,
                        channelTabAdapter.getItemCount()
                    ))
                val alreadyIdList = ArrayList<String>()
                for (userSubscribe in alreadyChanelList) {
                    userSubscribe?.id?.let { alreadyIdList.add(it) }
                }
                val idSet: Set<String> = HashSet<String>(alreadyIdList)
                // Channels already shown come first, followed by the rest
                group.channels?.filter { idSet.contains(it.channel_id) }?.let { channels.addAll(it) }
                group.channels?.filter { !idSet.contains(it.channel_id) }
                    ?.let { channels.addAll(it) }
            } catch (e: Exception) {
                e.printStackTrace()
                return emptyList()
            }
        } else {
            group.channels?.filter { (it.user_update_count?:0) > 0 }?.let { channels.addAll(it) }
            if (channels.isEmpty()) {
                group.channels?.let { channels.addAll(it) }
            }
        }
        // Every row gets the same creation time and records the group id, groupPosition, the
        // group's full channel count, the number of rows built and its own index among them.
        return channels.mapIndexed { index, channel ->
            UserSubscribe(
                null,
                System.currentTimeMillis(),
                channel,
                LocalGroupExtraInfo(
                    group.group_id,
                    groupPosition,
                    group.channels?.size ?: 0,
                    channels.size,
                    index
                ),
                false
            )
        }
    }

    /**
     * Does nothing for an index past the adapter's data; entries flagged as isAllSubscription
     * never trigger a dot clear, and exceptions are only printed.
     */
    fun clearSubscriptionDot(clearIndex: Int, channelTabAdapter: ChannelTabAdapter) {
        try {
            if (clearIndex >= channelTabAdapter.data.size) {
                return
            }
            val userSubscribe = channelTabAdapter.getData().get(clearIndex)
            if (!userSubscribe.isAllSubscription) {
                BlueDotManager.getInstance()
                    .notifyClearSubcDotListenerById(userSubscribe.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A group entry expands to one item per channel, and a group with no channels adds nothing;
     * any other entry adds exactly one item. A null beanList gives an empty list.
     */
    fun getSubscriptionItemList(beanList: List<UserSubscribe>?): MutableList<SubscriptionItem> {
        val itemList: MutableList<SubscriptionItem> = ArrayList()
        if (beanList != null) {
            for (bean in beanList) {
                if (bean.isSubscriptionGroup) {
                    val groupChannels = bean.subscription_group?.channels
                    if (groupChannels != null) {
                        for (channel in groupChannels) {
                            itemList.add(getSubscriptionItem(channel))
                        }
                    }
                    continue
                }
                itemList.add(getSubscriptionItem(bean.subscription_channel))
            }
        }
        return itemList
    }

    fun getSubscriptionItem(bean: SubscriptionChannel?): SubscriptionItem {
        val subscriptionItem = SubscriptionItem()
        // A null channel or null channel_id gives an empty entry id rather than skipping the item.
        subscriptionItem.setEntry_id(bean?.channel_id ?: "")
        subscriptionItem.setEntry_type(51)
        return subscriptionItem
    }
}

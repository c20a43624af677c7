/*
 * Loads the user's subscription list for the home screen, publishes it through
 * subscriptionsLiveData and caches it as JSON in Storage so it can be shown again when offline or
 * after a failed request. getSubscriptionList is the main path: it checks connectivity, calls
 * HomeRepository on Dispatchers.IO, posts the result on the main thread, writes the cache and
 * tracks the request time. The remaining methods report lingo guide and behavior status, and turn
 * a SubscriptionGroup or the ChannelTabAdapter's data into UserSubscribe and SubscriptionItem
 * lists.
 */
package com.vallatix.main.ui.home.viewmodel

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LocalGroupExtraInfo
import com.vallatix.common.model.Subscription
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.model.SubscriptionGroup
import com.vallatix.common.model.SubscriptionItem
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.model.toSubscriptions
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.tablayout.ChannelTabAdapter
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.storage.Storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.math.min

class HomeMyViewModel : BaseViewModel() {
    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }

    /**
     * Cache key shared by the write after a successful fetch and the read in transferSubscription.
     */
    private val STORAGE_HOMEDATA_KEY = "SAVE_HOME_DATA"

    val subscriptionsLiveData = MutableLiveData<List<Subscription>>()


    /**
     * The request always sends level 1; only the sort type varies.
     */
    fun getSubscriptionList(sortType: Int = 2) {
        val param = mutableMapOf<String, Any?>()
        param["sort_type"] = sortType
        param["level"] = 1
        // When offline, the cached list is used only if nothing is shown yet, so data already on
        // screen is never replaced, and no request is made.
        if (!NetworkUtil.isConnected(VallaTixAppHelper.getApplication())) {
            if (subscriptionsLiveData.value.isNullOrEmpty()) {
                subscriptionsLiveData.value = transferSubscription().toSubscriptions()
            }
            return
        }
        // The call runs on the IO dispatcher, so each LiveData write is moved back to the main
        // thread through MainScope, because setting value off the main thread throws.
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(onError = { _, errorInfo ->
                MainScope().launch {
                    // As in the offline case, the cache only fills an empty screen; the error tip
                    // is shown either way.
                    if (subscriptionsLiveData.value.isNullOrEmpty()) {
                        subscriptionsLiveData.value = transferSubscription().toSubscriptions()
                    }
                    TipsToast.showTips(errorInfo)
                }
            }) {
                // 计算请求耗时
                val requestStartTime = System.currentTimeMillis()

                val subscribeData = homeRepository.getUserSubscribeList(param)

                MainScope().launch {
                    subscriptionsLiveData.value = subscribeData?.user_subscribes.toSubscriptions()
                }

                // The measured time covers the repository call and posting the result, not the
                // cache write.
                val requestEndTime = System.currentTimeMillis()
                val timeDiff = requestEndTime - requestStartTime

                Storage.getInstance().put(STORAGE_HOMEDATA_KEY,Gson().toJson(subscribeData?.user_subscribes))
                val params = mutableMapOf<String, Any>()
                params["request_time"] = timeDiff
                params["distinct_id"] =UserServiceProvider.getUserInfo()?.uid.orEmpty()
                EventTrack.getInstance().track("home_subscribe_request_time", params)
            }
        }
    }

    private fun transferSubscription(): List<UserSubscribe> {
        // A missing key decodes to the "" default, which gives an empty list.
        val data = Storage.getInstance().mmKv.decodeString(STORAGE_HOMEDATA_KEY, "") as String
        if (TextUtils.isEmpty(data)) {
            return ArrayList()
        }
        // Malformed cached JSON is dropped and treated like an empty cache.
        try {
            return Gson().fromJson(data, object : TypeToken<List<UserSubscribe>>() {}.type)
        } catch (e: java.lang.Exception) {
        }
        return ArrayList()
    }

    /** Asks whether the lingo guide of [reportType] was reported seen, and keeps the answer (1 seen, 0 not) for HomeMyFragment. */
    fun getLingoGuideStatus(reportType: Int) {
        launchUI({ _, _ -> }) {
            val status = homeRepository.getStatus(mutableMapOf("report_type" to reportType))
            Storage.getInstance().put("show_home_lingo_guide_view", if (status.value.isNullOrEmpty()) 0 else 1)
        }
    }

    fun reportLingoGuideStatus(reportType: Int) {
        val params = mutableMapOf<String, Any>()
        params["report_type"] = reportType
        // The reported value is the report type itself as a string; failures are ignored by the
        // empty error handler.
        params["value"] = reportType.toString()
        launchUI({ _, _ -> }) {
            homeRepository.reportStatus(params)
        }
    }

    /**
     * 首页埋点
     */
    fun reportUserBehaviorReq(subscriptionItemList:List<SubscriptionItem>) {
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(onError = { _, _ ->
            }) {
                val params = mutableMapOf<String, Any>()
                params["item_list"] = subscriptionItemList
                // Behavior type 10 with value "1"; the time is sent in seconds, for example
                // 1700000000123 ms becomes 1700000000.
                params["behavior_type"] = 10
                params["behavior_value"] = "1"
                params["behavior_time"] = System.currentTimeMillis()/1000
                homeRepository.reportUserBehaviorReq(params)
            }
        }
    }

    fun toLogin(context: FragmentActivity) {
        LoginServiceProvider.getLoginService().jump2LoginPage(context)
    }

    /**
     * With iaAddAll, channels already shown in the tab adapter after groupPosition come first and
     * the rest follow; otherwise unread channels are preferred. Each result records its group,
     * position and index.
     */
    fun channelTransferUserSubscription(groupPosition: Int,group: SubscriptionGroup,iaAddAll: Boolean,channelTabAdapter: ChannelTabAdapter): List<UserSubscribe>? {
        val channels: MutableList<SubscriptionChannel> = mutableListOf()
        if (iaAddAll) {
            try {
                val startPos = groupPosition + 1
                if (groupPosition >= channelTabAdapter.itemCount) {
                    return emptyList()
                }
                // Example: groupPosition 2 gives startPos 3; with putCount 4 and 6 items, min caps
                // the slice at subList(3, 6), so it never runs past the adapter's data.
                val putCount = channelTabAdapter.getPositionPutCount(startPos)
                val existsData =
                    channelTabAdapter.data.subList(startPos, min(startPos + putCount, channelTabAdapter.getItemCount()))
                val existsIds = existsData.map { it.id }.filterNotNull().toSet()
                channels.addAll((group.channels?.filter { existsIds.contains(it.channel_id) }).orEmpty())
                channels.addAll((group.channels?.filterNot { existsIds.contains(it.channel_id) }).orEmpty())
            } catch (e: Exception) {
                e.printStackTrace()
                return emptyList()
            }
        } else {
            //优先加载未读
            channels.addAll((group.channels?.filter { it.user_update_count?:0 > 0 }).orEmpty())
            if (channels.isEmpty()) {
                // 若是无未读分组
                channels.addAll((group.channels).orEmpty())
            }
        }
        // Example: a group of 5 channels with 2 unread gives two entries with indices 0 and 1,
        // each carrying total 5 and selected count 2.
        return channels.mapIndexed { index, subscriptionChannel ->
            UserSubscribe(
                null,
                System.currentTimeMillis(),
                subscriptionChannel,
                LocalGroupExtraInfo(
                    group.group_id,
                    groupPosition,
                    (group.channels?.size ?: 0), channels.size,
                    index
                ),
                false
            )
        }
    }

    fun clearSubscriptionDot(clearIndex: Int, channelTabAdapter: ChannelTabAdapter) {
        try {
            // An index past the adapter's data is ignored, and the all-subscriptions tab never
            // clears a dot.
            if (clearIndex >= channelTabAdapter.data.size) {
                return
            }
            val subcChannel = channelTabAdapter.data[clearIndex]
            if (!subcChannel.isAllSubscription) {
                BlueDotManager.getInstance()
                    .notifyClearSubcDotListenerById(subcChannel.id)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A group entry adds one item for each of its channels; a single-channel entry adds one item;
     * null input gives an empty list.
     */
    fun getSubscriptionItemList(beanList:List<UserSubscribe>?):List<SubscriptionItem> {
        val list = ArrayList<SubscriptionItem>()
        beanList?.forEach {
            if(it.isSubscriptionGroup){
                it.subscription_group?.channels?.forEach { channel->
                    list.add(getSubscriptionItem(channel))
                }
            }else{
                list.add(getSubscriptionItem(it.subscription_channel))
            }
        }
        return list
    }
    fun getSubscriptionItem(bean:SubscriptionChannel?):SubscriptionItem {
        val item = SubscriptionItem()
        // A null channel or channel id gives an empty entry id; the entry type is always 51.
        item.entry_id = bean?.channel_id ?: ""
        item.entry_type = 51
        return item
    }
}

/*
 * Shows a paged feed of recommended articles, loads it through FindTabViewModel and keeps it in
 * step with subscription, reading and translation changes made elsewhere in the app. Every page
 * request carries a string cursor: an empty cursor asks for the first page, and later requests
 * pass the cursor that came back with the previous page. Pages arrive through the
 * subscriptionsFeedLiveData observer, which replaces or appends adapter data and updates the empty
 * view, the load-more switch and the "no more" footer. More pages are requested by the refresh
 * layout, or by a scroll listener once the list comes within four items of its end. Local
 * broadcasts, registered in initView and unregistered in onDestroy, update rows or start a
 * refresh. The card type is stored under "cardType" with a default of 2, and it selects the
 * adapter layout and the shimmer placeholder.
 */
package com.vallatix.main.ui.find

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.listener.AppBarLayoutChangedListener
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentRecommendArticleBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.ui.adapter.FindTabArticleAdapter
import com.vallatix.main.ui.home.dialog.ChannelListDialog
import com.vallatix.main.ui.home.viewmodel.FindTabViewModel
import com.vallatix.main.utils.HomeEventUtil
import com.vallatix.main.view.AdaptivePopupWindow
import com.vallatix.main.view.TranslatePopupWindow
import com.vallatix.network.constant.BASE_H5_URL
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RecommendArticleFragment : BaseMvvmFragment<FragmentRecommendArticleBinding, FindTabViewModel>(),
    OnLoadMoreListener, OnRefreshListener, FindTabArticleAdapter.onFindTabItemClickListener,
    FindTabArticleAdapter.ItemTranslateClickListener {
    /**
     * Holds has_more from the last non-empty page. The scroll listener clears it before it
     * requests a page, so later scroll events cannot start another request until a new non-empty
     * page sets it again.
     */
    var hasMore = false
    lateinit var mAdapter: FindTabArticleAdapter
    private var mChannelListDialog: ChannelListDialog? = null
    private var popupWindow: AdaptivePopupWindow? = null
    private var translatePopupWindow: TranslatePopupWindow? = null
    /**
     * An empty cursor marks a first-page request, and the observer uses it to choose between
     * replacing and appending. It must be reset before any first-page request and is updated after
     * each non-empty page.
     */
    private var cursor = ""
    private val scene = 2
    /**
     * Storage key for the card type. Every read in this class falls back to 2.
     */
    private val KEY_CARDTYPE = "cardType"
    private val feedStyle = 3
    private var isStatusBarLightMode = true

    /**
     * The footer is inflated once and reused, so the same root view is removed and re-added
     * instead of creating a new view each time.
     */
    private val layoutHomeLibTextItemBinding: LayoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Pull-to-refresh is enabled only while the app bar is fully EXPANDED. COLLAPSED and any other
     * reported state disable it, and only COLLAPSED clears the light-mode flag.
     */
    private var mOnOffsetChangedListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayoutChangedListener(false) { type, offset ->
            if (type == "EXPANDED") {
                isStatusBarLightMode = true
                mBinding?.refreshLayout?.isEnabled = true
            } else if (type == "COLLAPSED") {
                isStatusBarLightMode = false
                mBinding?.refreshLayout?.isEnabled = false
            } else {
                isStatusBarLightMode = true
                mBinding?.refreshLayout?.isEnabled = false
            }
        }

    /**
     * Showing the page starts a find-page event tagged with the stored card type, and hiding it
     * ends the event. onPause also ends the event, so leaving the screen closes it without a
     * visibility change.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        if (isVisibleToUser) {
            val cardType = SPStorageUtil.getInstance().getIntValueBySP(KEY_CARDTYPE, 2)
            HomeEventUtil.getInstance().startFindPageEvent(cardType)
        } else {
            HomeEventUtil.getInstance().endFindPageEvent()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Registers the receiver before the list exists. initRecyclerView then creates mAdapter,
        // which the receiver callbacks and the observers dereference.
        registerActionReceiver()

        mBinding?.refreshLayout?.setEnableNestedScroll(false) // 禁用嵌套滚动

        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        initRecyclerView()

    }

    override fun onPause() {
        super.onPause()
        HomeEventUtil.getInstance().endFindPageEvent()
    }

    /**
     * The observers are attached before the first page is requested, so the response reaches a
     * registered observer.
     */
    override fun initData() {
        mViewModel.subscriptionsFeedLiveData.observe(this, Observer {
            // These run before any branch. Refresh, which initRecyclerView disables, becomes
            // usable after the first response, and the shimmer and the refresh and load indicators
            // stop even when the page is null or empty.
            mBinding?.refreshLayout?.setEnableRefresh(true)
            hideShimmerFrameLayout()
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
            if (it != null) {
                // A null or empty page returns here after the refresh and load indicators are
                // stopped. On a first load or refresh the empty view is shown before returning.
                // Cursor, hasMore and the load-more switch keep their previous values.
                if (it.feed_list.isNullOrEmpty()) {
                    if (cursor == "") {
                        mBinding?.tabRecyclerView?.visibility = View.GONE
                        mBinding?.viewEmptyData?.visibility = View.VISIBLE
                    }
                    return@Observer
                }
                // A first-page response replaces the adapter data and the pages after it are
                // appended. For example, a cursor of "" leads to setData, while a cursor from an
                // earlier page leads to addAll.
                if (cursor == "") {
                    if (it.feed_list.isEmpty()) {
                        mBinding?.tabRecyclerView?.visibility = View.GONE
                        mBinding?.viewEmptyData?.visibility = View.VISIBLE
                    } else {
                        mBinding?.tabRecyclerView?.visibility = View.VISIBLE
                        mBinding?.viewEmptyData?.visibility = View.GONE
                        mAdapter.setData(it.feed_list)
                    }
                } else {
                    mBinding?.viewEmptyData?.gone()
                    mAdapter.addAll(it.feed_list)
                }
                // When has_more is false, load-more is switched off and the shared footer is
                // attached. The hasFooterView check keeps it from being added twice, and removing
                // it first detaches the reused view before it is added again.
                mBinding?.refreshLayout?.setEnableLoadMore(it.has_more)
                hasMore = it.has_more
                if (!it.has_more) {
                    if (!mAdapter.hasFooterView()) {
                        mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
                        mAdapter.addFootView(layoutHomeLibTextItemBinding.root, -1)
                    }
                }
                // The next load-more request continues from this cursor.
                cursor = it.cursor
            }
        })

        mViewModel.toLoginPageLiveData.observe(viewLifecycleOwner, Observer {
            // Opening the login page is skipped when the fragment is not attached to an activity.
            activity?.let { mViewModel.toLogin(it) }
        })

        // The emitted value is a row position. It goes to the channel dialog while that dialog is
        // showing, and otherwise to the feed. Either way action_refresh_home is then broadcast.
        mViewModel.subscriptionStatus.observe(viewLifecycleOwner, Observer {
            if (mChannelListDialog != null && mChannelListDialog!!.isShowing) {
                mChannelListDialog?.notifyItemChanged(it)
            } else {
                mAdapter.notifyItemChanged(it)
            }
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                Intent().setAction("action_refresh_home")
            )
        })

        getFirstRecommendFeedList()

    }

    private fun initRecyclerView() {
        mBinding?.refreshLayout?.run {
            // Refresh stays off until the first feed response turns it back on.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnRefreshListener(this@RecommendArticleFragment)
            setOnLoadMoreListener(this@RecommendArticleFragment)
        }

        mAdapter = FindTabArticleAdapter()
        mAdapter.setItemInternalViewClickListener(this)
        mAdapter.setItemTranslateClickListener(this)
        mAdapter.setShowDeleteView(true)
        mAdapter.setShowTranslateView(true)
        // Clicks on the same view within 800 ms are dropped, using a timestamp kept in the view's
        // tag. For example, a click at 10000 ms stores 10000. A second click at 10500 gives a gap
        // of 500 and is ignored, while one at 10900 gives 900 and opens the article.
        mAdapter.setOnItemClickListener { descView, position ->
            val now = SystemClock.uptimeMillis()
            val lastClickTime = descView.getTag(com.vallatix.framework.R.id.click_time_stamp) as? Long ?: 0L
            if ((now - lastClickTime) > 800L) {
                descView.setTag(com.vallatix.framework.R.id.click_time_stamp, now)
                mAdapter.getItem(position)?.let { gotoArticleDetail(position, it) }
            }
        }
        mBinding?.tabRecyclerView?.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
            // Loads the next page ahead of the end of the list. For example, with itemCount 20 and
            // the last visible position at 16, 20 <= 16 + 4 holds and a load starts if no load is
            // running and hasMore is true.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 滑动到底部加载更多
                    val itemCount: Int = (layoutManager as LinearLayoutManager).itemCount
                    val lastVisibleItemPosition: Int =
                        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (mBinding?.refreshLayout != null) {
                        val refreshLayout = mBinding?.refreshLayout!!
                        if (!refreshLayout.isLoading) {
                            if (itemCount <= lastVisibleItemPosition + 4) {
                                if (hasMore) {
                                    // hasMore is cleared first so that the scroll events that
                                    // follow do not send duplicate requests while this one is
                                    // pending.
                                    hasMore = false
                                    onLoadMore(refreshLayout)
                                }
                            }
                        }
                    }
                }
            })
        }
        // Restores the stored card type, with 2 as the default, when the list is built.
        changeCardTypeStatus(SPStorageUtil.getInstance().getIntValueBySP(KEY_CARDTYPE, 2))
    }

    /**
     * Asks the adapter for the type after its current one. Any limits on that value are applied
     * inside changeCardType.
     */
    fun changeCardTypeStatus(): Int {
        val cardType = mAdapter.cardType + 1
        return changeCardTypeStatus(cardType)
    }

    /**
     * The value stored and returned is read back from the adapter after the change, so it can
     * differ from the number that was passed in.
     */
    fun changeCardTypeStatus(cardType: Int): Int {
        mAdapter.changeCardType(cardType)
        SPStorageUtil.getInstance().putIntValueBySP(KEY_CARDTYPE, mAdapter.cardType)
        return mAdapter.cardType
    }

    /**
     * 获取推荐feedlist
     */
    private fun getFirstRecommendFeedList() {
        // Requests the first page only when nothing is loaded yet. The shimmer appears only if the
        // empty view is hidden and a network is connected.
        if (mAdapter.data.size == 0) {
            cursor = ""
            mViewModel.getRecommendFeedList(true, scene, cursor, feedStyle, VallaTixAppHelper.isDebugEnv())
            if (mBinding?.viewEmptyData?.visibility == View.GONE) {
                if (NetworkUtil.isConnected(VallaTixAppHelper.getApplication())) {
                    showShimmerFrameLayout()
                }
            }

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the current cursor. If the cursor is still empty, the observer treats the reply as
        // a first page and replaces the list.
        mViewModel.getRecommendFeedList(true, scene, cursor, feedStyle, VallaTixAppHelper.isDebugEnv())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the cursor makes the observer replace the whole list with the response.
        cursor = ""
        mViewModel.getRecommendFeedList(true, scene, cursor, feedStyle, VallaTixAppHelper.isDebugEnv())
    }


    /**
     * 进入文章详情
     */
    private fun gotoArticleDetail(position: Int, articleListData: ArticleListData) {
        // Passes the current cursor and the whole loaded list to ArticleManager before opening the
        // article.
        ArticleManager.getInstance().saveDataForWebView(
            1,
            0,
            cursor,
            ArrayList<String>(),
            "",
            mAdapter!!.data
        )
        val id = articleListData?.entry_id
        val type = articleListData?.entry_type
        val channelId = articleListData?.channel?.channel_id
        val articleDetailUrl =
            BASE_H5_URL +
                    "/subscribe?entryId=" + id + "&entryType=" + type +
                    "&source=5&from=internal&channelId=" + channelId
        MainServiceProvider.toArticleDetail(
            requireActivity(),
            articleDetailUrl, articleListData?.title, null
        )

        // After 500 ms the item is marked read and its row, at the position captured when it was
        // clicked, is redrawn.
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            articleListData.has_read = true
            mAdapter.notifyItemChanged(position)
        }

        //文章点击上报
        val map = LinkedHashMap<String, Any?>()
        map["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        map["imei"] = DeviceInfoUtils.getImei()
        map["page_type"] = 1
        map["timestamp"] = System.currentTimeMillis()
        map["entry_id"] = articleListData?.entry_id
        map["entry_type"] = articleListData?.entry_type
        map["card_type"] = mAdapter.cardType
        val related_article = articleListData?.related_article
        // When related articles exist, the report lists their channel ids joined by commas and
        // skips nulls. For example, channels "a", null and "b" give "a,b". Otherwise it uses the
        // item's own channel id, or "" when there is none.
        if ((related_article?.size ?: 0) > 0) {
            val channelIds = ArrayList<String>()
            for (data in related_article!!) {
                data.channel?.channel_id?.let { channelIds.add(it) }
            }
            map["channel_id"] = channelIds.joinToString(",")
        } else {
            map["channel_id"] = articleListData?.channel?.channel_id ?: ""
        }
        map["url"] = articleDetailUrl
        EventTrack.getInstance().track("App_Atricle_Click", map)

    }

    /**
     * FeedItem点击 推荐的订阅列表里面的订阅按钮或feeditem的加号
     * @param view
     * @param position
     * @param item
     */
    override fun subscribe(view: View, position: Int, item: ArticleListData) {
        // A subscription is requested only when the item has a channel, but the click is reported
        // either way.
        item.channel?.let {
            mViewModel.addSubscription(it, position)
        }
        //订阅上报
        val map = LinkedHashMap<String, Any?>()
        map["position_type"] = "recommend_card"
        EventTrack.getInstance().track("App_Subscribe_Btn_Click", map)
    }

    /**
     * FeedItem点击 删除按钮
     * @param view
     * @param position
     * @param item
     */
    override fun delete(view: View, position: Int, item: ArticleListData) {
        var showCancel = false
        // The cancel option is offered only when the channel is not subscribed and there is at
        // most one related article. For example, an item that is not subscribed but has 3 related
        // articles gives showCancel = false.
        if (item.channel?.has_subscribed == true || item.related_article?.size ?: 0 > 1) {
            showCancel = false
        } else {
            showCancel = true
        }
        // After a choice, the reason is reported, the popup is dismissed, the row at the position
        // captured when the popup opened is removed and a toast is shown.
        popupWindow = AdaptivePopupWindow(
            requireActivity(),
            AdaptivePopupWindow.ItemClickListener { value ->
                // 处理布局项被点击的事件
                mViewModel.interactReport(item.entry_id, item.entry_type, value)
                popupWindow?.dismiss()
                mAdapter.removeAt(position)
                TipsToast.showTips(getStringFromResource(R.string.tabfind_delete_success))
            }, showCancel
        )
        popupWindow!!.show(view)
    }

    /**
     * FeedItem点击 更多的订阅按钮
     * @param view
     * @param position
     * @param channels
     */
    override fun showChannelList(
        view: View,
        position: Int,
        channels: ArrayList<SubscriptionChannel>
    ) {
        // The lambda's position parameter shadows the method's position, so subscribe and cancel
        // use the dialog's own index. While the dialog is open, the subscriptionStatus observer
        // sends that index back to the dialog. Item positions 1, 2 and 3 open the channel,
        // subscribe or cancel, and any other value does nothing.
        mChannelListDialog = ChannelListDialog(requireContext(), channels) {
                channel, position, itemPosition ->

            if (itemPosition == 1) {
                val detailUrl = BASE_H5_URL +
                        "/channel/detail?id=" + channel.channel_id
                ARouter.getInstance().build("/main/article/ArticleDetailActivity")
                    .withString("url", detailUrl)
                    .withBoolean("hide_title", true)
                    .navigation()
            } else if (itemPosition == 2) {
                mViewModel.addSubscription(channel, position)
                //订阅上报
                val map = LinkedHashMap<String, Any?>()
                map["position_type"] = "recommend_card"
                EventTrack.getInstance().track("App_Subscribe_Btn_Click", map)
            } else if (itemPosition == 3) {
                mViewModel.cancelSubscription(channel, position, true)
            }
        }

        mChannelListDialog!!.show()
    }

    /**
     * 跳转频道详情
     * @param view
     * @param position
     * @param item
     */
    override fun jumpChannelDetail(view: View, position: Int, item: ArticleListData) {
        val channel = item.channel
        // When the item has no channel, the id part of the URL is built from a null value.
        val detailUrl = BASE_H5_URL +
                "/channel/detail?id=" + channel?.channel_id
        ARouter.getInstance().build("/main/article/ArticleDetailActivity")
            .withString("url", detailUrl)
            .withBoolean("hide_title", true)
            .navigation()
    }

    /**
     * 显示loading framelayout
     */
    private fun showShimmerFrameLayout() {

        // Card type 1 uses the single shimmer layout. Every other type starts each
        // ShimmerFrameLayout found exactly two levels below multiShimmerGroup, meaning the direct
        // children of its ViewGroup children.
        if (SPStorageUtil.getInstance().getIntValueBySP(KEY_CARDTYPE, 2) == 1) {
            mBinding?.shimmerFrameLayout?.startShimmer()
            mBinding?.shimmerFrameLayout?.visible()
        } else {
            val multiParentView = mBinding?.multiShimmerGroup
            multiParentView?.let { multiParentView ->
                val parentCount = multiParentView.childCount
                for (i in 0 until parentCount) {
                    val childSubParentView = multiParentView.getChildAt(i)
                    if (childSubParentView is ViewGroup) {
                        val subParentCount = childSubParentView.childCount
                        for (t in 0 until subParentCount) {
                            val shimmerChild = childSubParentView.getChildAt(t)
                            if (shimmerChild is ShimmerFrameLayout) {
                                shimmerChild.startShimmer()
                            }
                        }
                    }

                }
            }
            mBinding?.multiShimmerGroup?.visible()
        }
    }

    /**
     * 隐藏loading framelayout
     */
    private fun hideShimmerFrameLayout() {
        // Stops and hides both placeholder variants whatever the stored card type is, so whichever
        // one was shown is cleared.
        mBinding?.shimmerFrameLayout?.stopShimmer()
        mBinding?.shimmerFrameLayout?.gone()
        val multiParentView = mBinding?.multiShimmerGroup
        multiParentView?.let { multiParentView ->
            val parentCount = multiParentView.childCount
            for (i in 0 until parentCount) {
                val childSubParentView = multiParentView.getChildAt(i)
                if (childSubParentView is ViewGroup) {
                    val subParentCount = childSubParentView.childCount
                    for (t in 0 until subParentCount) {
                        val shimmerChild = childSubParentView.getChildAt(t)
                        if (shimmerChild is ShimmerFrameLayout) {
                            shimmerChild.stopShimmer()
                        }
                    }
                }

            }
        }
        mBinding?.multiShimmerGroup?.gone()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    private fun registerActionReceiver() {
        // Unregistering first means a repeated call cannot register the same receiver twice.
        unregisterActionReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_add_subscribe_refresh")
        intentFilter.addAction("action_user_logout")
        intentFilter.addAction("action_cancel_subscribe_refresh")
        intentFilter.addAction("report_read_progress_article")
        intentFilter.addAction("action_home_page_findtab_refresh")
        intentFilter.addAction("action_user_status_change")
        intentFilter.addAction("action_modify_translate_setting")
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(actionReceiver, intentFilter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(actionReceiver)
    }

    /**
     * Handles the app-wide local broadcasts listed in registerActionReceiver. Actions not handled
     * in the when block are ignored.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when (action) {
                "action_add_subscribe_refresh" -> {
                    val channelID = intent.getStringExtra("channelId")
                    changeSubscibeStatus(channelID, true)
                }

                "action_cancel_subscribe_refresh" -> {
                    val channelID = intent.getStringExtra("channelId")
                    changeSubscibeStatus(channelID, false)
                }

                "report_read_progress_article" -> {
                    val articleId = intent.getStringExtra("id")
                    val progress = intent.getStringExtra("progress")
                    // Progress is applied only when both the article id and the progress extras
                    // are present and non-empty.
                    if (articleId.isNullOrEmpty() || progress.isNullOrEmpty()) return
                    changeArticleProgress(articleId, progress)
                }

                "action_user_logout" -> {
                    // On logout the app returns to the main screen with argument 0.
                    activity?.let { MainServiceProvider.mainService.toMain(it, 0) }
                }

                "action_modify_translate_setting" -> {
                    // Turning translation on scrolls to the top and starts a refresh so the list
                    // is reloaded. Turning it off only redraws the rows already loaded.
                    val isTranslated = intent.getBooleanExtra("is_translated", false)
                    mAdapter.setShowTranslateView(isTranslated)
                    if (isTranslated){
                        scrollToTop()
                        mBinding?.refreshLayout?.autoRefresh()
                    }else {
                        mAdapter.notifyDataSetChanged()
                    }

                }

                "action_user_status_change",
                "action_home_page_findtab_refresh" -> {
                    // Jumps the list to the top and then starts a refresh, which resets the cursor
                    // through onRefresh.
                    mBinding?.tabRecyclerView?.scrollToPosition(0)
                    scrollToTop()
                    mBinding?.refreshLayout?.autoRefresh()
                }

            }
        }
    }

    fun scrollToTop(){

    }


    /**
     * An item that has related articles is matched through each of those articles instead of its
     * own channel, and any match redraws the outer row index. The broadcast at the end is sent
     * even when nothing matched.
     */
    private fun changeSubscibeStatus(subscriptionChannelID: String?, isSubscribe: Boolean) {
        if (subscriptionChannelID == null) return
        mAdapter.data.forEachIndexed { index, data ->
            val related_article = data.related_article
            if (related_article != null && related_article.size > 0) {
                related_article.forEach {
                    changeSubscribeItem(it, subscriptionChannelID, index, isSubscribe)
                }
            } else {
                changeSubscribeItem(data, subscriptionChannelID, index, isSubscribe)
            }
        }
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
            Intent().setAction("action_refresh_home")
        )
    }

    private fun changeSubscribeItem(
        articleListData: ArticleListData,
        subscriptionChannelID: String,
        index: Int,
        isSubscribe: Boolean
    ) {
        // A null channel id never equals the given id, so items without a channel are left
        // unchanged.
        if (articleListData?.channel?.channel_id.equals(subscriptionChannelID)) {
            articleListData?.channel?.has_subscribed = isSubscribe
            mAdapter.notifyItemChanged(index)
        }
    }

    /**
     * 修改文章的阅读进度
     */
    private fun changeArticleProgress(articleId: String, progress: String) {
        // Matches rows by entry_id, marks them read and clears is_update. A progress of "0.45" is
        // stored as 0.45, and text that does not parse becomes 0.0. The row is redrawn only in
        // card type 1, and the list then scrolls to each matching index.
        mAdapter.data.forEachIndexed { index, data ->
            if (data.entry_id == articleId) {
                data.is_update = false
                data.has_read = true
                data.read_progress = progress.toDoubleOrNull() ?: 0.0
                if (mAdapter.cardType == 1) {
                    mAdapter.notifyItemChanged(index)
                }
                mBinding?.tabRecyclerView?.smoothScrollToPosition(index)
            }
        }
    }

    override fun onItemTranslateViewClick(view: View, item: ArticleListData) {
        // A new popup is created on every click and shows the item's original title and
        // description. Its settings action opens the settings screen.
        translatePopupWindow = TranslatePopupWindow(requireActivity())
        translatePopupWindow?.setBottomActionListener(object : TranslatePopupWindow.BottomActionListener {
            override fun onSettingsClicked() {
                // 跳转到设置页面
                ARouter.getInstance().build("/main/activity/SettingActivity").navigation()
            }
        })
        translatePopupWindow?.setOriginalContent(item.title, item.description)
        translatePopupWindow?.show(view)
    }


}

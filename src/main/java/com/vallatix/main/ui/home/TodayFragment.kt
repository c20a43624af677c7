/*
 * Drives a home tab screen that shows a paged list of topics below a header holding a daily report
 * strip, and hands the swipe over to a parent TodayTabFragment once the list is used up. Requests
 * go through TodayViewModel, and the LiveData observers registered in initData apply the
 * responses; cursor and isLoadingTopicData decide whether a topic page replaces or extends the
 * list and whether a new request may start. A polling coroutine re-queries daily reports that are
 * still being generated until none are left or the round limit is reached. Local broadcasts,
 * returning from another tab and coming back from the background all lead to autoRefreshAllData,
 * which scrolls to the top and triggers the refresh layout, whose onRefresh reloads both lists. A
 * sticky copy of the header's topic title is shown whenever the real title has scrolled above the
 * list's top edge.
 */
package com.vallatix.main.ui.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.common.model.Topic
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.dp2px
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentTodayBinding
import com.vallatix.main.databinding.LayoutTodayHeaderBinding
import com.vallatix.main.databinding.LayoutTopicAllLibTextItemBinding
import com.vallatix.main.databinding.LayoutTopicTitleGroupBinding
import com.vallatix.main.manager.DailyNotificationManager
import com.vallatix.main.ui.adapter.TopicsAdapter
import com.vallatix.main.ui.home.viewmodel.TodayViewModel
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.GuideOverlayUtil
import com.vallatix.main.utils.PagePerfEventUtil
import com.vallatix.main.view.HomeGuideView
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.HashMap

/**
 * Acts as its own refresh and load-more listener, so pull-to-refresh and reaching the end of the
 * list both land in onRefresh and onLoadMore below.
 */
class TodayFragment : BaseMvvmFragment<FragmentTodayBinding, TodayViewModel>(), OnLoadMoreListener,
    OnRefreshListener {


    companion object {
        fun newInstance(): TodayFragment {
            return TodayFragment()
        }
    }

    /**
     * Set when a topic request is sent and cleared by the topic list observer; while it is set,
     * getTopicsFeedList ignores new requests.
     */
    private var isLoadingTopicData = false

    /**
     * True when a refresh was asked for while a topic request was in flight.
     */
    private var isRefreshPending = false

    // 分页参数
    private var cursor: String = ""
    /**
     * Copied from each topic response and used to enable load-more. Together with the cursor above
     * it decides how the next response is applied: an empty cursor marks a first page that
     * replaces the list rather than appending to it.
     */
    private var hasMore: Boolean = false
    /**
     * Last value computed by updateSwipeCondition, kept so the bottom banner flashes only when it
     * turns from false to true.
     */
    private var canSwipeToNext = false

    // 页面是否处于后台
    private var isActivityInBackground = false

    // 用户停留时长统计
    private var visibleTime: Long = 0L

    // 每日一报的轮询
    private var pollingJob: Job? = null
    /**
     * Counts polling rounds; only stopPolling sets it back to 0, so restarting the poll through
     * startPolling keeps the count running.
     */
    private var loopCount = 0;
    /**
     * With the check loopCount > maxLoopCount, a run stops after 101 queries (counts 0 through
     * 100), about five minutes at three seconds apart, unless stopPolling resets it earlier.
     */
    private val maxLoopCount = 100;

    internal lateinit var topicsAdapter: TopicsAdapter

    /**
     * Inflated in initRecyclerView and added as the adapter's header view; it holds the daily
     * report view, the topic info card and the non-sticky topic title.
     */
    private var headerBinding: LayoutTodayHeaderBinding? = null
    /**
     * The list's top padding before any change, captured once so applyRecyclerTopPadding always
     * adds to that base instead of to padding it already changed.
     */
    private var rvOriginPaddingTop: Int? = null

    /**
     * Daily strip position to restore after the next daily response; -1 means none, and the daily
     * observer sets it back to -1 after scrolling.
     */
    private var lastDailyScrollPosition: Int = -1

    /**
     * Builds the list and its header and registers the broadcast receiver before the base class's
     * onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        registerActionReceiver()

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterActionReceiver()
    }

    /**
     * Unregistering again here does nothing if onDestroyView already removed the receiver, because
     * LocalBroadcastManager returns early for a receiver it no longer holds. The poll is cancelled
     * here because its coroutine scope is not tied to the fragment's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
        stopPolling()
    }

    /**
     * 首次 View 创建后初始化一次
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Marks the page start for the performance events that initData and the observers later
        // close with onRequestEnd and onPageShown.
        PagePerfEventUtil.onPageEnter("native_page_tab_today")
        mBinding?.refreshAllLayout?.apply {
            setOnRefreshListener(this@TodayFragment)
            setOnLoadMoreListener(this@TodayFragment)
            setEnableRefresh(true)
            setEnableLoadMore(true)
        }
        // Opens the H5 search page with a home source and records an entry event carrying the user
        // id, or an empty string when no user info exists.
        mBinding?.layoutTabTopSearch?.layoutTopSearch?.click {
            //搜索按钮
            ARouter.getInstance()
                .build("/main/article/WebPageActivity")
                .withString(
                    "url",
                    "${BASE_H5_URL}/search?source_page=home"
                )
                .withBoolean("hide_title", true)
                .navigation()

            EventTrack.getInstance().track("App_Search_Enter", mutableMapOf<String, Any?>().apply {
                put("uid", (UserServiceProvider.getUserInfo()?.uid ?: "").toString())
                put("source", "today")
                put("type", "today")
            })
        }
        // The pager only switches to index 1 when the parent is a TodayTabFragment; the click
        // event is sent either way.
        mBinding?.bottomRecommendView?.setOnClickListener {
            val parentFragment = parentFragment
            if (parentFragment is TodayTabFragment) {
                parentFragment.changePageIndex(1)
            }
            // 添加埋点:触发App_Enter_Recommended_Feed_Click事件
            val bundle = mutableMapOf<String, Any?>()
            bundle["uid"] = (UserServiceProvider.getUserInfo()?.uid ?: "").toString()
            bundle["trigger_type"] = 0
            EventTrack.getInstance().track("App_Enter_Recommended_Feed_Click", bundle)
        }
        // The empty state offers two actions: this one opens the hot topic list, and the second
        // one opens the user's own topic list.
        mBinding?.viewEmptyData?.setOnActionClickListener {
            val url = "${BASE_H5_URL}/topic-list?tab=hot"
            ARouter.getInstance()
                .build("/main/article/WebPageActivity")
                .withString("url", url)
                .withBoolean("hide_title", true)
                .navigation()

            // 添加埋点:触发App_TopicHotRank_Click事件
            val propertiesPub = HashMap<String, Any?>()
            propertiesPub["from_recommend"] = 0
            EventTrackUtil.track("App_TopicHotRank_Click", propertiesPub)
        }
        mBinding?.viewEmptyData?.setOnActionClickListener2 {
            val url = "${BASE_H5_URL}/topic-list?tab=mine"
            ARouter.getInstance()
                .build("/main/article/WebPageActivity")
                .withString("url", url)
                .withBoolean("hide_title", true)
                .navigation()

            // 添加埋点:触发App_TopicHistory_Click事件
            //此按钮跳转查看所有历史
            EventTrackUtil.track("App_TopicHistory_Click")
        }
    }
    /**
     * Makes the downward-scroll event fire at most once for this fragment instance, since nothing
     * here sets it back to true.
     */
    private var isResumeFirstScroll = true
    /**
     * Creates the adapter, inflates the header and wires the scroll, exposure, overlay and click
     * listeners. It must run before anything touches topicsAdapter, which is lateinit.
     */
    private fun initRecyclerView() {
        topicsAdapter = TopicsAdapter()
        headerBinding = LayoutTodayHeaderBinding.inflate(layoutInflater)
        mBinding?.recyclerView?.apply {
            // With no item animator, removals and payload updates take effect in place without
            // animation.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = topicsAdapter

            // Keeps the first recorded value across later calls, so the base padding is recorded
            // only once.
            if (rvOriginPaddingTop == null) {
                rvOriginPaddingTop = paddingTop
            }

            headerBinding?.root?.let { topicsAdapter.addHeadView(it) }

            // Each scroll step reports the first downward scroll, clears the parent's swipe flag
            // on upward scroll, and re-evaluates both the swipe state and the sticky title.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 检测是否开始滑动
                    if (dy > 0) {
                        onScrollDownOnce()
                    } else if (dy < 0) {
                        val parentFragment = parentFragment
                        if (parentFragment is TodayTabFragment) {
                            parentFragment.updateSwipeFromFirstPage(false)
                        }
                    }
                    updateSwipeCondition()
                    updateStickyTopicTitle()
                }


                override fun onScrollStateChanged(view: RecyclerView, scrollState: Int) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动空闲时，也在下一帧处理一次，清理偶发的历史遮罩
                        view.post {
                            topicsAdapter.closeOverlayIfInvisible(view)
                        }
                        updateSwipeCondition() // Recycler 稳定后再判断一次
                        updateStickyTopicTitle()
                    }

                }
            })
        }
        // Every exposure the adapter reports is forwarded to the view model by topic id.
        topicsAdapter.setItemExposureListener(object : TopicsAdapter.ItemExposureListener {
            override fun onItemExposure(position: Int, item: Topic) {
                // item 可直接用于上报
                mViewModel.reportTopicExposure(item.topic_id)
            }
        })
        topicsAdapter.setOverlayActionListener(object : TopicsAdapter.OverlayActionListener {
            override fun onOverlayCenterClick(item: Topic, position: Int) {
                // 取消订阅该专题
                val rv = mBinding?.recyclerView ?: return
                rv.post {
                    if (rv.isLayoutSuppressed || !rv.isAttachedToWindow) return@post
                    // Logged-out users are sent to the login page and nothing is removed.
                    if (!UserServiceProvider.isLogin()) {
                        LoginServiceProvider.jump2LoginPage(requireActivity())
                        return@post
                    }
                    // position is a data index, while ViewHolder lookups use adapter positions,
                    // which include the header views: with one header, data item 3 is adapter
                    // position 4.
                    val headerCount = topicsAdapter.headerLayoutCount
                    val adaptedPos = position + headerCount

                    // 防越界
                    if (adaptedPos >= topicsAdapter.itemCount) return@post

                    // 防止数据发生了变化
                    val adapterItem = topicsAdapter.getItem(position)
                    // The id check drops the action when the row at that index now holds a
                    // different topic, for example after a refresh replaced the list.
                    if (adapterItem?.topic_id != item.topic_id) return@post

                    // 先确认这行有 viewHolder
                    rv.findViewHolderForAdapterPosition(adaptedPos) ?: return@post

                    // Asks the view model to unsubscribe, removes the row at once and reports the
                    // feedback, without waiting for either request to finish.
                    mViewModel.unSubscribeTopic(item.topic_id)
                    topicsAdapter.removeAt(position)
                    mViewModel.reportUserBehaviorReq(item)

                    TipsToast.showTips("后续将减少这类专题")
                    // When fewer than six items remain from the removed index to the end, the next
                    // page is loaded: with 10 items left and position 5, 10 - 5 = 5 < 6. Clearing
                    // hasMore first keeps further removals from starting another load until the
                    // next response sets it again.
                    if (topicsAdapter.data.size - position < 6) {
                        if (!(mBinding?.refreshAllLayout?.isLoading ?: false) && hasMore) {
                            hasMore = false
                            onLoadMore(mBinding?.refreshAllLayout!!)
                        }
                    }
                    updateSwipeCondition()
                }
            }

            // Only the item's flag changes. The payload lets the adapter update the overlay
            // without a full rebind, and the update is sent only when that row is currently bound.
            override fun onOverlayBottomClick(item: Topic, position: Int) {
                // 关闭遮罩
                item.isOverlayVisible = false
                val adaptedPos = position + topicsAdapter.headerLayoutCount
                val rv = mBinding?.recyclerView ?: return
                rv.post {
                    if (rv.isLayoutSuppressed || !rv.isAttachedToWindow) return@post
                    if (rv.findViewHolderForAdapterPosition(adaptedPos) != null) {
                        topicsAdapter.notifyItemChanged(adaptedPos, "PAYLOAD_OVERLAY")
                    }
                }
            }
        })
        // Clicks on the same row view within 800 ms of the last accepted click are ignored: after
        // a click accepted at 10,000 ms, a tap at 10,600 ms is dropped and one at 10,900 ms
        // passes. The time is kept as a view tag and read from uptime, so wall-clock changes do
        // not affect it.
        topicsAdapter.setOnItemClickListener { view, position ->
            // -------- 统一的防抖：只作用于点击 --------
            val now = SystemClock.uptimeMillis()
            val last = view.getTag(com.vallatix.framework.R.id.click_time_stamp) as? Long ?: 0L
            if (now - last <= 800L) {
                return@setOnItemClickListener
            }
            view.setTag(com.vallatix.framework.R.id.click_time_stamp, now)
            // 正常点击逻辑
            val item = topicsAdapter.getItem(position)
            if (item != null) {
                gotoTopicDetailPage(item.topic_id)
                val bundle = mutableMapOf<String, Any?>()
                bundle["uid"] =
                    (UserServiceProvider.getUserInfo()?.uid ?: "").toString()
                bundle["imei"] = DeviceInfoUtils.getImei()
                bundle["topic_id"] = item.topic_id
                bundle["from"] = 1
                bundle["list_index"] = position
                EventTrack.getInstance().track("App_Topic_Click", bundle)
            }
        }

        // 绑定主副标题点击事件
        bindTopicTitleClicks()

        // 初次进入时同步一次吸顶标题
        mBinding?.recyclerView?.post {
            updateStickyTopicTitle()
        }

    }

    /**
     * Sends the downward-scroll event only the first time.
     */
    private fun onScrollDownOnce() {
        if (isResumeFirstScroll) {
            EventTrackUtil.track(
                "App_Homepage_Glide_Down"
            )
            isResumeFirstScroll = false
        }
    }

    /**
     * Decides whether the user has reached the end and may swipe on to the next page. With topics
     * loaded, the list must be at its bottom and have no further page; with an empty list, being
     * at the bottom is enough. The result goes to the parent and updates the bottom text.
     */
    internal fun updateSwipeCondition() {
        val recyclerView = mBinding?.recyclerView ?: return

        // 是否还能向上滑动
        val cannotScrollUp = !recyclerView.canScrollVertically(1)

        // 有数据时，再结合hasMore；无数据时，能否切页只看是否还能上滑
        val isLastItem =
            if (topicsAdapter.data.isNotEmpty()) cannotScrollUp && !hasMore else cannotScrollUp

        // The old value is kept so the flash fires once per change rather than on every scroll
        // event.
        val oldCanSwipeToNext = canSwipeToNext
        canSwipeToNext = isLastItem

        // 1) 通知父 Fragment 控制 Swipe
        (parentFragment as? TodayTabFragment)?.updateSwipeFromFirstPage(isLastItem)

        // 2) 更新底部文案
        updateBottomRecommendText()

        // 只有从 false → true 的时候才闪动
        if (!oldCanSwipeToNext && canSwipeToNext) {
            // 拿到要闪的 view
            mBinding?.bottomShadowView?.flash()
        }
    }

    // 更新底部推荐区文案
    private fun updateBottomRecommendText() {
        // The text depends only on canSwipeToNext, so this must run after that field is updated.
        mBinding?.bottomShadowView?.text = if (canSwipeToNext) {
            "继续滑动或点击此处，查看更多推荐"
        } else {
            "点击查看更多内容推荐"
        }
    }

    /**
     * Registers all observers on the view lifecycle and then starts the daily and topic requests,
     * each opened with a performance start mark that its observer closes.
     */
    override fun initData() {
        // 专题列表
        mViewModel.topicListLiveData.observe(viewLifecycleOwner) { data ->
            isLoadingTopicData = false
            // A refresh was asked for while a page was in flight: the stale response is dropped
            // and the list is requested again with the now empty cursor.
            if (isRefreshPending) {
                isRefreshPending = false
                getTopicsFeedList()
                return@observe
            }
            PagePerfEventUtil.onRequestEnd("native_page_tab_today", "topic")
            // A null response only clears the loading flag, so the shimmer, the refresh indicators
            // and the cursor stay as they were.
            if (data == null) {
                return@observe
            }
            // 隐藏加载shimmer
            mBinding?.topicShimmerFrameLayout?.stopShimmer()
            mBinding?.topicShimmerFrameLayout?.gone()

            // 刷新和加载完成状态重置
            mBinding?.refreshAllLayout?.finishRefresh()
            mBinding?.refreshAllLayout?.finishLoadMore()
            // 底部阴影显示
            mBinding?.bottomShadowView?.visible()

            setUpTopicTitleView(data.topic_update_cnt_today)

            // 上报"今日聚合"专题数输出埋点
            EventTrack.getInstance().track("App_Topic_Mount_Number", mutableMapOf<String, Any>().apply {
                put("mount_number", data.topic_update_cnt_today)
            })

            // 刷新专题数据
            if (cursor.isEmpty()) {
                // 开启反馈
                topicsAdapter.isFeedbackEnable = true
                // 没有数据的时候显示的view
                val isEmptyData = data.topics.isEmpty()
                mBinding?.viewEmptyData?.visibility =
                    if (isEmptyData) View.VISIBLE else View.GONE

                // 上报"专题空状态引导"控件曝光
                if (mBinding?.viewEmptyData?.visibility == View.VISIBLE) {
                    EventTrackUtil.track("App_TopicEmptyState_Exposure")
                }

                if (isEmptyData.not()) {
                    // 显示topic更新时间组件
                    setUpTopicInfoView()
                } else {
                    headerBinding?.topicInfoGroupview?.visibility = View.GONE
                }

                // The first page replaces all adapter data.
                topicsAdapter.setData(data.topics)
                // 等RecyclerView稳定后再更新 Swipe 状态
                mBinding?.recyclerView?.post {
                    updateSwipeCondition()
                }
                // An empty first page lets the parent swipe at once.
                if (isEmptyData) {
                    (parentFragment as? TodayTabFragment)?.updateSwipeFromFirstPage(true)
                }
                // 第一页数据加载完成后，隐藏吸顶标题，等待RecyclerView布局完成后再更新
                mBinding?.stickyTopicTitleContainer?.gone()
                // 滚动到顶部
                mBinding?.recyclerView?.scrollToPosition(0)
            } else {
                // Later pages are appended in a coroutine on the fragment's lifecycle scope
                // instead of replacing the list.
                lifecycleScope.launch {
                    mBinding?.let {
                        hasMore = data.has_more
                    }
                    // 加载更多：追加下一页专题
                    addTopicsDelayed(data)
                }
            }
            // hasMore and cursor are updated after either branch. The cursor is written last so
            // that the branch above still sees whether this response was a first page.
            hasMore = data.has_more
            // 动态设置 EnableLoadMore
            mBinding?.refreshAllLayout?.setEnableLoadMore(hasMore)
            cursor = data.cursor

            PagePerfEventUtil.onPageShown("native_page_tab_today")
        }

        // 每日一报
        mViewModel.dailyListLiveData.observe(viewLifecycleOwner) { data ->
            PagePerfEventUtil.onRequestEnd("native_page_tab_today", "daily")
            // A null daily response leaves the header and the refresh indicators untouched.
            if (data == null) {
                return@observe
            }
            val parentFragment = parentFragment
            val todayTabFragment = if (parentFragment is TodayTabFragment) parentFragment else null
            //根据接口数据 设置今日美美的通知开关的显示和隐藏
            DailyNotificationManager.hasOpen = data.has_trigger_daily
            //显示空状态并隐藏所有内容
            if (data.has_trigger_daily || data.subscribe_count > 0 || topicsAdapter.data.size > 0) {
                // The screen counts as non-empty if daily reports were triggered, any subscription
                // exists or topics are already loaded; polling is started only in that case.
                todayTabFragment?.hideAllEmptyView()

                MainScope().launch {
                    startPolling()
                }
            } else {
                todayTabFragment?.showAllEmptyView()
            }
            // 显示每日一报组件
            headerBinding?.dailyReportView?.changeViewShowStatus()

            // 刷新和加载完成状态重置
            mBinding?.refreshAllLayout?.finishRefresh()
            mBinding?.refreshAllLayout?.finishLoadMore()

            //每日一报显示
            headerBinding?.dailyReportView?.setData(
                date = Calendar.getInstance(),
                dailyReportList = data?.daily_list,
                hasTriggerDaily = data?.has_trigger_daily ?: false,
                clickOpenMoreCallBack = {
                },
                clickOpenDailyListCallBack = {
                    // open [more] page
                    gotoDailyListPage()
                },
                clickDailyDetailCallBack = { dailyReport, operatSourceType ->
                    // 如果点击的是整个了Item就跳转到详情页
                    if (operatSourceType) {
                        // Tapping the whole card opens the detail page. The event multiplies
                        // upper_time by 1000 for its timestamp, so 1,700,000,000 becomes
                        // 1,700,000,000,000.
                        dailyReport?.daily_id?.let { gotoDailyDetailPage(it) }
                        dailyReport?.let {
                            try {
                                // 上报"每日一报"卡片点击埋点
                                EventTrackUtil.track("App_Click_Card_Daily", mutableMapOf<String, Any?>().apply {
                                    put("opened", true)
                                    put("status", it.generate_status)
                                    put("daily_id", it.daily_id)
                                    put("timestamp", it.upper_time * 1000L)
                                    put("has_read",it.has_read)
                                })
                            } catch (_: Exception) {

                            }
                        }
                    } else {
                        // Any other tap opens the guide page for the report's id and records the
                        // current time instead of the report's time.
                        gotoTopicOpen(dailyReport?.daily_id)
                        EventTrackUtil.track("App_Click_Card_Daily", mutableMapOf<String, Any?>().apply {
                            put("opened", false)
                            put("timestamp", System.currentTimeMillis())
                            dailyReport?.let {
                                put("status", it.generate_status)
                                put("daily_id", it.daily_id)
                                put("has_read",it.has_read)
                            }
                        })
                    }
                },
                clickGenerateDailyCallBack = { dailyReport, itemPosition ->
                    //生成每日一报
                    dailyReport?.copy()?.let {
                        // A copy is marked as generating and pushed into the view first, so the
                        // card changes before the request returns. Polling stops until
                        // callCreateDailyResult starts it again.
                        it.generate_status = 1 // 生成中
                        val mutableList = mutableListOf<WelvinexDaily>()
                        mutableList.add(it)
                        headerBinding?.dailyReportView?.refreshDailyReportList(mutableList)
                        stopPolling()
                        mViewModel.calWelvinexDaily(dailyReport ?: return@let)
                    }
                },
                renderCompleted = { dataList, itemPosition ->
                    //显示完成
                    startPolling()
                },
                //是否是暗夜模式
                isDarkStyleMode = (requireActivity() as MainActivity).isDarkMode()
            )
            PagePerfEventUtil.onPageShown("native_page_tab_today")

            // 如果有记录的滑动位置，执行滑动到指定index
            if (lastDailyScrollPosition >= 0) {
                // Restores the position recorded before a refresh, then clears it so later
                // responses keep the user's own position.
                headerBinding?.dailyReportView?.scroolToIndex(lastDailyScrollPosition)
                lastDailyScrollPosition = -1 // 清空记录
            }
            // 日报显示后展示首次使用引导
            lifecycleScope.launch { showGuideViewDelayed() }
        }

        // 生成每日一报返回值
        mViewModel.callCreateDailyResult.observe(viewLifecycleOwner) { data ->
            startPolling()
        }

        // Receives polling results: refreshes the daily list, starts the notification task if the
        // last report has status 0, and stops polling once no report in the response has status 1.
        mViewModel.queryDailyListLiveData.observe(viewLifecycleOwner) { data ->
            if (data == null) {
                return@observe
            }
            // 将返回的日报列表更新到每日一报组件
            headerBinding?.dailyReportView?.refreshDailyReportList(data.daily_list)

            // 如果返回的日报列表不为空，获取最后一条日报
            val lastDailyItem =
                headerBinding?.dailyReportView?.dailyReportList?.takeIf { it.isNotEmpty() }?.last()

            // 如果最后一条日报生成状态为0，启动定时任务
            lastDailyItem?.let {
                if (it.generate_status == 0) {
                    DailyNotificationManager.startTask()
                }
            }

            // Only status 1 entries are polled, so a response without any means there is nothing
            // left to wait for.
            if (data.daily_list.filter { it.generate_status == 1 }.isEmpty()) {
                stopPolling()
            }
        }
        PagePerfEventUtil.onRequestStart("native_page_tab_today", "daily")
        getWelviNexDailyList()
        PagePerfEventUtil.onRequestStart("native_page_tab_today", "topic")
        getTopicsFeedList()
    }

    /**
     * Writes the count into both the header title and the sticky title. A count of 0 hides the
     * count and its divider, while 3 shows it as the formatted text.
     */
    private fun setUpTopicTitleView(topicCount: Int) {
        // 主标题 + 吸顶标题同时更新
        getTopicTitleBindings().forEach { binding ->
            binding.topicCount.text = String.format("聚合 %d 个", topicCount)
            binding.topicCount.visibility = if (topicCount > 0) View.VISIBLE else View.GONE
            binding.topicTitleDivider.visibility = if (topicCount > 0) View.VISIBLE else View.GONE

        }
        // 主标题有更新后，立即同步吸顶标题
        syncHeaderTitleToSticky()
        // 延迟到下一帧，等待RecyclerView布局完成后再更新吸顶标题
        mBinding?.recyclerView?.post {
            updateStickyTopicTitle()
        }
    }

    /**
     * Wires the close button and shows the info card unless it was closed before. The stored flag
     * defaults to true, so the card appears until the user closes it once.
     */
    private fun setUpTopicInfoView() {

        headerBinding?.topicInfoClose?.click {
            // 关闭topicInfoGroupview
            headerBinding?.topicInfoGroupview?.visibility = View.GONE
            // 保存关闭状态到SP
            SPStorageUtil.getInstance().putBooleanValueBySP(
                "topic_info_show",
                false
            )

            // 上报关闭按钮点击埋点
            EventTrackUtil.track(
                "App_Click_Button", HashMap<String, Any>().apply {
                    put("page", "home")
                    put("button_name", "close_topic_card") // 用英文描述
                }
            )
        }
        // 从SP读取显示状态
        if (SPStorageUtil.getInstance().getBooleanValueBySP(
                "topic_info_show",
                true
            )
        ) {
            // 显示topic更新时间组件
            headerBinding?.topicInfoGroupview?.visibility = View.VISIBLE
        } else {
            // 隐藏topic更新时间组件
            headerBinding?.topicInfoGroupview?.visibility = View.GONE
        }
    }

    /**
     * Loads the page after the current cursor; if a request is already in flight, this does
     * nothing.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getTopicsFeedList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshAllData()
        updateSwipeCondition()
    }

    /**
     * Clearing the cursor makes the next topic response replace the list. If a request is still
     * loading, getTopicsFeedList returns early, and isRefreshPending makes the observer request
     * again once the old response arrives.
     */
    private fun refreshAllData() {
        cursor = ""
        PagePerfEventUtil.reset("native_page_tab_today")
        if (isLoadingTopicData) isRefreshPending = true
        getTopicsFeedList()
        getWelviNexDailyList()
    }

    /**
     * Every page is requested with firstGetTopic = true; which page comes back is chosen by cursor
     * alone.
     */
    private fun getTopicsFeedList() {
        // 接口未返回前防重
        if (isLoadingTopicData) return
        isLoadingTopicData = true
        mViewModel.getTopicsFeedList(
            cursor, firstGetTopic = true
        )
    }

    private fun getWelviNexDailyList() {
        // The window start is in seconds: 1000 * 3600 * 24 * 14 = 1,209,600,000 ms, which is
        // 1,209,600 s before now. The 1000L keeps the arithmetic in Long.
        // The daily list has no paging here: always its first page, never the topic list's cursor.
        mViewModel.getWelviNexDailyList(
            "", null,
            //获取14天前-今天的日报列表
            (System.currentTimeMillis() - 1000L * 3600 * 24 * 14) / 1000L,
            System.currentTimeMillis() / 1000L
        )
    }

    /**
     * Opens the topic's H5 page in WebPageActivity with the title bar hidden, as every goto method
     * here does.
     */
    private fun gotoTopicDetailPage(topicId: String?) {
        val url = "${BASE_H5_URL}/topic/${topicId}?sourcePosition=my_topic"
        ARouter.getInstance()
            .build("/main/article/WebPageActivity")
            .withString("url", url)
            .withBoolean("hide_title", true)
            .navigation()
    }

    private fun gotoDailyDetailPage(dailyId: String) {
        val url = "${BASE_H5_URL}/daily/${dailyId}?sourcePosition=special_tab"
        ARouter.getInstance()
            .build("/main/article/WebPageActivity")
            .withString("url", url)
            .withBoolean("hide_title", true)
            .navigation()
    }

    /**
     * Thirteen days back plus today covers 14 days, matching the window fetched in
     * getWelviNexDailyList.
     */
    private fun gotoDailyListPage() {
        // 计算13天前的日期（本地时区）
        val thirteenDaysAgo =
            TimeUtils.formatLocalCurTime(Calendar.getInstance().timeInMillis - 1000L * 3600 * 24 * 13)
        val url = "${BASE_H5_URL}/daily/history?date=$thirteenDaysAgo"
        ARouter.getInstance()
            .build("/main/article/WebPageActivity")
            .withString("url", url)
            .withBoolean("hide_title", true)
            .navigation()
    }

    private fun gotoTopicOpen(id: String?) {
        val item = "${BASE_H5_URL}/daily/guide?id=$id"
        ARouter.getInstance()
            .build("/main/article/WebPageActivity")
            .withString("url", item)
            .withBoolean("hide_title", true)
            .navigation()
    }

    /**
     * Synchronized on the fragment, so two calls cannot interleave cancelling and replacing
     * pollingJob.
     */
    @Synchronized
    private fun startPolling() {
        // Cancelling the previous job means a restart replaces the running poll rather than adding
        // a second one.
        pollingJob?.cancel()
        pollingJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                if (loopCount > maxLoopCount) {
                    stopPolling()
                    return@launch
                }
                // Each round collects upper_time from the reports with status 1 in the view's
                // current list, and these values are what queryDailyStatus receives. An empty
                // result ends the loop.
                var idList = if (headerBinding != null) {
                    headerBinding?.dailyReportView?.dailyReportList?.filterIsInstance<WelvinexDaily>()
                        ?.filter { it.generate_status == 1 }
                        ?.map { it.upper_time }
                } else {
                    listOf()
                }
                if (idList.isNullOrEmpty()) {
                    break
                }
                // After the query, the round is counted and the loop waits 3 s; the answer arrives
                // through queryDailyListLiveData.
                mViewModel.queryDailyStatus(idList)
                loopCount++
                delay(3000)
            }
        }
    }

    /**
     * Resets the round count, so the next startPolling gets the full number of rounds.
     */
    private fun stopPolling() {
        pollingJob?.cancel()
        loopCount = 0
    }

    /**
     * Shows the daily report guide once, and only while the home navigation item is selected. If
     * it was already shown, it moves on to the recommend guide, which has its own stored flag.
     */
    internal fun showGuideView() {
        if (activity is MainActivity) {
            val navView = (activity as MainActivity).mBinding.navView
            if (navView.selectedItemId == R.id.navi_home) {
                val isPass =
                    SPStorageUtil.getInstance().getBooleanValueBySP("hasShownTabTodayGuideMask", false)
                if (isPass) {
                    // 今日美美首页区域引导页
                    showRecommendGuideView()
                    return
                }
                val targetView =
                    headerBinding?.dailyReportView?.findViewById<View>(R.id.daily_guide_group)
                        ?: return

                val steps = listOf(
                    GuideOverlayUtil.GuideStep(
                        targetView = targetView,
                        hintText = "根据你订阅的频道更新，生成专属日报",
                        direction = HomeGuideView.HintDirection.BELOW,
                        shapeType = HomeGuideView.ShapeType.RECTANGLE,
                        cornerRadius = 8f.dp2px().toFloat(),
                    )
                )

                // Dismissing stores the flag and goes straight into the recommend guide, so the
                // two guides appear one after the other.
                GuideOverlayUtil.showSteps(
                    activity = requireActivity(),
                    steps = steps,
                    onDismiss = {
                        StatusBarSettingHelper.statusBarLightMode(
                            requireActivity() as Activity,
                            true
                        )
                        // 今日美美首页区域引导页
                        SPStorageUtil.getInstance()
                            .putBooleanValueBySP("hasShownTabTodayGuideMask", true)
                        showRecommendGuideView()
                    })

                targetView.requestLayout()
                targetView.invalidate()
            }
        }
    }

    /**
     * On dismissal it stores its own flag, marks the home guide as shown and starts the daily
     * notification task.
     */
    private fun showRecommendGuideView() {
        if (activity is MainActivity) {
            val navView = (activity as MainActivity).mBinding.navView
            if (navView.selectedItemId == R.id.navi_home) {
                val shownRecommendGuide =
                    SPStorageUtil.getInstance().getBooleanValueBySP("hasShownTabTodayRecommendGuideMask", false)
                if (shownRecommendGuide) {
                    return
                }
                val targetView = mBinding?.bottomRecommendView ?: return
                val steps = listOf(
                    GuideOverlayUtil.GuideStep(
                        targetView = targetView as View,
                        hintText = "全新推荐模式上线啦，快点击去试试吧",
                        direction = HomeGuideView.HintDirection.ABOVE,
                        shapeType = HomeGuideView.ShapeType.RECTANGLE,
                        cornerRadius = 8f.dp2px().toFloat(),
                    )
                )

                GuideOverlayUtil.showSteps(
                    activity = requireActivity(),
                    steps = steps,
                    onDismiss = {
                        StatusBarSettingHelper.statusBarLightMode(
                            requireActivity() as Activity, true
                        )
                        // 今日美美首页区域引导页
                        SPStorageUtil.getInstance()
                            .putBooleanValueBySP("hasShownTabTodayRecommendGuideMask", true)
                        DailyNotificationManager.setHasShownHomeTabGuide(true)
                        DailyNotificationManager.startTask()
                    })
            }
        }
    }

    /**
     * Listens for refresh, login-state and tab-return actions sent through LocalBroadcastManager,
     * so only broadcasts from inside the app arrive here.
     */
    private fun registerActionReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("action_topic_list_refresh")
            addAction("action_daily_list_refresh")
            addAction("action_user_logout") //登出
            addAction("action_user_status_change") //用户状态变化
            addAction("action_home_page_hometab_refresh")
            addAction("action_home_tab_switched_back")
            addAction("action_add_subscribe_refresh")
        }
        // Skipped when the fragment has no context.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, intentFilter)
        }
    }

    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
        }
    }

    private val layoutHomeLibTextItemBinding by lazy { LayoutTopicAllLibTextItemBinding.inflate(layoutInflater) }

    // 主标题 + 吸顶标题的 binding
    private fun getTopicTitleBindings(): List<LayoutTopicTitleGroupBinding> {
        // Collects whichever of the header title and the sticky title exist, so the list has 0 to
        // 2 entries and callers update both copies the same way.
        val list = ArrayList<LayoutTopicTitleGroupBinding>()
        headerBinding?.headerTopicTitle?.let { list.add(it) }
        mBinding?.stickyTopicTitle?.let { list.add(it) }
        return list
    }

    /**
     * Both title copies get the same about dialog and more-topics handlers, so the sticky copy
     * behaves like the header one.
     */
    private fun bindTopicTitleClicks() {
        getTopicTitleBindings().forEach { binding ->
            binding.topicAboutView.click {
                MessageDialog.Builder(requireActivity() as Activity).setTitle("什么是我的最新专题")
                    .setMessage("语鲸自动聚合全网同一主题的文章，形成专题。\n若近24小时内新聚合的专题有2篇以上的文章来自你订阅的频道，则会出现在“我的最新专题”，形成你的专属热点。")
                    .setConfirm("确定").setCancel("")
                    .setConfirmBgResource(com.vallatix.user.R.drawable.dialog_message_right_button)
                    .setCancelable(false).setonConfirmListener {

                    }.setonCancelListener {

                    }.show()

                // 添加埋点:触发App_Click_Button事件
                val propertiesPub = HashMap<String, Any>()
                propertiesPub["page"] = "home"
                propertiesPub["button_name"] = "topic_info"
                EventTrackUtil.track("App_Click_Button", propertiesPub)
            }

            binding.tvMoreTopics.click {
                val url = "${BASE_H5_URL}/topic-list?tab=mine"
                ARouter.getInstance()
                    .build("/main/article/WebPageActivity")
                    .withString("url", url)
                    .withBoolean("hide_title", true)
                    .navigation()
                // 添加埋点:触发App_MoreTopic_Click事件
                EventTrackUtil.track("App_MoreTopic_Click")
            }

        }
    }

    /**
     * Sets the top padding to the captured original plus extraTopPadding: with an original of 12
     * and an extra of 0, the padding returns to 12.
     */
    private fun applyRecyclerTopPadding(extraTopPadding: Int) {
        mBinding?.recyclerView?.let { rv ->
            if (rvOriginPaddingTop == null) {
                rvOriginPaddingTop = rv.paddingTop
            }
            val base = rvOriginPaddingTop ?: 0
            rv.setPadding(
                rv.paddingLeft, base + extraTopPadding, rv.paddingRight, rv.paddingBottom
            )
        }
    }

    /**
     * 同步header标题到吸顶标题
     */
    private fun syncHeaderTitleToSticky() {
        // Copies text and visibility from the header title, which setUpTopicTitleView updates
        // first.
        val headerTopicTitle = headerBinding?.headerTopicTitle ?: return
        mBinding?.stickyTopicTitle?.apply {
            topicCount.text = headerTopicTitle.topicCount.text
            topicCount.visibility = headerTopicTitle.topicCount.visibility
            topicTitleDivider.visibility = headerTopicTitle.topicTitleDivider.visibility
        }
    }

    // 针对吸顶标题 增加和更新
    private fun updateStickyTopicTitle() {
        // Shows the sticky title when the header's title has scrolled above the list's top edge,
        // comparing screen y positions: with the list top at 200 and the title top at 150, the
        // title is hidden and the sticky copy appears.
        val recyclerView = mBinding?.recyclerView ?: return
        val stickyContainer = mBinding?.stickyTopicTitleContainer ?: return
        val topicTitleView = headerBinding?.headerTopicTitle?.root ?: return

        // 确保Fragment已经attach，避免context为null
        if (!isAdded) return

        // 确保视图已经布局完成
        if (topicTitleView.height <= 0 || recyclerView.height <= 0) {
            // 如果视图还没布局完成，延迟重试
            recyclerView.post { updateStickyTopicTitle() }
            // The repost above retries on later frames until both views have been measured.
            return
        }

        val recyclerViewTop = IntArray(2).let {
            recyclerView.getLocationOnScreen(it)
            it[1]
        }
        val topicTitleTop = IntArray(2).let {
            topicTitleView.getLocationOnScreen(it)
            it[1]
        }
        val titleHeight = topicTitleView.height

        // 主标题消失on recyclerView
        val isTitle2Top = topicTitleTop < recyclerViewTop
        // Visibility is written only when it changes, which avoids extra layout requests on every
        // scroll event.
        if (isTitle2Top) {
            syncHeaderTitleToSticky()
            if (stickyContainer.visibility != View.VISIBLE) {
                stickyContainer.visibility = View.VISIBLE
            }
            applyRecyclerTopPadding(0)

        } else {
            if (stickyContainer.visibility != View.GONE) {
                stickyContainer.visibility = View.GONE
            }
            applyRecyclerTopPadding(0)
        }
    }

    /**
     * Runs on the main thread, since LocalBroadcastManager delivers through the main looper.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 获取当前action
            if (intent.action == null) return
            when (intent.action) {
                // 用户状态变化广播
                "action_user_status_change", "action_user_logout" -> {
                    // A login-state change sends the parent back to its first page and reloads
                    // both lists.
                    val parentFragment = parentFragment
                    val todayTabFragment =
                        if (parentFragment is TodayTabFragment) parentFragment else null
                    todayTabFragment?.changePageIndex(0)
                    autoRefreshAllData()
                }

                // 专题更新刷新
                "action_topic_list_refresh" -> {
                    autoRefreshAllData()
                }
                // 订阅更新
                "action_add_subscribe_refresh" -> {
                    autoRefreshAllData()
                }
                // 每日一报刷新
                "action_daily_list_refresh" -> {
                    // For a daily refresh with an id, the id's position in the strip is recorded
                    // so the daily observer can scroll there; only the daily list is reloaded.
                    val dailyId = intent.getStringExtra("dailyId")

                    // 记录要滑动到的位置
                    if (!dailyId.isNullOrEmpty()) {
                        lastDailyScrollPosition = headerBinding?.let {
                            it.dailyReportView?.getSeletedDailyPosition(dailyId) ?: -1
                        } ?: -1
                    }

                    getWelviNexDailyList()
                }
                // 首页刷新
                "action_home_page_hometab_refresh" -> {
                    // 记录当前滑动位置
                    lastDailyScrollPosition = headerBinding?.let {
                        it.dailyReportView?.getSeletedDailyPosition() ?: -1
                    } ?: -1

                    // The current strip position was kept above so the strip returns there after
                    // the refresh.
                    val parentFragment = parentFragment
                    val todayTabFragment =
                        if (parentFragment is TodayTabFragment) parentFragment else null
                    todayTabFragment?.changePageIndex(0)
                    autoRefreshAllData()

                }
                // 从其他tab切换回来
                "action_home_tab_switched_back" -> {
                    handleReturnFromOtherTab()
                }
            }
        }
    }

    // 回到顶部并自动刷新
    private fun autoRefreshAllData() {
        // Hides the sticky title and resets the padding, now and again after the scroll lands,
        // then calls autoRefresh, which leads to onRefresh reloading both lists.
        mBinding?.stickyTopicTitleContainer?.gone()
        applyRecyclerTopPadding(0)
        mBinding?.recyclerView?.scrollToPosition(0)
        mBinding?.recyclerView?.post {
            applyRecyclerTopPadding(0)
        }
        mBinding?.refreshAllLayout?.autoRefresh()
    }

    private fun handleReturnFromOtherTab() {
        // 记录当前滑动位置
        lastDailyScrollPosition = headerBinding?.let {
            it.dailyReportView?.getSeletedDailyPosition() ?: -1
        } ?: -1
        // 刷新列表
        autoRefreshAllData()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes only when onStop marked the app as in the background while this fragment was
        // visible.
        if (isActivityInBackground && userVisibleHint) {
            // 设置标志位
            isActivityInBackground = false
            // 记录当前滑动位置
            lastDailyScrollPosition = headerBinding?.let {
                it.dailyReportView?.getSeletedDailyPosition() ?: -1
            } ?: -1
            // 执行自动刷新
            autoRefreshAllData()
        }
    }

    override fun onResume() {
        super.onResume()
        // 记录页面显示时间
        visibleTime = System.currentTimeMillis()
    }

    /**
     * Measures the time since the last onResume; it is reported only when positive.
     */
    override fun onPause() {
        super.onPause()
        // 计算并上报用户停留时长
        val duration = System.currentTimeMillis() - visibleTime
        if (duration > 0) {
            EventTrackUtil.track(
                "App_Page_Duration",
                mapOf("page" to "home", "duration" to duration)
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // 判断页面是否处于后台 && fragment 在可见状态
        val activity = activity
        if (activity != null && userVisibleHint) {
            // True when every other activity in ActivityManager's list is finishing, so the host
            // is the only live activity left.
            val noOthers = ActivityManager.getAllActivity().none { it != activity && !it.isFinishing }
            // 设置标志位，表明页面处于后台
            isActivityInBackground = noOthers
        }
    }
}

/*
 * Runs the subscription tab: a horizontal strip of channel tabs and a ViewPager2 of
 * SubscribeFeedFragment pages whose positions must stay aligned one to one, plus header bars that
 * show the selected subscription. A list from SubcTabViewModel.subscriptionsLiveData, or the copy
 * cached on MainActivity, passes through refreshViewWithData into both adapters. From then on the
 * page-change callback drives dealPageSelected, which refreshes the header, clears dots and sends
 * tracking events. Local broadcasts are registered in onCreate and removed in onDestroy; they
 * trigger reloads, tab jumps and header resets. The card type (1 to 3) and the read-state tab are
 * stored in SPStorageUtil, and the card type reaches the feed pages through the activity-scoped
 * SubscribeSharedViewModel.
 */
package com.vallatix.main.ui.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.model.SubscriptionGroup
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.isVisible
import com.vallatix.framework.ext.visible
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentSubscribeBinding
import com.vallatix.main.databinding.PopupSubscribeFilterBinding
import com.vallatix.main.manager.ABTestManager
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.manager.DailyNotificationManager
import com.vallatix.main.tablayout.CenterLayoutManager
import com.vallatix.main.tablayout.ChannelTabAdapter
import com.vallatix.main.tablayout.ViewPagerAdapter
import com.vallatix.main.ui.adapter.SubscribeFilterAdapter
import com.vallatix.main.ui.home.viewmodel.SubcTabViewModel
import com.vallatix.main.ui.home.viewmodel.SubscribeSharedViewModel
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.GuideOverlayUtil
import com.vallatix.main.utils.PagePerfEventUtil
import com.vallatix.main.view.HomeGuideView
import com.vallatix.network.constant.BASE_H5_URL
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.reflect.Field

/**
 * Also acts as the BlueDotManager listener, so dot clears made elsewhere zero the counts shown
 * here. It is also the tab adapter's listener for the expand-more item inside an opened
 * subscription group.
 */
class SubscribeFragment :
    BaseMvvmFragment<FragmentSubscribeBinding, SubcTabViewModel>(),
    BlueDotManager.OnSubScribeDotChangeListener,
    ChannelTabAdapter.ItemInternalAllViewClickListener {

    /**
     * Assigned in setupTabRecyclerView, which runs from initView. The receiver, onResume and every
     * data path read it, so nothing that touches it may run before the view is created.
     */
    private lateinit var channelTabAdapter: ChannelTabAdapter

    /**
     * Its fragments list mirrors channelTabAdapter.data index for index. Every tab insert or
     * removal must be matched by addShowFragments, addMoreShowFragments or removeShowFragments at
     * the same position.
     */
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Wall-clock millis taken when the tab became visible. Zero means no visit is being timed, and
     * onFragmentVisible relies on that to skip reporting.
     */
    private var visibleTime: Long = 0

    // 记录上一个被选中的下标，用于避免重复触发
    private var lastSelectedIndex = Int.MIN_VALUE

    /**
     * Index of the selected read-state tab. It is restored from SP in onCreate before
     * initBottomBar applies it, and rewritten on every change.
     */
    private var readStatePosition = 0

    /**
     * Source value for the next App_View_ArticleList event. The tab-change broadcast overwrites
     * it, and dealPageSelected puts it back to "internal" after reporting once.
     */
    private var openFrom = "internal"

    /**
     * 1 is simple, 2 medium and 3 big card mode. It defaults to 2 and is restored from SP in
     * onCreate.
     */
    private var cardType = 2

    // 用于筛选器弹窗
    private var filterAdapter: SubscribeFilterAdapter? = null
    /**
     * Built on the first call to showFilterPopupWindow and reused afterwards, together with
     * filterAdapter.
     */
    private var filterPopupWindow: PopupWindow? = null

    // 引入SharedViewModel用于卡片模式联动
    private val sharedViewModel by activityViewModels<SubscribeSharedViewModel>()

    /**
     * Dispatches on the intent action alone. Several branches reach channelTabAdapter, so a
     * broadcast handled before initView has run would find it unassigned.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Hands the broadcast to the analytics SDK's push tracking before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // An intent with no action leaves onReceive right here, and no branch runs.
            when (intent.action ?: return) {
                "action_refresh_home",
                "action_add_subscribe_refresh",
                "action_cancel_subscribe_refresh" -> getSubscriptionList()

                "action_user_logout" -> {
                    // Runs only while the fragment is attached to an activity. It routes through
                    // MainServiceProvider's toMain with the argument 0.
                    activity?.let {
                        MainServiceProvider.getMainService().toMain(
                            it,
                            0
                        )
                    }
                }

                "action_change_subscreption_tab" -> {
                    // Both the id and the source extras are needed; if either is missing the
                    // broadcast is dropped.
                    val subId = intent.getStringExtra("subId")
                    val from = intent.getStringExtra("from")
                    if (subId != null && from != null)
                        // Calls sendHomeChangeSubscriptionTabBroadcastDelayed from an
                        // IO-dispatched GlobalScope coroutine, which is not tied to this
                        // fragment's lifecycle.
                        GlobalScope.launch(Dispatchers.IO) {
                            sendHomeChangeSubscriptionTabBroadcastDelayed(subId, from)
                        }
                }


                "action_get_subscirbe_list_succ" ->
                    refreshViewWithCacheData()

                "action_user_status_change" -> {
                    // Reloads the list first. When the new state is logged in, it also asks
                    // listeners to continue the route that was waiting for login.
                    getSubscriptionList()
                    if (UserServiceProvider.isLogin()) {
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(Intent("action_login_continue_route"))
                    }
                }

                "action_clear_subscribe_dot" -> {
                    try {
                        // A missing "position" extra gives -1. Any exception from the row refresh
                        // is printed and swallowed, so the receiver keeps working.
                        val intExtra = intent.getIntExtra("position", -1)
                        channelTabAdapter.notifyItemChanged(intExtra)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "action_home_page_subscribetab_refresh" ->
                    scrollToTop()

                "action_home_change_subscreption_tab" -> {
                    // Matches against subscription_channel.channel_id, not against the tab's own
                    // id. A null or empty id ends handling with nothing changed.
                    val s = intent.getStringExtra("subscription_id")
                    if (s.isNullOrEmpty())
                        return
                    // Stored before the jump so that the dealPageSelected call triggered by
                    // setCurrentItem reports this source; a missing extra keeps the old value.
                    openFrom = intent.getStringExtra("from")
                        ?: openFrom
                    // Only the first matching tab is used: the return inside the lambda leaves
                    // onReceive. For example, with data [All, A(channel "c7"), B] and id "c7", the
                    // pager smooth-scrolls to page 1.
                    channelTabAdapter.data.forEachIndexed { index, subscribe ->
                        if (subscribe.subscription_channel?.channel_id == s) {
                            mBinding?.viewPager?.setCurrentItem(index, true)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Setup order matters: initAdapters creates channelTabAdapter before the dot listener and
     * later callbacks can use it. The shimmer placeholder starts only on a fresh creation, not on
     * a restore.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        PagePerfEventUtil.onPageEnter("native_page_tab_subscribe")
        initTopbar()
        initBottomBar()
        initAdapters()
        BlueDotManager.getInstance().addClearSubcDotListener(this)
        // Raises the swipe threshold of the pager's inner RecyclerView; see
        // changeViewPagerSlopDistance.
        changeViewPagerSlopDistance(mBinding?.viewPager)
        if (savedInstanceState == null) {
            mBinding?.shimmerFrameLayout?.startShimmer()
            mBinding?.shimmerFrameLayout?.visible()
        }

        // Posted so the guide targets are laid out before their bounds are measured.
        mBinding?.tabRecyclerView?.post {
            showGuideView()
        }
    }

    /**
     * Applies the restored read-state selection. Each later change is saved to SP and broadcast so
     * the feed pages can filter by it.
     */
    private fun initBottomBar() {
        mBinding?.readStateTab?.setDefaultSelected(readStatePosition)
        mBinding?.readStateTab?.setOnTabSelectedListener {
            readStatePosition = it
            SPStorageUtil.getInstance().putIntValueBySP(
                "subscribe_article_readstate",
                it
            )
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                Intent("action_change_subscribe_read_state").putExtra(
                    "subscribe_article_readstate",
                    it
                )
            )
        }
    }

    /**
     * Wires the header controls. Both the big-card title and its arrow open the same filter popup,
     * and both "all read" labels open the same dialog.
     */
    private fun initTopbar() {
        mBinding?.mainManagerSubscribe?.click {
            EventTrackUtil.track("App_Channel_Manage_Click")
            //跳登录页
            if (!UserServiceProvider.isLogin()) {
                // Logged-out users are sent to login and never reach the channel-management page.
                activity?.let { mViewModel.toLogin(it) }
                return@click
            }
            ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", BASE_H5_URL + "/channel/subscribed") // 接收参数
                .withBoolean("hide_title", true)
                .navigation()
        }

        // Passes the next type; changeCardTypeStatus wraps 4 back to 1, which gives the cycle 1,
        // 2, 3, 1.
        mBinding?.switchCardType?.click {
            changeCardTypeStatus(cardType + 1)
        }

        mBinding?.subscribeSearchView?.click {
            ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", BASE_H5_URL + "/search?source_page=subscription") // 接收参数
                .withBoolean("hide_title", true)
                .navigation()

            // LinkedHashMap keeps the key order as inserted. uid falls back to "" when there is no
            // user info.
            val param: MutableMap<String, Any> = LinkedHashMap()
            param["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            param["source"] = "subscription"
            EventTrack.getInstance().track("App_Search_Enter", param)
        }

        // 大卡片标题点击事件
        mBinding?.bigcardSubscribeNameTv?.click {
            showFilterPopupWindow()
        }

        // 大卡片顶部下拉箭头点击事件
        mBinding?.bigcardSelectArrow?.click {
            showFilterPopupWindow()
        }

        mBinding?.infosourceAllReadTv?.click {
            showAllReadDiaog()
        }

        mBinding?.bigcardAllReadTv?.click {
            showAllReadDiaog()
        }

        // 根据初始卡片类型设置AppBarLayout的禁用状态
        setAppBarLayoutScrollable(cardType != 3)

        // 延迟计算最大宽度，确保布局已完成
        mBinding?.llSubscribFilter?.post {
            calculateAndSetBigCardNameMaxWidth()
        }
        mBinding?.infosourceLayout?.post {
            calculateAndSetSimpleCardNameMaxWidth()
        }
    }

    // 计算大卡模式名称最大宽度
    private fun calculateAndSetBigCardNameMaxWidth() {
        // Subtracts the sibling widths and a fixed reserve from the filter bar width. For example,
        // 1080 − 150 − 2 − 48 − 360 (120dp at 3x density) = 520px. If the result is not positive,
        // the title keeps its previous maxWidth.
        val container = mBinding?.llSubscribFilter ?: return
        val containerWidth = container.width

        // 获取其他元素的宽度
        val allReadWidth = mBinding?.bigcardAllReadTv?.width ?: 0
        val dividerWidth = mBinding?.bigcardDivider?.width ?: 0
        val arrowWidth = mBinding?.bigcardSelectArrow?.width ?: 0

        // 右侧预留宽度
        val rightFixedWidth = DisplayUtil.dpToPx(120f).toInt()

        // 计算标文本可用的最大宽度
        val nameMaxWidth = containerWidth - allReadWidth - dividerWidth - arrowWidth - rightFixedWidth

        // 设置标题文本的最大宽度
        if (nameMaxWidth > 0) {
            mBinding?.bigcardSubscribeNameTv?.maxWidth = nameMaxWidth
        }
    }

    private fun calculateAndSetSimpleCardNameMaxWidth() {
        // Same calculation for the simple header with an 80dp reserve. The arrow counts only while
        // visible, so a hidden arrow leaves its width to the name.
        val container = mBinding?.infosourceLayout ?: return
        val containerWidth = container.width

        // 获取其他元素的宽度
        val allReadWidth = mBinding?.infosourceAllReadTv?.width ?: 0
        val dividerWidth = mBinding?.channelInfoDivider?.width ?: 0
        // takeIf turns a hidden arrow into null, so it contributes 0 rather than its laid-out
        // width.
        val arrowWidth = mBinding?.infosourceImgAll?.takeIf { it.isVisible() }?.width ?: 0

        // 右侧固定宽度（未刷新 + 间距）
        val rightFixedWidth = DisplayUtil.dpToPx(80f).toInt()

        // 计算标文本可用的最大宽度
        val nameMaxWidth = containerWidth - allReadWidth - dividerWidth - arrowWidth - rightFixedWidth

        // 设置标题文本的最大宽度
        if (nameMaxWidth > 0) {
            mBinding?.infosourceNameTv?.maxWidth = nameMaxWidth
        }
    }

    /**
     * Fills the big-card header and the simple header from one subscription. For a null
     * subscription the name text is null and both counts fall back to 0. Groups show their channel
     * count, plus the group's update count when it is positive. Single channels show the user's
     * unread count, or the zero string when it is 0.
     */
    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    fun initTopView(mSubscription: UserSubscribe?) {

        // 大卡标题
        mBinding?.run {
            bigcardSubscribeNameTv.text = mSubscription?.showName()

            val userUpdateCount = mSubscription?.userUpdateCount ?: 0
            val channelHasUpdateCount = mSubscription?.channelHasUpdateCount ?: 0
            val zeroHasreadCount = getString(R.string.home_infosource_hasread_count_zero)
            val overHasreadCount = getString(R.string.home_infosource_hasread_count)
            // For groups, groupSize is the number of channels in subscription_group; for example,
            // 4 channels with 3 updates gives the update-count string with 4 and 3.
            if (mSubscription?.isSubscriptionGroup() == true) {
                val groupSize = mSubscription.subscription_group?.channels?.size ?: 0
                bigcardArticleCount.text = if (channelHasUpdateCount > 0)
                    String.format(
                        getString(R.string.home_channel_count_update_count),
                        groupSize,
                        channelHasUpdateCount
                    )
                else String.format(
                    getString(R.string.home_channel_count),
                    groupSize
                )
            } else
                bigcardArticleCount.text = if (userUpdateCount > 0)
                    // Counts above 99 are shown as "99+": 150 becomes "99+", while 99 stays "99".
                    String.format(
                        overHasreadCount,
                        if (userUpdateCount > 99) "99+" else userUpdateCount.toString()
                    )
                else
                    zeroHasreadCount

            // Groups get the group logo at the end of the title with 2dp padding. Other
            // subscriptions clear it, so the icon from a previously shown group does not stay
            // behind.
            if (mSubscription?.isSubscriptionGroup() == true) {
                bigcardSubscribeNameTv.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable
                        .channel_group_logo, 0
                )
                bigcardSubscribeNameTv.compoundDrawablePadding = DisplayUtil.dpToPx(
                    2
                )
            } else {
                bigcardSubscribeNameTv.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
                bigcardSubscribeNameTv.compoundDrawablePadding = DisplayUtil.dpToPx(
                    0
                )
            }

            // 普通标题
            infosourceNameTv.text = mSubscription?.showName()
            // The all, Lingo and group entries have no detail page. The arrow is hidden and both
            // listeners are replaced with empty ones, so a previous channel's link cannot fire.
            if (mSubscription?.isAllSubscription() == true || mSubscription?.isLingoSubscription() == true || mSubscription?.isSubscriptionGroup() == true) {
                infosourceImgAll.gone()
                infosourceImgAll.click { }
                infosourceNameTv.click { }
            } else {
                infosourceImgAll.visible()
                // The detail URL is built when clicked, from the subscription captured by this
                // call of initTopView.
                infosourceNameTv.click {
                    val url = "$BASE_H5_URL/channel/detail?id=${mSubscription?.id}"
                    ARouter.getInstance().build("/main/article/WebPageActivity")
                        .withString("url", url) // 接收参数
                        .withBoolean("hide_title", true)
                        .navigation()
                }

                infosourceImgAll.click {
                    val url = "$BASE_H5_URL/channel/detail?id=${mSubscription?.id}"
                    ARouter.getInstance().build("/main/article/WebPageActivity")
                        .withString("url", url) // 接收参数
                        .withBoolean("hide_title", true)
                        .navigation()
                }
            }

            // The simple header repeats the big-card rules: the same group and single-channel
            // texts and the same 99 cap, here written as <= 99.
            val userUpdateCount1 = mSubscription?.userUpdateCount ?: 0
            val channelHasUpdateCount1 = mSubscription?.channelHasUpdateCount ?: 0
            val zeroHasreadCount1 = getString(R.string.home_infosource_hasread_count_zero)
            val overHasreadCount1 = getString(R.string.home_infosource_hasread_count)
            if (mSubscription?.isSubscriptionGroup() == true) {
                val groupSize = mSubscription.subscription_group?.channels?.size ?: 0
                infosourceArticleCount.text = if (channelHasUpdateCount1 > 0)
                    String.format(
                        getString(R.string.home_channel_count_update_count),
                        groupSize,
                        channelHasUpdateCount1
                    )
                else String.format(
                    getString(R.string.home_channel_count),
                    groupSize
                )
                // The same group logo and 2dp padding as the big-card title, so both headers show
                // the same icon state.
                infosourceNameTv.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable
                        .channel_group_logo, 0
                )
                infosourceNameTv.compoundDrawablePadding = DisplayUtil.dpToPx(
                    2
                )
            } else {
                infosourceArticleCount.text = if (userUpdateCount1 > 0)
                    String.format(
                        overHasreadCount1,
                        if (userUpdateCount1 <= 99) userUpdateCount1.toString() else "99+"
                    )
                else
                    zeroHasreadCount1
                infosourceNameTv.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
                )
                infosourceNameTv.compoundDrawablePadding = DisplayUtil.dpToPx(0)
            }
        }
    }

    /**
     * The tab adapter must exist before the pager, because the page callback reads
     * channelTabAdapter. The pager starts with an offscreen limit of 1.
     */
    private fun initAdapters() {
        setupTabRecyclerView()

        setupViewPager(1)
    }

    /**
     * Observes with the fragment itself as lifecycle owner. Null or empty emissions are ignored,
     * so the tabs already shown are kept.
     */
    override fun initData() {
        mViewModel.subscriptionsLiveData.observe(this, Observer {
            // Closes the "sublist" request timing that onResume opened.
            PagePerfEventUtil.onRequestEnd("native_page_tab_subscribe", "sublist")
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            refreshViewWithData(it)

            // The read-state bar is shown only when there is more than one subscription; a single
            // entry hides it.
            if (it.size > 1)
                mBinding?.readStateTab?.visible()
            else
                mBinding?.readStateTab?.gone()
        })

        // 首次显示时，如果已有缓存数据则立即刷新视图
        refreshViewWithCacheData()
    }

    // 使用缓存的订阅数据更新 UI
    private fun refreshViewWithCacheData() {
        // Assumes the host is a MainActivity, since the as cast throws otherwise. Cached data is
        // applied only while the tab adapter is empty, so it never replaces a list that has
        // already loaded.
        val cachedData =
            (activity as MainActivity).subscribeList ?: return
        // 如果当前没有数据（避免覆盖最新加载）
        if (channelTabAdapter.itemCount == 0) {
            refreshViewWithData(cachedData)
        }
    }

    /**
     * Hides the shimmer and then shows either the empty state or the tabs and pages. The pager
     * fragments, the offscreen limit and the first selection are posted, so they run after the tab
     * adapter has taken the new list.
     */
    @SuppressLint("StringFormatInvalid")
    private fun refreshViewWithData(list: List<UserSubscribe>) {
        mBinding?.shimmerFrameLayout?.stopShimmer()
        mBinding?.shimmerFrameLayout?.gone()
        mBinding?.infosourceLayout?.visible()
        // A list holding only the all entry counts as empty. Its action button switches
        // MainActivity to tab 3, and the tab strip, headers and pager are hidden.
        if (list.isEmpty() || isOnlyHaveAllSubscription(list)) {
            mBinding?.emptyStateView?.visible()
            mBinding?.emptyStateView?.setOnActionClickListener {
                if (requireActivity() is MainActivity) {
                    (requireActivity() as MainActivity).switchTab(3)
                }
            }
            mBinding?.tabRecyclerView?.gone()
            mBinding?.infosourceLayout?.gone()
            mBinding?.llSubscribFilter?.gone()
            mBinding?.viewPager?.gone()
            return
        }
        mBinding?.emptyStateView?.gone()
        // Re-applies the card mode, because the empty-state path hid the views that this mode
        // controls.
        updateCardTypeUI(cardType)
        mBinding?.viewPager?.visible()
        // Resetting to MIN_VALUE makes dealPageSelected treat the next selection as new even when
        // it lands on the same index as before.
        lastSelectedIndex = Int.MIN_VALUE
        channelTabAdapter.setData(list)
        mBinding?.tabRecyclerView?.post {
            changeOffscreenPageLimit(list.size)
            viewPagerAdapter.setupShowFragment(list)
            // With no item animator, the many tab inserts and removals do not animate.
            mBinding?.tabRecyclerView?.itemAnimator = null
            // The first page is the all entry if there is one. For example, [A, All, B] starts at
            // 1; a list with no all entry starts at 0.
            var toTabPosition = list.indexOfFirst { it.isAllSubscription() }
            if (toTabPosition < 0) {
                toTabPosition = 0
            }
            // That page is refreshed directly, because ViewPager2 does not run its page callback
            // when the requested item is already the current one.
            mBinding?.viewPager?.setCurrentItem(toTabPosition, false)
            (viewPagerAdapter.fragments.getOrNull(toTabPosition) as? SubscribeFeedFragment)?.refreshData()
        }
    }

    /**
     * True only for a one-element list whose element is the all subscription; an empty list
     * returns false here.
     */
    private fun isOnlyHaveAllSubscription(
        list: List<UserSubscribe>
    ): Boolean {
        if (list.size == 1 && list[0].isAllSubscription())
            return true
        else
            return false

    }

    private fun setupTabRecyclerView() {
        // The adapter's callback receives a position and smooth-scrolls the strip so that tab sits
        // centred through CenterLayoutManager.
        channelTabAdapter = ChannelTabAdapter {
            mBinding?.tabRecyclerView?.let { recyclerView ->
                val layoutManager = mBinding?.tabRecyclerView?.layoutManager as? CenterLayoutManager
                layoutManager?.smoothScrollToPosition1(recyclerView, null, it)
            }
        }
        channelTabAdapter.setItemInternalAllViewClickListener(this)

        // Clicking the tab that is already selected toggles a group open or shut; re-clicking a
        // plain channel does nothing. Clicking any other tab centres it and pages there, posted to
        // the pager's queue.
        channelTabAdapter.setOnItemClickListener { _, position ->
            val item = channelTabAdapter.getItem(position)
            if (item == null) {
                return@setOnItemClickListener
            }
            if (channelTabAdapter.isTabReClicked(position)) {
                if (item.isSubscriptionGroup()) {
                    val channelGroup = item.subscription_group
                    if (channelGroup == null) {
                        return@setOnItemClickListener
                    }
                    // The flag is flipped before the adapters change. If an exception is printed,
                    // the flag stays flipped even when the rows were not changed.
                    val isExpanded = item.isExpanded
                    item.isExpanded = !isExpanded
                    try {
                        if (isExpanded) {
                            closeSubcGroup(channelGroup, position)
                        } else {
                            // Builds the child subscriptions shown for this group with the flag
                            // false. They are inserted after the group's position in both the tab
                            // strip and the pager, keeping the two aligned.
                            val list = mViewModel.channelTransferUserSubscription(
                                position,
                                channelGroup,
                                false,
                                channelTabAdapter
                            )
                            channelTabAdapter.addTabs(position, list)
                            addShowFragments(position, list)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                channelTabAdapter.centerItem(position)
                mBinding?.viewPager?.apply {
                    post {
                        mBinding?.viewPager?.setCurrentItem(position, false)
                    }
                }
            }
        }

        mBinding?.tabRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = recyclerView.context?.let { CenterLayoutManager(it) }
            recyclerView.adapter = channelTabAdapter
            // Keeps up to ten off-screen tab views cached; fixed size says adapter changes do not
            // alter the strip's own size.
            recyclerView.setItemViewCacheSize(10)
            recyclerView.setHasFixedSize(true)
        }
    }

    /**
     * On confirm, marks articles read on the page at lastSelectedIndex, or on page 0 when nothing
     * has been selected yet (MIN_VALUE). It passes 0 and 19 to markArticleBelowRead.
     */
    private fun showAllReadDiaog() {
        MessageDialog.Builder(requireActivity())
            .setMessage("是否全部标为已读？")
            .setConfirm("确定")
            .setConfirmBgResource(com.vallatix.common.R.drawable.dialog_message_right_button)
            .setCancelable(false)
            .setCancel("取消")
            .setonConfirmListener { dialog ->
                var index = lastSelectedIndex
                if (index < 0)
                    index = 0

                if (index >= 0) {
                    val fragment = viewPagerAdapter.fragments[index]
                    if (fragment is SubscribeFeedFragment) {
                        fragment.markArticleBelowRead(0, 19)
                    }
                }
            }
            .setonCancelListener { dialog -> }
            .show()
    }

    /**
     * Zeroes the group's counts first, then removes the group's child tabs and pages at the same
     * position, so both adapters stay aligned.
     */
    private fun closeSubcGroup(channelGroup: SubscriptionGroup, position: Int) {
        resetUserUpdateCount(channelGroup)
        channelTabAdapter.removeTabs(position)
        removeShowFragments(position)
    }

    /**
     * 收起订阅组时，将订阅组及其子频道的更新数置为0
     */
    private fun resetUserUpdateCount(channelGroup: SubscriptionGroup) {
        // Clears the group total and each child channel's count. A null channel list clears only
        // the total.
        channelGroup.user_update_count = 0
        channelGroup.channels?.forEach { it.user_update_count = 0 }
    }

    private fun changeOffscreenPageLimit(size: Int) {
        // Keeps three pages on each side of the current one alive instead of recreating them.
        mBinding?.viewPager?.offscreenPageLimit = 3
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViewPager(size: Int) {
        // The adapter is hosted by this fragment, so the feed pages are child fragments tied to
        // its lifecycle.
        viewPagerAdapter = ViewPagerAdapter(this)
        mBinding?.viewPager?.adapter = viewPagerAdapter

        mBinding?.viewPager?.offscreenPageLimit = size
        mBinding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Remembered per callback so that the strip is re-centred only when the page actually
            // changes, not on repeated selections of the same index.
            private var lastPostion = Int.MIN_VALUE
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @SuppressLint("MissingSuperCall")
            override fun onPageSelected(position: Int) {
                (channelTabAdapter).selectTab(position)
                dealPageSelected(position)
                if (lastPostion != position) {
                    mBinding?.tabRecyclerView?.let { recyclerView ->
                        val layoutManager = mBinding?.tabRecyclerView?.layoutManager as? CenterLayoutManager
                        layoutManager?.smoothScrollToPosition1(recyclerView, null, position)
                    }
                }
                lastPostion = position
            }
        })
    }

    /**
     * Creates one feed page per subscription and hands them to the adapter for insertion at the
     * group's position. An empty list changes nothing.
     */
    private fun addShowFragments(position: Int, list: List<UserSubscribe>) {
        if (list.isNullOrEmpty()) {
            return
        }
        val fragments =
            list.map { subscribe -> SubscribeFeedFragment().apply { mSubscription = subscribe } }
        viewPagerAdapter.addFragments(position, fragments)
    }

    private fun addMoreShowFragments(
        groupPosition: Int,
        list: List<UserSubscribe>
    ) {
        if (list.isNullOrEmpty()) {
            return
        }
        // Skips the children that are already shown. For example, with the group at 4, five
        // children shown and a list of eight, pages for items 5 to 7 are created and inserted
        // starting at 4 + 5 + 1 = 10.
        val positionPutCount = viewPagerAdapter.getPositionPutCount(groupPosition)
        val fragments = list.subList(positionPutCount, list.size)
            .map { subscribe -> SubscribeFeedFragment().apply { mSubscription = subscribe } }
        val addPosition = groupPosition + positionPutCount + 1
        viewPagerAdapter.addMoreFragments(groupPosition, addPosition, fragments)
    }

    private fun removeShowFragments(position: Int) {
        // Only acts when the adapter reports pages placed under this position, so collapsing a
        // group with no shown children leaves the pager as it is.
        if (viewPagerAdapter.getPositionPutCount(position) <= 0) {
            return
        }
        viewPagerAdapter.removeFragments(position)
    }

    override fun onItemInternalAllViewClick(
        view: View,
        position: Int,
        item: UserSubscribe
    ) {
        // The clicked item points to its group through local_extra_info.parentPostion. Without
        // that info, or without a group at that index, nothing happens.
        val localExtraInfo = item.local_extra_info ?: return
        val parentPostion = localExtraInfo.parentPostion
        val channelGroup = channelTabAdapter.data[parentPostion].subscription_group
        if (channelGroup == null) {
            return
        }
        // Passes true, unlike the expand path in setupTabRecyclerView. The result is appended
        // after the children that are already shown, in both the tabs and the pages.
        val list = mViewModel.channelTransferUserSubscription(
            parentPostion,
            channelGroup,
            true,
            channelTabAdapter
        )
        channelTabAdapter.addMoreTabs(parentPostion, list)
        addMoreShowFragments(parentPostion, list)
    }

    /**
     * 订阅列表接口
     */
    private fun getSubscriptionList(channelId: String = "") {
        // Requests with the value 2. The result comes back through subscriptionsLiveData, which
        // initData observes.
        mViewModel.getSubscriptionList(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here, before the view exists, and removed in onDestroy, so broadcasts are
        // received across view recreation.
        registerActionReceiver()
        // Both stored values are read before initView, which applies them to the bottom bar and
        // the header.
        readStatePosition = SPStorageUtil.getInstance().getIntValueBySP(
            "subscribe_article_readstate",
            0
        )

        cardType = SPStorageUtil.getInstance().getIntValueBySP(
            "subscribe_article_cardtype",
            2
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. The dot listener removed next was added in
        // initView.
        unregisterActionReceiver()

        BlueDotManager.getInstance().deleteClearSubcDotListener(this)
    }

    override fun onResume() {
        super.onResume()
        // 如果数据为空，则加载数据
        if (channelTabAdapter.itemCount == 0) {
            PagePerfEventUtil.onRequestStart("native_page_tab_subscribe", "sublist")
            getSubscriptionList()
        }
    }

    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_refresh_home")
        filter.addAction("action_user_logout")
        filter.addAction("action_add_subscribe_refresh")
        filter.addAction("action_cancel_subscribe_refresh")
        filter.addAction("action_clear_subscribe_dot")
        filter.addAction("action_home_change_subscreption_tab")
        filter.addAction("action_user_status_change")
        filter.addAction("action_change_subscreption_tab")
        filter.addAction("action_home_page_subscribetab_refresh")
        filter.addAction("action_get_subscirbe_list_succ")
        // LocalBroadcastManager delivers only within this process. Nothing is registered if the
        // fragment has no context yet.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, filter) }
    }

    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(
                actionReceiver
            )
        }
    }

    internal fun sendHomeChangeSubscriptionTabBroadcast(subId: String?, from: String?) {
        // Sends through the application context, so it works even while detached. The broadcast
        // comes back to this fragment's receiver as a tab jump.
        LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(
            Intent("action_home_change_subscreption_tab")
                .putExtra("subscription_id", subId)
                .putExtra("from", from)
        )
    }

    /**
     * 置顶
     */
    fun scrollToTop() {
        // Resets the AppBarLayout behaviour's offset to 0, which fully expands the header; the
        // feed list itself is not scrolled. The layout params are assumed to be CoordinatorLayout
        // ones.
        val appBarLayout = mBinding?.appbarLayout ?: return
        val layoutParams = appBarLayout.layoutParams
        val params = layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is AppBarLayout.Behavior) {
            behavior.setTopAndBottomOffset(0)
        }
    }

    override fun clearSubscriptionDotById(channelId: String) {
        // Looks up tabs by subscribe.id and zeroes the group or channel count. It then redraws the
        // row and reports the item built from subscription_channel through the view model.
        channelTabAdapter.data.forEachIndexed { index, subscribe ->
            if (subscribe.id == channelId) {
                if (subscribe.isSubscriptionGroup())
                    subscribe.subscription_group?.user_update_count = 0
                else
                    subscribe.subscription_channel?.user_update_count = 0

                channelTabAdapter.notifyItemChanged(index)

                mViewModel.reportUserBehaviorReq(
                    mutableListOf(
                        mViewModel.getSubscriptionItem(
                            subscribe.subscription_channel
                        )
                    )
                )
            }
        }
    }

    override fun clearAllSubscriptionDot() {
        // Zeroes every tab's count, including each channel inside a group, redrawing row by row.
        // It then sends a single report for the whole list.
        channelTabAdapter.data.forEachIndexed { index, subscribe ->
            if (subscribe.isSubscriptionGroup()) {
                subscribe.subscription_group?.user_update_count = 0
                subscribe.subscription_group?.channels?.forEach { it.user_update_count = 0 }
            } else
                subscribe.subscription_channel?.user_update_count = 0

            channelTabAdapter.notifyItemChanged(index)
        }

        mViewModel.reportUserBehaviorReq(mViewModel.getSubscriptionItemList(channelTabAdapter.data))
    }

    fun dealPageSelected(position: Int) {
        // The header and dot clearing run on every call, even for the page already selected.
        // Everything after the lastSelectedIndex check runs only for a new index.
        initTopView(channelTabAdapter.data[position])
        mViewModel.clearSubscriptionDot(position, channelTabAdapter)

        // 更新下拉框中的选中状态
        if (cardType == 3) {
            // 计算 selectedId：如果是大卡模式，且 position 有效
            val subIdToSelect = if (position in channelTabAdapter.data.indices) {
                // In big-card mode the popup's check mark follows the page. An index outside the
                // data passes null, which clears the selection.
                channelTabAdapter.data[position].id
            } else null

            // 更新 Adapter 状态，强制选中当前 ID
            filterAdapter?.setSelectedId(subIdToSelect)
        }

        if (lastSelectedIndex == position) {
            return
        }

        // Marks only the selected feed page as visible to the user. The previous page then
        // refreshes its top view. Any exception, such as a stale index after tabs were removed, is
        // swallowed.
        try {
            val fragments = viewPagerAdapter.fragments
            fragments.forEachIndexed { index, fragment ->
                if (index == position) {
                    if (fragment is SubscribeFeedFragment) {
                        fragment.userVisibleHint = true
                    }
                } else {
                    if (fragment is SubscribeFeedFragment) {
                        fragment.userVisibleHint = false
                    }
                }
            }
            // lastSelectedIndex still holds the previous page here; it is updated only after this
            // block.
            if (lastSelectedIndex >= 0) {
                val lastFragment = viewPagerAdapter.fragments.get(lastSelectedIndex)
                if (lastFragment is SubscribeFeedFragment) {
                    lastFragment.refreshTopView()
                }
            }
        } catch (exception: Exception) {

        }

        // Updated before the tracking lines, so getLastSelectedSubcId and getLastSelectedSubcType
        // describe the newly selected page.
        lastSelectedIndex = position

        val param: MutableMap<String, Any> = LinkedHashMap()
        param["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        // 记录频道进入事件
        // action_type  0频道栏进入
        param["action_type"] = 0
        param["is_bg"] = 0
        // entry_id and sub_id carry the same value.
        param["entry_id"] = getLastSelectedSubcId()
        param["from"] = openFrom
        param["type"] = getLastSelectedSubcType()
        param["sub_id"] = getLastSelectedSubcId()
        EventTrack.getInstance().track("App_View_ArticleList", param)

        // Reset after the map is filled, so both events below carry the source that applied to
        // this visit.
        openFrom = "internal"

        // 频道点击事件
        EventTrack.getInstance().track("App_Sub_Channel_Click", param)
    }

    /**
     * 1 for a group, 0 for a channel and -1 when there is no valid selection, for example while
     * the index is still MIN_VALUE and the lookup throws.
     */
    fun getLastSelectedSubcType(): Int {
        return try {
            if (channelTabAdapter.data[lastSelectedIndex].isSubscriptionGroup())
                1
            else
                0
        } catch (e: Exception) {
            -1
        }
    }

    /** The same id, in the property form the feed pages read. */
    val lastSelectedSubcId: String
        /**
         * Without the JvmName, this getter would compile to getLastSelectedSubcId() on the JVM and
         * clash with the function below.
         */
        @JvmName("lastSelectedSubcIdValue") get() = getLastSelectedSubcId()

    /**
     * Returns "" when no valid tab is selected.
     */
    fun getLastSelectedSubcId(): String {
        return try {
            channelTabAdapter.data[lastSelectedIndex].id
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Reads the private mRecyclerView of ViewPager2 and the private mTouchSlop of RecyclerView by
     * reflection and multiplies it by six. For example, 24px becomes 144px, so a drag must travel
     * further before paging starts. Any reflection failure leaves the default slop.
     */
    private fun changeViewPagerSlopDistance(vp: ViewPager2?) {
        try {
            val recyclerView_field: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerView_field.setAccessible(true)
            val recyclerView = recyclerView_field.get(vp)
            val touchSlop_field: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlop_field.setAccessible(true)
            var touchSlop = touchSlop_field.get(recyclerView) as Int
            touchSlop *= 6
            touchSlop_field.set(recyclerView, touchSlop)
        } catch (e: Exception) {
            // ignore exception
        }
    }

    /**
     * 切换卡片类型，1,2,3 分别代表 简洁、中等、大卡三种
     */
    private fun changeCardTypeStatus(cardType: Int) {
        // 切换卡片类型（1→2, 2→3, 3→1）
        val realCardType = if (cardType > 3) 1 else cardType
        // 更新Fragment中的卡片类型
        this.cardType = realCardType
        // 更新UI
        updateCardTypeUI(realCardType)
        // Only big-card mode collapses the expanded groups, before the new type is saved and sent
        // to the pages.
        resetBigCardGroupChannel(realCardType)
        SPStorageUtil.getInstance().putIntValueBySP(
            "subscribe_article_cardtype", realCardType
        )
        // 通知所有Fragment更新
        lifecycleScope.launch {
            // The pages receive the new type 50ms after the header has updated. lifecycleScope
            // cancels the update if the fragment is destroyed first.
            delay(50L)
            sharedViewModel.cardType.value = realCardType
        }
    }

    /**
     * Remembers the current tab, or the group it belongs to, and collapses every open group. It
     * then pages back to that tab by id, or to 0 if the tab is gone.
     */
    private fun resetBigCardGroupChannel(realCardType: Int) {
        if (realCardType != 3) {
            return
        }
        // If there is no binding, currentItem falls back to -1, and no tab is remembered.
        val currentItem = mBinding?.viewPager?.currentItem ?: -1
        val selectChannel = if (currentItem != -1) {
            val item = channelTabAdapter.getItem(currentItem)
            // A child tab carries its parent's index, so the parent group is the one remembered,
            // since children vanish when groups close.
            val parentPostion = item?.local_extra_info?.parentPostion
            if (parentPostion == null) {
                item
            } else {
                channelTabAdapter.getItem(parentPostion)
            }
        } else null
        val resetChannels = channelTabAdapter.data
            .mapIndexed { index, subscribe -> index to subscribe }
            .filter { (_, subscribe) -> subscribe.isSubscriptionGroup() && subscribe.isExpanded }
        // Collapses from the highest index down, so lower indexes stay valid. With groups open at
        // 2 and 7, collapsing 2 first would shift the second group off index 7.
        for ((index, subscribe) in resetChannels.reversed()) {
            val group = subscribe.subscription_group
            if (group == null) {
                continue
            }
            subscribe.isExpanded = false
            try {
                closeSubcGroup(group, index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (selectChannel == null) {
            return
        }
        // Matches by id, because the remembered tab's index may have moved after the collapses.
        val targetIndex = channelTabAdapter.data.indexOfFirst { it.id == selectChannel.id }
        // 如果用户刚才有历史选中的，就切换回刚才选中的，如果没有则设置到第一个
        if (targetIndex != -1 && (mBinding?.viewPager == null || targetIndex != mBinding?.viewPager?.currentItem)) {
            mBinding?.viewPager?.setCurrentItem(targetIndex, false)
            return
        }

        // 如果选中的没有则默认选中第一个
        if (targetIndex == -1) {
            if (channelTabAdapter.data.isNotEmpty()) {
                mBinding?.viewPager?.setCurrentItem(0, false)
            }
        }
    }

    /**
     * Type 3 hides the strip and the simple header, makes the pager background transparent and
     * shows the filter bar. Other types restore them with the bg_modal background. Finally the app
     * bar and swipe paging are enabled for types 1 and 2 only.
     */
    private fun updateCardTypeUI(cardType: Int) {

        setCartTypeImage(cardType)

        when (cardType) {
            3 -> {
                mBinding?.tabRecyclerView?.gone()
                // 隐藏小卡片相关组件
                mBinding?.infosourceLayout?.gone()
                // viewpager透明
                mBinding?.viewPager?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), android.R.color.transparent
                    )
                )
                // In big-card mode the filter bar replaces the tab strip for choosing
                // subscriptions.
                mBinding?.llSubscribFilter?.visible()
                // 计算大卡高度：布局高度-40dp
                calculateAndSetBigCardHeight()
            }

            else -> {
                mBinding?.tabRecyclerView?.visible()
                mBinding?.infosourceLayout?.visible()
                mBinding?.viewPager?.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), com.vallatix.common.R.color.bg_modal
                    )
                )

                // 隐藏大卡片相关组件
                mBinding?.llSubscribFilter?.gone()
            }
        }

        // 根据卡片类型设置AppBarLayout的禁用状态
        setAppBarLayoutScrollable(cardType != 3)
        // 根据卡片类型设置ViewPager的滑动状态
        setupViewPagerScrollable(cardType != 3)
    }

    // 根据卡片类型设置切换按钮图标
    private fun setCartTypeImage(cardType: Int) {
        // Picks the switch icon for types 1 to 3. Any other value leaves the current icon as it
        // is.
        when (cardType) {
            1  -> {
                mBinding?.switchCardType?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_articlelist_switch_simple,
                    0,
                    0,
                    0
                )
            }

            2  -> {
                mBinding?.switchCardType?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_articlelist_switch_middle,
                    0,
                    0,
                    0
                )
            }

            3 -> {
                mBinding?.switchCardType?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_articlelist_switch_big,
                    0,
                    0,
                    0
                )
            }

        }
    }

    /**
     * 根据卡片类型设置ViewPager的滑动状态
     */
    private fun setupViewPagerScrollable(isScrollable: Boolean) {
        // Only blocks user swipes; setCurrentItem calls from the popup and the receivers still
        // change pages.
        mBinding?.viewPager?.isUserInputEnabled = isScrollable
    }

    /**
     * 根据卡片类型设置AppBarLayout的滚动行为
     * 通过设置SCROLL_FLAGS_SCROLL标志来允许或禁用滚动
     */
    private fun setAppBarLayoutScrollable(isScrollable: Boolean) {
        // Returns quietly when there is no binding or the params are not CoordinatorLayout ones.
        // Only the first child's scroll flags decide the behaviour.
        val appBarLayout = mBinding?.appbarLayout ?: return
        val layoutParams = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams ?: return

        // 获取AppBarLayout的Behavior
        val behavior = layoutParams.behavior
        if (behavior is AppBarLayout.Behavior) {
            // 注意：AppBarLayout.Behavior本身不支持禁用滚动
            // 我们通过设置子View的滚动标志来控制
        } else {
            // 如果behavior为null，尝试创建AppBarLayout.Behavior
            val newBehavior = AppBarLayout.Behavior()
        }

        // 通过设置子View的layout_scrollFlags来控制滚动行为
        val scrollFlags = if (isScrollable) {
            // 启用滚动：包含SCROLL_FLAG_SCROLL标志
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    // SCROLL lets the header leave as the content scrolls up, and ENTER_ALWAYS
                    // brings it back on any downward scroll. Flags of 0 pin it in place.
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            // 禁用滚动：移除SCROLL_FLAG_SCROLL标志
            0
        }

        // 设置AppBarLayout第一个子View的滚动标志
        val child = appBarLayout.getChildAt(0)
        // Children of an AppBarLayout carry AppBarLayout.LayoutParams, which hold the scroll
        // flags.
        val childParams = child.layoutParams as AppBarLayout.LayoutParams
        childParams.scrollFlags = scrollFlags
        child.layoutParams = childParams

        // 强制重新布局和绘制AppBarLayout，确保behavior重新评估
        appBarLayout.layoutParams = layoutParams // 触发behavior重新评估
        // Setting the params again and requesting layout makes the new flags take effect.
        appBarLayout.requestLayout()
    }

    /**
     * 计算大卡高度（ViewPager高度-40dp）并通过SharedViewModel下发
     * 使用post确保在布局完成后获取正确的尺寸
     */
    private fun calculateAndSetBigCardHeight() {
        // 延迟执行，确保布局已经完成测量
        mBinding?.viewPager?.post {
            // 获取viewpager的实际高度
            val containerHeight = mBinding?.viewPager?.height ?: 0
            // The height is 0 until the pager is laid out. In that case nothing is posted, and the
            // previous big-card height stays.
            if (containerHeight > 0) {
                // 计算目标高度：布局高度 - 40dp
                val fortyDp = DisplayUtil.dpToPx(40f).toInt()
                // For example, a 2000px pager at 2.75x density gives 2000 − 110 = 1890px.
                // postValue lets the value be delivered on the main thread.
                val targetHeight = containerHeight - fortyDp

                // 通知大卡高度更新
                sharedViewModel.bigCardHeight.postValue(targetHeight)
            }
        }
    }

    fun changeReadStateViewStatus(isShow: Boolean) {
        // Showing starts 50dp below and transparent, then slides up and fades in over 300ms.
        // Hiding reverses that and sets the bar gone only when the animation ends.
        mBinding?.readStateTab?.let {

            if (isShow) {
                it.translationY = DisplayUtil.dpToPx(50f).toFloat() // 初始隐藏
                it.alpha = 0f
                it.visible()

                it.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            } else {
                it.animate()
                    .translationY(DisplayUtil.dpToPx(50f).toFloat()) // 下
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction { it.gone() }
                    .start()
            }
        }
    }


    /**
     * Disables the bar and every nested view, so no tab inside it stays clickable.
     */
    fun enableReadStateView(isEnable: Boolean) {
        mBinding?.readStateTab?.let { linearLayout ->
            linearLayout.isEnabled = isEnable
            setEnableRecursively(linearLayout, isEnable)
        }
    }

    /**
     * Depth-first: a ViewGroup is set first, then each child in index order, down to the leaves.
     */
    fun setEnableRecursively(view: View, isEnable: Boolean) {
        // 设置当前view
        view.isEnabled = isEnable

        // 如果是ViewGroup，递归设置所有子view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setEnableRecursively(child, isEnable) // 递归
            }
        }
    }


    /**
     * 显示订阅Tab引导蒙层
     * 仅在订阅Tab选中且首次进入时执行
     */
    private fun showGuideView() {
        // Shows the guide only when the host is MainActivity, its bottom nav has the subscribe
        // item selected, and the SP flag is still false. Group "0" adds a home-tab step, and group
        // "1" switches to tab 0 after confirming.
        val activity = activity as? MainActivity ?: return

        if (activity.mBinding.navView.selectedItemId == R.id.navi_subscribe) {
            // 本地控制通过 确定按钮 隐藏全局蒙版
            val hasShownTabTaskGuideMask = SPStorageUtil.getInstance().getBooleanValueBySP(
                "hasShownTabSubcGuideMask",
                false
            )
            if (hasShownTabTaskGuideMask) {
                return
            }

            // This runs from the post queued in initView, where the binding is expected to exist;
            // !! throws if it does not.
            val guideSwitchCardType = mBinding!!.switchCardType
            val guideManageView = mBinding!!.mainManagerSubscribe
            // ========== A/B 测试分流逻辑 ==========
            val toHomeGroup = ABTestManager.getGuideToHomeGroup()

            // 构建引导步骤
            val steps = mutableListOf<GuideOverlayUtil.GuideStep>(
                GuideOverlayUtil.GuideStep(
                    guideSwitchCardType,
                    "三种视图，选你所需",
                    HomeGuideView.HintDirection.BELOW,
                    HomeGuideView.ShapeType.RECTANGLE,
                    cornerRadius = 8f
                ),

                GuideOverlayUtil.GuideStep(
                    guideManageView,
                    "订阅频道，批量管理",
                    HomeGuideView.HintDirection.BELOW,
                    HomeGuideView.ShapeType.RECTANGLE,
                    cornerRadius = 8f
                )
            )

            // ========== A/B 组 0：经典引导（包含"首页"Tab 的引导步骤）==========
            if (toHomeGroup == "0") {
                // The home-tab step is skipped when the view lookup returns null.
                val homeTabView = getHomeTabItemView(activity)
                if (homeTabView != null) {
                    steps.add(
                        GuideOverlayUtil.GuideStep(
                            homeTabView,
                            "跳转查看日报与专题",
                            HomeGuideView.HintDirection.ABOVE,
                            HomeGuideView.ShapeType.RECTANGLE,
                            8f,
                            0f,
                            0f,
                            50f,
                            50f
                        ))
                }
            }

            // 显示引导步骤，确定按钮点击时隐藏全局蒙版并保存状态
            GuideOverlayUtil.showSteps(activity, steps, null) {
                // The confirm callback saves the SP flag that keeps the guide from showing again.
                // It tells DailyNotificationManager the guide was shown, then starts its task.
                StatusBarSettingHelper.statusBarLightMode(requireActivity(), true)
                SPStorageUtil.getInstance().putBooleanValueBySP(
                    "hasShownTabSubcGuideMask", true
                )
                DailyNotificationManager.setHasShownSubcTabGuide(true)
                DailyNotificationManager.startTask()

                // A/B 组 1：点击确定后切换到首页Tab
                if (toHomeGroup == "1") {
                    activity.switchTab(0)
                }
            }
        }
    }

    /**
     * 获取底部导航中首页Tab对应的View
     */
    private fun getHomeTabItemView(mainActivity: MainActivity): View? {
        // Relies on BottomNavigationView's first child being the menu view and its first item
        // being the home tab. Any other structure, or an exception, yields null.
        try {
            val navView =
                mainActivity.mBinding.navView
            // 获取BottomNavigationView内部的BottomNavigationMenuView
            val menuView = navView.getChildAt(0)
            if (menuView is ViewGroup) {
                // 首页Tab是第一个item
                return menuView.getChildAt(0)
            }
        } catch (e: Exception) {
            // 查询失败，返回null
        }

        return null
    }

    /**
     * Does nothing with no tabs. The check mark comes from lastSelectedIndex, or none when that
     * index is invalid. Choosing an entry pages to its index, found by id, and dismisses.
     */
    private fun showFilterPopupWindow() {
        val data = channelTabAdapter.data
        if (data.isEmpty()) return

        // 计算当前选中的 ID
        // 确保下拉框一打开，就能知道哪个应该被打勾
        val currentSelectedId = if (lastSelectedIndex in data.indices) data[lastSelectedIndex].id else null

        // 1. 如果弹窗未初始化，执行初始化
        if (filterPopupWindow == null) {
            val popupBinding = PopupSubscribeFilterBinding.inflate(layoutInflater)

            popupBinding.rvSubscriptions.layoutManager = LinearLayoutManager(requireContext())

            // 创建 Adapter 时传入当前选中 ID
            filterAdapter = SubscribeFilterAdapter(data, currentSelectedId) { subscription ->
                val targetIndex = channelTabAdapter.data.indexOfFirst { it.id == subscription.id }
                if (targetIndex >= 0) {
                    mBinding?.viewPager?.setCurrentItem(targetIndex, false)
                }
                filterPopupWindow?.dismiss()
            }

            popupBinding.rvSubscriptions.adapter = filterAdapter

            // 3. 创建 PopupWindow 本身
            filterPopupWindow = PopupWindow(
                popupBinding.root,
                DisplayUtil.dpToPx(180f).toInt(),
                DisplayUtil.dpToPx(380),
                true
            ).apply {
                // A 180 by 380dp focusable window that a touch outside dismisses.
                elevation = 8f
                // 点击外部隐藏
                isOutsideTouchable = true
            }

        } else {
            // 2. 如果已经初始化，更新数据并设置选中状态
            filterAdapter?.updateData(channelTabAdapter.data)
            // On later opens, only the list and the check mark are refreshed, keeping the same
            // window and adapter.
            filterAdapter?.setSelectedId(currentSelectedId)
        }

        // 4. 显示弹窗
        mBinding?.llSubscribFilter?.let {
            // Drops down 3dp below the filter bar, the same anchor used by both the title and the
            // arrow.
            filterPopupWindow?.showAsDropDown(
                it,
                0,
                DisplayUtil.dpToPx(3)
            )
        }
    }

    /**
     * Times each visible stretch. For example, visible at 10_000ms and hidden at 25_500ms reports
     * 15_500ms. visibleTime goes back to 0, so a second hide reports nothing.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        // 用户切换到可见状态：记录开始时间
        if (isVisibleToUser) {
            visibleTime = System.currentTimeMillis()
        }
        // 用户切换到不可见状态：计算停留时长并上报
        else {
            if (visibleTime <= 0) return

            val duration = System.currentTimeMillis() - visibleTime
            visibleTime = 0

            // 避免上报0时长数据
            if (duration > 0) {
                EventTrackUtil.track("App_Page_Duration", mapOf(
                    "page" to "subscription",
                    "duration" to duration
                ))
            }
        }
    }
}

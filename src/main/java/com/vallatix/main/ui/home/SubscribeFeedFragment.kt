/*
 * Shows a paged article feed for one subscription (all subscriptions, a group, or a single
 * channel) and keeps the list in step with read, collect and translate changes. Every fetch goes
 * through getSubscriptionFeedList, which sends the current cursor, sort type and unread filter to
 * the view model. The subscriptionsFeedLiveData observer in initData replaces the list when cursor
 * is empty, appends it otherwise, and then stores the next cursor and has_more. The fields cursor,
 * hasMore and isOresumeRequestData are shared by the refresh, load-more, prefetch and first-load
 * paths, so cursor must be set before a fetch starts. Local broadcasts and the activity-scoped
 * shared view model change the filter, the progress, the collect state and the card style from
 * outside.
 */
package com.vallatix.main.ui.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.manager.EntryData
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.SortType
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.dp2px
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity
import com.vallatix.main.databinding.FragmentSubscribeFeedBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.toast.CustomCollectToast
import com.vallatix.main.ui.adapter.ArticleNewAdapter
import com.vallatix.main.ui.home.viewmodel.HomeSubcFeedViewModel
import com.vallatix.main.ui.home.viewmodel.SubscribeSharedViewModel
import com.vallatix.main.ui.util.RecyclerViewDisappearReporter
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.HomeEventUtil
import com.vallatix.main.utils.PagePerfEventUtil
import com.vallatix.main.utils.ScaleAlphaPageEffectHelper
import com.vallatix.main.view.AddTagPopWindow
import com.vallatix.main.view.MarkAsReadPopupWindow
import com.vallatix.main.view.TranslatePopupWindow
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.share.share.Share
import com.vallatix.user.manager.UserSettingManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscribeFeedFragment : BaseMvvmFragment<FragmentSubscribeFeedBinding, HomeSubcFeedViewModel>(), OnLoadMoreListener, OnRefreshListener, ArticleNewAdapter.ItemInternalViewClickListener, ArticleNewAdapter.ItemTranslateClickListener {
    /**
     * Created by initRecyclerView, which runs from onViewCreated and from setSubscription.
     * onResume, onFragmentVisible and the observers all read it, so reading it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter : ArticleNewAdapter

    /**
     * Supplies the channel ids through providerChannelIds(). While it is null, every fetch path
     * skips its `?.run` block, so no request is sent.
     */
    var mSubscription : UserSubscribe? = null

    /**
     * Private and not reassigned here, so every request and the ArticleManager hand-off use the
     * PubTime value.
     */
    private var sort_type:Int =  SortType.PubTime.value
    /**
     * An empty string means the first page. The feed observer uses it to choose between replacing
     * and appending, and sets it to the response cursor afterwards. Any reset to "" (refresh,
     * first load, setSubscription) makes the next response replace the list.
     */
    var cursor : String = ""
    /**
     * Mirrors has_more from the last response or a cache restore. The scroll prefetch clears it
     * before fetching, so only one prefetch runs per page. It also enables "below" in the
     * mark-as-read popup for the last item.
     */
    private var hasMore:Boolean = false
    /**
     * True when only unread articles are requested. It is loaded from SP in initView, changed by
     * the read-state broadcast, and also picks the empty-state text.
     */
    private var filter_unread:Boolean = false

    /**
     * With isClear, the cursor is reset so the next response replaces the list. For subscriptions
     * other than all, it also builds a new adapter, which drops the items shown. No request is
     * sent from here.
     */
    fun setSubscription(subscription: UserSubscribe, isClear: Boolean) {
        mSubscription = subscription
        if (isClear) {
            if (subscription.isAllSubscription) {
                cursor = ""
            } else {
                cursor = ""
                initRecyclerView()
            }
        }
    }
    /**
     * A one-shot flag read by onRefresh. When it is true, an all-subscriptions pull-to-refresh
     * reloads only this list instead of broadcasting action_refresh_home. It is cleared after that
     * refresh.
     */
    internal var onlyRefreshArticleListData : Boolean = false
    /**
     * Set by onFragmentVisible. It gates the first load in onResume, the tab-refresh broadcast and
     * the parent's read-state view toggling.
     */
    internal var isVisibleToUser = false
    /**
     * Set in initView. refreshData returns early until it is true.
     */
    private var hasInited = false
    /**
     * Cleared on the first real scroll and never reset, so App_View_ArticleList is logged once per
     * fragment instance.
     */
    private var isFirstScroll = true
    /**
     * The coroutine started by a read-state switch. It is cancelled before a new switch starts, so
     * a quick second toggle replaces the first.
     */
    private var switchJob: Job? = null
    private var popupWindow: TranslatePopupWindow? = null
    /**
     * 处理未读已读接口
     */
    private var disappearReporter: RecyclerViewDisappearReporter? = null

    /**
     * Scoped to the activity, so other fragments in the same activity see the same bigCardHeight
     * and cardType values.
     */
    private val sharedViewModel: SubscribeSharedViewModel by activityViewModels()

    // 大卡片 padding/offset 用的“像素常量”统一抽一下
    private val spacingPx = 16f.dp2px()
    /**
     * The top padding given to the RecyclerView in card type 3. Zero dp gives zero px.
     */
    private val anchorTopPx = 0f.dp2px()

    /**
     * Attached only for card type 3 by updateCardStyle. It is detached on load more, on refresh,
     * when switching to another card type, and in onDestroy.
     */
    val scaleAlphaPageEffectHelper = ScaleAlphaPageEffectHelper(
        minScale = 0.85f,
        minAlpha = 0.5f,
        itemSpacingPx = spacingPx,
        anchorOffsetPx = 0f.dp2px(),
    )

    /**
     * The receiver is registered before anything loads, so broadcasts sent during the first load
     * are handled. initRecyclerView must run before initData and the observers below, because they
     * all touch mAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerActionReceiver()
        initRecyclerView()
        initData()

        // 观察大卡片高度：只缓存，不直接改布局
        sharedViewModel.bigCardHeight.observe(viewLifecycleOwner) { h ->
            if (h != null && h > 0) mAdapter.bigCardHeight = h
        }

        // updateCardStyle changes padding and the effect only when the type differs from the
        // adapter's current type. It still reinstalls the long-press listener on every emission.
        sharedViewModel.cardType.observe(viewLifecycleOwner) { type ->
            updateCardStyle(type)
        }
    }
    /**
     * The SP value 1 under subscribe_article_readstate means unread only; the default 0 means all.
     * Auto load-more lets the refresh layout call onLoadMore when the end of the list is reached.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        hasInited = true
        filter_unread = SPStorageUtil.getInstance().getIntValueBySP("subscribe_article_readstate",0) == 1
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
    }

    /**
     * The observers are tied to viewLifecycleOwner, so they go away with the view and are added
     * again when it is recreated. The feed observer is the only place where fetched pages reach
     * the adapter.
     */
    override fun initData() {
        // 观察数据
        mViewModel.subscriptionsFeedLiveData.observe(viewLifecycleOwner) { data ->
            PagePerfEventUtil.onRequestEnd("native_page_tab_subscribe","feedlist")
            // 重置状态
            isOresumeRequestData = false
            // 停止shimmer动画
            hideShimmerFrameLayout()
            // 结束刷新和加载更多
            mBinding?.refreshLayout?.finishRefresh()
            // Both indicators are finished on every response, whichever one started the request.
            mBinding?.refreshLayout?.finishLoadMore()
            // The read-state view and the big-card page effect come back once the page is in.
            lifecycleScope.launch { showTabEffectAfterDelay() }

            // The parent shows its read-state view only when it is a SubscribeFragment; otherwise
            // this does nothing.
            lifecycleScope.launch {
                changeReadStateViewStatus(true)
            }
            // A null response or null feed_list leaves the list, cursor and hasMore untouched, but
            // the indicators above have already been stopped.
            data?.feed_list?.run {
                if (filter_unread) {
                    mBinding?.viewEmptyData?.setTitleText("暂无未读文章")
                    mBinding?.viewEmptyData?.setText("文章已经读完了，去看看其他内容吧")
                } else {
                    mBinding?.viewEmptyData?.setTitleText("暂无文章")
                    mBinding?.viewEmptyData?.setText("暂无文章，先去其他频道看看吧")
                }
                // Counted only for a first page, as the items whose entry_id is not already in the
                // adapter. For example, with A, B, C shown and a response of A, D, E, the count is
                // 2. With an empty adapter, it equals the response size.
                if (cursor == ""){
                    val newData = this
                    val existIds = mAdapter.data.map { it.entry_id }.toSet()

                    val newArticles = newData.filter { article ->
                        !existIds.contains(article.entry_id)
                    }

                    lastUpdateCount = newArticles.size
                }
                // The callback reads lastUpdateCount when the header finishes, giving "本次更新了2条内容"
                // for 2 new items, or "暂无内容更新" for 0.
                mBinding?.headerLayout?.setOnFinishCallback {
                    val message = if (lastUpdateCount > 0){
                        "本次更新了" + "$lastUpdateCount" + "条内容"
                    }else{
                        "暂无内容更新"
                    }
                    mBinding?.headerLayout?.setFinishText(message)
                }
                // 全部订阅或订阅分组时显示订阅源标题
                mAdapter.setShowSubscriptTitle(mSubscription?.isAllSubscription == true || mSubscription?.isSubscriptionGroup == true)
                // Requires the host activity to be MainActivity; any other host makes this cast
                // throw.
                mAdapter.setDarkMode((requireActivity() as MainActivity).isDarkMode)
                // 根据cursor值重置或追加数据
                if (cursor == ""){
                    val isEmpty = this.isEmpty()
                    mBinding?.refreshLayout?.visibility = if (isEmpty) View.GONE else View.VISIBLE
                    mBinding?.viewEmptyData?.visibility = if (isEmpty) View.VISIBLE else View.GONE
                    if (!isEmpty){
                        mAdapter.setData(this)
                    }
                } else{
                    mBinding?.viewEmptyData?.gone()
                    // containsAll relies on ArticleListData equality. A page whose items are all
                    // already present is dropped, while a page that only partly overlaps is
                    // appended whole.
                    if (!mAdapter.data.containsAll(this)) {
                        mAdapter.addAll(this)
                    }
                }
                // 动态设置是否可以加载更多以及获取更多数据的cursor
                mBinding?.refreshLayout?.setEnableLoadMore(data.has_more)
                hasMore = data.has_more
                // The footer is the single lazily inflated text item view. It is added only when
                // the adapter reports no footer, so it is not stacked on each last page.
                if (!data.has_more){
                    if (!mAdapter.hasFooterView()){
                        mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
                        mAdapter.addFootView(layoutHomeLibTextItemBinding.root, -1)
                    }
                }
                // Updated only after the list has been applied, so the first-page checks above
                // still see the cursor the request was sent with.
                cursor = data.cursor
                PagePerfEventUtil.onPageShown("native_page_tab_subscribe")
            }
        }

        // 观察收藏结果
        mViewModel.collectResultLiveData.observe(viewLifecycleOwner) { result ->
            try {
                // The toast depends on the item's is_tag as read here. A collected item shows a
                // success toast with the add-tag action, and a successful uncollect shows nothing.
                // A failed result or a negative position shows the failure toast.
                if (result?.isSuccess == true && result.position >= 0) {
                    mAdapter.notifyItemChanged(result.position)
                    val article = mAdapter.data[result.position]
                    if (article.is_tag) {
                        CustomCollectToast
                            .make(requireActivity() as Activity)
                            .setMessage(if (article.is_tag) "文章收藏成功" else "取消收藏成功")
                            .setShowSuccessIcon(true)
                            .setOnAddTagClickListener(if (article.is_tag) {
                                {
                                    AddTagPopWindow
                                        .show(requireActivity() as Activity, result.entryId, result.entryType.toString())
                                    EventTrack.getInstance().track("App_Click_Add_Tag", mapOf("entry_id" to result.entryId, "page" to "subscription"))
                                }
                            } else null)
                            .show()
                    }
                } else {
                    CustomCollectToast
                        .make(requireActivity() as Activity)
                        .setMessage("文章收藏失败")
                        .setShowSuccessIcon(false)
                        .setOnAddTagClickListener(null)
                        .show()
                }
            } catch (e: Exception) {
            }
        }

        //观察分享数据
        mViewModel.shareDataLiveData.observe(viewLifecycleOwner) { shareData ->
            if (!shareData.isNullOrEmpty()) {
                // An empty or null share payload shows a tip instead of the panel.
                Share.getInstance().showSharePanel(mBinding!!.root, requireActivity() as Activity, shareData)
            } else {
                TipsToast.showTips("获取分享信息失败")
            }
        }
    }
    // 全部订阅时重新请求文章列表
    fun refreshData() {
        // Runs only for all subscriptions, only after initView, and only when no first-page
        // request is in flight. The in-flight flag is cleared by the feed observer, or here if
        // starting the request throws.
        if (mSubscription?.isAllSubscription != true || !hasInited || isOresumeRequestData) return
        isOresumeRequestData = true
        try {
            cursor = ""
            mSubscription?.providerChannelIds()?.run {
                getSubscriptionFeedList(this)
            }
        } catch (e:Exception) {
            isOresumeRequestData = false
            LogUtil.e("refreshData","refreshData error: ${e.message}" )
        }
    }

    /**
     * The number of new items in the last first-page response, read by the header finish callback.
     */
    private var lastUpdateCount = 0
    /**
     * Inflated on first use and kept for the fragment's life, so the same footer view is reused
     * across pages.
     */
    private val layoutHomeLibTextItemBinding: LayoutHomeLibTextItemBinding by lazy { LayoutHomeLibTextItemBinding.inflate(layoutInflater) }

    /**
     * Only zeroes user_update_count on the subscription model: on every channel of a group, or on
     * the single channel. No view is refreshed here, and exceptions are ignored.
     */
    fun refreshTopView(){
        try {
            if (mSubscription?.isSubscriptionGroup == true){
                mSubscription?.subscription_group?.channels?.forEach {
                    it.user_update_count = 0
                }
            } else{
                mSubscription?.subscription_channel?.user_update_count = 0
            }
        }catch (_:Exception){

        }
    }
    
    /**
     * Each call creates a new adapter and a new disappear reporter, and detaches the previous
     * reporter first. The long-press listener is set inside updateCardStyle, so that call must
     * come after mAdapter is assigned.
     */
    private fun initRecyclerView() {

        // 设置刷新监听
        mBinding?.refreshLayout?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@SubscribeFeedFragment)
            setOnLoadMoreListener(this@SubscribeFeedFragment)
        }
        mAdapter = ArticleNewAdapter().apply {
            setItemInternalViewClickListener(this@SubscribeFeedFragment)
            setItemTranslateClickListener(this@SubscribeFeedFragment)
            setShowSubscriptTitle(mSubscription?.isAllSubscription == true || mSubscription?.isSubscriptionGroup == true)
            setShowTranslateView(true)
        }
        // Applies the stored card type, default 2, to the new adapter. The padding and effect
        // change only if it differs from the adapter's initial type.
        updateCardStyle(SPStorageUtil.getInstance().getIntValueBySP("subscribe_article_cardtype", 2))
        // 设置点击监听
        mAdapter.setOnItemClickListener { view, position ->
            // 防抖：如果在800ms内重复点击，则忽略
            val currentTime = android.os.SystemClock.uptimeMillis()
            // The last accepted click time is stored as a tag on the item view. With a tap
            // accepted at 10,000 ms, a tap at 10,500 is ignored (500 ≤ 800) and one at 10,900 is
            // accepted.
            val lastTime = view.getTag(com.vallatix.framework.R.id.click_time_stamp) as? Long ?: 0L

            if (currentTime - lastTime > 800) {
                view.setTag(com.vallatix.framework.R.id.click_time_stamp, currentTime)
                // Daily items open the topic detail if already opened, or the topic guide if not.
                // All other items open the article detail.
                mAdapter.getItem(position)?.let { articleData ->
                    if (articleData.isDailyType) {
                        if (articleData.isDailyOpen) {
                            gotoTopicDetail(position, articleData)
                        } else {
                            gotoTopicOpen(position, articleData)
                        }
                    } else {
                        gotoArticleDetail(position, articleData)
                    }
                }
            }
        }
        // The old adapter is cleared before the layout manager is replaced. A null itemAnimator
        // makes the frequent notifyItemChanged calls rebind without change animations.
        mBinding?.tabRecyclerView?.let { rv ->
            rv.adapter = null
            rv.layoutManager = LinearLayoutManager(activity)
            rv.adapter = mAdapter
            rv.itemAnimator = null
            // 在你已初始化好的 RecyclerView 上创建并 attach
            disappearReporter?.detach()
            // Receives positions that scrolled off screen, with duplicates removed. It toggles
            // their read state only when the slide-reader setting is on.
            disappearReporter = RecyclerViewDisappearReporter(removeDuplicate = true) { items ->
                if(UserSettingManager.isSlideReader) {
                    changeArticleReadStatus(items)
                }
            }.also { it.attachTo(rv) }

            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // RecyclerView also calls onScrolled with (0, 0) after a layout pass, so that
                    // case is excluded and only a real scroll logs the event.
                    if (isFirstScroll && !(dx == 0 && dy == 0)) {
                        isFirstScroll = false
                        logFirstScrollEvent()
                    }
                    if (rv.layoutManager is LinearLayoutManager) {
                        val lm = rv.layoutManager as LinearLayoutManager?
                        val itemCount = lm!!.itemCount
                        val lastVisiblePosition =
                            (rv.layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                        // 判断是否到达底部，如果到达底部，则加载更多数据
                        if (!mBinding?.refreshLayout!!.isLoading && (itemCount <= (lastVisiblePosition + 15)) && hasMore) {
                            hasMore = false
                            mSubscription?.providerChannelIds()?.run {
                                getSubscriptionFeedList(this)
                            }
                        }
                    }
                }
            })
            
        }
    }

    /**
     * "Above" is disabled on the first item. "Below" is disabled on the last item unless more
     * pages exist. The label flips between mark-as-unread and mark-as-read from has_read. The
     * bottom bound is the fragment root's global visible bottom.
     */
    private fun showMarkAsReadPopup(anchor: View, position: Int, x: Int, y: Int) {
        val popup = MarkAsReadPopupWindow(
            requireContext(),
            SubscribeFeedMarkAsReadListener(position, this)
        )
        popup.setAboveEnabled(position != 0)
        popup.setCurrentText(if (mAdapter.getItem(position)?.has_read == true) "标记为未读" else "标记为已读")
        popup.setBelowEnabled(position != mAdapter.data.size-1 || hasMore)
        val leftOffsetPx = 16f.dp2px()
        val rv = mBinding?.tabRecyclerView ?: return
        val rootRect = Rect().also { requireView().getGlobalVisibleRect(it) }
        val safeBottomPx = rootRect.bottom
        popup.show(
            recyclerView = rv,
            anchorView = anchor,
            touchX = x,
            touchY = y,
            screenHorizontalMarginPx = leftOffsetPx,
            screenBottomBoundPx = safeBottomPx     // 底部别遮挡 Fragment/TabBar
        )
    }

    /**
     * Does nothing unless the parent is a SubscribeFragment.
     */
    private fun changeReadStateViewStatus(isShow: Boolean) {
        if(parentFragment is SubscribeFragment){
            (parentFragment as SubscribeFragment).changeReadStateViewStatus(isShow)
        }
    }

    /**
     * entry_id carries the subscription's channel id list, or "" when there is no subscription.
     */
    private fun logFirstScrollEvent() {
        val eventData = mapOf(
            "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
            "action_type" to 1, // 表示滑动操作
            "is_bg" to 0, // 表示前台操作
            "entry_id" to (mSubscription?.providerChannelIds() ?: "")
        )
        EventTrack.getInstance().track("App_View_ArticleList", eventData)
    }

    /**
     * Unregistering here stops broadcasts from touching a view that is being torn down.
     */
    override fun onDestroyView() {
        unregisterActionReceiver()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // LocalBroadcastManager ignores a receiver that is not registered, so repeating the
        // unregister from onDestroyView does not throw.
        unregisterActionReceiver()
        // Both helpers are attached to the RecyclerView, so they are detached when the fragment
        // goes away.
        scaleAlphaPageEffectHelper.detach()
        disappearReporter?.detach()
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return
            when (intent.action) {
                "report_read_progress_article" -> {
                    // Both extras must be non-empty for the progress update to run.
                    val articleId = intent.getStringExtra("id")
                    val articleProgress = intent.getStringExtra("progress")
                    if (!articleId.isNullOrEmpty() && !articleProgress.isNullOrEmpty()) {
                        changeArticleProgress(articleId, articleProgress)
                    }
                }
                "action_home_page_subscribetab_refresh" -> {
                    // Only the visible instance reacts. autoRefresh ends up in onRefresh after the
                    // scroll back to the top.
                    if (isVisibleToUser){
                        mBinding?.tabRecyclerView?.scrollToPosition(0)
                        mBinding?.refreshLayout?.autoRefresh()
                    }
                }
                "action_change_subscribe_read_state" -> {
                    // An extra value of 1 means unread only. The refresh runs in the view's
                    // lifecycle scope; if there is no view, nothing is launched.
                    filter_unread = intent.getIntExtra("subscribe_article_readstate",0) == 1
                    mBinding?.tabRecyclerView?.scrollToPosition(0)
                    switchJob?.cancel()
                    switchJob = viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                        refreshDataWithOutAnimation()
                    }
                }
                // 处理收藏状态变更的广播
                "action_change_collect_status" -> {
                    val entryId = intent.getStringExtra("entryId")
                    val isCollected = intent.getBooleanExtra("status", false)
                    if (!entryId.isNullOrEmpty()) {
                        changeFavoriteStatus(entryId,isCollected)
                    }
                }
                "action_modify_translate_setting" -> {
                    // Turning translation on refetches the first page, but only when items are
                    // shown. Turning it off just rebinds the current items.
                    val isTranslated = intent.getBooleanExtra("is_translated", false)
                    mAdapter.setShowTranslateView(isTranslated)
                    if (isTranslated) {
                        if (mAdapter.data.size > 0) refreshDataWithOutAnimation()
                    } else {
                        mAdapter.notifyDataSetChanged()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The progress string is parsed as a Double, so "0.45" becomes 0.45 and non-numeric text
     * becomes 0.0. Every item with the id is marked read and not updated. The cast requires the
     * parent to be a SubscribeFragment. The list scrolls to the item only when the parent's
     * selected subscription is this one.
     */
    private fun changeArticleProgress(articleId: String, articleProgress: String) {
        mAdapter.data.forEachIndexed { index, article ->
            if (article.entry_id == articleId) {
                article.is_update = false
                article.has_read = true
                article.read_progress = articleProgress.toDoubleOrNull() ?: 0.0

                mAdapter.notifyItemChanged(index)
                if ((parentFragment as SubscribeFragment).lastSelectedSubcId == mSubscription?.id){
                    mBinding?.tabRecyclerView?.smoothScrollToPosition(index)
                }
            }
        }
    }
    // 更新收藏状态
    private fun changeFavoriteStatus(entryId: String, isCollected: Boolean) {
        // Every item with a matching entry_id gets the new state and is rebound.
        mAdapter.data.forEachIndexed { index, article ->
            if (article.entry_id == entryId) {
                article.is_tag = isCollected
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * When context is null, nothing is registered.
     */
    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("report_read_progress_article")
        intentFilter.addAction("action_home_page_subscribetab_refresh")
        intentFilter.addAction("action_modify_translate_setting")
        intentFilter.addAction("action_change_subscribe_read_state")
        // 收藏状态变更的广播监听
        intentFilter.addAction("action_change_collect_status")
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this process
        // arrive. The matching unregister happens in onDestroyView.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, intentFilter) }
    }

    /**
     * The in-flight flag for first-page requests. It is set by getInitialData and refreshData and
     * cleared by the feed observer. Load-more and refreshDataWithOutAnimation neither check nor
     * set it.
     */
    private var isOresumeRequestData = false
    private fun unregisterActionReceiver() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver) }
    }

    /**
     * The first load happens only when the list is empty, the fragment is visible and the cache
     * has nothing. The home event uses the channel id, or "" when there is no single channel.
     */
    override fun onResume() {
        super.onResume()
        // 首次展示的时候：彻底没数据 → 拉；有缓存或请求中 → 复用/忽略
        if (mAdapter.data.size == 0 && isVisibleToUser && !restoreFromCache()) {
            getInitialData()
        }
        HomeEventUtil.getInstance().startHomeEvent(mSubscription?.subscription_channel?.channel_id ?: "", mAdapter.cardType)
    }

    // 恢复数据的函数
    private fun restoreFromCache(): Boolean {
        mSubscription?.providerChannelIds()?.run {
            val key = HomeSubcFeedViewModel.getCacheKey(this)
            val cachedData = HomeSubcFeedViewModel.getGlobalFeedCache()[key]
            if (cachedData != null && cachedData.isNotEmpty()) {
                mAdapter.setData(cachedData.toMutableList())
                //恢复游标
                cursor = HomeSubcFeedViewModel.getGlobalCursorCache()[key] ?: ""
                syncCacheUIState(true)
                return true
            }
            return false
        }
        return false
    }

    /**
     * Callers pass true so load more works from the restored cursor; the next response's has_more
     * then corrects it. It also shows the list and hides the empty view and the shimmer.
     */
    private fun syncCacheUIState(has_more:Boolean) {
        mBinding?.refreshLayout?.setEnableLoadMore(has_more)
        hasMore = has_more
        hideShimmerFrameLayout()
        mBinding?.refreshLayout?.visibility = View.VISIBLE
        mBinding?.viewEmptyData?.visibility = View.GONE
    }

    /**
     * Without channel ids, the empty state is shown and no request is sent. With ids, the shimmer
     * appears only when the empty view is hidden and the network is connected.
     */
    private fun getInitialData() {
        if (isOresumeRequestData) return
        cursor = ""
        mBinding?.tabRecyclerView?.scrollToPosition(0)
        if (mSubscription?.providerChannelIds()?.isNotEmpty() == true) {
            isOresumeRequestData = true
            PagePerfEventUtil.onRequestStart("native_page_tab_subscribe","feedlist")
            getSubscriptionFeedList(mSubscription?.providerChannelIds()!!)
            if (mBinding?.viewEmptyData?.visibility == View.GONE &&
                NetworkUtil.isConnected(VallaTixAppHelper.getApplication())
            ) {
                showShimmerFrameLayout()
            }
        } else {
            hideShimmerFrameLayout()
            mBinding?.tabRecyclerView?.gone()
            mBinding?.viewEmptyData?.visible()
        }
    }

    /**
     * Ends the home event started in onResume.
     */
    override fun onPause() {
        super.onPause()
        HomeEventUtil.getInstance().endHomeEvent()
    }

    /**
     * The big-card effect is detached before the fetch. The current cursor makes the response
     * append.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (mAdapter.cardType==3) {
            scaleAlphaPageEffectHelper.detach()
        }
        mSubscription?.providerChannelIds()?.run {
            getSubscriptionFeedList(this)
        }
    }

    /**
     * For all subscriptions, this only broadcasts action_refresh_home and does not fetch itself.
     * Otherwise it reloads the first page and clears the one-shot flag.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (mSubscription?.isAllSubscription == true && !onlyRefreshArticleListData) {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent().setAction("action_refresh_home"))
        } else {
            refreshDataWithOutAnimation()
            onlyRefreshArticleListData = false
        }
        if (mAdapter.cardType==3) {
            scaleAlphaPageEffectHelper.detach()
        }
    }

    /**
     * Resets the cursor and the disappear reporter before a first-page fetch. It shows no shimmer
     * and does not touch the in-flight flag.
     */
    private fun refreshDataWithOutAnimation() {
        cursor = ""
        disappearReporter?.reset()
        mSubscription?.providerChannelIds()?.run {
            getSubscriptionFeedList(this)
        }
    }

    /**
     * 获取订阅源信息流列表数据
     * @param channelIds 频道ID列表，用于指定要获取哪些频道的数据
     */
    fun getSubscriptionFeedList(channelIds: List<String>) {
        // Sends the current cursor, so callers set cursor first. While the fragment is visible,
        // the parent's read-state view is disabled and then enabled again 3 s later, whether or
        // not the response has arrived.
        mViewModel.getSubscriptionFeedList(channelIds, cursor, sort_type, filter_unread)
        if (isVisibleToUser && parentFragment is SubscribeFragment){
            (parentFragment as SubscribeFragment).enableReadStateView(false)
        }
        lifecycleScope.launch {
            delay(3000)
            if (isVisibleToUser && parentFragment is SubscribeFragment){
                (parentFragment as SubscribeFragment).enableReadStateView(true)
            }
        }
    }

    /**
     * 滑出屏幕的条目切换已读状态
     * 发送到整个列表的接口
    */
    fun changeArticleReadStatus(positions: List<Int>) {
        // For example, positions [3, 5], where item 3 was unread and item 5 read, produce two
        // calls: [3] with 18 and [5] with 19. Positions with no item are skipped.
        val entrtList = mutableListOf<EntryData>()
        val unreadList = mutableListOf<EntryData>()
        // Each item's read state is toggled rather than set. Items now read are reported with 18
        // and items now unread with 19, in separate calls. An empty list sends 18.
        var behaviorType = 18
        positions.forEach { position ->
            val article = mAdapter.getItem(position) ?: return@forEach
            article.has_read = !article.has_read
            //前端需要定义两种操作类型：已读（18）/未读（19）
            behaviorType = if (article.has_read) 18 else 19
            mAdapter.notifyItemChanged(position)
            val entryData = EntryData(article.entry_id, article.entry_type, "")
            if (behaviorType == 18) entrtList.add(entryData) else unreadList.add(entryData)
        }
        // The report time is in seconds.
        val reportTime = System.currentTimeMillis() / 1000
        if (entrtList.isNotEmpty() || unreadList.isEmpty()) mViewModel.reportArticleListRead(entrtList, reportTime, 18, 18)
        if (unreadList.isNotEmpty()) mViewModel.reportArticleListRead(unreadList, reportTime, 18, 19)
    }

    /**
     * adapter点击标记上方已读和下方已读往下请求接口
     * 区别只是给后台传不同的的behavior_type而已
     */
     fun markArticleBelowRead(position: Int, behaviorType:Int) {
         // An invalid position sends entry id "" and the current time in seconds. groupId is the
         // subscription id for groups and "" otherwise; the report is skipped only if a group's id
         // is null. Locally, type 20 starts below the item and other types include it. For
         // example, position 4 with type 20 in 10 items marks 5 to 9. The loop stops at the first
         // missing item.
         val entryId = mAdapter.getItem(position)?.entry_id ?: ""
         val pubTime = mAdapter.getItem(position)?.pub_time ?: (System.currentTimeMillis() / 1000)
         val channelIds = mSubscription?.providerChannelIds() ?: emptyList()
         val groupId =  if (mSubscription?.isSubscriptionGroup == true) mSubscription?.id else ""
         groupId?.let { mViewModel.reportArticleRead( entryId, channelIds,  groupId, pubTime, behaviorType) }
         // 将position下方所有文章标记为已读
        val startPos = if (behaviorType == 20) position + 1 else position


        if (startPos >= mAdapter.data.size) return

        for (i in startPos until mAdapter.data.size) {
            val article = mAdapter.getItem(i) ?: break
            if (!article.has_read) {
                article.has_read = true
                mAdapter.notifyItemChanged(i)
            }
        }
    }

     /**
      * The collect result returns through collectResultLiveData with this position. The button
      * name uses is_tag before the change, so "untag" means the item was collected. The event is
      * tracked even when login is required.
      */
     override fun changeCollectStatus(
        view: View,
        position: Int,
        data: ArticleListData
    ) {
        if (UserServiceProvider.isLogin) {
            mViewModel.collectTags(data,position)
        } else {
            mViewModel.toLogin(requireActivity())
        }
        
        // 埋点
        EventTrackUtil.track("App_Click_Button", mapOf(
            "page" to "subscription",
            "button_name" to if (data.is_tag) "untag" else "tag",
            "entry_id" to data.entry_id,
            "entry_type" to data.entry_type
        ))
    }

    /**
     * The share payload returns through shareDataLiveData, whose observer shows the panel.
     */
    override fun share(view: View, position: Int, data: ArticleListData) {
        if (UserServiceProvider.isLogin) {
            mViewModel.share(data)
        } else {
            mViewModel.toLogin(requireActivity())
        }
        
        // 埋点
        EventTrackUtil.track("App_Click_Button", mapOf(
            "page" to "subscription",
            "button_name" to "share",
            "entry_id" to data.entry_id,
            "entry_type" to data.entry_type
        ))
    }

      /**
       * Each click creates a new popup, anchored to the clicked view and filled with the item's
       * title and description.
       */
      override fun onItemTranslateViewClick(
        view: View,
        item: ArticleListData
    ) {
        popupWindow = TranslatePopupWindow(requireActivity() as Context)
        popupWindow?.setBottomActionListener(SubscribeFeedTranslateListener())
        popupWindow?.setOriginalContent(item.title, item.description)
        popupWindow?.show(view)
    }

    /**
     * 选择articleListData.isDailyOpen打开话题
     * @param position 话题修改后刷新的index
     * @param articleListData 话题列表item
     */
    private fun gotoTopicDetail(position: Int,articleListData: ArticleListData) {
        // One second after opening, is_update is cleared and the clicked position rebound.
        val url = BASE_H5_URL + "/daily/" + articleListData.entry_id
        MainServiceProvider.toArticleDetail(requireActivity() as Activity,url, articleListData.title,null)
        lifecycleScope.launch { markTopicDetailReadAfterDelay(articleListData, position) }
        GlobalScope.launch(Dispatchers.Main) {
            kotlinx.coroutines.delay(1000)
            articleListData.is_update = false
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * 开通话题
     * @param position 话题修改后刷新的index
     * @param articleData 话题列表item
     */
    private fun gotoTopicOpen(position: Int,articleData: ArticleListData) {
        // Opens the guide page with the entry id as the id query.
        val url = BASE_H5_URL + "/daily/guide?id=" + articleData.entry_id
        MainServiceProvider.toArticleDetail(requireActivity() as Activity,url, articleData.title,null)
        lifecycleScope.launch { markTopicOpenAfterDelay(articleData, position) }
        GlobalScope.launch(Dispatchers.Main) {
            kotlinx.coroutines.delay(1000)
            articleData.is_update = false
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * 跳转到文章详情
     * @param articleListData 文章数据
     */
    private fun gotoArticleDetail(position: Int,articleListData: ArticleListData) {
        // The current list, cursor, sort, filter and channel ids are handed to ArticleManager
        // before navigation. In the URL, a null channel puts the text null in channelId.
        ArticleManager.getInstance().saveDataForWebView(
            sort_type,
            if (filter_unread) 1 else 0,
            cursor,
            mSubscription?.providerChannelIds() ?: emptyList<String>(),
            "",
            mAdapter.data
        )
        val url =
            BASE_H5_URL + "/subscribe?entryId=${articleListData.entry_id}&entryType=${articleListData.entry_type}" +
                    "&source=0&from=internal&channelId=${articleListData.channel?.channel_id}"
        MainServiceProvider.toArticleDetail(
            requireActivity() as Activity,
            url,
            articleListData.title,
            null
        )
        lifecycleScope.launch { markArticleReadAfterDelay(articleListData, position) }
        // One second after opening, the item is shown as read and no longer updated.
        GlobalScope.launch(Dispatchers.Main) {
            kotlinx.coroutines.delay(1000)
            articleListData.has_read = true
            articleListData.is_update = false
            mAdapter.notifyItemChanged(position)
        }
        try {
            // channel_id is the comma-joined channel ids of related articles when present, or else
            // the item's own channel id or "". timestamp is in milliseconds. Failures are printed,
            // not thrown.
            val clickEvent = mapOf(
                "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                "imei" to (DeviceInfoUtils.getImei()),
                "page_type" to 0,
                "timestamp" to System.currentTimeMillis(),
                "entry_id" to articleListData.entry_id,
                "entry_type" to articleListData.entry_type,
                "card_type" to mAdapter.cardType,
                "list_index" to position,
                "channel_id" to (if(articleListData.related_article?.isNotEmpty() == true) articleListData.related_article?.mapNotNull {it.channel?.channel_id }?.joinToString(",")
                else articleListData.channel?.channel_id?: ""),
                "url" to url
            )
            EventTrack.getInstance().track("App_Atricle_Click", clickEvent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示shimmer动画
     */
    private fun showShimmerFrameLayout() {
        // The placeholder follows the stored card type rather than the adapter's: 1 uses the
        // single shimmer, 3 the big-card group, and anything else the multi group. Only
        // ShimmerFrameLayouts two levels down (group → child ViewGroup → child) are started.
        when(SPStorageUtil.getInstance().getIntValueBySP("subscribe_article_cardtype",2)){
            1 -> {
                mBinding?.shimmerFrameLayout?.startShimmer()
                mBinding?.shimmerFrameLayout?.visible()
            }
            3 -> {
                mBinding?.bigcardShimmerGroup?.visible()
                mBinding?.bigcardShimmerGroup?.let { viewGroup ->
                    (viewGroup as ViewGroup)?.let {
                        for (i in 0 until it.childCount) {
                            val view = it.getChildAt(i)
                            if (view is ViewGroup) {
                                for (j in 0 until view.childCount) {
                                    val child = view.getChildAt(j)
                                    if (child is ShimmerFrameLayout) {
                                        child.startShimmer()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                mBinding?.multiShimmerGroup?.visible()
                mBinding?.multiShimmerGroup?.let { viewGroup ->
                    (viewGroup as ViewGroup)?.let {
                        for (i in 0 until it.childCount) {
                            val view = it.getChildAt(i)
                            if (view is ViewGroup) {
                                for (j in 0 until view.childCount) {
                                    val child = view.getChildAt(j)
                                    if (child is ShimmerFrameLayout) {
                                        child.startShimmer()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 隐藏shimmer动画
     */
    private fun hideShimmerFrameLayout() {
        // Reads the same SP key as showShimmerFrameLayout and stops the same two-level
        // ShimmerFrameLayouts before hiding their group.
        when(SPStorageUtil.getInstance().getIntValueBySP("subscribe_article_cardtype",2)){
            1 -> {
                mBinding?.shimmerFrameLayout?.stopShimmer()
                mBinding?.shimmerFrameLayout?.gone()
            }
            3 -> {
                mBinding?.bigcardShimmerGroup?.let { viewGroup ->
                    (viewGroup as ViewGroup)?.let {
                        for (i in 0 until it.childCount) {
                            val view = it.getChildAt(i)
                            if (view is ViewGroup) {
                                for (j in 0 until view.childCount) {
                                    val child = view.getChildAt(j)
                                    if (child is ShimmerFrameLayout) {
                                        child.stopShimmer()
                                    }
                                }
                            }
                        }
                    }
                }
                mBinding?.bigcardShimmerGroup?.gone()
            }
            else -> {
                mBinding?.multiShimmerGroup?.let { viewGroup ->
                    (viewGroup as ViewGroup)?.let {
                        for (i in 0 until it.childCount) {
                            val view = it.getChildAt(i)
                            if (view is ViewGroup) {
                                for (j in 0 until view.childCount) {
                                    val child = view.getChildAt(j)
                                    if (child is ShimmerFrameLayout) {
                                        child.stopShimmer()
                                    }
                                }
                            }
                        }
                    }
                }
                mBinding?.multiShimmerGroup?.gone()
            }
        }
    }

    /**
     * Records visibility, then loads like onResume does. Duplicate requests from both paths are
     * stopped by the in-flight check in getInitialData.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser

        //如果页面不可见消失的时候不执行。进入页面执行获取初始加载数据
        if (isVisibleToUser) {
            //如果数据为空，则获取初始数据
            if (mAdapter.data.size == 0) {
                //如果缓存不存在，则请求数据
                if (!restoreFromCache()) {
                    getInitialData()
                }
            }
        }

    }

    /**
     * 动态更新卡片样式
     */
    private fun updateCardStyle(cardType: Int) {
        // Padding and the effect change only when the type differs. Type 3 turns off clipToPadding
        // so items draw into the padding, sets the top padding to anchorTopPx and attaches the
        // effect. Other types detach the effect and restore clipping with zero top padding.
        if (mAdapter.cardType != cardType) {
            mAdapter.changeCardType(cardType)
            if (cardType == 3) {
                // 大卡片模式：RecyclerView 需要 clipToPadding=false
                mBinding?.tabRecyclerView?.let { rv ->
                    rv.clipToPadding = false
                    rv.setPadding(rv.paddingLeft, anchorTopPx, rv.paddingRight, rv.paddingBottom)
                }
                scaleAlphaPageEffectHelper.attachToRecyclerView(mBinding?.tabRecyclerView)
            } else {
                // 其他模式恢复默认，并清理动画副作用（避免残留）
                scaleAlphaPageEffectHelper.detach()
                mBinding?.tabRecyclerView?.let { rv ->
                    rv.clipToPadding = true
                    rv.setPadding(rv.paddingLeft, 0, rv.paddingRight, rv.paddingBottom)
                }
            }
        }
        // Set on every call, whether or not the type changed. Returning true consumes the long
        // press.
        mAdapter.setOnItemLongPressListener { view, position, touchX, touchY ->
            showMarkAsReadPopup(view, position, touchX, touchY)
            true
        }
    }
}

/*
 * Shows a paged recommendation feed in a RecyclerView, backed by RecommendViewModel and by a
 * cached feed that the activity-scoped RecommendCacheViewModel can hand in. getRecommendFeedList
 * sends the current cursor to the view model. The recommentFeedLiveData observer then either
 * replaces the list (empty cursor) or appends to it, stores the next cursor and hasMore, shows or
 * removes the "no more" footer, and attaches the scale/alpha page effect. More pages are requested
 * by the refresh layout's load-more or by scrolling, guarded by isAutoLoadMore. Adapter callbacks,
 * local broadcasts and other LiveData observers handle navigation, subscription, collecting,
 * sharing, feedback and the tracking events.
 */
package com.vallatix.main.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.forEach
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.manager.EntryData
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.FeedItem
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.model.Topic
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.eventtrack.ExposureTracker
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.dp2px
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentRecommendBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.toast.CustomCollectToast
import com.vallatix.main.ui.adapter.RecommendAdapter
import com.vallatix.main.ui.home.dialog.ChannelListDialog
import com.vallatix.main.ui.home.viewmodel.RecommendCacheViewModel
import com.vallatix.main.ui.home.viewmodel.RecommendViewModel
import com.vallatix.main.ui.util.RecyclerViewDisappearReporter
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.ScaleAlphaPageEffectHelper
import com.vallatix.main.view.AdaptivePopupWindow
import com.vallatix.main.view.AddTagPopWindow
import com.vallatix.main.view.TranslatePopupWindow
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.share.share.Share
import com.facebook.shimmer.ShimmerFrameLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.HashMap

import kotlin.collections.joinToString
import kotlin.text.contains

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException

/**
 * Acts as the refresh layout's refresh and load-more listener and as the adapter's item and
 * translate listener; initView registers this instance with both.
 */
class RecommendFragment : BaseMvvmFragment<FragmentRecommendBinding, RecommendViewModel>(), OnRefreshListener,
    OnLoadMoreListener, RecommendAdapter.onItemInternalViewClickListener, RecommendAdapter.ItemTranslateClickListener {

    /**
     * Set to true just before a scroll-triggered request and cleared by the feed observer on any
     * emission, so a scroll cannot send a second request while one is pending.
     */
    private var isAutoLoadMore: Boolean = false
    /**
     * Copied from the last response's has_more; it gates scroll-triggered loading and switches the
     * refresh layout's load-more on or off.
     */
    private var hasMore  = false
    /**
     * An empty cursor means "first page": the feed observer replaces the list instead of
     * appending. refreshOnEnter and the cache observer set it back to empty.
     */
    private var cursor = ""
    /**
     * Assigned only in initView; any earlier access, for example from the broadcast receiver or
     * onFragmentVisible, throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: RecommendAdapter
    /**
     * Scoped to the host activity, so it outlives this fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val recommendCacheViewModel: RecommendCacheViewModel by activityViewModels()
    /**
     * 16dp converted to pixels once, when the fragment is constructed, and passed to the page
     * effect as item spacing.
     */
    private val spacingPx = dp2px(16f)
    private val anchorTopPx = dp2px(0f)
    /**
     * Cards shrink toward 85% size and 50% alpha as they leave the anchor. The helper is attached
     * after each feed result and detached in onDestroy.
     */
    private val scaleAlphaPageEffectHelper = ScaleAlphaPageEffectHelper(
        minScale = 0.85f,
        minAlpha = 0.5f,
        itemSpacingPx = spacingPx,
        anchorOffsetPx = dp2px(0f)           // 视觉顶部锚点：0 表示贴顶
    )
    /**
     * A single footer view is inflated lazily and reused for every "no more data" state, so the
     * feed observer must detach it from any old parent before adding it again.
     */
    private val layoutHomeLibTextItemBinding: LayoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(layoutInflater)
    }
    // Popupwindow
    private var popupWindow: AdaptivePopupWindow? = null
    /**
     * Replaced by a new window on every translate-icon click; only the latest one is kept.
     */
    private var translatePopupWindow: TranslatePopupWindow? = null

    // ChannelListDialog
    private var mChannelListDialog: ChannelListDialog? = null

    // 在fragment类中添加Broadcast接收实例
    private val actionReceiver = object : BroadcastReceiver() {
        // Handles the two local actions registered in registerActionReceiver; an intent without an
        // action is ignored.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            when(action){
                "action_modify_translate_setting" -> {
                    // A missing extra reads as false, so it is treated as turning translation off.
                    val isTranslated = intent.getBooleanExtra("is_translated", false)
                    mAdapter.setShowTranslateView(isTranslated)

                    // 开启翻译则刷新首页, 关闭则刷新列表
                    if (isTranslated) {
                        // autoRefresh drives the refresh layout, whose listener is onRefresh; that
                        // leads to refreshOnEnter, which only requests a page when neither the
                        // feed nor the cache LiveData holds a value.
                        mBinding?.refreshLayout?.autoRefresh()
                    } else {
                        // Rebinds every row so they drop the translate view without reloading
                        // data.
                        mAdapter.notifyDataSetChanged()
                    }
                }
                "action_change_collect_status" -> {
                    val entryId = intent.getStringExtra("entryId")
                    val status = intent.getBooleanExtra("status",false)
                    // Null or empty ids are dropped; a matching row is found by originalId in
                    // changeFavoriteStatus.
                    if (!entryId.isNullOrEmpty())
                        changeFavoriteStatus(entryId,status)
                }
            }
        }

    }

    // 已读上报
    private var disappearReporter: RecyclerViewDisappearReporter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerActionReceiver()
        // Posted so the RecyclerView has been laid out; before that its height is 0, which the
        // guard below skips.
        mBinding?.recommendRecyclerView?.post {
            // 计算可见区域高度和展示卡片高度
            val visibleHeight = mBinding?.recommendRecyclerView?.height?:0
            if(visibleHeight>0) {
                // The big card fills the visible height minus 40dp. For example, an 800px list
                // with 40dp converting to 120px gives 680px cards.
                val bigCardHeight = visibleHeight - DisplayUtil.dpToPx(40f).toInt()
                mAdapter.setBigCardHeight(bigCardHeight)
            }
            // 显示订阅标题
            mAdapter.setShowSubscriptTitle(true)

            // 卡片曝光埋点
            mBinding?.recommendRecyclerView?.let { recyclerView ->
                ExposureTracker(
                    recyclerView = recyclerView
                ) { position, duration ->
                    try {
                        // A position with no item produces no event.
                        val item = mAdapter.getItem(position) ?: return@ExposureTracker

                        val params = mutableMapOf<String, Any>()
                        params["duration"] = duration
                        // Multiple entry ids are sent as one comma-joined string, e.g. ["a","b"]
                        // becomes "a,b".
                        params["entry_id"] = item.entryIds.joinToString(",")
                        params["entry_type"] = item.entryType
                        params["Recommend_card_type"] = item.cardType
                        params["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""

                        // channel_id and the topic keys are only added for items that carry an
                        // article; other cards send just the base fields.
                        item.article?.let { article ->
                            if ((article.related_article?.size ?: 0) > 0) {
                                val channelIdList = mutableListOf<String>()
                                article.related_article!!.forEach {
                                    it.channel?.channel_id?.let { id ->
                                        channelIdList.add(id)
                                    }
                                }
                                params["channel_id"] = channelIdList.joinToString(",")
                            } else {
                                params["channel_id"] = article.channel?.channel_id ?: ""
                            }
                            // topic=1 with the first recommended entry's entry_id only when that
                            // entry has entry_type 53. A different type, an empty list or a null
                            // list all give topic=2 and an empty topic_id.
                            article.recommend_article?.apply {
                                if (this.isNotEmpty()) {
                                    // 话题ID使用article.recommend_article[0].entry_id
                                    if (this[0].entry_type == 53) {
                                        params["topic"] = 1
                                        params["topic_id"] = this[0].entry_id
                                    } else {
                                        params["topic"] = 2
                                        params["topic_id"] = ""
                                    }
                                } else {
                                    params["topic"] = 2
                                    params["topic_id"] = ""
                                }
                            } ?: run {
                                params["topic"] = 2
                                params["topic_id"] = ""
                            }
                        }
                        // list_index is the adapter position reported by ExposureTracker.
                        params["list_index"] = position
                        EventTrackUtil.track("App_Recommended_Feed_Show", params)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Creates the adapter and wires the list, the long-press popup, scroll-driven loading, read
     * reporting, the refresh layout and the header buttons.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mAdapter = RecommendAdapter()
        mAdapter.setShowTranslateView(true)
        mBinding?.recommendRecyclerView?.apply {
            adapter = null
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // With no item animator, notifyItemChanged calls (collect, subscribe) rebind rows in
            // place without change animations.
            itemAnimator = null
            mAdapter.setItemInternalViewClickListener(this@RecommendFragment)
            mAdapter.setItemTranslateClickListener(this@RecommendFragment)
            // The host must be MainActivity; any other activity makes this cast throw
            // ClassCastException.
            val mainActivity = requireActivity() as MainActivity
            mAdapter.setDarkMode(mainActivity.isDarkMode())
            // The lambda reads the item at the pressed position with !!, builds a feedback popup
            // at the touch point and returns true to consume the long press. The popup callback
            // reports the chosen value, removes that row and fully rebinds the list.
            mAdapter.onItemLongPressListener = { view, position, itemX, itemY ->
                val item = mAdapter.getItem(position)!!
                val entryType = item.entryType
                val entryIds = item.entryIds
                val isArticle = item.article != null
                popupWindow = AdaptivePopupWindow(requireActivity(), AdaptivePopupWindow.ItemClickListener { value ->
                    mViewModel.interactReport(entryIds, entryType, value)
                    popupWindow?.dismiss()
                    mAdapter.removeAt(position)
                    mAdapter.notifyDataSetChanged()
                    TipsToast.showTips(getStringFromResource(R.string.tabfind_delete_success))
                }, isArticle)
                popupWindow!!.show(view, item.sentence == null, itemX, itemY)
                true
            }
            // 监听滑动，满足条件时自动加载更多
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Every scroll first updates the parent's swipe condition, then decides whether to
                // fetch the next page.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateSwipeCondition()
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                        // Skipped while the refresh layout is refreshing or running its own
                        // load-more, so the two loading paths do not overlap.
                        if(mBinding?.refreshLayout!!.isLoading || mBinding?.refreshLayout!!.isRefreshing) return
                        if (firstVisibleItem > 1) {
                            // Fires while the first visible position is at least 2 and at most
                            // itemCount minus 8. With 20 items, first visible 5 satisfies 5 ≤ 12
                            // and loads; first visible 13 does not.
                            if(firstVisibleItem>1 && firstVisibleItem <=totalItemCount-8) {
                                // 判断是否有更多数据且未在自动加载中
                                if (hasMore&&!isAutoLoadMore) {
                                    // Set before the request and cleared in the feed observer,
                                    // which blocks repeat triggers from further scroll events.
                                    isAutoLoadMore = true
                                    getRecommendFeedList()
                                }
                            }
                        }
                    }
                }
            })

            // 初始化「已读上报」
            disappearReporter = RecyclerViewDisappearReporter(true) { positionList ->
                markCardAsRead(positionList)
            }
            // 绑定fragment recycle view
            disappearReporter?.attachTo(this)
        }
        // Pull-to-refresh and load-more both start disabled; the feed observer enables load-more
        // only when hasMore is true.
        mBinding?.refreshLayout?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            this.setOnRefreshListener(this@RecommendFragment)
            this.setOnLoadMoreListener(this@RecommendFragment)
        }

        // 点击进入搜索
        mBinding?.iconRecommendSearch?.click {
            // 跳转h5搜索页面
            ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", "$BASE_H5_URL/search")
                .withBoolean("hide_title", true)
                .navigation()

            val params = mutableMapOf<String, Any>()
            params["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            params["source"] = "today"
            params["type"] = "recommend"
            EventTrack.getInstance().track("App_Search_Enter", params)
        }

        // Switches the parent to page 0 only when the parent is a TodayTabFragment. It still
        // broadcasts the home-tab refresh and tracks the exit with trigger_type 2; onDestroy
        // reports 3.
        mBinding?.backPreviousPage?.setOnClickListener {
            val parentFragment = this.parentFragment
            if (parentFragment is TodayTabFragment) {
                parentFragment.changePageIndex(0)
            }
            LocalBroadcastManager.getInstance(VallaTixAppHelper.application)
                .sendBroadcast(Intent("action_home_page_hometab_refresh"))
            val params = mutableMapOf<String, Any>()
            params["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            // 触发方式: 2-点击按钮退出
            params["trigger_type"] = 2
            EventTrack.getInstance().track("App_Recommended_Feed_Exit", params)
        }
        // 初始化父页面的滑动条件
        updateSwipeCondition()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed with the view and attached
     * again when the view is recreated.
     */
    override fun initData() {
        mViewModel.recommentFeedLiveData.observe(viewLifecycleOwner) {
            // These run for every emission, including null. A failed or empty result therefore
            // still clears the auto-load flag, hides the skeleton and ends the load-more spinner.
            isAutoLoadMore = false
            hideShimmerFrameLayout()
            mBinding?.refreshLayout?.finishLoadMore()

            if (it == null || it.feed_list == null) return@observe

            // First page: rows are set only when the page is non-empty and the adapter is empty,
            // so a first page arriving while rows are shown leaves them as they are.
            if (cursor == "") {
                if (it.feed_list.isNotEmpty() && mAdapter.data.isEmpty()) {
                    mAdapter.setData(it.feed_list)
                }
                // 刷新列表 → 下次可见必算一次（等价“滑走并拉回后再算”）
                disappearReporter?.reset()
            } else {
                // Later pages are appended after 500ms. containsAll compares by equals: a page is
                // skipped only if every item is already present, and a partly overlapping page is
                // appended whole. cursor and hasMore below are updated at once, before this
                // delayed append runs.
                lifecycleScope.launch {
                    delay(500)
                    // 避免重复添加
                    if (!mAdapter.data.containsAll(it.feed_list)) {
                        mAdapter.addAll(it.feed_list)
                    }
                }
            }
            // Stored after the branch above, so that branch sees the cursor of the request that
            // produced this page.
            cursor = it.cursor
            hasMore = it.has_more
            mBinding?.refreshLayout?.setEnableLoadMore(hasMore)

            // Adds the footer if the adapter's footer container exists but does not hold it, first
            // detaching the view from any other parent. It also adds the footer if there is no
            // container yet or the container lacks it.
            if (!hasMore) {
                mBinding?.recommendRecyclerView?.post {
                    val footView = layoutHomeLibTextItemBinding.root
                    val footParent = mAdapter.footerBinding
                    if (footParent != null && footParent != footView.parent) {
                        if (footView.parent is ViewGroup) {
                            (footView.parent as ViewGroup).removeView(footView)
                        }
                        mAdapter.addFootView(footView, -1)
                    } else if (footParent == null || footParent.indexOfChild(footView) < 0) {
                        mAdapter.addFootView(footView, -1)
                    }
                }
            } else {
                // Removes the footer only when it currently sits in the adapter's footer
                // container; otherwise nothing changes.
                mBinding?.recommendRecyclerView?.post {
                    val footView = layoutHomeLibTextItemBinding.root
                    val footParent = footView.parent
                    if (footParent == mAdapter.footerBinding) {
                        mAdapter.removeFootView(footView)
                    }
                }
            }

            // Each nested post queues behind earlier main-thread messages, so the effect is
            // attached only after the refresh layout and two RecyclerView passes. This runs on
            // every feed emission.
            mBinding?.refreshLayout?.post {
                mBinding?.recommendRecyclerView?.post {
                    // 关键：第一屏真实布局结束后再 attach 预置
                    mBinding?.recommendRecyclerView?.post {
                        scaleAlphaPageEffectHelper.attachToRecyclerView(mBinding?.recommendRecyclerView)
                    }
                }
            }
        }
        // The login request is skipped when the fragment is no longer attached to an activity.
        mViewModel.toLoginPageLiveData.observe(viewLifecycleOwner) {
            activity?.let { ctx ->
                mViewModel.toLogin(ctx)
            }
        }
        // The emitted position belongs to the channel dialog while it is showing, otherwise to the
        // feed adapter. Either way a home refresh broadcast follows.
        mViewModel.subscriptionStatus.observe(viewLifecycleOwner) {
            val dialog = mChannelListDialog
            if (dialog != null && dialog.isShowing) {
                mChannelListDialog?.notifyItemChanged(it!!)
            } else {
                mAdapter.notifyItemChanged(it!!)
            }
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent().setAction("action_refresh_home"))
        }
        // Injects a cached feed as a first page: resetting cursor makes the feed observer replace
        // the list. Clearing the cache afterwards stops the same feed from being replayed when the
        // view is recreated.
        recommendCacheViewModel.recommentCacheFeedListData.observe(viewLifecycleOwner) {
            if (it != null && it.feed_list != null) {
                this.cursor = ""
                mViewModel.recommentFeedLiveData.value = it
                recommendCacheViewModel.recommentCacheFeedListData.value = null
            }
        }
        // 收藏结果监听
        mViewModel.collectResultLiveData.observe(viewLifecycleOwner) { result ->
            try {
                // Success also requires a non-negative position; every other result, including
                // null, shows the failure toast.
                if (result != null && result.isSuccess && result.position >=0) {
                    mAdapter.notifyItemChanged(result.position)
                    // Reads the item after the toggle. The add-tag toast appears only if it is now
                    // collected, so a successful un-collect shows no toast.
                    val item = mAdapter.data[result.position]
                    if (item.hasCollected()) {
                        // 收藏成功才需要选择标签
                        CustomCollectToast.make(requireActivity())
                            .setMessage(
                                if (item.isArticleType) {
                                    "文章收藏成功"
                                } else {
                                    "收藏成功"
                                }
                            )
                            .setOnAddTagClickListener {
                                AddTagPopWindow.show(requireActivity(), result.entryId, result.entryType.toString())
                                val params = mutableMapOf<String, Any>()
                                params["entry_id"] = result.entryId
                                params["page"] = "recommend"
                                EventTrack.getInstance().track("App_Click_Add_Tag", params)
                            }
                            .show()
                    }

                } else {
                    CustomCollectToast.make(requireActivity())
                        .setMessage("收藏失败")
                        .setOnAddTagClickListener(null)
                        .setShowSuccessIcon(false)
                        .show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // 分享
        mViewModel.shareDataLiveData.observe(viewLifecycleOwner) {
            when {
                it.isNullOrEmpty() -> TipsToast.showTips("获取分享信息失败")
                it.contains("shareItems", true) -> Share.getInstance().showSharePanel(mBinding!!.root, requireActivity(), it)
                else -> Share.getInstance().generateImage(requireActivity(), it)
            }
        }
    }

    /**
     * Requests a fresh first page only when no feed and no cached feed is held. clearAllData
     * empties the feed LiveData so that a later call fetches again.
     */
    fun refreshOnEnter() {
        if (mViewModel.recommentFeedLiveData.value == null && recommendCacheViewModel.recommentCacheFeedListData.value == null) {
            cursor = ""
            hasMore = false
            mBinding?.refreshLayout?.setEnableLoadMore(false)
            getRecommendFeedList()
        }
    }

    /**
     * Empties the adapter and the feed LiveData; cursor is left alone, and refreshOnEnter resets
     * it before fetching.
     */
    fun clearAllData() {
        mAdapter.clear()
        mViewModel.recommentFeedLiveData.value = null
    }

    /**
     * Uses whatever cursor is current; the result arrives through recommentFeedLiveData.
     */
    private fun getRecommendFeedList() {
        mViewModel.getRecommendFeedList(cursor)

    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshOnEnter()
    }

    /**
     * Uses the same request as scroll loading but leaves isAutoLoadMore untouched.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getRecommendFeedList()
    }

    /**
     * canScrollVertically(-1) is false only at the top of the list. The parent TodayTabFragment is
     * told to allow its own swipe exactly then; other parents are not told.
     */
    private fun updateSwipeCondition() {
        mBinding?.recommendRecyclerView?.let { recyclerView ->
            val canScrollUp = recyclerView.canScrollVertically(-1)
            val parentFragment = this.parentFragment
            if (parentFragment is TodayTabFragment) {
                parentFragment.updateSwipeFromSecondPage(!canScrollUp)
            }
        }
    }
    /**
     * 显示骨架屏闪烁动画
     */
    private fun showShimmerFrameLayout() {
        mBinding?.bigcardShimmerGroup?.visible()
        mBinding?.bigcardShimmerGroup?.let { binding ->
            // 遍历所有shimmer_container中的ShimmerFrameLayout并启动动画
            (binding).apply {
                // 遍历所有shimmer_container
                for (i in 0 until childCount) {
                    val container = getChildAt(i) as? ViewGroup
                    // 遍历container中的所有ShimmerFrameLayout
                    container?.forEach { child ->
                        if (child is ShimmerFrameLayout) {
                            child.startShimmer()
                        }
                    }
                }
            }
        }
    }
    /**
     * 隐藏并停止骨架屏闪烁动画
     */
    private fun hideShimmerFrameLayout() {
        // Stops the same two-level set of shimmers and then hides the group; the feed observer
        // calls this on every emission.
        mBinding?.bigcardShimmerGroup?.let { binding ->
            // 遍历所有shimmer_container中的ShimmerFrameLayout并停止动画
            (binding).apply {
                // 遍历所有shimmer_container
                for (i in 0 until childCount) {
                    val container = getChildAt(i) as? ViewGroup
                    // 遍历container中的所有ShimmerFrameLayout
                    container?.forEach { child ->
                        if (child is ShimmerFrameLayout) {
                            child.stopShimmer()
                        }
                    }
                }
            }
        }
        mBinding?.bigcardShimmerGroup?.gone()
    }


    /**
     * A null channel does nothing, including no tracking. The view model's result comes back
     * through subscriptionStatus.
     */
    override fun subscribe(view: View, position: Int, channel: SubscriptionChannel?) {
        if (channel != null) {
            mViewModel.addSubscription(channel, position)
            val params = mutableMapOf<String, Any>()
            params["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            params["channel_id"] = channel.channel_id ?: ""
            EventTrack.getInstance().track("App_Subscribe_From_Recommended_Feed_Click", params)
        }
    }

    /**
     * fromWhere 1 opens the channel's H5 page, 2 subscribes, 3 cancels, and other values are
     * ignored. channelPosition refers to the dialog's list, which is why subscriptionStatus
     * updates the dialog while it is showing.
     */
    override fun showChannelList(view: View, position: Int, channels: ArrayList<SubscriptionChannel>) {
        mChannelListDialog = ChannelListDialog(requireContext(), channels) { channel, channelPosition, fromWhere ->
            when (fromWhere) {
                1 -> {
                    val url = BASE_H5_URL + "/channel/detail?id=" +  channel.channel_id
                    ARouter.getInstance().build("/main/article/WebPageActivity")
                        .withString("url", url)
                        .withBoolean("hide_title", true)
                        .navigation()
                }
                2 -> {
                    mViewModel.addSubscription(channel, channelPosition)
                    val params = mutableMapOf<String, Any>()
                    params["position_type"] = "recommend_card"
                    EventTrack.getInstance().track("App_Subscribe_Btn_Click",params)
                }
                3 -> {
                    mViewModel.cancelSubscription(channel, channelPosition, true)
                }
            }
        }
        mChannelListDialog?.show()
    }

    override fun jumpChannelDetail(view: View, position: Int, item: SubscriptionChannel?) {
        item?.let {
            val url = BASE_H5_URL + "/channel/detail?id=" + item.channel_id
            ARouter.getInstance().build("/main/article/WebPageActivity")
                .withString("url", url)
                .withBoolean("hide_title", true)
                .navigation()
        }
    }

    /**
     * 跳转话题详情
     * cardType: 2-单话题卡，3-热门话题，其他-推荐卡片
     */
    override fun jumpTopicDetail(view: View, position: Int, item: Topic, cardType: Int) {
        // Builds the page source from the card type. For example, cardType 2 and topic_id "t1"
        // give ".../topic/t1?sourcePosition=single_topic".
        val sourcePosition = when (cardType) {
            2 -> "single_topic"
            3 -> "hot_rank"
            else -> "recommend_card"
        }
        val url = "$BASE_H5_URL/topic/${item.topic_id}?sourcePosition=$sourcePosition"
        ARouter.getInstance().build("/main/article/WebPageActivity")
            .withString("url", url)
            .withBoolean("hide_title", true)
            .navigation()
        // 埋点
        try {
            // Any exception while tracking is swallowed, so navigation is never affected.
            val params = HashMap<String, Any>().apply {
                put("entry_id", item.topic_id)
                put("entry_type", 53)
                put("Recommend_card_type", cardType)
                put("uid", UserServiceProvider.getUserInfo()?.uid ?: "")
                put("list_index", position)
            }
            EventTrack.getInstance().track("App_Recommended_Feed_Item_Click", params)
        } catch (e: Exception) { }
    }

    override fun jumpHotTopicList(view: View, position: Int) {
        val url = "$BASE_H5_URL/topic-list?tab=hot"
        ARouter.getInstance().build("/main/article/WebPageActivity")
            .withString("url", url)
            .withBoolean("hide_title", true)
            .navigation()
        // 埋点
        val extra = HashMap<String, Any>()
        extra["from_recommend"] = 2
        EventTrackUtil.track("App_TopicHotRank_Click", extra)
    }

    override fun jumpArticleDetail(
        view: View,
        position: Int,
        entryId: String,
        entryType: Int,
        channelId: String,
        cardType: Int
    ) {
        // Builds the article page URL with fixed source=5 and from=internal. Values are inserted
        // as given, e.g. entryId "a", entryType 1, channelId "c" give
        // "...?entryId=a&entryType=1&source=5&from=internal&channelId=c".
        val url = "$BASE_H5_URL/subscribe?entryId=$entryId&entryType=$entryType&source=5&from=internal&channelId=$channelId"
        MainServiceProvider.toArticleDetail(requireActivity(), url, "", null)
        // 埋点
        try {
            val params = HashMap<String, Any>().apply {
                put("entry_id", entryId)
                put("entry_type", entryType)
                put("Recommend_card_type", cardType)
                put("uid", UserServiceProvider.getUserInfo()?.uid ?: "")
                put("channel_id", channelId)
                put("list_index", position)
            }
            EventTrack.getInstance().track("App_Recommended_Feed_Item_Click", params)
        } catch (e: Exception) { }
    }
    /**
     * Builds a fresh translation popup for each click, showing the item's title and description;
     * its settings action opens the user settings route.
     */
    override fun onItemTranslateViewClick(view: View, item: ArticleListData) {
        // 显示翻译弹窗 首页翻译图标点击事件
        translatePopupWindow = TranslatePopupWindow(requireActivity())
        translatePopupWindow?.setBottomActionListener(object : TranslatePopupWindow.BottomActionListener {
            override fun onSettingsClicked() {
                // 跳转到设置页面
                ARouter.getInstance().build("/user/activity/ShowSettingActivity").navigation()
            }

        })
        translatePopupWindow?.setOriginalContent(item.title, item.description)
        translatePopupWindow?.show(view)
    }
    /**
     * Logged in: collectTags toggles the item and its result arrives through
     * collectResultLiveData; otherwise the user is sent to login. The click is tracked in both
     * cases, and button_name reflects the state before the toggle, so an already collected item
     * reports "untag".
     */
    override fun changeCollectStatus(view: View, position: Int, item: FeedItem) {
        if (UserServiceProvider.isLogin) {
            mViewModel.collectTags(item, position)
        } else {
            mViewModel.toLogin(requireActivity())
        }
        // 点击埋点
        val params = HashMap<String, Any>()
        params["page"] = "recommend"
        params["button_name"] = if (item.hasCollected()) "untag" else "tag"
        params["entry_id"] = item.originalId
        params["entry_type"] = item.entryType
        EventTrackUtil.track("App_Click_Button", params)
    }

    /**
     * Logged in: the share payload arrives through shareDataLiveData; otherwise the user is sent
     * to login. The click is tracked either way.
     */
    override fun share(view: View, position: Int, item: FeedItem) {
        if (UserServiceProvider.isLogin) {
            mViewModel.share(item)
        } else {
            mViewModel.toLogin(requireActivity())
        }
        // 点击埋点
        val params = HashMap<String, Any>()
        params["page"] = "recommend"
        params["button_name"] = "share"
        params["entry_id"] = item.originalId
        params["entry_type"] = item.entryType
        params["Recommend_card_type"] = item.cardType
        EventTrackUtil.track("App_Click_Button", params)
    }

    /**
     * Same report-and-remove flow as the long-press popup, but the popup is anchored to the view
     * with no touch coordinates.
     */
    override fun feedback(view: View, position: Int, item: FeedItem) {
        val entryType = item.entryType
        val entryIds = item.entryIds
        val isArticle = item.article != null
        popupWindow = AdaptivePopupWindow(requireActivity(), AdaptivePopupWindow.ItemClickListener { value ->
            mViewModel.interactReport(entryIds, entryType, value)
            popupWindow?.dismiss()
            mAdapter.removeAt(position)
            mAdapter.notifyDataSetChanged()
            TipsToast.showTips(getStringFromResource(R.string.tabfind_delete_success))
        }, isArticle)
        popupWindow!!.show(view, item.sentence == null, null, null)
        // 点击埋点
        val params = HashMap<String, Any>()
        params["page"] = "recommend"
        params["button_name"] = "feedback"
        params["entry_id"] = item.originalId
        params["entry_type"] = item.entryType
        params["Recommend_card_type"] = item.cardType
        EventTrackUtil.track("App_Click_Button", params)
    }

    // 注册广播接收器
    private fun registerActionReceiver() {
        // Registered in onViewCreated and unregistered in onDestroyView, so the receiver lives
        // exactly as long as the view. LocalBroadcastManager delivers only broadcasts sent inside
        // this process.
        val intentFilter = IntentFilter().apply {
            addAction("action_modify_translate_setting")
            addAction("action_change_collect_status")
        }
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(actionReceiver, intentFilter)
    }

    // 注销广播接收器
    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(actionReceiver)
    }

    /**
     * Shows the skeleton only when the adapter is empty and the skeleton is currently hidden; this
     * runs for both visible and invisible notifications.
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        if(mAdapter.data != null && mAdapter.data.size == 0 && mBinding?.bigcardShimmerGroup?.visibility == View.GONE) {
            showShimmerFrameLayout()
        }
    }

    companion object {
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }


    /**
     * Every row whose originalId matches is updated and rebound. The article flag takes precedence
     * over the topic flag, and a row with neither is still rebound.
     */
    private fun changeFavoriteStatus(entryId : String,status:Boolean) {
        mAdapter.data.forEachIndexed { index, data ->
            if(data.originalId == entryId){
                if (data.article!=null) {
                    data.article!!.is_tag = status
                }else if(data.topic != null){
                    data.topic!!.is_tag = status
                }
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    // region 曝光预埋点上报：基础数据采集
    private var visibleTime = 0L

    /**
     * fragment可见时记录时间
     */
    override fun onResume() {
        super.onResume()
        visibleTime = System.currentTimeMillis()
    }

    /**
     * fragment不可见埋点
     */
    override fun onPause() {
        super.onPause()
        // Measured from the most recent onResume; only a positive duration is reported.
        val duration = System.currentTimeMillis() - visibleTime
        // 添加曝光事件捕捉：
        if (duration > 0) {
            EventTrackUtil.track("App_Recommended_Feed_Duration", mapOf("duration" to duration))
        }
    }
    // endregion

    /**
     * 卡片已读上报
     */
    private fun markCardAsRead(positions: List<Int>) {
        // Each position expands to one EntryData per entry id; missing items or null id lists add
        // nothing. For example, positions [3,4] where item 3 has ids ["a","b"] and item 4 is
        // missing give two entries. The report is sent even when the list is empty, with a
        // timestamp in seconds.
        val datas = mutableListOf<EntryData>()
        positions.forEach { index ->
            val item = mAdapter.getItem(index)
            item?.let {
                val ids = it.entryIds
                if (ids != null) {
                    for (i in ids) {
                        datas.add(EntryData(id = i, type = it.entryType, title = ""))
                    }
                }
            }
        }
        mViewModel.reportCard(datas, System.currentTimeMillis() / 1000)
    }
    /**
     * Pairs with registerActionReceiver in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterActionReceiver()
    }

    /**
     * Detaches the page effect and read reporter, then tracks the exit with trigger_type 3, as
     * opposed to 2 for the back button.
     */
    override fun onDestroy() {
        super.onDestroy()
        scaleAlphaPageEffectHelper.detach()
        disappearReporter?.detach()

        // 添加退出埋点
        val params = mutableMapOf<String, Any>()
        params["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        // 触发方式: 3-页面销毁
        params["trigger_type"] = 3
        EventTrack.getInstance().track("App_Recommended_Feed_Exit", params)
    }
}

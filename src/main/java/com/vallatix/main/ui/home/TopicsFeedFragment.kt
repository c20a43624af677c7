/*
 * Shows one subscription's topic feed as a two-column staggered grid of cards, fetched page by
 * page through the view model with a cursor. Each page arrives through feedLiveData: a first page
 * replaces the list or shows the empty view, and later pages are appended. Pull-to-refresh,
 * automatic load-more near the end of the list, and two local broadcasts all reset or advance that
 * cursor and request again. Resume and pause bracket a home event, and the first scroll sends a
 * list-view analytics event.
 */
package com.vallatix.main.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.Topic
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.decoration.StaggeredItemDecoration
import com.vallatix.framework.ext.dp2px
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentTopicsFeedBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.ui.adapter.TopicsAdapter
import com.vallatix.main.ui.home.viewmodel.SubscibeTopicsViewModel
import com.vallatix.main.utils.HomeEventUtil
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.util.LinkedHashMap

class TopicsFeedFragment : BaseMvvmFragment<FragmentTopicsFeedBinding, SubscibeTopicsViewModel>(),
    OnLoadMoreListener, OnRefreshListener {
    private var hasInited = false
    /**
     * Copies has_more from the last page; the scroll listener clears it before calling onLoadMore,
     * so repeated scrolls near the end send at most one request until the next page arrives.
     */
    private var hasMore = false

    /**
     * Inflated once and reused, so the end-of-list footer is always the same view.
     */
    private val layoutHomeLibTextItemBinding: LayoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(layoutInflater)
    }

    var mSubscription: UserSubscribe? = null
    /**
     * An empty cursor means the next response is a first page; the observer uses this to choose
     * replace or append, then stores the cursor returned by the server.
     */
    var cursor: String = ""
    private lateinit var mAdapter: TopicsAdapter
    private var itemDecoration: StaggeredItemDecoration? = null

    /*布局初始化完毕之后才会执行*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 注册localBroadcast监听
        registerActionReceiver()

        // The adapter must exist before initData, because the observer writes to mAdapter on every
        // emission.
        initRecyclerView()
        initData()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        hasInited = true

        mBinding?.refreshLayout?.setEnableNestedScroll(false)
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
        mBinding?.refreshLayout?.setEnableAutoLoadMore(true)
    }

    /**
     * With isClear, the cursor is reset and the adapter rebuilt, so the next load starts again
     * from the first page of the new subscription.
     */
    fun setSubscription(subscription: UserSubscribe, isClear: Boolean) {
        mSubscription = subscription
        if (isClear) {
            cursor = ""
            initRecyclerView()
        }
    }

    override fun initData() {
        mViewModel.feedLiveData.observe(viewLifecycleOwner, Observer {
            // Refresh is turned off in initRecyclerView and turned back on only once a response
            // arrives, including a null one.
            mBinding?.refreshLayout?.setEnableRefresh(true)
            // A null emission stops nothing else, so the shimmer and the refresh spinner stay as
            // they are.
            if (it == null) return@Observer
            mBinding?.shimmerFrameLayout?.stopShimmer()
            mBinding?.shimmerFrameLayout?.gone()
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
            // The cursor has not yet been overwritten here, so "" still marks the response to a
            // first-page request.
            if (cursor == "") {
                if (it.topics.isEmpty()) {
                    mBinding?.refreshLayout?.visibility = View.GONE
                    mBinding?.viewEmptyData?.visibility = View.VISIBLE
                } else {
                    mBinding?.refreshLayout?.visibility = View.VISIBLE
                    mBinding?.viewEmptyData?.visibility = View.GONE
                    mBinding?.refreshLayout?.visible()
                    mBinding?.viewEmptyData?.gone()
                    mAdapter.data = it.topics
                }
            } else {
                // A later page is appended behind the current items.
                mBinding?.viewEmptyData?.gone()
                mBinding?.refreshLayout?.finishLoadMore()
                mAdapter.addAll(it.topics)
            }

            mBinding?.refreshLayout?.setEnableLoadMore(it.has_more)

            hasMore = it.has_more
            // With no further pages, a footer is attached to mark the end of the list.
            if (!it.has_more) {
                if (!mAdapter.hasFooterView()) {
                    mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
                    var layoutParams = StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Full span makes the footer cover both grid columns instead of sitting in
                    // one.
                    layoutParams?.isFullSpan = true

                    mAdapter.addFootView(
                        layoutHomeLibTextItemBinding.root,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        layoutParams
                    )
                }
            }

            // Stored last, so the next onLoadMore or scroll-triggered load asks for the page after
            // this one.
            cursor = it.cursor
        })
    }

    /**
     * Duplicates the first item, sets its topic_id to "guide" and inserts the copy at index 0; on
     * an empty list the index error is swallowed and the list stays unchanged.
     */
    private fun setupShowSubsGuideView(feedList: MutableList<Topic>) {
        try {
            val firstFeed = feedList[0].copy()
            firstFeed.topic_id = "guide"
            feedList.add(0, firstFeed)
        } catch (e: Exception) {

        }
    }

    private fun initRecyclerView() {
        mBinding?.refreshLayout?.let {
            it.setEnableRefresh(false)
            it.setEnableLoadMore(true)

            it.setOnRefreshListener(this)
            it.setOnLoadMoreListener(this)
        }

        mAdapter = TopicsAdapter().apply {
            //设置监听器
            this.setOnItemClickListener { view, i ->
                var current = SystemClock.uptimeMillis()
                // The last click time is kept in the item view's tag. For example, clicks at 1000
                // ms and 1500 ms are only 500 ms apart, so the second is ignored; a click at 1900
                // ms is 900 ms after the first and opens the topic.
                val lastClickTime = view.getTag(com.vallatix.framework.R.id.click_time_stamp) as? Long
                if (current - (lastClickTime ?: 0L) > 800) {
                    view.setTag(com.vallatix.framework.R.id.click_time_stamp, current)//将本次点击事件的时间戳更新为本次
                    val data = this.getItem(i)
                    data?.let { item ->
                        gotoTopicDetailPage(item.topic_id)
                    }
                }
            }
        }



        mBinding?.tabRecyclerView?.let {
            // The old adapter is detached before the new layout manager and adapter are set.
            it.adapter = null
            // The decoration is created and added only once, so rebuilding the list does not stack
            // extra spacing.
            if (itemDecoration == null) {
                itemDecoration = StaggeredItemDecoration(12f.dp2px())
                itemDecoration?.let { itemDecoration -> it.addItemDecoration(itemDecoration) }
            }
            // Two vertical columns; item heights may differ, giving the staggered layout.
            it.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            it.adapter = mAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // isFirstScroll is never set back to true, so this event fires once per
                    // fragment instance, on the first scroll that actually moves.
                    if (isFirstScroll && (dx != 0 || dy != 0)) {
                        isFirstScroll = false
                        onFirstScroll()
                    }

                    val itemLayoutManager =
                        recyclerView.layoutManager as? StaggeredGridLayoutManager
                            ?: return

                    val totalItemCount = itemLayoutManager.itemCount
                    // This returns one last-visible position per column, and the largest is used.
                    // For example, [10, 11] gives 11; an empty array gives -1.
                    val pp = itemLayoutManager.findLastVisibleItemPositions(IntArray(itemLayoutManager.spanCount))
                    val lastVisibleItemPosition =
                        if (pp.isNotEmpty()) pp.maxOrNull() ?: 0 else -1

                    // Nothing is requested while the refresh layout is already loading.
                    if (mBinding?.refreshLayout?.isLoading == true) {
                        return
                    }


                    // Loading starts when the last visible item is within 6 of the end. For
                    // example, with 20 items and last visible position 14, 14 + 6 = 20 >= 20, so
                    // the next page is requested.
                    if ((lastVisibleItemPosition + 6) >= totalItemCount && hasMore) {
                        hasMore = false
                        mBinding?.refreshLayout?.let { onLoadMore(it) }
                    }
                }
            })
        }
    }

    private var isFirstScroll = true
    private fun onFirstScroll() {
        // Parameters for the list-view event; uid and entry_id fall back to "" when there is no
        // user or no subscription.
        var par = LinkedHashMap<String, Any?>()

        par["uid"] =
            UserServiceProvider.userInfo?.let {
                it.uid
            } ?: ""
        par["action_type"] = 1
        par["is_bg"] = 0
        par["entry_id"] = mSubscription?.providerChannelIds() ?: ""

        EventTrack.getInstance().track("App_View_ArticleList", par)
    }

    /**
     * The receiver registered in onViewCreated is removed here, and again in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    // 监听列表刷新广播
    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_home_page_hometab_refresh")
        intentFilter.addAction("action_topic_list_refresh")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, intentFilter)
        }
    }

    // 注销监听
    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
        }
    }

    /**
     * Handles the two actions registered in registerActionReceiver; each scrolls to the top and
     * starts a refresh, which leads to onRefresh.
     */
    private val actionReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                var action = intent.action ?: return
                when (action) {
                    "action_home_page_hometab_refresh" -> {
                        // The home-tab refresh applies only when the parent's selected
                        // subscription id matches this page's subscription; the cast requires the
                        // parent to be a SubscribeFragment.
                        val parent = parentFragment as SubscribeFragment
                        if (parent.lastSelectedSubcId == mSubscription?.id) {
                            mBinding?.tabRecyclerView?.scrollToPosition(0)
                            mBinding?.refreshLayout?.autoRefresh()
                        }
                    }

                    "action_topic_list_refresh" -> {
                        // A topic-list refresh applies to every page, whether or not it is
                        // selected.
                        mBinding?.tabRecyclerView?.scrollToPosition(0)
                        mBinding?.refreshLayout?.autoRefresh()
                    }
                }
            }
        }

    override fun onResume() {
        super.onResume()

        // An empty adapter on resume triggers a first-page load, so the feed is refetched each
        // time the page returns while it is still empty.
        val count = mAdapter.data.size
        if (count == 0) {
            cursor = ""
            getSubscriptionFeedList(mSubscription?.providerChannelIds()!!)

            // The shimmer placeholder shows only when the empty view is hidden and the network is
            // connected; the observer stops it.
            if (mBinding?.viewEmptyData?.visibility == View.GONE && NetworkUtil.isConnected(
                    VallaTixAppHelper.application
                )
            ) {
                mBinding?.shimmerFrameLayout?.startShimmer()
                mBinding?.shimmerFrameLayout?.visible()
            }

        }

        if(UserServiceProvider.isLogin()) {
            UserServiceProvider.userInfo?.let { it ->

                if (it.user_name?.startsWith(getString(R.string.main_topic_personal_filter_rule)) == false) {
                    mBinding?.infosourceTvAll?.setText(
                        getStringFromResource(R.string.main_topic_personal_title, it.user_name)
                    )
                } else {
                    mBinding?.infosourceTvAll?.setText(
                        getString(R.string.main_topic_personal_title_default)
                    )
                }
            }
        } else {
            mBinding?.infosourceTvAll?.setText(
                getString(R.string.main_topic_personal_title_default)
            )
        }


        // Paired with endHomeEvent in onPause; the channel id falls back to "".
        HomeEventUtil.getInstance().startHomeEvent(mSubscription?.subscription_channel?.channel_id?:"")

    }

    override fun onPause() {
        super.onPause()

        HomeEventUtil.getInstance().endHomeEvent()
    }

    /**
     * Requests the page after the current cursor; nothing is sent without a subscription.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mSubscription?.providerChannelIds()?.let { getSubscriptionFeedList(it) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // For the all-subscriptions page, the refresh is handed off through the
        // action_refresh_home broadcast and the spinner is closed at once instead of waiting for a
        // response.
        if (mSubscription?.isAllSubscription() == true) {
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent().setAction("action_refresh_home"))
            mBinding?.refreshLayout?.finishRefresh()
        } else {
            // Clearing the cursor makes the observer replace the list instead of appending to it.
            cursor = ""
            mSubscription?.providerChannelIds()?.let { getSubscriptionFeedList(it) }
        }
    }

    /**
     * Sends only the current cursor to the view model; the result comes back through feedLiveData.
     */
    fun getSubscriptionFeedList(channelIds: List<String>) {
        mViewModel.getTopicsFeedList(cursor)
    }

    fun gotoTopicDetailPage(topicId:String) {
        // Builds the topic's web page address and opens it in the article detail screen with the
        // title bar hidden.
        var h5Url = "${BASE_H5_URL}/topic/${topicId}?sourcePosition=special_tab"
        ARouter.getInstance().build("/main/article/ArticleDetailActivity")
            .withString(
                "url",
                h5Url
            )
            .withBoolean(
                "hide_title",
                true
            )
            .navigation()
    }
}

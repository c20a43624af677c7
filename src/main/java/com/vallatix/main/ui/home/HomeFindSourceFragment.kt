/*
 * Shows a pull-to-refresh, cursor-paged list of information sources for the category passed in the
 * arguments, and lets the user subscribe to or unsubscribe from each one. Refresh and load-more
 * callbacks ask the view model for a page with the current cursor. The feed observer then replaces
 * or appends the adapter data, toggles the empty view and footer, and stores the next cursor.
 * Subscription results from the view model redraw one row and broadcast a home refresh. A local
 * broadcast receiver, registered in initView and unregistered in onDestroyView, patches rows when
 * subscriptions change elsewhere or the user logs out, while a user change sets a flag that
 * onResume turns into an automatic refresh.
 */
package com.vallatix.main.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.framework.lifecycle.UpPeekLiveData
import com.vallatix.main.databinding.FragmentHomeFindSourceBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.ui.adapter.FindItemAdapter
import com.vallatix.main.ui.home.viewmodel.HomeFindSourceViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

open class HomeFindSourceFragment : BaseMvvmFragment<FragmentHomeFindSourceBinding,HomeFindSourceViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Category read from the arguments in onCreate; while it is null, refresh and load-more
     * request nothing.
     */
    private var findItemParams: InfoSourceCategory? = null

    internal lateinit var mAdapter : FindItemAdapter
    /**
     * Set when the user live data emits a non-null user; onResume consumes it and clears it.
     */
    private var needRefresh = false

    /**
     * Paging cursor: empty means the next response is treated as a first page, otherwise it holds
     * the value the previous response returned.
     */
    private var cursor : String = ""


    /**
     * Inflated once, so the same footer view instance can be removed and re-added.
     */
    private val layoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findItemParams = arguments?.getParcelable(KEY_FIND)
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        registerTestReceiver()
    }

    private fun initRecyclerView() {
        mBinding?.apply {
            refreshLayout.apply {
                setEnableNestedScroll(false)
                setEnableRefresh(true)
                // Load-more stays off until a response reports has_more.
                setEnableLoadMore(false)
                setOnRefreshListener(this@HomeFindSourceFragment)
                setOnLoadMoreListener(this@HomeFindSourceFragment)
            }

        }

        mAdapter = createAdapter()

        // Types other than 0 and 1 are ignored.
        mAdapter.setOnSubscriptionListener { type, infoSource, posi ->
            when (type) {
                0 -> { // 已订阅，点击取消订阅
                    // Cancelling needs the subscription_id; a row without one is left untouched.
                    infoSource.subscription_id?.let { mViewModel.cancelSubscription(it, infoSource, posi) }
                }
                1 -> {
                    mViewModel.addSubscription(infoSource, posi)

                    val map = mutableMapOf<String, Any?>()
                    // Falls back to an empty uid when no user info is available, so the event is
                    // still tracked.
                    map["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                    map["action_type"] = 0
                    map["entry_ids"] = infoSource.info_source_id
                    EventTrack.getInstance().track("App_AddSubscribe", map)
                }
            }
        }

        mBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        // Opens the detail screen with the clicked item passed as a Parcelable under
        // key_info_source.
        mAdapter.setOnItemClickListener { _, posi ->
            val intent = Intent(context,InfoSourceDetailActivity::class.java)
            intent.putExtra("key_info_source",mAdapter.getItem(posi) as Parcelable?)
            startActivity(intent)
        }


        // Only non-null users mark the list stale; the reload itself waits for onResume.
        UserServiceProvider.getUserLiveData().observe(this, object : UpPeekLiveData.UpFlowObserver<User>() {
            override fun onNext(t: User?) {
                if (t != null) {
                    needRefresh = true
                }
            }
        })

        mViewModel.let {
            it.feedListLiveData.observe(this) { info ->
                mBinding?.refreshLayout?.finishRefresh()
                mBinding?.refreshLayout?.finishLoadMore()


                // The cursor is still empty only after onRefresh, so this branch handles a first
                // page by replacing the data or showing the empty view. For example, a first page
                // of 20 items with has_more true fills the list and enables load-more. A following
                // page of 5 items with has_more false is appended, load-more is switched off, and
                // the footer appears.
                if ("" == cursor) {
                    if (info?.info_sources.isNullOrEmpty()) {
                        mBinding?.recyclerView?.visibility = View.GONE
                        mBinding?.viewEmptyData?.visibility = View.VISIBLE
                    } else {
                        mBinding?.recyclerView?.visibility = View.VISIBLE
                        mBinding?.viewEmptyData?.visibility = View.GONE
                        mAdapter.setData(info!!.info_sources)
                    }
                } else {
                    mBinding?.viewEmptyData?.gone()
                    mAdapter.addAll(info!!.info_sources)
                }

                mBinding?.refreshLayout?.setEnableRefresh(true)
                mBinding?.refreshLayout?.setEnableLoadMore(info?.has_more?:false)
                // no more pages: show the end-of-list footer exactly once
                if (info == null || !info.has_more) {
                    mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
                    mAdapter.addFootView(layoutHomeLibTextItemBinding.root, -1)
                }
                // Stored only after the branch above, so the empty-cursor test sees the cursor
                // this request was made with.
                cursor = info!!.cursor
            }
            // Redraws the changed row and tells any receivers of action_refresh_home to reload.
            it.subscriptionStatus.observe(this) { pos ->
                mAdapter.notifyItemChanged(pos)
                LocalBroadcastManager.getInstance(requireContext())
                    .sendBroadcast(Intent().setAction("action_refresh_home"))
            }
            it.toLoginPage.observe(this) {
                activity?.apply {
                    mViewModel.toLogin(this)
                }
            }
        }
    }

    open fun createAdapter(): FindItemAdapter {
        return FindItemAdapter()
    }

    /**
     * Resetting the cursor first makes the feed observer treat the response as a first page and
     * replace the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        cursor = ""
        findItemParams?.let {
            mViewModel.getSubscriptionFeedList(it, cursor)
        }
    }

    /**
     * Reuses the cursor stored from the last response to fetch the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        findItemParams?.let {
            mViewModel.getSubscriptionFeedList(it, cursor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads when a user change was seen or nothing has been loaded yet; autoRefresh starts
        // the refresh layout, which then calls onRefresh.
        if (needRefresh || mAdapter.itemCount == 0) {
            mBinding?.refreshLayout?.autoRefresh()
            needRefresh = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the same lazily created receiver that registerTestReceiver added.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(testReceiver) }
    }

    private fun registerTestReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_user_logout")
        intentFilter.addAction("action_add_subscribe_refresh")
        intentFilter.addAction("action_cancel_subscribe_refresh")
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(testReceiver, intentFilter) }
    }

    /**
     * Lazy, so registration and unregistration share one instance.
     */
    private val testReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Hands the broadcast to the analytics helper before it is handled.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                when (intent?.action) {
                    "action_add_subscribe_refresh", "action_cancel_subscribe_refresh" -> {
                        attention(intent!!)
                    }
                    "action_user_logout" -> {
                        logout()
                    }
                }
            }
        }

    }

    companion object {
        private const val KEY_FIND = "key_find_params"
        private const val KEY_FIND_FROM = "key_find_params_from"

        /**
         * The argument keys are written as literals matching KEY_FIND and KEY_FIND_FROM; onCreate
         * reads back only the category.
         */
        fun newInstance(findItemParams: InfoSourceCategory?,fromGuide : Boolean = false) = HomeFindSourceFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("key_find_params", findItemParams)
            bundle.putBoolean("key_find_params_from", fromGuide)
            arguments = bundle
        }

    }

    /**
     * 刷新关注状态
     */
    private fun attention(intent: Intent) {
        // Nothing to patch while the list is empty.
        if (mAdapter.itemCount <= 0) return
        val id = intent.getStringExtra("info_source_id")
        val subscribed = intent.getBooleanExtra("has_subscribed", false)
        val subscription_id = intent.getStringExtra("subscription_id")
        // A row matches on either the source id or the subscription id, and only the first match
        // is updated with the broadcast values.
        val findItem = mAdapter.data.firstOrNull { it.info_source_id == id || it.subscription_id == subscription_id }
        if (findItem != null) {
            findItem.has_subscribed = (subscribed)
            findItem.subscription_id = (subscription_id)
            mAdapter.notifyItemChanged(mAdapter.data.indexOf(findItem))
        }

    }

    /**
     * 退出登录
     */
    private fun logout() {
        if (mAdapter.itemCount <= 0) return
        // Each subscribed row is reset locally and redrawn, without requesting a new page.
        mAdapter.data.forEachIndexed { index, findItem ->
            if (findItem.has_subscribed == true) {
                findItem.has_subscribed = (false)
                findItem.subscription_id = ("")
                mAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        // Stops any running refresh or load-more animation once the page is hidden, as onPause
        // does.
        if (!isVisibleToUser) {
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
        }
    }

    override fun onPause() {
        super.onPause()
        mBinding?.refreshLayout?.finishRefresh()
        mBinding?.refreshLayout?.finishLoadMore()
    }

}

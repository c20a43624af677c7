/*
 * Shows the user's subscriptions in a list split into followed and other groups, each with a
 * header string, and lets a tap open the subscription's detail screen or start a follow-status
 * dialog. A pull to refresh asks the view model for the list, and the subscriptionsLiveData
 * observer rebuilds the adapter rows and the count shown in the title. Local broadcasts for added
 * or cancelled subscriptions scroll to the top and refresh again, and status changes made here
 * broadcast a home refresh. The broadcast receiver and the BlueDotManager listener are added in
 * onCreate and removed in onDestroy.
 */
package com.vallatix.main.ui.home

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.Subscription
import com.vallatix.common.model.SubscriptionItem
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivityManageSubscriptionBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.ui.adapter.ManageSubscriptionAdapter
import com.vallatix.main.ui.home.viewmodel.ManageSubscriptionViewModel
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * 订阅管理
 *
 */
@Route(path = "/manage/subscription/activity")
class ManageSubscriptionActivity : BaseMvvmActivity<ActivityManageSubscriptionBinding, ManageSubscriptionViewModel>(),
    BlueDotManager.OnSubScribeDotChangeListener {
    /**
     * Number of subscriptions in the last loaded list, shown in the title. Each load resets it,
     * and each subscriptionStatus event lowers it by one.
     */
    private var count = 0
    private val adapter by lazy { ManageSubscriptionAdapter() }
    private val layoutHomeLibTextItemBinding by lazy { LayoutHomeLibTextItemBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarSettingHelper.setRootViewFitsSystemWindows(this, true)
        StatusBarSettingHelper.statusBarLightMode(this)
        // Registered here and unregistered in onDestroy, so broadcasts only reach a live screen.
        registerActionReceiver()
        BlueDotManager.getInstance().addClearSubcDotListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(R.string.manage_title)
        mBinding.titleBar.getTitleRootView().setBackgroundColor(Color.TRANSPARENT)
        adapter.setOnItemClickListener { _, position ->
            val subscription = adapter.getItem(position) as Subscription
            ARouter.getInstance().build("/main/Subscribe/SubscriptionInfoActivity")
                .withParcelable("subscription", subscription)
                .navigation()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Only realOpt equal to 1 opens the selection dialog. Other values are ignored.
        adapter.setOnSubscriptionListener { realOpt, subscription, isAttention ->
            if (realOpt == 1) {
                mViewModel.showSelectDialog(this@ManageSubscriptionActivity, subscription, isAttention)
            }
        }
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            // Load more is off, so every refresh fetches the whole list. The load-more listener
            // only repeats that same request.
            setEnableLoadMore(false)
            setOnRefreshListener {
                mViewModel.getSubscriptionList()
            }
            setOnLoadMoreListener {
                mViewModel.getSubscriptionList()
            }
        }

    }

    override fun initData() {
        super.initData()
        // A follow change is told to the home screen and then the list is reloaded, which regroups
        // the item under the right header.
        mViewModel.attentionStatusChangeLiveData.observe(this) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().setAction("action_refresh_home"))
            mViewModel.getSubscriptionList()
        }

        mViewModel.subscriptionStatus.observe(this) {
            // For example, a count of 3 becomes 2 and the title shows the counted form. Once it
            // reaches 0, setTitleText falls back to the plain title.
            count--
            setTitleText()
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().setAction("action_refresh_home"))
        }

        mViewModel.subscriptionsLiveData.observe(this) {
            // Both indicators are stopped because either one may have started the load.
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            if (it.isEmpty()) {
                mBinding.recyclerView.gone()
                mBinding.viewEmptyData.visible()
                mBinding.titleBar.setMiddleText(R.string.manage_title)
            } else {
                try {
                    adapter.removeAllFootView()
                    mBinding.recyclerView.visible()
                    mBinding.viewEmptyData.gone()

                    val list = arrayListOf<Any>()
                    val list2 = arrayListOf<Any>()
                    // Entries with is_uniq true are removed from the emitted list itself. They are
                    // never shown and never counted.
                    it.removeAll(it.filter { item -> item.is_uniq == true })

                    // Followed subscriptions go first, the rest after
                    it.forEach { subscription ->
                        if (subscription.is_attention == true) {
                            // list2 gathers the followed subscriptions and list the rest.
                            list2.add(subscription)
                        } else {
                            list.add(subscription)
                        }
                    }
                    // Header strings are added after this, so they are not counted. For example, 2
                    // followed and 3 others give 5.
                    count = list.size + list2.size
                    setTitleText()

                    // With only followed items, a single header is put at index 0. With only
                    // others, there is no header. With both, for followed A and others B and C,
                    // the rows become [followed header, A, subscribe header, B, C]. If every entry
                    // was dropped as is_uniq, an empty list is set and the title stays plain.
                    if (list2.isNotEmpty() && list.isEmpty()) {
                        list2.add(0, getString(R.string.manage_te_attention))
                        adapter.setData(list2)
                    } else if (list2.isEmpty() && list.isNotEmpty()) {
                        adapter.setData(list)
                    } else if (list2.isNotEmpty() && list.isNotEmpty()) {
                        list2.add(0, getString(R.string.manage_te_attention))
                        list.add(0, getString(R.string.manage_subscribe))
                        list.addAll(0, list2)
                        adapter.setData(list)
                    } else {
                        adapter.setData(list)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mBinding.refreshLayout.autoRefresh()
    }

    /**
     * Puts the count into the title only when it is positive.
     */
    private fun setTitleText() {
        mBinding.titleBar.setMiddleText(
            if (count > 0) {
                getString(R.string.manage_title_count, count.toString())
            } else {
                getString(R.string.manage_title)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
        BlueDotManager.getInstance().deleteClearSubcDotListener(this)
    }


    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_add_subscribe_refresh")
        filter.addAction("action_cancel_subscribe_refresh")
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // Intents without an action are ignored.
            if (intent.action == null) return
            if (intent.action == "action_add_subscribe_refresh" ||
                intent.action == "action_cancel_subscribe_refresh"
            ) {
                // The list is scrolled to the top before the refresh so the reloaded rows are seen
                // from the start.
                mBinding.recyclerView?.scrollToPosition(0)
                mBinding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun clearSubscriptionDotById(subscriptionId: String) {
        // Header strings are skipped by the type check. Only the first Subscription whose id
        // matches is changed: its update count is set to zero, only its row is redrawn, and a
        // single item is reported. The return leaves any later duplicates untouched.
        adapter.data.forEach {
            if (it is Subscription) {
                if (it.subscription_id == subscriptionId) {
                    it.update_cnt = 0
                    adapter.notifyItemChanged(adapter.data.indexOf(it))
                    mViewModel.reportUserBehaviorReq(mutableListOf(getSubscriptionItem(it)))
                    return
                }
            }
        }
    }

    override fun clearAllSubscriptionDot() {
    }

    /**
     * Builds a report item whose entry_id is the subscription id, or null when bean is null, with
     * entry_type fixed at 51.
     */
    private fun getSubscriptionItem(bean: Subscription?): SubscriptionItem {
        val item = SubscriptionItem()
        item.entry_id = bean?.subscription_id
        item.entry_type = 51
        return item
    }
}

/*
 * Builds the home screen's two-tab layout, with a "my" page and a "find" page hosted in fl_change,
 * and wires two top-bar buttons that open subscription screens or ask the view model to log in. It
 * also listens for local broadcasts that switch or refresh the tabs. The receiver is registered in
 * onCreate and unregistered in onDestroy, so it lives with the fragment rather than its view and
 * reaches mBinding only through null-safe calls. A tab-switch broadcast selects tab 0 and, after a
 * delay, re-sends the subscription id under another action. A refresh broadcast scrolls the app
 * bar to the top only while tab 0 is showing.
 */
package com.vallatix.main.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentHomeBinding
import com.vallatix.main.ui.home.viewmodel.HomeViewModel
import com.vallatix.main.ui.tablayout.SegmentTabLayout
import com.vallatix.main.ui.tablayout.listener.OnTabSelectListener
import com.vallatix.main.utils.HomeEventUtil
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeViewModel>() {
    private val mFragments = ArrayList<Fragment>()
    private lateinit var mTitles: Array<String>

    override fun initData() {

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initTopbar()
        initTabLayout()
    }

    private fun initTabLayout() {
        mTitles = arrayOf(
            this.getString(R.string.home_main_toptab_my),
            this.getString(R.string.home_main_toptab_find)
        )
        // The fragment order follows mTitles: index 0 is the "my" page and 1 is "find". The
        // positions checked in the listener and receiver depend on this order. A recreated view
        // reuses the fragments already made, which childFragmentManager still holds.
        if (mFragments.isEmpty()) mTitles.forEach {
            if (it == this.getString(R.string.home_main_toptab_my)) {
                mFragments.add(HomeMyFragment())
            } else if (it == this.getString(R.string.home_main_toptab_find)) {
                mFragments.add(HomeFindFragment())
            }
        }

        // The titles, the child fragment manager, the container id and the fragments are handed
        // over together, and the shown code relies on the two lists matching in length and order.
        mBinding?.mainTopTab?.setTabData(mTitles, childFragmentManager, R.id.fl_change, mFragments)

        mBinding?.mainTopTab?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 1) {//进入发现页取消HomeEventUtil
                    // Only selecting position 1 has an effect; selecting position 0 or reselecting
                    // either tab does nothing.
                    HomeEventUtil.getInstance().endHomeEvent()
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The tracking helper runs before the action check, so every broadcast is reported,
            // even one dropped below for having no action.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if (intent.action == null)
                return
            when (intent.action) {
                "action_change_subscreption_tab" ->
                    run {
                        mBinding?.mainTopTab?.let {
                            // The "my" page is shown first, before the follow-up broadcast is
                            // sent.
                            it.currentTab = 0
                        }

                        val subId = intent.getStringExtra("subId")
                        val from = intent.getStringExtra("from")
                        // Both extras are required; if either is missing, the tab still switches
                        // but no follow-up broadcast is sent.
                        if (subId != null && from != null) {
                            // GlobalScope is not cancelled with the fragment, so the 1500 ms wait
                            // and the send still happen after the fragment is destroyed; the send
                            // uses the application context and does not need this fragment's view.
                            GlobalScope.launch(Dispatchers.IO) {
                                delay(1500)
                                sendHomeChangeSubscriptionTabBroadcast(subId, from)
                            }
                        }
                    }

                "action_home_page_hometab_refresh" ->
                    run {
                        // Tab 0 is the "my" page, so a refresh that arrives while "find" is
                        // showing is ignored.
                        if (mBinding?.mainTopTab?.currentTab == 0) {
                            scrollToTop()
                        }
                    }

            }
        }
    }

    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_change_subscreption_tab")
        intentFilter.addAction("action_home_page_hometab_refresh")

        // Without an attached context nothing is registered; in onCreate the fragment is already
        // attached, so this normally succeeds.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                actionReceiver, intentFilter
            )
        }
    }

    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment lifecycle rather than the view's, so broadcasts can
        // arrive while mBinding is null; the null-safe calls in the receiver cover that case.
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    private fun initTopbar() {
        // Both buttons share the same login gate: logged-in users go to an ARouter path, and
        // others are passed to mViewModel.toLogin with the host activity, which is skipped when
        // the fragment is detached.
        mBinding?.mainAddSubscribe?.click {
            if (UserServiceProvider.isLogin()) {
                ARouter.getInstance().build("/main/Subscribe/AddSourceActivity").navigation()
            } else {
                activity?.let { mViewModel.toLogin(it) }
            }
        }

        mBinding?.mainManagerSubscribe?.click {
            if (UserServiceProvider.isLogin()) {
                ARouter.getInstance().build("/manage/subscription/activity").navigation()
            } else {
                activity?.let { mViewModel.toLogin(it) }
            }
        }

    }

    fun sendHomeChangeSubscriptionTabBroadcast(
        subId: String,
        from: String?
    ) {
        LocalBroadcastManager.getInstance(
            VallaTixAppHelper.application
        )
            .sendBroadcast(
                Intent("action_home_change_subscreption_tab")
                    .putExtra("subscription_id", subId)
                    .putExtra("from", from)
            )
    }

    fun scrollToTop() {
        //回到顶部
        mBinding?.appbarLayout?.let {
            // The cast requires appbarLayout to sit directly in a CoordinatorLayout; any other
            // parent makes it throw ClassCastException.
            val params = it.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior != null && behavior is AppBarLayout.Behavior) {
                // Offset 0 is the fully expanded position, so the app bar jumps there without
                // animation.
                behavior.setTopAndBottomOffset(0);
            }
        }
    }

    override fun changeStatusBarLightMode() {
        StatusBarSettingHelper.statusBarLightMode(requireActivity(), true);
    }

}

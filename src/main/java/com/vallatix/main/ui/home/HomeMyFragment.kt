package com.vallatix.main.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.Subscription
import com.vallatix.common.model.SubscriptionItem
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.common.view.SubsGradientTextView
import com.vallatix.common.view.tablayout.FragPageAdapterVp2
import com.vallatix.common.view.tablayout.TabAdapter
import com.vallatix.common.view.tablayout.TabMediatorVp2
import com.vallatix.common.view.tablayout.TabViewHolder
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentHomeMyBinding
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.ui.home.viewmodel.HomeMyViewModel
import com.vallatix.storage.Storage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.lang.reflect.Field

class HomeMyFragment : BaseMvvmFragment<FragmentHomeMyBinding, HomeMyViewModel>(),
    BlueDotManager.OnSubScribeDotChangeListener, TabMediatorVp2.MyPageChangeCallback {

    private var tabMediatorVp2: TabMediatorVp2<Subscription>? = null
    internal var tabAdapter: TabAdapter<Subscription>? = null
    private var fragmentPageAdapter: FragPageAdapterVp2<Subscription>? = null
    private var originalSubscriptionList: List<Subscription>? = null

    //最大显示Item个数
    internal val maxShowSubscriptionSize = 15

    //Fragment池
    private val fragmentPool = ArrayList<HomeMyInfoSourceFragment>()

    //当前展示的fragment
    internal val showFragments = ArrayList<HomeMyInfoSourceFragment>()

    private var lastSelectedIndex = -1
    private  var  openFrom = "internal"

    override fun initView(view: View, savedInstanceState: Bundle?) {
        BlueDotManager.getInstance().addClearSubcDotListener(this)
        tabMediatorVp2 = TabMediatorVp2(mBinding!!.tablayout, mBinding!!.viewPager)
        if (savedInstanceState == null) {
            mBinding?.shimmerFrameLayout?.startShimmer()
            mBinding?.shimmerFrameLayout?.visible()
        }
        changeViewPagerSlopDistance(mBinding?.viewPager)
    }

    override fun initData() {
        getSubscriptionList()
        getLingoGuideStatus()
        mViewModel.subscriptionsLiveData.observe(this, Observer {
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            lastSelectedIndex = -1
            mBinding?.shimmerFrameLayout?.stopShimmer()
            mBinding?.shimmerFrameLayout?.gone()
            mBinding?.tablayout?.visible()
            val showSubscriptionList = getShowSubscriptionList(it)
            //将Fragment放入池中
            setUpShowFragment(showSubscriptionList)
            if (fragmentPageAdapter == null) {
                fragmentPageAdapter = createFragmentPageAdapter()
            } else {
                fragmentPageAdapter?.clearNoNotify()
            }
            fragmentPageAdapter?.addNoNotify(showSubscriptionList)
            if (tabAdapter == null) {
                setTabMediatorVp2Listener(it.size, showSubscriptionList.size)
                tabAdapter = tabMediatorVp2?.setAdapter(fragmentPageAdapter)
            } else {
                tabAdapter?.clearNoNotify()
                setTabMediatorVp2Listener(it.size, showSubscriptionList.size)
            }
            tabAdapter?.addNoNotify(showSubscriptionList)
            mBinding!!.viewPager.setOffscreenPageLimit(showSubscriptionList.size)
            fragmentPageAdapter?.notifyDataSetChanged()
            tabAdapter?.notifyDataSetChanged()

            var selectedPosition = -1
            run breaking@{
                showSubscriptionList.forEachIndexed { index, subscription ->
                    if (subscription.isAllSubscription) {
                        selectedPosition = index
                        return@breaking
                    }
                }
            }
            mBinding?.viewPager?.setCurrentItem(if (selectedPosition >= 0) selectedPosition else 0)

            mBinding?.viewPager?.let { viewPager ->
                val showFragment = showFragments[viewPager.currentItem]
                showFragment.refreshData()
            }
        })
    }

    private fun setTabMediatorVp2Listener(listSize: Int, showListSize: Int) {
        if (listSize > maxShowSubscriptionSize) {
            tabMediatorVp2?.setInterceptClick(showListSize - 1)
            { v ->
                startActivity(Intent(requireActivity(), ManageSubscriptionActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

        tabMediatorVp2?.setPageChangeCallback(this)
    }

    private fun setUpShowFragment(showSubscriptionList: List<Subscription>) {
        //补充一部分新的Fragment
        val needSize = showSubscriptionList.size - fragmentPool.size
        if (needSize > 0) {
            for (i in 0 until needSize) {
                fragmentPool.add(HomeMyInfoSourceFragment())
            }
        }
        showFragments.clear()
        for (i in showSubscriptionList.indices) {
            fragmentPool[i].setSubscription(showSubscriptionList[i], true)
            showFragments.add(fragmentPool[i])
        }
    }

    private fun getShowSubscriptionList(subscriptionList: List<Subscription>): List<Subscription> {
        originalSubscriptionList = subscriptionList
        var totalUpdateCount = 0
        val list = ArrayList<Subscription>()
        for (index in subscriptionList.indices) {
            if (index < maxShowSubscriptionSize) {
                list.add(subscriptionList[index])
            }
        }
        val imageUri =
            "android.resource://" + requireActivity().packageName + "/drawable/icon_subscribe_all_default"
        if (subscriptionList.size > maxShowSubscriptionSize) {
            try {
                val subsList = subscriptionList.subList(
                    maxShowSubscriptionSize, subscriptionList.size
                )
                subsList.forEach { subscription ->
                    totalUpdateCount += subscription.update_cnt ?: 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list.add(
                Subscription(
                    "jump_manage_subscription",
                    getStringFromResource(R.string.main_tab_all_text),
                    totalUpdateCount,
                    null, null, false,
                    imageUri, 0,
                    hasMultipleFormat = false,
                    hasRecStory = false,
                    isAllSubscription = true
                )

            )
        }
        return list

    }

    private fun createFragmentPageAdapter(): FragPageAdapterVp2<Subscription> {
        return object : FragPageAdapterVp2<Subscription>(this) {
            override fun createFragment(bean: Subscription?, position: Int): HomeMyInfoSourceFragment {
                return showFragments[position]
            }

            override fun bindDataToTab(
                holder: TabViewHolder?,
                i: Int,
                subscription: Subscription?,
                isSelect: Boolean
            ) {
                createTabItemView(holder, i, subscription, isSelect)
            }

            override fun getTabLayoutID(position: Int, bean: Subscription?): Int {
                val subscriptionId = bean?.subscription_id ?: ""
                return if (isLingoSummary(subscriptionId)) {
                    R.layout.layout_main_my_tabitem_multi
                } else {
                    R.layout.layout_main_my_tabitem
                }
            }

            override fun onTabClick(holder: TabViewHolder?, position: Int, bean: Subscription?) {
                val itemCount = tabAdapter?.itemCount ?: 0
                if (position == itemCount - 1
                    && itemCount > maxShowSubscriptionSize
                ) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            ManageSubscriptionActivity::class.java
                        )
                    )
                } else {
                    super.onTabClick(holder, position, bean)

                }
            }

        }
    }

    private fun clearSubscriptionDot(clearIndex: Int) {
        try {
            val listCount = tabAdapter?.list_bean?.size ?: 0
            if (clearIndex >= listCount) {
                return
            }
            val subscription = tabAdapter?.list_bean?.get(clearIndex)
            if (subscription != null && !subscription.isAllSubscription) {
                BlueDotManager.getInstance()
                    .clearArticleDotBySubsId(subscription.subscription_id ?: "")
                BlueDotManager.getInstance()
                    .notifyClearSubcDotListenerById(subscription.subscription_id ?: "")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getSubscriptionList() {
        mViewModel.getSubscriptionList()
    }

    private fun getLingoGuideStatus() {
        if (UserServiceProvider.isLogin()) {
            val showLingoGuide = Storage.getInstance().getMmKv()
                .decodeInt("show_home_lingo_guide_view", -1)
            if (showLingoGuide == -1) {
                mViewModel.getLingoGuideStatus(2)
            }
        }
    }

    internal fun createTabItemView(
        holder: TabViewHolder?,
        i: Int,
        subscription: Subscription?,
        isSelect: Boolean
    ) {
        val subscriptionId = subscription?.subscription_id ?: ""
        if (isLingoSummary(subscriptionId)) {
            val infoSourceLayout =
                holder?.getView<FrameLayout>(R.id.tab_info_source_layout)
            infoSourceLayout?.isSelected = isSelect
            val nameTextView =
                holder?.getView<SubsGradientTextView>(R.id.tab_info_source_name)
            if (isSelect) {
                nameTextView?.setShowGradient(true)
                nameTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                nameTextView?.setShowGradient(false)
                nameTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                nameTextView?.setTextColor(getColorFromResource(R.color.color_99000000))

            }
            nameTextView?.text = subscription?.name
            val dotImageView =
                holder?.getView<ImageView>(R.id.tab_info_source_dot)
            dotImageView?.visibility = if ((subscription?.update_cnt ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            val iconImageView =
                holder?.getView<ImageView>(R.id.tab_info_source_icon)
            iconImageView?.let {
                //创建缩放策略构造item的图片控件根据宽高自适应缩放
                val requestOptions = RequestOptions
                    .placeholderOf(R.drawable.icon_inforesource_default)
                    .error(R.drawable.icon_inforesource_default)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DisplayUtil.dpToPx(16))
                    )

                Glide.with(iconImageView)
                    .load(subscription?.surface_img)
                    .apply(requestOptions)
                    .into(iconImageView)
            }

        } else {
            val infoSourceLayout =
                holder?.getView<FrameLayout>(R.id.tab_info_source_layout)
            infoSourceLayout?.isSelected = isSelect
            val nameTextView = holder?.getView<TextView>(R.id.tab_info_source_name)
            infoSourceLayout?.setBackgroundResource(R.drawable.bg_tab_infosource_blue)
            if (isSelect) {
                nameTextView?.setTextColor(getColorFromResource(R.color.Color_366EF4))
                nameTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                nameTextView?.setTextColor(getColorFromResource(R.color.color_99000000))
                nameTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            }
            nameTextView?.text = subscription?.name
            val dotImageView =
                holder?.getView<ImageView>(R.id.tab_info_source_dot)
            dotImageView?.visibility = if ((subscription?.update_cnt ?: 0) > 0) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            val iconImageView =
                holder?.getView<ImageView>(R.id.tab_info_source_icon)
            iconImageView?.let {
                //创建缩放策略构造item的图片控件根据宽高自适应缩放
                val requestOptions = RequestOptions
                    .placeholderOf(R.drawable.icon_inforesource_default)
                    .error(R.drawable.icon_inforesource_default)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DisplayUtil.dpToPx(16))
                    )
                Glide.with(iconImageView)
                    .load(subscription?.surface_img)
                    .apply(requestOptions)
                    .into(iconImageView)
            }
        }
    }

    internal fun isLingoSummary(subscriptionId: String): Boolean {
        return subscriptionId == "lingo_summary"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
        BlueDotManager.getInstance().deleteClearSubcDotListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (tabAdapter?.itemCount == 0) getSubscriptionList()

    }

    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_refresh_home")
        filter.addAction("action_user_logout")
        filter.addAction("action_cancel_subscribe_refresh")
        filter.addAction("action_clear_subscribe_dot")
        filter.addAction("action_home_change_subscreption_tab")
        filter.addAction("action_close_lingotype_guide_show")
        filter.addAction("action_user_status_change")
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, filter) }
    }

    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
        }
    }

    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val action = intent.action ?: return

            when (action) {
                "action_refresh_home" -> getSubscriptionList()
                "action_user_logout" -> activity?.let {
                    MainServiceProvider.mainService.toMain(
                        it,
                        3
                    )
                }
                "action_cancel_subscribe_refresh" -> getSubscriptionList()
                "action_user_status_change" -> {
                    getSubscriptionList()
                    if (UserServiceProvider.isLogin()) {
                        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                            Intent("action_login_continue_route")
                        )
                    }
                }
                "action_clear_subscribe_dot" -> {
                    try {
                        val position = intent.getIntExtra("position", -1)
                        tabAdapter?.notifyItemChanged(position)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "action_home_change_subscreption_tab" -> {
                    val subscribeId = intent.getStringExtra("subscription_id")
                    if (subscribeId.isNullOrEmpty()) return

                    openFrom = intent.getStringExtra("from") ?: openFrom

                    tabAdapter?.list_bean?.forEachIndexed { index, subscription ->
                        if (subscription.subscription_id == subscribeId) {
                            mBinding?.viewPager?.setCurrentItem(index, true)
                            return
                        }
                    }
                }

                "action_close_lingotype_guide_show" -> mViewModel.reportLingoGuideStatus(2)
            }
        }
    }

    override fun clearSubscriptionDotById(subscriptionId: String) {
        tabAdapter?.list_bean?.let {
            it.forEachIndexed { index, subscription ->
                val itemSubscriptionId = subscription.subscription_id
                if (itemSubscriptionId == subscriptionId) {
                    subscription.update_cnt = 0
                    tabAdapter?.notifyItemChanged(index)
                    //调用点击上报接口
                    mViewModel.reportUserBehaviorReq(mutableListOf(getSubscriptionItem(subscription)))
                }
            }
        }
    }

    override fun clearAllSubscriptionDot() {
        tabAdapter?.list_bean?.forEachIndexed { index, subscription ->
            subscription.update_cnt = 0
            tabAdapter?.notifyItemChanged(index)
        }
        if (!originalSubscriptionList.isNullOrEmpty()) {
            mViewModel.reportUserBehaviorReq(
                getSubscriptionItemList(originalSubscriptionList)
            )
        }

    }

    private fun getSubscriptionItem(bean: Subscription?): SubscriptionItem {
        val subscriptionItem = SubscriptionItem()
        subscriptionItem.entry_id = bean?.subscription_id
        subscriptionItem.entry_type = 51
        return subscriptionItem
    }


    private fun getSubscriptionItemList(beanList: List<Subscription>?): List<SubscriptionItem> {
        val subscriptionItemList = ArrayList<SubscriptionItem>()
        beanList?.forEach { bean ->
            subscriptionItemList.add(getSubscriptionItem(bean))
        }
        return subscriptionItemList
    }


    override fun onPageSelected(position: Int) {

        //将上次选中tab索引消除订阅源红点显示
        if (lastSelectedIndex != position && lastSelectedIndex != -1) {
            clearSubscriptionDot(lastSelectedIndex)
        }
        if (lastSelectedIndex == position) return
        lastSelectedIndex = position

        val extraMap = mutableMapOf<String, Any>()
        extraMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        extraMap["action_type"] = 0
        extraMap["is_bg"] = 0
        extraMap["entry_id"] = getLastSelectedSubcId() ?: ""
        extraMap["from"] = openFrom
        EventTrack.getInstance().track("App_View_ArticleList", extraMap)
        openFrom = "internal"
    }

    fun getLastSelectedSubcId(): String {
        var id = ""
        try {
            id = tabAdapter?.list_bean?.get(lastSelectedIndex)?.subscription_id ?: ""
        } catch (e: Exception) {
        }
        return id
    }

    //替换原有 ViewPager2源码 获取的 MRecycleView 和 MTouchSlop
    //获取 ViewPager2 源码里的 MRecyclerView 属性
    //接着获取 RecycleView 源码里的 MTouchSlop 属性
    //最后放大四倍 MTouchSlop 值
    //将放大四倍 MTouchSlop 值赋值给 MRecyclerView
    private fun changeViewPagerSlopDistance(vp: ViewPager2?) {
        try {
            val MRecyclerViewField: Field =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            MRecyclerViewField.setAccessible(true)
            val MRecyclerView: RecyclerView = MRecyclerViewField.get(vp) as RecyclerView
            val MTouchSlopField: Field =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            MTouchSlopField.setAccessible(true)
            MTouchSlopField.set(MRecyclerView, (MTouchSlopField.get(MRecyclerView)).toString().toInt() * 4)
        } catch (e: Exception) {
            // ignore exception
        }
    }
}

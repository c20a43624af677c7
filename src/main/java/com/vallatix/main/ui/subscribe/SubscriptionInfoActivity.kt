/*
 * Shows one subscription's header and a paged article feed, and keeps the list's read state
 * current. The subscription comes from the launching intent or, failing that, is fetched by id
 * through the view model; the screen is built only once it is present. Pull-to-refresh and
 * load-more both call onLoadMore, and the empty-or-not `cursor` tells the feed observer whether to
 * replace or append. Returning from AddSourceActivity either closes the screen or reloads the
 * subscription and refreshes. A local broadcast receiver, registered for the activity's lifetime,
 * updates read progress of listed articles.
 */
package com.vallatix.main.ui.subscribe

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.model.SortType
import com.vallatix.common.model.Subscription
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivitySubscriptionInfoBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.ui.adapter.ArticleNewAdapter
import com.vallatix.main.ui.home.viewmodel.SubjectInfoViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Routed by the path below and acts as its own refresh and load-more listener, so both gestures
 * land in the overrides further down.
 */
@Route(path = "/main/Subscribe/SubscriptionInfoActivity")
class SubscriptionInfoActivity : BaseMvvmActivity<ActivitySubscriptionInfoBinding, SubjectInfoViewModel>(), OnLoadMoreListener,
    OnRefreshListener {

    /**
     * Whether this is initialized doubles as the marker that the list and listeners are already
     * set up, which keeps init from running twice.
     */
    lateinit var mAdapter : ArticleNewAdapter
    //排序方式
    private var sort_type = SortType.PubTime
    //是否过滤已读 默认不过滤
    private var filter_unread = false
    /**
     * Null until it comes from the intent or from subscriptionLiveData; every view-building step
     * reads it at call time.
     */
    private var mSubscription : Subscription? = null

    /**
     * If the intent carries the subscription, the screen is built at once; otherwise it is built
     * on the first info emission.
     */
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent (this)
        StatusBarSettingHelper.statusBarLightMode(this,true)
        mSubscription = intent.getParcelableExtra("subscription")
        if (mSubscription == null){
            val subscription_id = intent.getStringExtra("subscription_id")
            subscription_id?.let { mViewModel.getSubscriptionInfo(subscription_id) }
            mViewModel.subscriptionLiveData.observe(this) {
                mSubscription = it
                // Later emissions only replace mSubscription here; redrawing the header on reload
                // is done by the observer added in onActivityResult.
                if (!::mAdapter.isInitialized) init()
            }
        }else{
            init()
        }
    }

    private fun init(){
        setUpView()
        initRecyclerView()
        initListener()
    }

    /**
     * Re-renders the header and recomputes the source-title flag, then autoRefresh fires
     * onRefresh, which resets the cursor and reloads the first page.
     */
    private fun refresh(){
        setUpView()
        // Source titles show only with two or more info sources: 1 source gives false, 3 give
        // true, and a missing list counts as 0.
        mAdapter.setShowSubscriptTitle(if ((mSubscription?.info_sources?.size ?: 0) <= 1) false else true)
        mBinding.refreshLayout.autoRefresh()
    }

    private fun setUpView(){
        mBinding.titleBar.setBackgroundColor(getColor(R.color.Color_f3f2f1))
        mBinding.titleBar.setMiddleText(mSubscription?.name.toString())
        mBinding.titleBar.setRightIvIcon(R.mipmap.icon_sub_edit)
        mBinding.titleBar.rightIvIcon1.visible()
        mBinding.tvSubscripName.text = mSubscription?.name.toString()
        mBinding.tvSubscripName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        mBinding.tvSubscripDesc.text = "该订阅包含信源：${getInfoSourceStr()}"
        Glide.with(this)
            .load(mSubscription?.surface_img)
            .placeholder(com.vallatix.glide.R.mipmap.glide_default_img)
            .error(com.vallatix.glide.R.mipmap.glide_default_img)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dpToPx(8))))
            .into(mBinding.ivSubscripIcon)

        // Keywords wrap to at most two lines.
        mBinding.flowLayout.setMaxLine(2)
        if (!mSubscription?.keywords.isNullOrEmpty()){
            //设置流式布局适配器
            mBinding.flowLayout.setAdapter(object : BaseAdapter() {
                // The adapter reads mSubscription on each call rather than copying the list, so it
                // reflects whichever subscription is current.
                override fun getCount() = mSubscription?.keywords?.size ?: 0

                override fun getItem(position: Int) = mSubscription?.keywords?.get(position) ?: ""

                override fun getItemId(position: Int) = position.toLong()

                override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                    val view: TextView = layoutInflater.inflate(R.layout.layout_item_keywords, null) as TextView
                    view.text = mSubscription?.keywords?.get(position)
                    return view
                }
            })
            mBinding.flowLayout.visible()
        }else{
            mBinding.flowLayout.gone()
        }
    }

    /**
     * Joins source names with "、" and cuts the trailing separator, e.g. sources A and B give
     * "A、"+"B、" then "A、B"; an empty or null list gives "".
     */
    private fun getInfoSourceStr(): String {
        if (mSubscription?.info_sources.isNullOrEmpty())
            return ""
        val sb = StringBuilder()
        mSubscription?.info_sources?.forEach {
            sb.append(it.info_source_name)
            sb.append("、")
        }
        return sb.substring(0, sb.length -1)
    }

    private fun initListener(){
        //添加编辑订阅
        mBinding.titleBar.rightIvIcon1.click {
            val intent = Intent(this, AddSourceActivity::class.java)
            // The cast picks the Parcelable overload of putExtra; request code 1001 is what
            // onActivityResult matches.
            intent.putExtra("subscription", mSubscription as Parcelable?)
            startActivityForResult(intent, 1001)
        }
    }


    /**
     * Feed results arrive through the observer registered below, not from autoRefresh directly.
     */
    private fun initRecyclerView(){
        //获取刷新控件
        val refreshLayout = mBinding.refreshLayout
        //设置是否允许下拉刷新
        refreshLayout.setEnableRefresh(true)
        //设置是否允许上拉加载更多
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener(this)//设置刷新监听器
        refreshLayout.setOnLoadMoreListener(this)//设置加载监听器
        refreshLayout.autoRefresh()
        mAdapter = ArticleNewAdapter()
        mBinding.tabRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.tabRecyclerView.adapter = mAdapter

        // The id is read once here, so item clicks keep this value even if mSubscription is later
        // replaced.
        val subscription_id = mSubscription?.subscription_id
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.let {
                // Hands the current list and cursor to ArticleManager before opening the detail
                // page.
                ArticleManager.getInstance().saveDataForWebView(
                    1,
                    0,
                    cursor,
                    subscription_id ?: "",
                    "",
                    mAdapter.data,
                )
                // The detail URL is built from the clicked item's entry_id and entry_type.
                val url = "${BASE_H5_URL}/subscribe?entryId=${it.entry_id}&entryType=${it.entry_type}&source=0&from=internal"
                MainServiceProvider.toArticleDetail(this@SubscriptionInfoActivity, url,it.title)
                //延迟一秒后标记为已读
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    it._update = false
                    it.has_read = true
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

        mAdapter.setShowSubscriptTitle(if ((mSubscription?.info_sources?.size ?: 0) <= 1) false else true)

        // An empty cursor means this response is a first page: it replaces the list or shows the
        // empty view; otherwise the items are appended and load-more is finished.
        mViewModel.subscriptionsFeedLiveData.observe(this) {
            if (it == null) {
                return@observe
            }
            // Each feed response clears the blue dot for this subscription id.
            BlueDotManager.getInstance().notifyClearSubcDotListenerById(mSubscription?.subscription_id.toString())
            if (cursor == ""){
                if (it.feed_list.isNullOrEmpty()){
                    mBinding.refreshLayout.setVisibility(View.GONE)
                    mBinding.viewEmptyData.setVisibility(View.VISIBLE)
                }else{
                    mBinding.refreshLayout.setVisibility(View.VISIBLE)
                    mBinding.viewEmptyData.setVisibility(View.GONE)
                    mAdapter.setData(it.feed_list)
                }
                mBinding.refreshLayout.finishRefresh()
            }else{
                mBinding.viewEmptyData.gone()
                mAdapter.addAll(it.feed_list)
                mBinding.refreshLayout.finishLoadMore()
            }
            // Only an explicit false turns off load-more; a null has_more enables it.
            if (it.has_more == false) {
                mBinding.refreshLayout.setEnableLoadMore(false)
                // Removing before adding keeps a single "no more" footer even when several final
                // pages arrive.
                mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
                mAdapter.addFootView(layoutHomeLibTextItemBinding.root, -1)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(true)
                mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
            }
            // Stored last, because the first-page check above must see the cursor that was sent,
            // not the new one.
            cursor = it.cursor
        }
    }

    /**
     * One inflated footer view is reused for every page.
     */
    private val layoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(
            layoutInflater
        )
    }

    /**
     * "" marks a request for the first page.
     */
    private var cursor : String = ""
    /**
     * Makes sure the reload observer in onActivityResult is added only once across repeated edits.
     */
    private var reloadObserved = false
    /**
     * Requests the page after `cursor` with the current sort and read filter; does nothing while
     * the subscription is unknown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (mSubscription != null) {
            mViewModel.getSubscriptionFeedList(mSubscription?.subscription_id.toString(), cursor, sort_type.value, filter_unread)
        }
    }

    /**
     * Resetting the cursor first is what makes the observer treat the response as a new first
     * page.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        cursor = ""
        onLoadMore(refreshLayout)
    }

    /**
     * A result marked "cancel" closes the screen; any other OK result reloads the subscription by
     * the returned id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            var subscription_id = data?.getStringExtra("subscription_id")
            if (data?.getStringExtra("subscription_status_cancel") == "cancel"){
                finish()
            }else{
                if (!reloadObserved) {
                    reloadObserved = true
                    // This observer calls refresh on each emission; if initView also observes,
                    // that one skips init because mAdapter is already set.
                    mViewModel.subscriptionLiveData.observe(this) {
                        mSubscription = it
                        refresh()
                    }
                }
                if (subscription_id != null) {
                    mViewModel.getSubscriptionInfo(subscription_id)
                }
            }
        }
    }

    /**
     * Registered here and unregistered in onDestroy so the receiver lives exactly as long as the
     * activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    /**
     * Acts only on "report_read_progress_article" and only when both the id and progress extras
     * are non-empty.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val action = intent.action ?: return

            if ("report_read_progress_article" == action) {
                val articleId = intent.getStringExtra("id")
                val progress = intent.getStringExtra("progress")
                if (!articleId.isNullOrEmpty() && !progress.isNullOrEmpty()) {
                    changeArticleProgress(articleId, progress)
                }
            }
        }
    }

    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("report_read_progress_article")
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    /**
     * 列表中的文章已读进度修改
     */
    private fun changeArticleProgress(articleId: String, progress: String) {
        // Every row whose entry_id matches is marked read and redrawn; progress is parsed as a
        // number, so "0.5" gives 0.5 and an unparsable string gives 0.0.
        mAdapter.data.forEachIndexed { index, feed ->
            if (feed.entry_id == articleId) {
                feed._update = false
                feed.has_read = true
                feed.read_progress = progress.toDoubleOrNull() ?: 0.0

                mAdapter.notifyItemChanged(index)
            }
        }
    }
}

/*
 * Shows one info source's header, with its name, description and rounded image, above a paged list
 * of its articles. The source arrives either as a parcelable in the intent or, when only an id and
 * type are given, from the view model's detail fetch, whose LiveData fills the header and then
 * starts a refresh. A refresh clears the cursor and reuses onLoadMore. The feed observer treats an
 * empty cursor as a refresh that replaces the list, and any other cursor as a page to append. A
 * local broadcast receiver, registered in onCreate and removed in onDestroy, updates the read
 * progress of matching rows.
 */
package com.vallatix.main.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.InfoSource
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.glide.R
import com.vallatix.main.databinding.ActivityInfosourceInfoBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.ui.adapter.ArticleNewAdapter
import com.vallatix.main.ui.home.viewmodel.InfoSourceDetailViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class InfoSourceDetailActivity :
    BaseMvvmActivity<ActivityInfosourceInfoBinding, InfoSourceDetailViewModel>(),
    OnRefreshLoadMoreListener {
    /**
     * Null until it comes from the intent or from infoSouceLiveData; onLoadMore passes it to the
     * view model as it is.
     */
    private var infoSource: InfoSource? = null

    //有可能会没有info_source，只有id
    private var infoSourceId: String? = null
    private var infoSourceType: String? = null

    /**
     * An empty string marks the first page; the feed observer compares against it to choose
     * between clearing the list and appending to it.
     */
    private var cursor = ""

    val adapter by lazy {
        ArticleNewAdapter()
    }

    //是哪里点过来的
    private val searchFrom by lazy {
        intent?.getStringExtra("searchFrom")
    }

    private val layoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Extras are read before super.onCreate, so the fields are already set if the base class
        // runs initView during that call.
        infoSource = intent.getParcelableExtra(KEY_INFO_SOURCE)
        infoSourceId = intent.getStringExtra("sourceId")
        infoSourceType = intent.getStringExtra("sourceType")
        super.onCreate(savedInstanceState)
        // Paired with unregisterActionReceiver in onDestroy.
        registerActionReceiver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setRootViewFitsSystemWindows(this, true)
        StatusBarSettingHelper.statusBarLightMode(this)

        setUpPageInfoView()

        initListener()

        mBinding.apply {
            viewModel = mViewModel
            this.searchFrom = this@InfoSourceDetailActivity.searchFrom
            this.data = infoSource
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@InfoSourceDetailActivity)
                this@InfoSourceDetailActivity.adapter.setShowSubscriptTitle(false)
                adapter = this@InfoSourceDetailActivity.adapter
            }
            // A full object starts the feed at once; an id with a type fetches details first, and
            // the infoSouceLiveData observer then refreshes; with neither, the page closes.
            if (infoSource != null) {
                refreshLayout.autoRefresh()
            } else {
                if (!infoSourceId.isNullOrEmpty() && !infoSourceType.isNullOrEmpty()) {
                    // sourceType is converted with toInt directly, so it must hold a numeric
                    // string.
                    this@InfoSourceDetailActivity.mViewModel.getInfoSourceDetail(
                        infoSourceId,
                        infoSourceType?.toInt()!!
                    )
                } else {
                    finish()
                }

            }
        }
    }

    /**
     * Called from initView and again once details arrive; every field read is null-safe, and the
     * image is loaded only when a profile URL exists.
     */
    private fun setUpPageInfoView() {
        mBinding.apply {
            //标题栏
            titleBar.setMiddleText(infoSource?.info_source_name)
            titleBar.titleRootView.setBackgroundColor(Color.TRANSPARENT)
            // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
            // image.
            infoSource?.info_source_profile?.let {
                Glide.with(this@InfoSourceDetailActivity)
                    .load(infoSource?.info_source_profile)
                    .placeholder(R.mipmap.glide_default_img)
                    .error(R.mipmap.glide_default_img)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(8)))
                    .into(ivImage)
            }
            //标题+简介
            tvSubTitle.text = infoSource?.info_source_name
            tvSubDesc.text = infoSource?.info_source_description

        }
    }

    private fun initListener() {
        // On click, every ArticleListData row is collected and saved with the current cursor and
        // the source id and type for the web view, then the detail URL is opened. For example, a
        // missing source type is saved as "0".
        adapter.setOnItemClickListener { _, position ->
            adapter.getItem(position)?.let { _ ->
                //文章列表数据
                val listArticles = mutableListOf<ArticleListData>()
                adapter.data.forEach {
                    if (it is ArticleListData) {
                        listArticles.add(it)
                    }
                }

                // The row at the clicked position is assumed to be an ArticleListData.
                val mArticle = adapter.getItem(position) as ArticleListData
                ArticleManager.instance.saveDataForWebView(
                    1,
                    0,
                    cursor,
                    "",
                    infoSource?.info_source_id ?: "",
                    listArticles,
                    (infoSource?.info_source_type ?: 0).toString()
                )

                //跳转文章详情页
                val url =
                    BASE_H5_URL + "/subscribe?entryId=" + mArticle.entry_id + "&entryType=" + mArticle.entry_type + "&source=" + 0 + "&from=internal"

                MainServiceProvider.toArticleDetail(this, url, mArticle.title)
            }
        }

        mViewModel.apply {
            // Rebinds the same infoSource so the layout re-reads its fields; the tracking event is
            // sent only when has_subscribed is true.
            subscriptionStatus.observe(this@InfoSourceDetailActivity, Observer {
                mBinding.data = this@InfoSourceDetailActivity.infoSource

                if (this@InfoSourceDetailActivity.infoSource?.has_subscribed == true) {

                    //触发埋点 App_Subscribe_Btn_Click
                    val map = mutableMapOf<String, Any>()
                    map["position_type"] = "rss_page"
                    EventTrack.getInstance().track("App_Subscribe_Btn_Click", map)
                }
            })
            // Null values are ignored; a non-null source replaces the field, redraws the header
            // and triggers the first feed load.
            infoSouceLiveData.observe(this@InfoSourceDetailActivity, Observer {
                it?.let {
                    mBinding.data = it
                    this@InfoSourceDetailActivity.infoSource = it
                    setUpPageInfoView()
                    mBinding.refreshLayout.autoRefresh()
                }
            })

            // An empty cursor means this response answers onRefresh, so the old rows are cleared;
            // otherwise the rows are appended.
            subscriptionsFeedLiveData.observe(this@InfoSourceDetailActivity, Observer { it ->
                if (cursor == "") {
                    //下拉刷新
                    mBinding.refreshLayout.finishRefresh()
                    adapter.clear()
                } else {
                    //加载更多
                    mBinding.refreshLayout.finishLoadMore()
                }

                // Stored for the next onLoadMore call.
                cursor = it.cursor

                if (it.feed_list != null) adapter.addAll(it.feed_list.toMutableList())

                // The footer is removed before it is added, so at most one copy is attached.
                // Load-more stays off until onRefresh turns it back on.
                if (it == null || !it.has_more) {
                    adapter.removeFootView(layoutHomeLibTextItemBinding.root)
                    adapter.addFootView(layoutHomeLibTextItemBinding.root, RecyclerView.LayoutParams.MATCH_PARENT)
                    mBinding.refreshLayout.setEnableLoadMore(false)
                }
            })

            // Each emission sends the user to login through the view model.
            toLoginPage.observe(this@InfoSourceDetailActivity, Observer {
                mViewModel.toLogin(this@InfoSourceDetailActivity)
            })
        }

        // This activity handles both gestures through onRefresh and onLoadMore.
        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshLoadMoreListener(this@InfoSourceDetailActivity)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    /**
     * Only "report_read_progress_article" is handled, and only when both the id and progress
     * extras are non-empty.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "report_read_progress_article" -> {
                    val id = intent.getStringExtra("id")
                    val progress = intent.getStringExtra("progress")
                    if (!id.isNullOrEmpty() && !progress.isNullOrEmpty()) {
                        changeArticleProgress(id, progress)
                    }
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
     * 修改文章进度
     */
    private fun changeArticleProgress(articleId: String, progress: String) {
        // Every row whose entry_id matches is marked read and not updated. Its progress is parsed
        // as a Double, so "0.35" becomes 0.35 and "abc" becomes 0.0. Each matching row is redrawn
        // on its own.
        adapter.data.forEachIndexed { index, item ->
            val data = item
            if (data.entry_id == articleId) {
                data.is_update = false
                data.has_read = true
                data.read_progress = progress.toDoubleOrNull() ?: 0.0
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Clears the cursor, drops the end footer and re-enables load-more, then fetches the first
     * page through onLoadMore.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        cursor = ""
        adapter.removeFootView(layoutHomeLibTextItemBinding.root)
        refreshLayout.setEnableLoadMore(true)
        onLoadMore(refreshLayout)
    }

    /**
     * Sends the current cursor; it is empty for the first page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.getSubscriptionFeedList(infoSource, cursor)
    }

    companion object {
        /**
         * Intent extra key for the parcelable InfoSource read in onCreate.
         */
        const val KEY_INFO_SOURCE = "key_info_source"
    }
}

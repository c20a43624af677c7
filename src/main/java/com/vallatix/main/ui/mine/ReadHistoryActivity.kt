/*
 * Shows the user's reading history as a paged list and loads further pages as the user scrolls to
 * the bottom. initView sets up the list and the clear buttons, then observes readListLiveData. A
 * first page replaces the list and switches between the list and the empty view, while later pages
 * are appended. Each result stores next_page in page, and onLoadMore sends that value back to the
 * view model. A successful clear empties the list and sends the local broadcast
 * "clear_read_history".
 */
package com.vallatix.main.ui.mine

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.FragmentReadHistoryBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.ui.adapter.ArticleHistoryAdapter
import com.vallatix.main.ui.mine.viewmodel.ReadHistoryViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class ReadHistoryActivity : BaseMvvmActivity<FragmentReadHistoryBinding, ReadHistoryViewModel>(),
    OnLoadMoreListener {

    /**
     * Page number for the next request; the observer overwrites it with next_page from each
     * result, falling back to 1 when that is null.
     */
    private var page = 1
    private val pageSize = 20
    private lateinit var mAdapter: ArticleHistoryAdapter
    /**
     * Inflated once lazily, so the same footer root is removed and re-added instead of creating a
     * new one each time.
     */
    private val layoutHomeLibTextItemBinding by lazy {
        LayoutHomeLibTextItemBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)

        // Must run before the observers below, since they use mAdapter, which is only assigned in
        // initRecyclerView.
        initRecyclerView()

        mBinding.readHistoryClearImg.click {
            mViewModel.clearReadHistory()
        }

        mBinding.readHistoryClearTxt.click {
            mViewModel.clearReadHistory()
        }
        // page still holds the number that was used for the request, so 1 means a fresh list and
        // anything else means an appended page.
        mViewModel.readListLiveData.observe(this) { readlistClass ->
            if (page == 1) {
               if (readlistClass?.history.isNullOrEmpty()) {
                   mBinding.infosourceTitleLayout.gone()
                   mBinding.refreshLayout.gone()
                   mBinding.viewEmptyData.visible()
               } else {
                   mBinding.infosourceTitleLayout.visible()
                   mBinding.refreshLayout.visible()
                   mBinding.viewEmptyData.gone()
                   mAdapter.setData(readlistClass?.history)
               }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            } else {
                mBinding.viewEmptyData.gone()
                mAdapter.addAll(readlistClass.history)
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
            // Example: with next_page 3 and total_page 2, page becomes 3 and the check below turns
            // load-more off.
            page = readlistClass?.next_page ?: 1
            mBinding.infosourceArticleCount.text = getString(R.string.read_history_count, readlistClass?.total_num)
            // A null total_page compares as 1, so any next page above 1 ends paging.
            if (page > readlistClass?.total_page ?: 1) {
                mBinding.refreshLayout.setEnableLoadMore(false)
                // Removing the footer before adding it keeps at most one footer if this branch
                // runs again.
                mAdapter.apply {
                    removeFootView(layoutHomeLibTextItemBinding.root)
                }.addFootView(layoutHomeLibTextItemBinding.root, -1)
            }
        }
    }

    override fun initData() {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.read_history_title))

        mViewModel.getReadHistoryList(page, pageSize)

        // Only a true result clears the screen; false leaves the list as it is.
        mViewModel.clearResultLiveData.observe(this) {
            if (it) {
                mAdapter.clear()
                mBinding.refreshLayout.gone()
                mBinding.infosourceTitleLayout.gone()
                mBinding.viewEmptyData.visible()
                //发送广播 通知清空已读
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent().setAction(
                    "clear_read_history"))

            }
        }
    }
    

    private fun initRecyclerView() {
        mBinding.refreshLayout.apply {
            // Pull-to-refresh is off, so onLoadMore is the only callback that fetches more data.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@ReadHistoryActivity)
        }
        mAdapter = ArticleHistoryAdapter()
        mBinding.tabRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.tabRecyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.let {
                // Hands the adapter's whole current list, together with fixed arguments, to
                // ArticleManager before opening the detail page.
                ArticleManager.getInstance().saveDataForWebView(1, 0, "", "", "", mAdapter.data)
                // The detail URL is built from the clicked item's entry_id and entry_type.
                val articleDetailUrl = BASE_H5_URL + "/subscribe?entryId=${it.entry_id}&entryType=${it.entry_type}&source=2&from=internal"
                MainServiceProvider.toArticleDetail(this, articleDetailUrl, it.title)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the page value that the observer last set from next_page.
        mViewModel.getReadHistoryList(page, pageSize)
   }
}

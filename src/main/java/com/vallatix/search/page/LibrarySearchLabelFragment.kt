/*
 * Shows tag search results for a keyword in a pull-to-refresh list, with an empty-state view. A
 * keyword reaches seatchKey through onSearchAction, queryDataByKeyWord or setKeyWord. A refresh
 * resets the view model page to 0, marks the next result as a first page and asks the view model
 * for tags. The tagListLiveData observer in initView then renders that result. While the fragment
 * is hidden, a search only sets isRefresh, and onResume runs the refresh later.
 */
package com.vallatix.search.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.TagListItem
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.search.MyLibrarySearchLabelAdapter
import com.vallatix.search.databinding.FragmentLibSearchBiaoqianlBinding
import com.vallatix.search.databinding.LayoutSearchLibTextItemBinding
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LibrarySearchLabelFragment : BaseMvvmFragment<FragmentLibSearchBiaoqianlBinding, LibrarySearchViewModel>(),
    OnRefreshLoadMoreListener,
    LibrarySearchActivity.OnSearchActionListener {
    private var isRefresh = false
    private var count = 0
    private var seatchKey = ""
    /**
     * Set by onRefresh and cleared by the observer after each result, so only the first result
     * after a refresh may replace a non-empty list with the empty view.
     */
    private var isFirstPage = false
    private val mAdapter by lazy { createAdapter() }
    private val layoutHomeLibTextItemBinding by lazy { LayoutSearchLibTextItemBinding.inflate(layoutInflater) }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.tabRecyclerView?.layoutManager = LinearLayoutManager(this@LibrarySearchLabelFragment.context)
        mBinding?.refreshLayout?.setOnRefreshLoadMoreListener(this@LibrarySearchLabelFragment)
        mBinding?.refreshLayout?.setEnableRefresh(true)
        mBinding?.refreshLayout?.setEnableLoadMore(true)
        mViewModel.tagListLiveData.observe(this, Observer {
            val data = it?.list ?: arrayListOf()
            mBinding?.let { binding ->
                mAdapter?.setKeyword(seatchKey)
                count = data.size
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Load-more is switched off after every result, so later queries come only from
                // refreshes.
                binding.refreshLayout.setEnableLoadMore(false)
            }
            // Keep the shown results when a later page brings nothing new
            val firstPage = isFirstPage
            isFirstPage = false
            // Example: 10 items are shown and a load-more returns 0 items, so this returns and
            // keeps the list and visibility as they were. After a refresh that returns 0 items,
            // firstPage is true and the empty view is shown.
            if (!firstPage && mAdapter.getItemCount() > 0 && count <= 0) {
                return@Observer
            }
            if (count <= 0) {
                mBinding?.refreshLayout?.visibility = View.GONE
                mBinding?.viewEmptyData?.visibility = View.VISIBLE
            } else {
                mBinding?.refreshLayout?.visibility = View.VISIBLE
                mBinding?.viewEmptyData?.visibility = View.GONE
            }
            val list: MutableList<TagListItem> = ArrayList()
            // An empty result skips setData, so the adapter keeps its old items behind the empty
            // view.
            if (data.isNotEmpty()) {
                list.addAll(data)
                mAdapter.setData(list)
                mBinding?.tabRecyclerView?.adapter = mAdapter
            }
            // Runs only when the early return above was not taken; the same inflated footer view
            // is reused for every result.
            mAdapter.removeFootView(layoutHomeLibTextItemBinding.getRoot())
            mAdapter.addFootView(layoutHomeLibTextItemBinding.getRoot(), -1)
        })
    }

    /**
     * Only stores the keyword; nothing is queried until a refresh runs.
     */
    fun setKeyWord(content: String) {
        seatchKey = content
    }

    fun queryDataByKeyWord(content: String) {
        seatchKey = content
        mBinding?.refreshLayout?.autoRefresh()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.setPage(0)
        isFirstPage = true
        // A refresh is a page-0 query that goes through the same call as load-more.
        onLoadMore(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.queryLibrarayTags(seatchKey)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes if a search arrived while hidden, or if the list is still empty and a keyword
        // exists.
        if (isRefresh && !TextUtils.isEmpty(seatchKey)) {
            mBinding?.refreshLayout?.autoRefresh()
            isRefresh = false
        } else if (mAdapter.getItemCount() <= 0 && !TextUtils.isEmpty(seatchKey)) {
            mBinding?.refreshLayout?.autoRefresh()
            isRefresh = false
        }
    }

    private fun createAdapter(): MyLibrarySearchLabelAdapter {
        val mAdapter: MyLibrarySearchLabelAdapter = MyLibrarySearchLabelAdapter()
        mAdapter.setOnItemClickListener { _, _ ->
        }
        return mAdapter
    }

    companion object {
        fun getInstance(): LibrarySearchLabelFragment {
            return LibrarySearchLabelFragment()
        }
    }

    override fun onSearchAction(keyword: String) {
        seatchKey = keyword
        // A hidden fragment defers the query to onResume through isRefresh.
        if (isVisible) {
            mBinding?.refreshLayout?.autoRefresh()
        } else {
            isRefresh = true
        }
    }
}

/*
 * Shows article search results for a keyword that the hosting search activity pushes in, with
 * paging through the view model and a pull-to-refresh layout. onSearchAction stores the keyword
 * and then either triggers an auto refresh when the fragment is visible or loads page 0 at once.
 * onRefresh resets the page to 0 and hands off to onLoadMore, which requests results for a fixed
 * set of entry types. Responses arrive through listLiveData: on the first page the list is
 * replaced, and on later pages it is appended. setView then switches between the empty image and
 * the list based on the total count.
 */
package com.vallatix.search.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.LibraryListItem
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.search.MyLibraryArticleSearchAdapter
import com.vallatix.search.R
import com.vallatix.search.databinding.FragmentLibSearchArticleBinding
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LibrarySearchArticleFragment : BaseMvvmFragment<FragmentLibSearchArticleBinding, LibrarySearchViewModel>(),
    OnRefreshLoadMoreListener,
    LibrarySearchActivity.OnSearchActionListener  {

    companion object {
        fun getInstance(): LibrarySearchArticleFragment = LibrarySearchArticleFragment()
    }



    /**
     * Holds total_num from the latest response, with 0 for a null response; setView shows the
     * empty view whenever it is not positive.
     */
    private var count = 0

    /**
     * Rebuilt on every onLoadMore call with exactly 7, 10 and 12, so it never accumulates
     * duplicates.
     */
    private val entet_types = ArrayList<Int>()

    internal val mAdapter: MyLibraryArticleSearchAdapter by lazy { createAdapter() }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.run {
            viewEmptyData.setImageResource(R.drawable.lib_article_empty)
            tabRecyclerView.run {
                layoutManager = LinearLayoutManager(this@LibrarySearchArticleFragment.context)
                adapter = mAdapter
            }
            refreshLayout.let {
                it.setOnRefreshLoadMoreListener(this@LibrarySearchArticleFragment)
                it.setEnableRefresh(true)//是否启用下拉刷新功能
                it.setEnableLoadMore(true)//是否启用上拉加载功能
            }
        }

        mViewModel.listLiveData.observe(this) {
            mBinding?.run {
                mAdapter.setKeyword(seatchKey)
                count = it?.total_num  ?: 0
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Load more stays enabled only while the response reports has_more; a null
                // response disables it.
                refreshLayout.setEnableLoadMore(it?.has_more ?: false)
            }

            // A page below 1 means first-page results. A null or empty result resets count and
            // shows the empty view, and returns before the click listener and footer are set.
            if (mViewModel.page < 1) {
                if (it == null || it.list.isEmpty()) {
                    count = 0
                    setView()
                    return@observe
                }
                mAdapter.clear()
                val list = ArrayList<LibraryListItem>()
                list.addAll(it.list)
                mAdapter.setData(list)
            } else {
                val list = ArrayList<LibraryListItem>()
                list.addAll(it?.list ?: emptyList())
                mAdapter.addAll(list)
            }
            setView()
            // Reinstalled on every emission and replaces the no-op listener from createAdapter.
            // The type check skips the footer string row.
            mAdapter.setOnItemClickListener { _, position ->
                if (mAdapter.getItem(position) is LibraryListItem) {
                    val item = mAdapter.getItem(position) as? LibraryListItem
                    val s = BASE_H5_URL + "/subscribe?entryId=" + item?.entry_id + "&entryType=" + item?.entry_type + "&source=" + 1 + "&from=internal"
                    MainServiceProvider.toArticleDetail(requireContext(), s, (item?.detail as Map<String, Any>)["title"].toString())

                }
            }
            // Appends a plain string row, not a LibraryListItem, once the last page has arrived.
            if (it != null && !it.has_more) {
                mAdapter.addItem(getStringFromResource(R.string.search_has_showall))
            }
        }
    }

    private var seatchKey :String = ""

    override fun onSearchAction(keyword: String) {
        // Stored before the visibility check, so a later refresh or load more uses the new keyword
        // even when the fragment is hidden.
        seatchKey = keyword
        // 如果已经显示
        if(isVisible){
            seatchKey = keyword
            mBinding?.viewEmptyData?.gone()
            mBinding?.refreshLayout?.autoRefresh()
        }else{
            // 预加载
            mViewModel.page = 0
            // Needs the binding to exist, so this path only works after the view has been created.
            onLoadMore(mBinding!!.refreshLayout)
        }
    }


    private fun createAdapter(): MyLibraryArticleSearchAdapter {
        val adapter = MyLibraryArticleSearchAdapter()
        adapter.setOnItemClickListener { _, _ ->
        }
        return adapter
    }


    final override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh with no keyword just ends the spinner without sending a request.
        if (seatchKey.isEmpty()){
            refreshLayout.finishRefresh()
            return
        }
        mViewModel.page = 0
        onLoadMore(refreshLayout)
    }

    final override fun onLoadMore(refreshLayout: RefreshLayout) {

        entet_types.clear()
        entet_types.add(7)
        entet_types.add(10)
        entet_types.add(12)
        // 搜索文章
        mViewModel.getLibraryList(seatchKey, entet_types,false)
    }

    private fun setView() {
        mBinding?.run {
            if (count > 0) {
                viewEmptyData.gone()
                tabRecyclerView.visible()
            } else {
                // Clearing here removes stale rows from an earlier search when the new search has
                // no results.
                mAdapter.clear()
                viewEmptyData.visible()
                tabRecyclerView.gone()
            }
        }
    }


}

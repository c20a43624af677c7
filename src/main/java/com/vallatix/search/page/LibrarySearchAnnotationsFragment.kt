/*
 * Shows paged search results for library annotations and opens a tapped result in an in-app web
 * reader. The host activity calls onSearchAction, which stores the keyword and calls the refresh
 * layout's autoRefresh. onRefresh then resets the view model page to 0 and delegates to
 * onLoadMore, which requests entries of type 8. Each batch arrives through the view model's
 * listLiveData observer, which replaces or appends adapter rows, toggles the empty view, and adds
 * a closing text row once has_more is false.
 */
package com.vallatix.search.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.search.MyLibrarySearchAnnotationsAdapter
import com.vallatix.search.R
import com.vallatix.search.databinding.FragmentLibSearchAnnotationBinding
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LibrarySearchAnnotationsFragment :
    BaseMvvmFragment<FragmentLibSearchAnnotationBinding, LibrarySearchViewModel>(),
    OnRefreshLoadMoreListener,
    LibrarySearchActivity.OnSearchActionListener {
    companion object {
        fun getInstance(): LibrarySearchAnnotationsFragment {
            return LibrarySearchAnnotationsFragment()
        }
    }

    /**
     * Holds total_num from the latest response; setView shows the list only while it is above 0.
     */
    private var count: Int = 0
    private val mAdapter: MyLibrarySearchAnnotationsAdapter by lazy { createAdapter() }
    /**
     * Reused and rebuilt on every load, so each request carries exactly the single type 8.
     */
    private val entet_types = arrayListOf<Int>()
    private var seatchKey: String = ""


    override fun initView(view: View, savedInstanceState: Bundle?) {
        getMBinding()?.let {
            it.viewEmptyData.setImageResource(R.drawable.lib_pizhu_empty)
            it.tabRecyclerView.layoutManager = LinearLayoutManager(context)
            it.tabRecyclerView.adapter = mAdapter
            it.refreshLayout.setOnRefreshLoadMoreListener(this)
            it.refreshLayout.setEnableRefresh(true)
            it.refreshLayout.setEnableLoadMore(true)
        }
        // One observer serves both refresh and load-more, so it ends both animations and sets
        // load-more from has_more, treating a null list as false.
        mViewModel.listLiveData.observe(this) { list ->
            getMBinding()?.let {
                mAdapter.setKeyword(seatchKey)
                count = (list?.total_num ?: 0)
                setView()
                it.refreshLayout.finishRefresh()
                it.refreshLayout.finishLoadMore()
                it.refreshLayout.setEnableLoadMore(list?.has_more ?: false)
            }
            // A page below 1 is a first page (onRefresh sets it to 0), so the batch replaces the
            // rows. An empty or null first batch forces count to 0 even if total_num was positive.
            // It also returns before the click listener and end row are set.
            if (mViewModel.page < 1) {
                if (list==null||list.list.isEmpty()){
                    count=0
                    setView()
                    return@observe
                }
                mAdapter.clear()
                val data = ArrayList<LibraryListItem>()
                data.addAll(list.list)
                mAdapter.setData(data)
            } else {
                val data = ArrayList<LibraryListItem>()
                data.addAll(list?.list ?: arrayListOf())
                mAdapter.addAll(data)
            }
            // Re-registered on every batch, replacing the previous listener.
            mAdapter.setOnItemClickListener { view, position ->
                // 获取数据
                val item = mAdapter.getItem(position)
                // The end-of-results row is a plain string, so this check makes tapping it do
                // nothing.
                if (item is LibraryListItem) {
                    val map = item.detail as Map<String, Any>
                    var url = ""
                    // source_type is parsed through Double, so values such as "10" or "10.0" both
                    // become 10. These open the PDF reader by file_id; anything else, including a
                    // missing value, opens the web reader by resource_id. Both pass entry_id as
                    // extract_id.
                    if (map["source_type"].toString().toDoubleOrNull()?.toInt() == 10) {
                        url = BASE_H5_URL + "/reader/pdf/" + map["file_id"] + "?extract_id=" + item.entry_id
                    } else {
                        url =
                            BASE_H5_URL + "/reader/web/" + map["resource_id"] + "?extract_id=" + item.entry_id

                    }
                    ARouter.getInstance().build("/vallatix/jsbridge/activity")
                        .withString("originalUrl", url)
                        .withString("sourceUrl", "")
                        .withString("title", map["title"].toString())
                        .withTransition(
                            com.vallatix.framework.R.anim.slide_in_from_right,
                            com.vallatix.framework.R.anim.slide_out_to_right
                        )
                        .navigation()
                }
            }

            // Appended only when the server reports no further pages, marking the end of the list.
            if (list != null && !list.has_more) mAdapter.addItem(getStringFromResource(R.string.search_has_showall))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh before any keyword is entered only ends the refresh animation.
        if (seatchKey.isEmpty()) {
            refreshLayout.finishRefresh()
            return
        }
        // Resetting the page makes the observer treat the next batch as a first page and replace
        // existing rows.
        mViewModel.page = 0
        onLoadMore(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        entet_types.clear()
        entet_types.add(8)
        mViewModel.getLibraryList(seatchKey, entet_types, true)
    }


    private fun createAdapter(): MyLibrarySearchAnnotationsAdapter {
        return MyLibrarySearchAnnotationsAdapter()
    }

    private fun setView() {
        getMBinding()?.let {
            if (count > 0) {
                it.viewEmptyData.gone()
                it.tabRecyclerView.visible()
            } else {
                it.viewEmptyData.visible()
                it.tabRecyclerView.gone()
            }
        }
    }

    override fun onSearchAction(keyword: String) {
        seatchKey = keyword
        // Hides the empty-state image while the new search loads; the observer's setView decides
        // it again once results arrive.
        getMBinding()?.viewEmptyData?.gone()
        getMBinding()?.refreshLayout?.autoRefresh()
    }

}

/*
 * Shows keyword search results for extract entries in a refreshable, paged list and opens a tapped
 * entry in an in-app reader. The host search screen calls onSearchAction, whose autoRefresh
 * reaches onRefresh; that resets the view model page to 0 and delegates to onLoadMore, which
 * requests entity type 8. Each listLiveData emission either replaces the list (page below 1) or
 * appends to it, and adds a closing text row once has_more is false. The total count decides
 * whether the empty image or the list is visible.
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
import com.vallatix.search.MyLibraryExtractSearchAdapter
import com.vallatix.search.R
import com.vallatix.search.databinding.FragmentLibSearchExtractBinding
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LibrarySearchExtractFragment :
    BaseMvvmFragment<FragmentLibSearchExtractBinding, LibrarySearchViewModel>(),
  OnRefreshLoadMoreListener,
  LibrarySearchActivity.OnSearchActionListener {
  /**
   * Holds total_num from the latest response; setView reads it to choose the empty image or the
   * list.
   */
  private var count = 0
  private val mAdapter by lazy {
    createAdapter()
  }

  private val entet_types = arrayListOf<Int>()
  /**
   * Stays empty until onSearchAction, so onRefresh sends no request before a search.
   */
  private var seatchKey: String = ""

  companion object {
    fun getInstance() = LibrarySearchExtractFragment()
  }

  override fun initView(view: View, savedInstanceState: Bundle?) {
    mBinding?.run {
      viewEmptyData.setImageResource(R.drawable.lib_extract_empty)
      tabRecyclerView.layoutManager = LinearLayoutManager(context)
      tabRecyclerView.adapter = mAdapter
      refreshLayout.setOnRefreshLoadMoreListener(this@LibrarySearchExtractFragment)
      refreshLayout.setEnableRefresh(true)
      refreshLayout.setEnableLoadMore(true)
    }

    mViewModel.listLiveData.observe(this) {
      mBinding?.run {
        mAdapter.setKeyword(seatchKey)
        // A null response counts as zero results.
        count = it?.total_num ?: 0
        setView()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Load more stays on only while the response reports has_more; a null response turns it
        // off.
        refreshLayout.setEnableLoadMore(it?.has_more ?: false)
      }
      // Page below 1 means a fresh search; an empty first page returns early, so neither the click
      // listener nor the closing row is set.
      if (mViewModel.page < 1) {
        if (null == it || it.list.isNullOrEmpty()) {
          count = 0
          setView()
          return@observe
        } else {
          // Clearing first keeps rows from an earlier keyword out of the new results.
          mAdapter.clear()
          mAdapter.setData(arrayListOf<LibraryListItem>().apply { addAll(it.list) })
        }
      } else {
        val list = arrayListOf<LibraryListItem>()
        it?.list?.run {
          list.addAll(this)
        }
        // A later page with a null list appends nothing.
        mAdapter.addAll(mutableListOf<LibraryListItem>().apply { addAll(list) })
      }

      // Reset on every emission, replacing the empty listener from createAdapter; the type check
      // makes the closing text row ignore taps.
      mAdapter.setOnItemClickListener { view, position ->
        if (mAdapter.getItem(position) is LibraryListItem) {
          val libraryListItem = mAdapter.getItem(position) as LibraryListItem
          val detail = libraryListItem.detail as Map<String, Any>
          // Parsing as a double and truncating lets a value such as "10.0" match 10.
          val sourceTypeDouble = detail["source_type"].toString().toDoubleOrNull()
          // source type 10 opens the PDF reader, everything else the web reader
          val originalUrl =
            if (sourceTypeDouble !=null && sourceTypeDouble.toInt() == 10) BASE_H5_URL + "/reader/pdf/" + detail["file_id"] + "?extract_id=" + libraryListItem.entry_id
            else BASE_H5_URL + "/reader/web/" + detail["resource_id"]  + "?extract_id=" + libraryListItem.entry_id
          ARouter.getInstance()
            .build("/vallatix/jsbridge/activity")
            .withString("originalUrl", originalUrl)
            .withString("sourceUrl", "")
            .withString("title", detail["title"].toString())
            .withTransition(com.vallatix.framework.R.anim.slide_in_from_right, com.vallatix.framework.R.anim.slide_out_to_right)
            .navigation()
        }
      }
      // Also fires on a first page that has data, so a single full page still ends with the
      // closing row.
      if (it!=null&&!it.has_more){
        mAdapter.addItem(getStringFromResource(R.string.search_has_showall))
      }
    }
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    // With no keyword, a pull-to-refresh sends no request and only ends the refresh animation.
    if (seatchKey.isEmpty()) {
      refreshLayout.finishRefresh()
      return
    }
    // Page 0 makes the next response replace the list rather than append to it.
    mViewModel.page = 0
    onLoadMore(refreshLayout)
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Cleared on each call so the filter holds one entry instead of growing with every load.
    entet_types.clear()
    // entity type filter used by this tab
    entet_types.add(8)
    mViewModel.getLibraryList(seatchKey, entet_types,false)
  }

  private fun createAdapter(): MyLibraryExtractSearchAdapter {
    val adapter = MyLibraryExtractSearchAdapter()
    adapter.setOnItemClickListener { view, position  ->
    }
    return adapter
  }

  private fun setView() {
    mBinding?.run {
      if (count > 0) {
        viewEmptyData.gone()
        tabRecyclerView.visible()
      } else {
        viewEmptyData.visible()
        tabRecyclerView.gone()
      }
    }
  }


  override fun onSearchAction(keyword: String) {
    seatchKey = keyword
    // Hides the empty image at once; autoRefresh then reaches onRefresh through the listener set
    // in initView.
    mBinding?.viewEmptyData?.gone()
    mBinding?.refreshLayout?.autoRefresh()
  }

}

/*
 * Shows the user's saved articles as a paged list with pull-to-refresh, load-more, a type filter
 * and per-row deletion. Refresh sets the view model's page to 0 and then runs the same load call
 * as load-more. The listLiveData observer either replaces or appends adapter rows, depending on
 * that page value. The shared count field, taken from each response's total_num and lowered on
 * deletes, drives the header text and the switch between the list and the empty view.
 */
package com.vallatix.main.ui.mylibrary

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.model.LibraryListItem
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.ui.mylibrary.viewmodel.ArticleViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.FragmentLibTabArticleBinding
import com.welvinex.mylibrary.mylibrary.adapter.LibraryArticleAdapter
import com.welvinex.mylibrary.mylibrary.dialog.LibArticleFilterDialog
import com.welvinex.mylibrary.mylibrary.dialog.LibraryDeleteArticleDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的-文章
 */
class LibraryArticleFragment :
    BaseMvvmFragment<FragmentLibTabArticleBinding, ArticleViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * Holds the total from the latest response, minus one for each confirmed delete. setView
     * clamps it to zero and shows the empty view at zero.
     */
    private var count = 0
    private var filterDialog: LibArticleFilterDialog? = null

    //创建adapter
    private val mAdapter: LibraryArticleAdapter by lazy { createAdapter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.apply {
            tabRecyclerView.layoutManager = LinearLayoutManager(context)
            tabRecyclerView.adapter = mAdapter
            refreshLayout.setOnRefreshLoadMoreListener(this@LibraryArticleFragment)
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            infosourceArticleSearch.click {
                // Builds a new dialog on each click, seeded with the current filterTypes. Its
                // callback stores the selection and calls autoRefresh, which reaches onRefresh and
                // reloads from page 0 with the new filter. The icon turns blue only when at least
                // one type is selected.
                filterDialog = activity?.let { fragmentActivity ->
                    LibArticleFilterDialog(mViewModel.filterTypes, fragmentActivity) { selectedList ->
                        //筛选类型变更后刷新列表并切换筛选图标
                        mViewModel.filterTypes = selectedList
                        mBinding?.refreshLayout?.autoRefresh()
                        if (selectedList.size > 0) {
                            mBinding?.infosourceArticleSearch?.setImageResource(R.drawable.main_lib_icon_shaixuan_blue)
                        } else {
                            mBinding?.infosourceArticleSearch?.setImageResource(R.drawable.main_lib_icon_shaixuan)
                        }
                    }
                }
                filterDialog?.show()

            }
        }

        //监听数据
        mViewModel.listLiveData.observe(this, { itemWrapper ->
            mBinding?.let { binding ->
                count = itemWrapper?.total_num ?: 0
                setView()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(itemWrapper?.has_more ?: false)
            }
            // A page below 1 counts as a fresh load. A null or empty result forces count to 0, and
            // setView then clears the adapter and shows the empty view before any footer is added.
            if (mViewModel.page < 1) {
                if (itemWrapper == null) {
                    count = 0
                    setView()
                    return@observe
                } else if (itemWrapper.list?.isEmpty() == true) {
                    count = 0
                    setView()
                    return@observe
                }
                // Replaces the old rows and scrolls back to the top, so a refresh never mixes with
                // earlier pages.
                mAdapter.clear()
                val list: MutableList<LibraryListItem> = ArrayList()
                itemWrapper.list?.let {
                    list.addAll(it)
                }

                mAdapter.setData(list);
                mBinding?.apply {
                    tabRecyclerView?.scrollToPosition(0)
                }
            } else {
                // Appends later pages. A null list appends nothing.
                val list: MutableList<LibraryListItem> = ArrayList()
                itemWrapper?.list?.let {
                    list.addAll(it)
                }
                mAdapter.addAll(list);
            }

            // Once has_more is false, a plain string row is added as an end marker. The adapter
            // therefore holds both LibraryListItem and String rows.
            if (mAdapter.data.size > 0 && itemWrapper != null && !itemWrapper.has_more) {
                mAdapter.addItem(getStringFromResource(R.string.article_has_showall_text))
            }
        })

        mViewModel.deleteArticle.observe(this, { position ->
            if (position!! >= 0) {
                mAdapter.removeAt(position)
                count = count - 1;
                setView()
            }
        })
    }

    private fun setView() {
        // A count below zero, e.g. from repeated deletes, is shown as 0.
        if (count < 0) count = 0

        mBinding?.apply {
            infosourceArticleCount.setText("已保存 $count 篇文章")
            if (count == 0) {
                mAdapter.clear()
                viewEmptyData.visible()
                tabRecyclerView.gone()
            } else {
                viewEmptyData.gone()
                tabRecyclerView.visible()
            }
        }
    }

    private fun createAdapter(): LibraryArticleAdapter {
        return LibraryArticleAdapter().apply {
            // Only LibraryListItem rows open a detail page, so the end-marker string row does
            // nothing when clicked. The URL carries entry_id and entry_type, and the page title is
            // read from the "title" key of the item's detail map.
            setOnItemClickListener { view, position ->
                if (getItem(position) is LibraryListItem) {
                    val item = this.getItem(position) as LibraryListItem
                    ArticleManager.getInstance().saveDataForWebView(
                        1, 0, "",
                        item.entry_id, "", ArrayList<String>()
                    )

                    //url 跳转如下：
                    val url =
                        BASE_H5_URL + "/subscribe?entryId=" + item.entry_id + "&entryType=" + item.entry_type + "&source=1&from=internal"

                    val map: Map<String, Any?> = item.detail as Map<String, Any>
                    MainServiceProvider.toArticleDetail(
                        requireContext(),
                        url,
                        map["title"].toString()
                    )
                }
            }

            // Deletion waits for confirmation in a dialog. The result comes back through the
            // deleteArticle observer with the row position.
            setOnItemDeleteListener { item, position ->
                activity?.let { fragmentActivity ->
                    LibraryDeleteArticleDialog(fragmentActivity) {
                        mViewModel.deleteArticle(item, position)
                    }.show()
                }
            }
        }
    }


    /**
     * Resetting page first makes the observer replace rows instead of appending them.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.page = 0
        onLoadMore(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.getArticleList()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the adapter is empty, so returning to the fragment keeps a list that
        // is already shown.
        if(mAdapter.itemCount <= 0){
            mBinding?.refreshLayout?.autoRefresh()
        }
    }


}

/*
 * Shows the combined library search results and, when there are none, the saved search-history
 * keywords. A search starts from onSearchAction or a history tap. It stores the keyword in
 * seatchKey and triggers the refresh layout, whose onRefresh resets the view model page and calls
 * queryLibAllSearch with that keyword. The libraryAllLiveData observer builds up to three sections
 * from the article, extract and note groups, hands them to the adapter, and switches between the
 * result list and the history group.
 */
package com.vallatix.search.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.LibraryAllType
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.search.MyLibrarySearchAllAdapter
import com.vallatix.search.R
import com.vallatix.search.databinding.FragmentLibSearchAllBinding
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LibrarySearchAllFragment : BaseMvvmFragment<FragmentLibSearchAllBinding, LibrarySearchViewModel>(),
    OnRefreshLoadMoreListener, LibrarySearchActivity.OnSearchActionListener {

    private val mAdapter by lazy { createAdapter() }
    /**
     * Current search keyword, empty until a search runs; onResume only re-queries when it is
     * non-empty.
     */
    private var seatchKey = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.let { binding ->
            binding.tabRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.tabRecyclerView.adapter = mAdapter
            binding.refreshLayout.setOnRefreshLoadMoreListener(this)
            binding.refreshLayout.setEnableRefresh(true)
            binding.refreshLayout.setEnableLoadMore(true)
            binding.ivClear.click {
                //清空
                mViewModel.deleteLibraryKeyword()
            }
        }

        // Each result ends both refresh and load-more, then disables load-more, so later data
        // arrives only through a refresh or a new search.
        mViewModel.libraryAllLiveData.observe(this) { all ->
            mBinding?.run{
                refreshLayout.visibility = View.VISIBLE
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                refreshLayout.setEnableLoadMore(false)
            }

            val data = mutableListOf<LibraryAllType>()

            val article = all?.article
            if(article != null && !article.list.isNullOrEmpty()){
                // The order of these adds fixes the section order: articles (1), extracts (2),
                // notes (3); a group missing or with an empty list gets no section.
                data.add(LibraryAllType(article,1))
            }

            val extract = all?.extract
            if(extract != null && !extract.list.isNullOrEmpty()){
                data.add(LibraryAllType(extract,2))
            }

            val note = all?.note
            if(note != null && !note.list.isNullOrEmpty()){
                data.add(LibraryAllType(note,3))
            }

            mAdapter.setKeyword(seatchKey)
            mAdapter.setData(data)
            // The end-of-list row is appended only when at least one section exists, so an empty
            // result shows the empty view and the history instead.
            if(data.size > 0){
                hideSearchHistoryView()
                //最后加一项显示到底了
                mAdapter.addItem(getStringFromResource(R.string.search_has_showall))
                mBinding?.viewEmptyData?.gone()
            }else{
                // showSearchHistoryView reads the adapter's data, so it must run after setData.
                showSearchHistoryView()
                mBinding?.viewEmptyData?.visible()
            }
        }

        mViewModel.searchKeysHistoryLiveData.observe(this) { list ->
            if (list != null) {
                mBinding?.flowLayoutKeywords?.setData(getShowHistoryData(list))
            }
            //点击历史搜索项触发搜索
            mBinding?.flowLayoutKeywords?.setonElementClickCallback { keyword ->
                val searchActivity = requireActivity() as LibrarySearchActivity
                // Writes the tapped keyword into the activity's input with the cursor at its end,
                // then lets the activity run the query, so history searches take the same path as
                // typed ones.
                searchActivity.mBinding.etContent.setText(keyword)
                searchActivity.mBinding.etContent.setSelection(keyword.length)
                searchActivity.queryLibraryByKeyword()
            }

            // Keeps results visible when history changes while the adapter holds rows, such as
            // after a keyword is saved.
            if(mAdapter.data.size > 0){
                hideSearchHistoryView()
            }else{
                showSearchHistoryView()
            }

        }
        // Loads the history once, after both observers are registered.
        mViewModel.querySearchKeysHistory()
    }

    private fun getShowHistoryData(data: List<String>): List<String> {
        // Shows at most the first 20 keywords: for example, 35 stored keywords show indices 0 to
        // 19.
        return if(data.size > 20){
            data.subList(0,20)
        }else{
            data
        }
    }

    /**
     * Saves the keyword unless the history chips already show it; only the displayed keywords, at
     * most 20, are checked.
     */
    fun addSearchKeyword(content: String) {
        this.seatchKey = content
        if (mBinding?.flowLayoutKeywords?.data?.contains(content) == true) {
            return
        }
        mViewModel.addLibraryKeyword(content)
    }

    fun showSearchHistoryView() {
        // Results are never hidden by this call: history appears only when the adapter is empty.
        if((mAdapter?.data?.size ?: 0) > 0){
            return
        }
        mBinding?.historyGroup?.visible()
        mBinding?.refreshLayout?.gone()
    }

    fun hideSearchHistoryView() {
        mBinding?.historyGroup?.gone()
        mBinding?.refreshLayout?.visible()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resets the page to 0 so a refresh restarts the query; load-more reuses the same query
        // without resetting.
        mViewModel.setPage(0)
        onLoadMore(refreshLayout)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.queryLibAllSearch(seatchKey)
    }

    override fun onResume() {
        super.onResume()
        // Re-runs the last search on resume when a keyword exists but the list is empty.
        if (mAdapter.itemCount <= 0 && !TextUtils.isEmpty(seatchKey)) {
            mBinding?.refreshLayout?.autoRefresh()
        }
    }

    private fun createAdapter(): MyLibrarySearchAllAdapter {
        val adapter = MyLibrarySearchAllAdapter()
        // The casts to LibrarySearchActivity throw ClassCastException under any other host
        // activity.
        adapter.setOnLookMoreListener {
            (requireActivity() as LibrarySearchActivity).toTab(it)
        }
        adapter.setOnSubItemClickListener{ item, sourceType ->
            if(sourceType == 1){
                //文章
                val url = "${BASE_H5_URL}/subscribe?entryId=${item.entry_id}&entryType=${item.entry_type}&source=1&from=internal"
                // detail is cast unchecked to a map; a missing title key yields the text "null".
                val detailMap = (item.detail as Map<String, Any>)
                MainServiceProvider.toArticleDetail(requireContext(),url,detailMap["title"].toString())
            }else{
                //摘录和笔记
                val detailMap = (item.detail as Map<String, Any>)
                // source_type is parsed as a double and truncated, so "10" and "10.0" both pick
                // the PDF reader URL built with file_id. Any other or unparsable value picks the
                // web reader with resource_id.
                val url = if (detailMap["source_type"].toString().toDoubleOrNull()?.toInt() == 10){
                    "${BASE_H5_URL}/reader/pdf/${detailMap["file_id"]}?extract_id=${item.entry_id}"
                }else{
                    "${BASE_H5_URL}/reader/web/${detailMap["resource_id"]}?extract_id=${item.entry_id}"
                }
                // Opens the in-app web page route with the built URL, an empty sourceUrl, the
                // title and slide transitions.
                ARouter.getInstance()
                    .build("/vallatix/jsbridge/activity")
                    .withString("originalUrl", url)
                    .withString("sourceUrl", "")
                    .withString("title",detailMap["title"].toString())
                    .withTransition(com.vallatix.framework.R.anim.slide_in_from_right, com.vallatix.framework.R.anim.slide_out_to_right)
                    .navigation()
            }
        }
        return adapter
    }


    /**
     * The keyword is stored first so the refresh triggered next queries with it, and history is
     * hidden so the refresh layout is visible.
     */
    override fun onSearchAction(keyword: String) {
        seatchKey = keyword
        hideSearchHistoryView()
        mBinding?.refreshLayout?.autoRefresh()
        addSearchKeyword(keyword)
    }


    companion object{

        /**
         * Factory with no arguments.
         */
        fun getInstance(): LibrarySearchAllFragment {
            return LibrarySearchAllFragment()
        }

    }
}

/*
 * Shows the user's extracts in two lists: one row per extract, or extracts grouped by article.
 * Only one list is visible at a time. The text of the tvQie toggle is the only record of which
 * mode is active, and onRefresh and onLoadMore read it to decide which ViewModel request to make.
 * Each list's LiveData observer either replaces or appends rows, depending on the ViewModel's page
 * counter. It also rebinds the row click that opens the H5 reader and adds an end-of-list text row
 * when has_more is false. The filter dialog updates labelIds and colorIds, resets both pages and
 * reloads both lists.
 */
package com.welvinex.mylibrary.mylibrary

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.LabelInfo
import com.vallatix.common.model.LibraryListItem
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.ui.mylibrary.viewmodel.ExtractViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.FragmentLibTabExtractBinding
import com.welvinex.mylibrary.mylibrary.adapter.LibraryExtractAdapter
import com.welvinex.mylibrary.mylibrary.dialog.MyExtractScreenDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LibraryExtractFragment : BaseMvvmFragment<FragmentLibTabExtractBinding, ExtractViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * A separate adapter instance backs each list. Its placeholder click handler is replaced by
     * the observer each time data arrives.
     */
    val singleAdapter by lazy { createAdapter() }

    val multiAdapter by lazy { createAdapter() }

    /**
     * Holds the same LabelInfo objects the ViewModel emitted, so the isCheck flags set here and in
     * showFilterDialog are shared with those objects.
     */
    private var labelList = ArrayList<LabelInfo>()

    /**
     * Label and color filters are sent with every list request. They are empty until the filter
     * dialog is confirmed.
     */
    var labelIds = ArrayList<Int>()
    var colorIds = ArrayList<Int>()

    /**
     * The toggle text serves as the mode flag: "仅看单条" is set exactly when the single list is
     * shown. Changing that literal here or in the click handler without the other would break mode
     * detection.
     */
    private fun isSingleExtraList(): Boolean {
        return mBinding?.tvQie?.text == "仅看单条"
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.let { binding ->
            binding.tvQie.click {
                // Clicking in single mode switches to the grouped list and changes the label;
                // clicking in any other state does the reverse. Before the first click, the mode
                // depends on whatever text the layout starts with.
                if (isSingleExtraList()) { // 按两种不同的方式查看摘录
                    binding.tvQie.text = "按文章聚合"
                    mBinding?.let { it.multiRefreshLayout.visible() }
                    mBinding?.let { it.multiTabRecyclerView.visible() }
                    mBinding?.let { it.singleRefreshLayout.gone() }
                    mBinding?.let { it.singleTabRecyclerView.gone() }
                    // Rebinds every visible row of the list just shown; its data is not reloaded.
                    multiAdapter.notifyItemRangeChanged(0, multiAdapter.itemCount)
                } else {
                    binding.tvQie.text = "仅看单条"
                    mBinding?.let { it.multiRefreshLayout.gone() }
                    mBinding?.let { it.multiTabRecyclerView.gone() }
                    mBinding?.let { it.singleRefreshLayout.visible() }
                    mBinding?.let { it.singleTabRecyclerView.visible() }
                    singleAdapter.notifyItemRangeChanged(0, singleAdapter.itemCount)
                }

            }

            binding.singleTabRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.singleTabRecyclerView.adapter = singleAdapter
            // Both refresh layouts report to this fragment. The handlers pick the list by the
            // current mode, not by which layout called them.
            binding.singleRefreshLayout.setOnRefreshLoadMoreListener(this)
            binding.singleRefreshLayout.setEnableRefresh(true)
            binding.singleRefreshLayout.setEnableLoadMore(true)

            binding.multiTabRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.multiTabRecyclerView.adapter = multiAdapter
            binding.multiRefreshLayout.setOnRefreshLoadMoreListener(this)
            binding.multiRefreshLayout.setEnableRefresh(true)
            binding.multiRefreshLayout.setEnableLoadMore(true)


            //筛选
            binding.infosourceArticleSearch.click {
                showFilterDialog(requireContext())
            }
        }


        //获取颜色标签数据
        mViewModel.labelList.observe(this, { data ->
            if (data?.list.isNullOrEmpty()) {
                // An empty or missing list from a non-null response clears the cached labels, so
                // the dialog shows none. A null response leaves the cache unchanged.
                if (data != null) {
                    labelList.clear()
                }
                return@observe
            }
            if (data != null) {
                data.list?.let {
                    labelList.clear()
                    labelList.addAll(it)
                }
            }
            // Resetting the flags after caching clears the same objects held in labelList.
            // showFilterDialog then sets them again from labelIds.
            data?.list?.forEach {
                it.isCheck = false
            }
        })


        //多条摘录
        mViewModel.multiListLiveData.observe(this, {
            mBinding?.let { it.multiRefreshLayout?.finishRefresh() }
            mBinding?.let { it.multiRefreshLayout?.finishLoadMore() }
            if (it == null) {
                return@observe
            }
            // Show type 2 is the grouped rendering; the single adapter uses 1.
            multiAdapter.setShowType(2)
            // A page below 1 means the first page, after a refresh, a filter change or the first
            // load. Only then is the list replaced and scrolled to the top; later pages are
            // appended.
            if (mViewModel.multiPage < 1) {
                val itemList = ArrayList<Any>()
                itemList.addAll(it.list)
                multiAdapter.setData(itemList)
                mBinding?.let { it.multiTabRecyclerView.scrollToPosition(0) }
            } else {
                multiAdapter.addAll(it.list)
            }
            //点击
            multiAdapter.setOnItemClickListener { view, position ->
                if (multiAdapter.getItem(position) is LibraryListItem) {
                    // Each row's detail is read as a map. Its extract_list holds the article's
                    // extracts, each with its own detail map and entry_id.
                    if (multiAdapter.getItem(position) is LibraryListItem) {
                        val item = multiAdapter.getItem(position) as LibraryListItem
                        val detail = item.detail as Map<String, Any?>
                        val extract_list = detail.get("extract_list") as ArrayList<Map<String, Any?>>
                        if (extract_list.isNotEmpty()) {
                            try {
                                val map = extract_list[0]
                                val mapDeatil = map.get("detail") as Map<String, Any?>
                                // Only the first extract of the article is opened, and entry_type
                                // 10 picks the pdf reader. For example, resource_id "r1" and
                                // entry_id 5 give BASE_H5_URL + "/reader/pdf/r1?extract_id=5".
                                val path2: String = if (item.entry_type == 10) {
                                    BASE_H5_URL + "/reader/pdf/" + mapDeatil.get("resource_id") + "?extract_id=" + map.get("entry_id")
                                } else {
                                    BASE_H5_URL + "/reader/web/" + mapDeatil.get("resource_id") + "?extract_id=" + map.get("entry_id")
                                }
                                ARouter.getInstance()
                                    .build("/vallatix/jsbridge/activity")
                                    .withString("originalUrl", path2)
                                    .withString("sourceUrl", "")
                                    .withString("title", detail.get("title").toString())
                                    .navigation()
                            } catch (e: Exception) {
                                // A malformed extract entry, such as a detail that is not a map,
                                // is reported to event tracking, and the click does nothing.
                                e.printStackTrace()
                                EventTrack.getInstance()
                                    .trackError(mapOf("LibraryExtractFragment onItemClickListener" to e.toString()))
                            }
                        }
                    }
                }
            }


            // Load-more is turned off once the server reports no further pages. onRefresh and the
            // filter dialog turn it back on.
            mBinding?.let { binding -> binding.multiRefreshLayout?.setEnableLoadMore(it.has_more) }

            // The end-of-list row is a plain string mixed in with the LibraryListItem rows.
            // Because of this, click handlers type-check each row before use. No footer is added
            // when the list is empty, so the empty view is not hidden by it.
            if (multiAdapter.data.size > 0 && !it.has_more) {
                multiAdapter.addItem(
                    getStringFromResource(R.string.article_has_showall_text)
                )
            }
            //显示空布局
            emptyViewShowLogic()
        })

        //单条摘录
        mViewModel.singleListLiveData.observe(this, {
            mBinding?.let { it.singleRefreshLayout?.finishRefresh() }
            mBinding?.let { it.singleRefreshLayout?.finishLoadMore() }
            if (it == null) {
                return@observe
            }
            // Show type 1 renders one row per extract.
            singleAdapter.setShowType(1)
            if (mViewModel.singlePage < 1) {
                val itemList = ArrayList<Any>()
                itemList.addAll(it.list)
                singleAdapter.setData(itemList)
                // The count label is set only on the first page, from the server's total_num
                // rather than the number of rows loaded.
                mBinding?.let { binding -> binding.infosourceArticleCount.text = "已创建 " + it.total_num + " 条摘录" }
                mBinding?.let { it.singleTabRecyclerView.scrollToPosition(0) }
            } else {
                val itemList = ArrayList<Any>()
                itemList.addAll(it.list)
                singleAdapter.addAll(itemList)
            }

            //点击
            singleAdapter.setOnItemClickListener { view, position ->
                if (singleAdapter.getItem(position) is LibraryListItem) {
                    val item = singleAdapter.getItem(position) as LibraryListItem
                    val detail = item.detail as Map<String, Any?>
                    // The value is parsed through toString, so a number held as a Double also
                    // matches. For example, 10.0 becomes "10.0", then 10.0, then 10, which selects
                    // the pdf reader. A missing or non-numeric value falls through to the web
                    // reader.
                    val source_type = detail.get("source_type").toString().toDoubleOrNull()
                    var path: String? = null
                    if (source_type != null && source_type.toInt() == 10) {
                        // PDF extracts are opened by file_id and web extracts by resource_id. In
                        // both cases the extract_id comes from the row's own entry_id.
                        path = BASE_H5_URL + "/reader/pdf/" + detail.get("file_id") + "?extract_id=" + item.entry_id
                    } else {
                        path =
                            BASE_H5_URL + "/reader/web/" + detail.get("resource_id") + "?extract_id=" + item.entry_id
                    }
                    ARouter.getInstance()
                        .build("/vallatix/jsbridge/activity")
                        .withString("originalUrl", path)
                        .withString("sourceUrl", "")
                        .withString("title", detail.get("title").toString())
                        .withTransition(
                            com.vallatix.framework.R.anim.slide_in_from_right,
                            com.vallatix.framework.R.anim.slide_out_to_right
                        )
                        .navigation()
                }
            }

            mBinding?.let { binding -> binding.singleRefreshLayout?.setEnableLoadMore(it.has_more) }
            if (singleAdapter.data.size > 0 && !it.has_more) {
                singleAdapter.addItem(
                    getStringFromResource(R.string.article_has_showall_text)
                )
            }

            //显示空布局
            emptyViewShowLogic()

        })
    }


    private fun emptyViewShowLogic() {
        //显示空布局
        if (multiAdapter.data.size > 0 || singleAdapter.data.size > 0) {
            mBinding?.let { it.viewEmptyData.gone() }
        } else {
            mBinding?.let { it.viewEmptyData.visible() }
        }
    }

    //创建Adapter
    private fun createAdapter(): LibraryExtractAdapter {
        val adapter = LibraryExtractAdapter()
        adapter.setOnItemClickListener { view, position ->

        }
        return adapter
    }

    /**
     * The refresh resets the active list's page to 0, so the observer takes the
     * replace-and-scroll-to-top branch. It then reuses onLoadMore to make the request with the
     * current filters.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (isSingleExtraList()) {
            mViewModel.singlePage = 0
            mBinding?.let { it.singleRefreshLayout?.setEnableLoadMore(true) }
        } else {
            mViewModel.multiPage = 0
            mBinding?.let { it.multiRefreshLayout?.setEnableLoadMore(true) }
        }
        refreshLayout.setEnableRefresh(true)
        onLoadMore(refreshLayout = refreshLayout)
    }

    /**
     * The page number is not passed from here. The ViewModel requests use their own singlePage and
     * multiPage counters.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isSingleExtraList()) {
            mViewModel.getSingleExtractList(labelIds = labelIds, colorIds = colorIds)
        } else {
            mViewModel.getExtractList(labelIds = labelIds, colorIds = colorIds)
        }
    }

    fun showFilterDialog(context: Context) {

        // The checked flags are rebuilt from labelIds before the dialog opens, so it shows the
        // current selection. A set makes each lookup constant-time.
        val tempLabelIds = labelIds.toSet()
        for (i in labelList) {
            i.isCheck = tempLabelIds.contains(i.id)
        }

        MyExtractScreenDialog(
            context,
            labelData = labelList,
            colorList = colorIds,
            result = { isConfirm, labelList, colorList ->
                if (isConfirm == 1) {//确定

                    // The filter icon shows the selected state whenever at least one label or
                    // color is chosen.
                    if (colorList.size == 0 && labelList.size == 0) {
                        mBinding?.let { it.infosourceArticleSearch.setImageResource(R.drawable.main_lib_icon_shaixuan) }
                    } else {
                        mBinding?.let { it.infosourceArticleSearch.setImageResource(R.drawable.home_article_shaixuan_selected) }
                    }

                    // Here labelList is the dialog's list of chosen ids, which shadows the cached
                    // field. The ids are copied into labelIds, while colorIds is replaced by the
                    // dialog's list itself.
                    labelIds.clear()
                    for (i in labelList) {
                        labelIds.add(i)
                    }
                    colorIds = colorList
                    // Both pages are reset and both lists reloaded, so the hidden list also
                    // matches the new filter when the user switches to it.
                    mViewModel.singlePage = 0
                    mBinding?.let { it.singleRefreshLayout?.setEnableLoadMore(true) }
                    mViewModel.multiPage = 0
                    mBinding?.let { it.multiRefreshLayout?.setEnableLoadMore(true) }
                    mViewModel.getSingleExtractList(labelIds = labelIds, colorIds = colorIds)
                    mViewModel.getExtractList(labelIds = labelIds, colorIds = colorIds)
                }
            }).show()
    }

    override fun onResume() {
        super.onResume()
        // A list is fetched only while its adapter is empty, on the first resume or after an empty
        // result. This avoids reloading lists that already have rows.
        if (singleAdapter.itemCount <= 0) {
            mViewModel.getSingleExtractList(labelIds = labelIds, colorIds = colorIds)
        }
        if (multiAdapter.itemCount <= 0) {
            mViewModel.getExtractList(labelIds = labelIds, colorIds = colorIds)
        }
        // Labels are refetched on every resume, so the filter dialog reflects labels changed
        // elsewhere.
        mViewModel.getLabelList_2()
    }

}

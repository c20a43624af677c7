/*
 * Shows the info sources of one category as a list with pull-to-refresh, where tapping a row flips
 * its subscription flag and passes the change to the parent fragment's selection list. initView
 * builds the list and calls autoRefresh, which runs onRefresh and asks the view model for the
 * first page. Each result arrives through feedListLiveData, which replaces or appends rows
 * depending on whether cursor was empty, then saves the next cursor for onLoadMore. Selections
 * move both ways: already-subscribed sources are pushed up through initSubsSelectList, and the
 * parent pushes changes down through changeSelectInfoSourceList. The parent must be a
 * GuideSelcetInfoSourceFragment, because the `as` casts throw otherwise.
 */
package com.vallatix.main.ui.guide

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.framework.ext.gone
import com.vallatix.main.databinding.FragmentHomeFindSourceBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.main.ui.home.viewmodel.HomeFindSourceViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class GuideInfoSourceFragment : BaseMvvmFragment<FragmentHomeFindSourceBinding, HomeFindSourceViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    private var infoSourceCategory: InfoSourceCategory? = null
    private val mAdapter = GuideTabItemAdapter()
    /**
     * An empty cursor marks the first page. onRefresh resets it, and the observer reads it to
     * choose between replacing and appending.
     */
    private var cursor: String = ""

    /**
     * The footer is inflated once and reused, so removing it and then adding it again leaves a
     * single copy.
     */
    private val layoutHomeLibTextItemBinding by lazy { LayoutHomeLibTextItemBinding.inflate(layoutInflater) }

    companion object {
        private const val KEY_FIND = "key_find_params"
        private const val KEY_FIND_FROM = "key_find_params_from"

        /**
         * @param fromGuide 是否来自于新手引导页
         */
        fun newInstance(value: InfoSourceCategory?, fromGuide: Boolean = false) =
            GuideInfoSourceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_FIND, value)
                    putBoolean(KEY_FIND_FROM, fromGuide)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Only the category is read back. Without it, onRefresh and onLoadMore request
            // nothing.
            infoSourceCategory = it.getParcelable(KEY_FIND)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecyclerView()
        // This goes through the listener set in initRecyclerView, so onRefresh loads the first
        // page.
        mBinding?.refreshLayout?.autoRefresh()
    }

    private fun initRecyclerView() {
        mBinding?.refreshLayout?.apply {
            setEnableNestedScroll(false)
            setEnableRefresh(true)
            // Load-more stays off until a response reports has_more.
            setEnableLoadMore(false)
            setOnRefreshListener(this@GuideInfoSourceFragment)
            setOnLoadMoreListener(this@GuideInfoSourceFragment)
        }

        mBinding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { _, postion ->
            val subMount = mAdapter.getItem(postion)
            subMount?.let {
                // The item is changed in place, so the adapter row and the object handed to the
                // parent share the new flag.
                it.has_subscribed = !it.has_subscribed!!
            }
            mAdapter.notifyItemChanged(postion)
            // The parent receives the item with its flipped flag as the selected state.
            changeSelectList(subMount)

            EventTrack.getInstance().track(
                "App_Guidance_Sub_Account_Click",
                hashMapOf(
                    Pair("sub_account_name", subMount?.info_source_name),
                    Pair("sub_account_id", subMount?.info_source_id),
                    Pair("tab_name", infoSourceCategory?.abbr_name ?: "")
                )
            )
        }

        mViewModel.feedListLiveData.observe(this) {
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()

            // This response follows a reset or the first load, so the list is replaced and the
            // empty view may be shown.
            if (cursor == "") {
                if (it?.info_sources.isNullOrEmpty()) {
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.viewEmptyData?.visibility = View.VISIBLE
                } else {
                    initSubsSelectList(it?.info_sources ?: arrayListOf())
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    mBinding?.viewEmptyData?.visibility = View.GONE
                    mAdapter.setData(it?.info_sources)
                }

            } else {
                // Later pages are appended, and any subscribed sources they contain are also
                // pushed to the parent.
                initSubsSelectList(it?.info_sources ?: arrayListOf())
                mBinding?.viewEmptyData?.gone()
                mAdapter.addAll(it?.info_sources)
            }

            // Refresh is turned off after the first response, so later data comes only through
            // load-more.
            mBinding?.refreshLayout?.setEnableRefresh(false)
            mBinding?.refreshLayout?.setEnableLoadMore(it?.has_more == true)
            // On the last page the footer is removed before it is added, so repeated end-of-list
            // responses never stack footers.
            if (it?.has_more != true) {
                mAdapter.removeFootView(layoutHomeLibTextItemBinding.root)
                mAdapter.addFootView(layoutHomeLibTextItemBinding.root, -1)
            }
            // A null cursor becomes empty, so the next response would again be treated as a first
            // page.
            cursor = it?.cursor ?: ""
        }
        // 重新进入登录页
        mViewModel.toLoginPage.observe(this) {
            activity?.let {
                mViewModel.toLogin(it)
            }
        }
    }

    /**
     * 将已订阅的信息源同步到父页面的选中列表
     */
    private fun initSubsSelectList(infoSources: List<InfoSource>){
       val subsInfo = infoSources.filter {
            it.has_subscribed == true
        }

        for (info in subsInfo){
            // The contains check keeps a source that is already in the parent's list from being
            // added twice. It depends on InfoSource equality.
            if (!(parentFragment as GuideSelcetInfoSourceFragment).selectInfoSourceList.contains(info)){
                (parentFragment as GuideSelcetInfoSourceFragment).changeSelectInfoSourceList(
                    info, true)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting here makes the response replace the rows instead of appending to them.
        cursor = ""
        infoSourceCategory?.let {
            mViewModel.getGuideInfoSourceFeedList(
                it,
                cursor,
                (parentFragment as GuideSelcetInfoSourceFragment).getNoviceGuideCategoryList()
            )
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        infoSourceCategory?.let {
            mViewModel.getGuideInfoSourceFeedList(
                it,
                cursor,
                (parentFragment as GuideSelcetInfoSourceFragment).getNoviceGuideCategoryList()
            )
        }
    }

    private fun changeSelectList(InfoSource: InfoSource?) {
        (parentFragment as GuideSelcetInfoSourceFragment).changeSelectInfoSourceList(InfoSource,
            InfoSource?.has_subscribed == true)
    }

    /**
     * Mirrors a change made elsewhere by matching on id. For example, with three rows and a match
     * on the second, only that row's flag is copied, but notifyItemChanged runs for positions 0, 1
     * and 2.
     */
    fun changeSelectInfoSourceList(InfoSource: InfoSource?) {
        var i = 0
        if (InfoSource != null) {
            for (item in mAdapter.data) {
                if (item.info_source_id == InfoSource.info_source_id) {
                    item.has_subscribed = InfoSource.has_subscribed
                }
                mAdapter.notifyItemChanged(i)
                i++
            }
        }
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        // Refresh and load animations are stopped while the page is hidden so they don't keep
        // running out of view.
        if (!isVisibleToUser) {
            mBinding?.refreshLayout?.finishRefresh()
            mBinding?.refreshLayout?.finishLoadMore()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the same animations when the page pauses.
        mBinding?.refreshLayout?.finishRefresh()
        mBinding?.refreshLayout?.finishLoadMore()
    }

}

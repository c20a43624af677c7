/*
 * initData starts observing the view model's feed and asks for the first page. Pull-to-refresh
 * clears the cursor and asks again, and load-more asks with the cursor of the last answer. The
 * observer replaces or appends depending on whether the cursor is still empty, so the cursor may
 * change only after a page is applied. A tap opens the article's H5 detail page built from its
 * entry id and type. The dot listener is registered in initView and removed in onDestroyView, and
 * in between it may reset the loaded articles' update flags.
 */
package com.vallatix.main.ui.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallatix.common.model.SortType
import com.vallatix.common.model.Subscription
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.base.BaseMvvmFragment
import com.vallatix.main.databinding.FragmentHomeMyInfosourceBinding
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.ui.adapter.ArticleNewAdapter
import com.vallatix.main.ui.home.viewmodel.HomeMyInfoSourceViewModel
import com.vallatix.network.constant.BASE_H5_URL
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * One tab page of HomeMyFragment: the articles of one subscription (of all of them for the "all"
 * tab), paged by cursor through HomeMyInfoSourceViewModel. Its articles' dots go when
 * BlueDotManager clears the subscription's article dots.
 */
class HomeMyInfoSourceFragment : BaseMvvmFragment<FragmentHomeMyInfosourceBinding, HomeMyInfoSourceViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    private var subscription: Subscription? = null
    /**
     * This is the paging cursor taken from the last answer. Empty means the next answer is a first
     * page, which replaces the list instead of extending it.
     */
    private var cursor = ""
    private val mAdapter = ArticleNewAdapter()
    /**
     * BlueDotManager calls this with a subscription id. Only an id equal to this page's
     * subscription clears is_update on every loaded article and redraws the whole list; any other
     * id does nothing.
     */
    private val clearArticleDot: (String) -> Unit = { id ->
        if (id == subscription?.subscription_id) {
            mAdapter.data.forEach { it.is_update = false }
            mAdapter.notifyDataSetChanged()
        }
    }

    /** The subscription this page shows; with [refresh] a page already shown reloads at once. */
    fun setSubscription(subscription: Subscription, refresh: Boolean) {
        this.subscription = subscription
        if (refresh && mBinding != null) refreshData()
    }

    /** Loads the first page again (a page not yet shown loads when its view is made). */
    fun refreshData() {
        if (mBinding == null) return
        cursor = ""
        loadPage()
    }

    private fun loadPage() {
        // For the all tab no id is taken, so listOfNotNull yields an empty list. A null
        // subscription also yields an empty list. Otherwise the list holds this subscription's one
        // id, and the request asks for publish-time order.
        val one = subscription?.takeUnless { it.isAllSubscription() || it.isAllSubscription }?.subscription_id
        mViewModel.getSubscriptionFeedList(listOfNotNull(one), cursor, SortType.PubTime.value, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.refreshLayout?.setOnRefreshListener(this)
        mBinding?.refreshLayout?.setOnLoadMoreListener(this)
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.let {
                val url = "${BASE_H5_URL}/subscribe?entryId=${it.entry_id}&entryType=${it.entry_type}&source=0&from=internal"
                MainServiceProvider.toArticleDetail(requireActivity(), url, it.title)
            }
        }
        BlueDotManager.getInstance().addClearArticleDotListener(clearArticleDot)
    }

    override fun initData() {
        mViewModel.subscriptionsFeedLiveData.observe(viewLifecycleOwner) {
            val binding = mBinding ?: return@observe
            // An empty cursor means this answer belongs to a first load or a refresh, so it
            // replaces the list. Any other cursor appends the page. A null answer passes a null
            // feed_list on to the adapter.
            if (cursor == "") mAdapter.setData(it?.feed_list) else mAdapter.addAll(it?.feed_list)
            binding.viewEmptyData.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // Load-more stays on only while the server reports more pages; a null answer or a
            // false has_more turns it off.
            binding.refreshLayout.setEnableLoadMore(it?.has_more == true)
            // This is stored last because the branch above must see the cursor the request was
            // sent with. A null answer resets it to empty, so the next load starts from the first
            // page.
            cursor = it?.cursor ?: ""
        }
        loadPage()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = refreshData()

    override fun onLoadMore(refreshLayout: RefreshLayout) = loadPage()

    override fun onDestroyView() {
        // This is removed before the view goes, so BlueDotManager stops touching this page's
        // adapter.
        BlueDotManager.getInstance().deleteClearArticleDotListener(clearArticleDot)
        super.onDestroyView()
    }
}

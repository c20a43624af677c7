/*
 * Searches articles within the subscription passed in the intent and shows the results as a paged
 * list. The text in the search field is tracked in `content`. The keyboard search action gives
 * that text to the adapter as its keyword, resets the cursor through onRefresh and asks the view
 * model for a first page. Each articleListLiveData emission either replaces the list (when the
 * cursor was empty) or appends to it. It also turns load-more on or off from has_more and stores
 * the returned cursor, which the next onLoadMore sends back.
 */
package com.vallatix.search.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.adapter.BaseViewHolder
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.search.R
import com.vallatix.search.databinding.ActivitySearchBinding
import com.vallatix.search.databinding.LayoutSearchLibTextItemBinding
import com.vallatix.search.viewmodel.SearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * The adapter is stored as a plain RecyclerView.Adapter and cast back to
 * BaseRecyclerViewAdapter<ArticleListData, ViewBinding> wherever keyword, data or footer calls are
 * needed.
 */
@Suppress("UNCHECKED_CAST")
class SearchActivity: BaseMvvmActivity<ActivitySearchBinding,SearchViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned only in initRecyclerView, so any use before initView has run would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter : RecyclerView.Adapter<BaseViewHolder>

    private val searchFrom : String ? by lazy { intent?.getStringExtra("searchFrom") }

    val imm : InputMethodManager by lazy { getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * Empty means the next response is treated as a first page that replaces the list; otherwise
     * it holds the server cursor for the next page.
     */
    private var cursor = ""
    /**
     * Kept equal to the field text by the TextWatcher and sent as the query, so an empty field
     * never starts a search.
     */
    private var content = ""


    private val infoSourcelist = arrayListOf<InfoSource>()
    /**
     * Inflated once and reused as the end-of-results footer; removeAllFootView runs before each
     * add so it is never attached twice.
     */
    private val layoutSearchLibTextItemBinding : LayoutSearchLibTextItemBinding by lazy { LayoutSearchLibTextItemBinding.inflate(layoutInflater) }

    override fun initView(savedInstanceState: Bundle?) {
        val userSubscribe = intent?.getParcelableExtra<UserSubscribe>("subscription")
        mBinding.etContent.hint = getString(R.string.search_article_hint, userSubscribe?.showName())
        mBinding.titleBar.rightTextView.gone()
        mBinding.etContent.requestFocus()
        // The keyboard request is delayed 200 ms so the field is attached and focused first;
        // showSoftInput may have no effect before that.
        mBinding.etContent.postDelayed({
            imm.showSoftInput(mBinding.etContent,InputMethodManager.SHOW_IMPLICIT)
        }, 200)

        initRecyclerView()
        initListener()
    }



    private fun initListener() {
        // Clearing the text also fires afterTextChanged, which hides this button; the list is
        // hidden here and shown again when the next non-empty first page arrives.
        mBinding.ivSearchDelete.click {
            mBinding.etContent.text?.clear()
            content = ""
            mBinding.recyclerView.visibility = View.GONE
        }

        mBinding.etContent.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val txt = s.toString()
                if (txt.isEmpty()) {
                    mBinding.ivSearchDelete.gone()
                    content = ""
                }else{
                    mBinding.ivSearchDelete.visible()
                    content = txt
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Returning true consumes only a search action with non-empty text; any other action
        // returns false and keeps its default handling.
        mBinding.etContent.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH && content.isNotEmpty()){
                (mAdapter as BaseRecyclerViewAdapter<ArticleListData, ViewBinding>).setKeyword(content)

                // onRefresh is called directly to reset the cursor, because pull-to-refresh is
                // disabled and never fires it.
                onRefresh(mBinding.refreshLayout)
                showLoading()
                imm.hideSoftInputFromWindow(mBinding.etContent.windowToken,0)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun initRecyclerView() {

        with(mBinding.refreshLayout) {
            // Pull-to-refresh is off, so new searches come only from the keyboard action, while
            // scrolling to the end still pages through onLoadMore.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnRefreshListener(this@SearchActivity)
            setOnLoadMoreListener(this@SearchActivity)
        }

        mAdapter = createArticleAdapter() as RecyclerView.Adapter<BaseViewHolder>
        (mAdapter as BaseRecyclerViewAdapter<ArticleListData, ViewBinding>).removeAllFootView()

        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mViewModel.articleListLiveData.observe(this){
            dismissLoading()
            mBinding.refreshLayout.finishLoadMore()
            val articleAdapter = mAdapter as BaseRecyclerViewAdapter<ArticleListData, ViewBinding>
            // For example, a search returns cursor "c1" with has_more true; onLoadMore then sends
            // "c1", and its response reaches the else branch and is appended.
            if (cursor.isEmpty()){
                articleAdapter.removeAllFootView()
                if (!it?.feed_list.isNullOrEmpty()){
                    mBinding.refreshLayout.visible()
                    // the delete button hides the list, so show it again for new results
                    mBinding.recyclerView.visible()
                    mBinding.rlEmptyView.gone()
                    articleAdapter.setData(it?.feed_list)
                }else{
                    // An empty or null first page hides the whole refresh layout and shows the
                    // empty image set in createArticleAdapter.
                    mBinding.refreshLayout.gone()
                    mBinding.rlEmptyView.visible()
                }
            }else{
                mBinding.rlEmptyView.gone()
                articleAdapter.addAll(it?.feed_list)
            }

            // A null response turns load-more off, the same as has_more being false.
            mBinding.refreshLayout.setEnableLoadMore(it?.has_more?:false)

            // The footer is added only for a non-null response that has no more pages.
            if (it != null && !it.has_more){
                articleAdapter.removeAllFootView()
                articleAdapter.addFootView(layoutSearchLibTextItemBinding.root)
            }

            // A missing cursor becomes empty, so the next response is handled as a fresh first
            // page.
            cursor = it?.cursor ?: ""
        }

    }

    /**
     * 创建article适配器
     */
    private fun createArticleAdapter() : BaseRecyclerViewAdapter<ArticleListData, ViewBinding> {

        mBinding.rlEmptyView.setImageResource(R.drawable.icon_article_empty)
        // The adapter is resolved by its ARouter path; if that route yields another type, this
        // cast throws ClassCastException.
        val adapter = ARouter.getInstance().build("/main/article/adapternew").navigation() as BaseRecyclerViewAdapter<ArticleListData, ViewBinding>

        adapter.clear()

        adapter.setOnItemClickListener { _, i ->
            val model = adapter.getItem(i)

            model?.let { feed->
                val params = "${BASE_H5_URL}/subscribe?entryId=${feed.entry_id}&entryType=${feed.entry_type}&source=0&from=internal&channelId=${feed.channel?.channel_id}"
                MainServiceProvider.toArticleDetail(this@SearchActivity,params, feed.title, null)
            }

        }

        return adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        cursor = ""
        requestData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        requestData()
    }

    private fun requestData(){
        // The subscription is read from the intent again on each request, and its provider channel
        // ids go to the query along with cursor and content.
        val userSubscribe = intent?.getParcelableExtra<UserSubscribe>("subscription")
        mViewModel.queryArticleList(cursor,userSubscribe?.providerChannelIds(),content)
    }

    override fun finish() {
        super.finish()
    }


}

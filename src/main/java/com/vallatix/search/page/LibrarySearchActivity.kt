/*
 * A search screen for the library that shows four tabbed result pages in a ViewPager2 and sends
 * the typed keyword to each page that implements OnSearchActionListener. initView builds the
 * fragments and titles first, then initListener wires the text field, the keyboard search action,
 * the pager adapter and the tab mediator, which all read those lists. While the field is empty the
 * first page shows its search history, and typing hides it. The two lists are index-aligned, so
 * tab titles and toTab indices follow the order built in initTabLayoutData.
 */
package com.vallatix.search.page

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.search.R
import com.vallatix.search.databinding.ActivityLibrarySearchBinding
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.google.android.material.tabs.TabLayoutMediator

class LibrarySearchActivity : BaseMvvmActivity<ActivityLibrarySearchBinding, LibrarySearchViewModel>() {

    private var mPageInfos: Array<PageData>? = null

    /**
     * Fetched on first use, from the delayed keyboard call or from queryLibraryByKeyword.
     */
    val imm by lazy {
        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setRootViewFitsSystemWindows(this, true)
        StatusBarSettingHelper.statusBarLightMode(this)
        // Must run before initListener, because the text watcher, the adapter and the mediator use
        // the fragments and titles it fills.
        initTabLayoutData()
        mBinding.titleBar.setBackgroundColor(getColor(R.color.Color_f3f2f1))
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.search_library_title))

        mBinding.etContent.requestFocus()
        mBinding.etContent.postDelayed({
            imm.showSoftInput(mBinding.etContent, InputMethodManager.SHOW_IMPLICIT)
        }, 200)

        initListener()
    }


    private fun initListener(){
        mBinding.ivSearchDelete.click {
            mBinding.etContent.text.clear()
            content = ""
        }
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so "  ab " hides the history and stores "ab", while "   " counts as
                // empty and brings the history back.
                val txt = s.toString().trim()
                if (txt.isEmpty()) {
                    mBinding.ivSearchDelete.gone()
                    content = ""
                    librarySearchAllFragment.showSearchHistoryView()
                } else {
                    //输入框有文字时，显示删除按钮
                    mBinding.ivSearchDelete.visible()
                    content = txt
                    //有文字时，隐藏搜索历史记录列表
                    librarySearchAllFragment.hideSearchHistoryView()
                }
            }
        })

        // Consumes only the search action on non-empty text. The check uses the untrimmed text, so
        // "   " still runs a search with the spaces as the keyword.
        mBinding.etContent.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mBinding.etContent.text.toString())) {
                    // Returning false leaves the action unconsumed, so the system's default
                    // handling applies.
                    false
                } else {
                    queryLibraryByKeyword()
                    true
                }
            } else
                false
        }

        mBinding.viewPager.adapter = ViewPagerAdapter(this, mFragments)
        // BaseActivity drops the saved fragments, so the pager must not restore its old pages either:
        // after a recreation it shows the new instances above.
        mBinding.viewPager.isSaveEnabled = false
        // A limit of 4 with four pages keeps every page created once it has been built, instead of
        // dropping pages away from the current one.
        mBinding.viewPager.offscreenPageLimit = 4
        // The tab at position n gets tiltes[n], which lines up only because both lists are filled
        // in the same loop.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = tiltes[position]
        }.attach()
    }

    private lateinit var librarySearchAllFragment: LibrarySearchAllFragment
    private lateinit var librarySearchArticleFragment: LibrarySearchArticleFragment
    private lateinit var librarySearchAnnotationsFragment: LibrarySearchAnnotationsFragment
    private lateinit var librarySearchExtractFragment: LibrarySearchExtractFragment


    private var content: String = ""
    private val mFragments = ArrayList<Fragment>()
    private val tiltes = ArrayList<String>()

    /**
     * Calls every page instance directly, including pages the pager has not shown yet, then hides
     * the keyboard.
     */
    fun queryLibraryByKeyword() {
        for (fragment in mFragments) {
            if (fragment is OnSearchActionListener) {
                fragment.onSearchAction(mBinding.etContent.text.toString())
            }
        }
        //隐藏键盘
        imm.hideSoftInputFromWindow(mBinding.etContent.windowToken, 0)
    }

    private fun initTabLayoutData() {
        librarySearchAllFragment = LibrarySearchAllFragment.getInstance()
        librarySearchArticleFragment = LibrarySearchArticleFragment.getInstance()
        librarySearchAnnotationsFragment = LibrarySearchAnnotationsFragment.getInstance()
        librarySearchExtractFragment = LibrarySearchExtractFragment.getInstance()
        // The tab order is all, article, extract, then annotations, which differs from the field
        // order above. toTab indices follow this array.
        mPageInfos = arrayOf(
            PageData(getString(R.string.search_library_tab_all), librarySearchAllFragment),
            PageData(getString(R.string.search_library_tab_article), librarySearchArticleFragment),
            PageData(getString(R.string.search_library_tab_zhailu), librarySearchExtractFragment),
            PageData(getString(R.string.search_library_tab_pizhu), librarySearchAnnotationsFragment)
        )
        mPageInfos!!.forEach {
            tiltes.add(it.title)
            // A page with a null fragment adds a title but no fragment, which would shift later
            // titles against their pages. All four entries here are non-null.
            it.fragment?.let {
                mFragments.add(it)
            }
        }

    }

    class PageData(var title: String, instance: Fragment) {
        var fragment: Fragment? = instance
    }

    interface OnSearchActionListener {
        fun onSearchAction(keyword: String)
    }

    class ViewPagerAdapter(fragmentActivity: FragmentActivity, fragmentList: List<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {
        private val fragments = fragmentList
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the prebuilt instances instead of creating new ones, so the listener calls in
         * queryLibraryByKeyword reach the fragments the pager shows.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    fun toTab(tab: Int) {
        // The index follows mFragments, so 0 is the all page and 3 is the annotations page.
        mBinding.viewPager.setCurrentItem(tab)
    }

}

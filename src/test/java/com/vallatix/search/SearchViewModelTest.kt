/*
 * Tests the article search on two levels. SearchViewModel is queried directly and its result is
 * read from articleListLiveData once set. SearchActivity is driven through its text field until
 * the RecyclerView lays out rows.
 */
package com.vallatix.search

import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.main.waitFor
import com.vallatix.search.page.SearchActivity
import com.vallatix.search.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The article search: its view model, and its page. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun findsOnlyTheSubscriptionsArticles() {
        val model = SearchViewModel()
        // Searches for papers within channel c1 only, with an empty first argument; exactly one
        // title must come back.
        model.queryArticleList("", listOf("c1"), "papers")
        waitFor { model.articleListLiveData.value != null }
        assertEquals(listOf("Reading long papers"), model.articleListLiveData.value!!.feed_list.map { it.title })
    }

    @Test
    fun theResultsAreShownInsideTheRefreshLayout() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        page.mBinding.etContent.setText("papers")
        page.mBinding.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = page.mBinding.recyclerView
        waitFor { list.childCount > 0 }
        // The list must sit directly inside the refresh layout and have non-zero laid-out heights,
        // so results that are bound but never measured fail.
        assertSame(page.mBinding.refreshLayout, list.parent)
        assertTrue(list.isShown && list.height > 0 && list.getChildAt(0).height > 0)
    }
}

package com.vallatix.search

import com.vallatix.main.waitFor
import com.vallatix.search.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun findsOnlyTheSubscriptionsArticles() {
        val model = SearchViewModel()
        model.queryArticleList("", listOf("c1"), "papers")
        waitFor { model.articleListLiveData.value != null }
        assertEquals(listOf("Reading long papers"), model.articleListLiveData.value!!.feed_list.map { it.title })
    }
}

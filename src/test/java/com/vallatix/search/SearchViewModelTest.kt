package com.vallatix.search

import android.os.Looper
import com.vallatix.search.viewmodel.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun findsOnlyTheSubscriptionsArticles() {
        val model = SearchViewModel()
        model.queryArticleList("", listOf("c1"), "papers")
        val deadline = System.currentTimeMillis() + 10_000
        while (model.articleListLiveData.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Reading long papers"), model.articleListLiveData.value!!.feed_list.map { it.title })
    }
}

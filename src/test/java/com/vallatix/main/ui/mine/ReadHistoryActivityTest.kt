/*
 * Checks the read history page after LocalBackend's shared state is reset and article a1 is
 * reported read, so the list has at least one row. open builds the activity and waits until the
 * list has a child. The tests then check three things: the list sits in its refresh layout, a
 * row's time has a date-and-minute format, and the clear control empties both the page and the
 * server's list.
 */
package com.vallatix.main.ui.mine

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutHomeArticlesHistoryItemBinding
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.waitFor
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The read history page on the backend replacement, with a1 read. */
@RunWith(RobolectricTestRunner::class)
class ReadHistoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ARouter.init(app)
        // The reset comes before the report, so each test starts from the seed plus a read of a1.
        LocalBackend.resetShared()
        runBlocking { HomeRepository().reportArticleRead(mapOf("entry_id" to "a1")) }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The wait
     * then covers the list's own load, which arrives after that.
     */
    private fun open(): ReadHistoryActivity = Robolectric.buildActivity(ReadHistoryActivity::class.java).setup().get().also { page ->
        waitFor { page.mBinding.tabRecyclerView.childCount > 0 }
    }

    @Test
    fun theListIsShownInsideItsRefreshLayout() {
        val page = open()
        val list = page.mBinding.tabRecyclerView
        assertSame(page.mBinding.refreshLayout, list.parent)
        // Both the list and its first row must have a height, not only exist.
        assertTrue(list.isShown && list.height > 0 && list.getChildAt(0).height > 0)
    }

    /** A row tells when the article was read, as a date and a time. */
    @Test
    fun aRowShowsTheDateAndTimeOfReading() {
        val page = open()
        val time = LayoutHomeArticlesHistoryItemBinding.bind(page.mBinding.tabRecyclerView.getChildAt(0)).readTime.text.toString()
        // The pattern is a four-digit year, then two-digit month and day, a space, and two-digit
        // hour and minute with no seconds. The text itself serves as the failure message.
        assertTrue(time, time.matches(Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")))
    }

    @Test
    fun theClearControlIsLabelledAndClearsTheHistory() {
        val page = open()
        val clear = page.mBinding.readHistoryClearTxt
        assertEquals(app.getString(R.string.read_history_clear), clear.text.toString())
        // Width and height are checked so that a label laid out with no size still fails.
        assertTrue(clear.width > 0 && clear.height > 0 && page.mBinding.readHistoryClearImg.width > 0)
        clear.performClick()
        waitFor { page.mBinding.viewEmptyData.isShown }
        // The empty view only shows the page's side. Asking the server for page 1 of size 20
        // confirms that total_num itself is 0.
        assertEquals(0, runBlocking { HomeRepository().getReadList(mapOf("page_num" to 1, "page_size" to 20)) }.total_num)
    }
}

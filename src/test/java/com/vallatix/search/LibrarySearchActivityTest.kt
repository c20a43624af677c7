/*
 * Drives the library search screen and its tab fragments under Robolectric against LocalBackend,
 * whose shared state is reset before each test. A keyword typed into the activity's field and
 * submitted with the search editor action fills each tab's RecyclerView. The rows helper reads
 * those lists, and waitFor polls until they arrive. Further tests cover the search history kept by
 * SearchRepository, a pull with no keyword, activity recreation and the label tab's own search.
 */
package com.vallatix.search

import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vallatix.common.model.LibraryAllType
import com.vallatix.common.model.LibraryListItem
import com.vallatix.common.model.TagListItem
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.hostFragment
import com.vallatix.search.page.LibrarySearchActivity
import com.vallatix.search.page.LibrarySearchAllFragment
import com.vallatix.search.page.LibrarySearchAnnotationsFragment
import com.vallatix.search.page.LibrarySearchArticleFragment
import com.vallatix.search.page.LibrarySearchExtractFragment
import com.vallatix.search.page.LibrarySearchLabelFragment
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Rows of a search tab's list; empty until its adapter is set. */
internal fun Fragment.rows(): List<Any?> =
    (view?.findViewById<RecyclerView>(R.id.tab_recycler_view)?.adapter as? BaseRecyclerViewAdapter<*, *>)?.data.orEmpty()

/**
 * Wraps the shared com.vallatix.main.waitFor with a fixed 50 ms Duration; tests in this package
 * that do not import the shared one get this version.
 */
internal fun waitFor(done: () -> Boolean) = com.vallatix.main.waitFor(Duration.ofMillis(50), done = done)

@RunWith(RobolectricTestRunner::class)
class LibrarySearchActivityTest {
    // Being a getter, it reads page 1 of the stored history afresh on each access, so every
    // assertion sees the current server list.
    private val history get() = runBlocking { SearchRepository().querySearchKeysHistory(emptyMap(), 1) }

    @Before
    fun init() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        ARouter.init(app)
        // Resetting the shared backend keeps history and data left by an earlier test out of this
        // one.
        LocalBackend.resetShared()
    }

    @Test
    fun eachTabFindsTheKeywordAndTheHistoryIsKeptAndCleared() {
        val activity = Robolectric.buildActivity(LibrarySearchActivity::class.java).setup().get()
        // Idling the main looper lets the tab fragments attach before the fragment list is taken.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.supportFragmentManager.fragments
        // single() fails the test if a tab class is attached more than once or not at all.
        fun <T : Fragment> tab(c: Class<T>) = tabs.filterIsInstance(c).single()
        fun ids(c: Class<out Fragment>) = tab(c).rows().filterIsInstance<LibraryListItem>().map { it.entry_id }
        activity.mBinding.etContent.setText("small")
        activity.mBinding.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The wait covers every tab, so no assertion below reads a list that is still loading.
        waitFor { tabs.all { it.rows().isNotEmpty() } }

        // all: the article and the extract and note sections; then each tab's own list
        assertEquals(listOf(1, 2, 3), tab(LibrarySearchAllFragment::class.java).rows().filterIsInstance<LibraryAllType>().map { it.type })
        assertEquals(listOf("l1"), ids(LibrarySearchArticleFragment::class.java))
        assertEquals(listOf("l3"), ids(LibrarySearchExtractFragment::class.java))
        assertEquals(listOf("l3"), ids(LibrarySearchAnnotationsFragment::class.java))
        // Submitting the keyword also records it in the history.
        assertEquals(listOf("small"), history)

        val all = tab(LibrarySearchAllFragment::class.java)
        // The all tab shows the history as keyword chips; the clear button must empty both the
        // stored history and the chips, which change asynchronously, so both are polled.
        waitFor { all.mBinding!!.flowLayoutKeywords.data == listOf("small") }
        all.mBinding!!.ivClear.performClick()
        waitFor { history.isEmpty() && all.mBinding!!.flowLayoutKeywords.data!!.isEmpty() }
        assertEquals(emptyList<String>(), all.mBinding!!.flowLayoutKeywords.data)
        assertEquals(emptyList<String>(), history)
    }

    /** A pull before any keyword is typed ends: the spinner does not stay. */
    @Test
    fun aPullBeforeAnyKeywordEnds() {
        val fragment = LibrarySearchAnnotationsFragment.getInstance()
        hostFragment(fragment)
        val refresh = fragment.mBinding!!.refreshLayout
        refresh.autoRefresh()
        // Idling for five seconds advances the main looper's clock, so delayed callbacks posted by
        // the refresh layout run before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun afterRecreationTheShownTabsGetTheResults() {
        // recreate() destroys and rebuilds the activity, so the fragments read afterwards belong
        // to the rebuilt one.
        val activity = Robolectric.buildActivity(LibrarySearchActivity::class.java).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.supportFragmentManager.fragments
        activity.mBinding.etContent.setText("small")
        activity.mBinding.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { tabs.all { it.rows().isNotEmpty() } }
        assertEquals(listOf("l1"), tabs.filterIsInstance<LibrarySearchArticleFragment>().single().rows()
            .filterIsInstance<LibraryListItem>().map { it.entry_id })
    }

    @Test
    fun labelSearchListsTheMatchingTags() {
        val fragment = LibrarySearchLabelFragment.getInstance()
        hostFragment(fragment)
        // onSearchAction is called directly, without the activity's input field; the fragment is
        // hosted alone and receives the keyword itself.
        fragment.onSearchAction("ene")
        waitFor { fragment.rows().isNotEmpty() }
        assertEquals(listOf(TagListItem("energy")), fragment.rows())
    }
}

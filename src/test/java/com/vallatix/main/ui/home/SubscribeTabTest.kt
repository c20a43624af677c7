/*
 * Drives MainActivity's subscribe tab under Robolectric against LocalBackend, an in-process
 * backend shared across tests. setUp resets shared state in a fixed order: backend, cached data,
 * feed cache, app helper, storage, router, a logged-out user and the network, and only then
 * subscribes c2. start() launches the activity, puts a plain page in place of the home tab, and
 * polls until the subscribe tab and its pages exist. page(), ids() and unreadOnServer() then
 * compare what a channel page lists with what the server reports. Each launched controller is
 * recorded so tearDown can take it down, and the last two tests drive HomeSubcFeedViewModel alone
 * through its LiveData.
 */
package com.vallatix.main.ui.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.manager.clearCacheLocked
import com.vallatix.main.loggedOutAsOnAFreshStart
import com.vallatix.main.online
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.serverUnreachable
import com.vallatix.main.tablayout.ChannelTabAdapter
import com.vallatix.main.ui.home.viewmodel.HomeSubcFeedViewModel
import com.vallatix.main.waitFor
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.io.File
import java.time.Duration

/** The subscribe tab on MainActivity against the backend replacement (channels c2 and c1 subscribed). */
@RunWith(RobolectricTestRunner::class)
class SubscribeTabTest {
    /**
     * A getter, so each read asks Robolectric for the current test's application instead of
     * holding one captured at construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller start() builds, in launch order; tearDown pauses, stops and destroys each
     * one left here.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        LocalBackend.resetShared()
        // clearCacheLocked suspends, so runBlocking holds setUp until the cache is cleared before
        // the next step runs.
        runBlocking { clearCacheLocked() }
        // globalFeedCache is reached through the class rather than an instance, so it outlives a
        // single test; clearing it keeps one test's feeds out of the next.
        HomeSubcFeedViewModel.globalFeedCache.clear()
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        ARouter.init(app)
        loggedOutAsOnAFreshStart()   // a stored user sends the main screen to the home tab
        online()
        // Runs after resetShared, so the subscription lands in the freshly reset backend.
        runBlocking { HomeRepository().upsertSubscription(mapOf("channel_id" to "c2")) }
    }

    @After
    fun tearDown() {
        // Drops the seed path a test may set, so the extra articles do not carry over into tests
        // run afterwards.
        System.clearProperty("welvinex.backend.seed")
        started.forEach { it.pause().stop().destroy() }   // their broadcast receivers go with them
    }

    /** Starts MainActivity on the subscribe tab, as after the guide; returns the tab once its pages exist. */
    private fun start(): SubscribeFragment {
        val intent = Intent(app, MainActivity::class.java).putExtra("fromGuidePage", true)
        // The controller is recorded before setup(), so tearDown still destroys it if setup or a
        // later wait fails.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { started.add(it) }
        // the user state (cleared above) sends the main screen to the home tab: a plain page stands for it
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Must be installed before setup() creates fragments; a class name ending in
            // .TodayTabFragment gets an empty Fragment, and every other name is built normally.
            override fun instantiate(cl: ClassLoader, name: String) =
                if (name.endsWith(".TodayTabFragment")) Fragment() else super.instantiate(cl, name)
        }
        val main = controller.setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        lateinit var tab: SubscribeFragment
        // The block returns false while no SubscribeFragment has been added, so the lateinit tab
        // is assigned only on the pass that returns true.
        waitFor {
            tab = host.childFragmentManager.fragments.filterIsInstance<SubscribeFragment>().firstOrNull() ?: return@waitFor false
            true
        }
        // Selecting the bottom-navigation item switches to the tab only when another tab is
        // showing; a visible tab is left alone.
        if (tab.isHidden) main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navi_subscribe
        // Channel pages are children of the tab's own fragment manager; waiting for at least one
        // gives page() something to search.
        waitFor { !tab.isHidden && tab.childFragmentManager.fragments.isNotEmpty() }
        return tab
    }

    /**
     * first() throws when no page has that subscription id, failing the test right there.
     */
    private fun page(tab: SubscribeFragment, id: String) =
        tab.childFragmentManager.fragments.filterIsInstance<SubscribeFeedFragment>().first { it.mSubscription?.id == id }

    /**
     * Entry ids in adapter order, the order in which the list shows them.
     */
    private fun ids(page: SubscribeFeedFragment) = page.mAdapter.data.map { it.entry_id }

    /** The ids the server still counts unread in channel c2. */
    private fun unreadOnServer() = runBlocking {
        // Asks the server directly, bypassing the UI: channel c2, unread only, and an empty cursor
        // for the first page.
        HomeRepository().getSubscriptionFeedList(emptyMap(), mapOf("channel_ids" to listOf("c2"), "filter_unread" to true, "cursor" to ""))
    }.feed_list.map { it.entry_id }

    @Test
    fun tabsListTheSubscriptionsAndAChosenChannelShowsItsFeedPagingOn() {
        // c1 gets 11 more articles, so its feed takes two pages of 10
        val seed = LocalBackend.seed()
        (1..11).forEach { i ->
            seed.getAsJsonArray("articles").add(JsonObject().apply {
                addProperty("entry_id", "x$i"); addProperty("entry_type", 7); addProperty("channel_id", "c1")
                // pub_time falls as i rises, so x1 is the newest extra and x11 the oldest, the
                // order checked at the end of the test.
                addProperty("title", "Extra $i"); addProperty("url", "https://example.org/x$i"); addProperty("pub_time", 1765000000 - i)
            })
        }
        // The changed seed goes to a temporary file, which is deleted when the JVM exits.
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        // The system property points the backend at this file; tearDown clears it.
        System.setProperty("welvinex.backend.seed", file.path)
        LocalBackend.resetShared()
        // The backend has just been reset again, so c2 is subscribed a second time on the reloaded
        // state.
        runBlocking { HomeRepository().upsertSubscription(mapOf("channel_id" to "c2")) }

        val tab = start()
        val tabs = tab.mBinding!!.tabRecyclerView.adapter as ChannelTabAdapter
        waitFor { tabs.data.map { it.id } == listOf("c2", "c1") }
        // The second tab's view holder exists only once the RecyclerView has laid it out, so the
        // click waits for it.
        waitFor { tab.mBinding!!.tabRecyclerView.findViewHolderForAdapterPosition(1) != null }
        tab.mBinding!!.tabRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { tab.mBinding!!.infosourceNameTv.text.toString() == "AI Weekly" }
        val c1 = page(tab, "c1")
        // 13 = 2 seeded c1 articles plus 11 extras; with pages of 10, reaching 13 means the second
        // page was fetched and appended.
        waitFor { ids(c1).size == 13 }
        assertEquals(listOf("a1", "a2", "x1"), ids(c1).take(3))
        assertEquals("x11", ids(c1).last())
    }

    @Test
    fun theUnreadFilterShowsOnlyUnreadArticles() {
        // a3 is read on the server before the UI starts, so in c2 only a4 remains unread.
        runBlocking { HomeRepository().reportArticleRead(mapOf("entry_id" to "a3")) }
        val tab = start()
        val c2 = page(tab, "c2")
        // With the default state filter, both the read a3 and the unread a4 are listed.
        waitFor { ids(c2) == listOf("a3", "a4") }
        tab.mBinding!!.readStateTab.findViewById<View>(R.id.tabUnread)!!.performClick()
        waitFor { ids(c2) == listOf("a4") }
        // The chosen read-state filter is persisted under subscribe_article_readstate.
        assertEquals(1, SPStorageUtil.getInstance().getIntValueBySP("subscribe_article_readstate", 0))
    }

    @Test
    fun markAllReadMarksTheChannelReadOnTheServer() {
        val tab = start()
        val c2 = page(tab, "c2")
        waitFor { ids(c2) == listOf("a3", "a4") }
        tab.mBinding!!.infosourceAllReadTv.performClick()
        // Mark-all-read takes effect only after the confirm button of the dialog it opens is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById<View>(com.vallatix.common.R.id.tv_dialog_message_confirm)!!.performClick()
        // Local items are marked read at once, while the server is polled afterwards until none of
        // c2 stays unread.
        assertTrue(c2.mAdapter.data.all { it.has_read })
        waitFor { unreadOnServer().isEmpty() }
    }

    /** A long-pressed article's popup: above, this one and below on rows of their own with their words; below marks the later ones read. */
    @Test
    fun longPressPopupShowsItsThreeMarksAndBelowMarksTheLaterArticlesRead() {
        val tab = start()
        val c2 = page(tab, "c2")
        waitFor { ids(c2) == listOf("a3", "a4") }
        waitFor { c2.mBinding!!.tabRecyclerView.findViewHolderForAdapterPosition(0) != null }
        // Long-presses the first row, which holds a3.
        c2.mBinding!!.tabRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        // The popup is added as a window of its own, so it is taken as the view most recently
        // added to the shadow window manager, not looked up in the activity.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(c2.requireActivity().windowManager).views.last()
        waitFor { popup.isLaidOut }
        val (above, mark, below) = listOf(R.id.mark_above_as_read, R.id.mark_as_read, R.id.mark_below_as_read).map { popup.findViewById<TextView>(it)!! }
        assertEquals(listOf(app.getString(R.string.subscribe_mark_above_as_read), "标记为已读", app.getString(R.string.subscribe_mark_below_as_read)),
            listOf(above, mark, below).map { it.text.toString() })
        // Positive size plus bottom-to-top comparisons show the three marks stacked on separate
        // rows, above first.
        assertTrue(above.width > 0 && above.height > 0 && above.bottom <= mark.top && mark.bottom <= below.top)
        below.performClick()
        // Marking below a3 marks a4 read, so a3 is the only unread id left on the server.
        waitFor { unreadOnServer() == listOf("a3") }
    }

    /** Articles scrolled away together toggle each to its own state: a read one becomes unread, an unread one read. */
    @Test
    fun articlesScrolledAwayTogetherReachTheServerEachWithItsOwnState() {
        runBlocking { HomeRepository().reportArticleRead(mapOf("entry_id" to "a3")) }
        val tab = start()
        val c2 = page(tab, "c2")
        waitFor { ids(c2) == listOf("a3", "a4") }
        // Positions 0 and 1 hold a3 (read) and a4 (unread); each toggles, so a3 becomes unread and
        // a4 read, leaving a3 unread on the server.
        c2.changeArticleReadStatus(listOf(0, 1))
        waitFor { unreadOnServer() == listOf("a3") }
    }

    @Test
    fun theCardStyleIsKeptForTheNextStart() {
        val first = start()
        first.mBinding!!.switchCardType.performClick()
        // removeAt takes this controller out of started, so tearDown does not destroy it a second
        // time.
        started.removeAt(started.lastIndex).pause().stop().destroy()   // the app closes before its next start
        val tab = start()
        assertEquals(View.VISIBLE, tab.mBinding!!.llSubscribFilter.visibility)
        val c2 = page(tab, "c2")
        waitFor { ids(c2).isNotEmpty() }
        // The second start reads the card type the switch stored in the first run.
        assertEquals(3, c2.mAdapter.cardType)
    }

    /** A feed request failing while the network is up (the server drops it) shows its toast and ends the refresh. */
    @Test
    fun aFailedFeedRequestShowsItsToastAndEndsTheRefresh() {
        val tab = start()
        val c2 = page(tab, "c2")
        waitFor { ids(c2) == listOf("a3", "a4") }
        // The server is cut off while the network still counts as up, so the failure comes from
        // the request itself.
        serverUnreachable()
        try {
            // The count is taken beforehand, so only a toast shown after the refresh counts.
            val toasts = ShadowToast.shownToastCount()
            val refresh = c2.mBinding!!.refreshLayout
            refresh.autoRefresh()
            // Each stage gets 100 ms: the refresh has to begin, then a new toast has to appear and
            // the refresh has to end.
            waitFor(Duration.ofMillis(100)) { refresh.isRefreshing }
            waitFor(Duration.ofMillis(100)) { ShadowToast.shownToastCount() > toasts && !refresh.isRefreshing }
        } finally {
            // Runs even if a wait fails, so later tests find the backend reachable.
            LocalBackend.resetShared()
        }
    }

    @Test
    fun aRepeatedCursorPostsNullFromTheIoThread() {
        val model = HomeSubcFeedViewModel()
        val got = mutableListOf<SubscriptionFeedList?>()
        // observeForever needs no lifecycle owner and records every posted value, null included,
        // in posting order.
        model.subscriptionsFeedLiveData.observeForever(Observer { got.add(it) })
        (1..2).forEach { n -> model.getSubscriptionFeedList(listOf("c2"), "1", 2, false); waitFor { got.size == n } }
        assertEquals(listOf("a4"), got[0]!!.feed_list.map { it.entry_id })
        // The second call repeats cursor "1", and the model answers it with null.
        assertNull(got[1])
    }

    @Test
    fun aFailedLoadMoreIsFetchedWhenTriedAgain() {
        val model = HomeSubcFeedViewModel()
        val got = mutableListOf<SubscriptionFeedList?>()
        model.subscriptionsFeedLiveData.observeForever(Observer { got.add(it) })
        serverUnreachable()
        try {
            // This first call fails on the cut-off server, and its outcome is still posted as one
            // value.
            model.getSubscriptionFeedList(listOf("c2"), "1", 2, false)
            waitFor { got.size == 1 }
        } finally {
            LocalBackend.resetShared()
        }
        // The same cursor is asked again after the reset; it is fetched anew rather than being
        // answered as a repeat.
        model.getSubscriptionFeedList(listOf("c2"), "1", 2, false)
        waitFor { got.size == 2 }
        assertEquals(listOf("a4"), got[1]?.feed_list?.map { it.entry_id })
    }
}

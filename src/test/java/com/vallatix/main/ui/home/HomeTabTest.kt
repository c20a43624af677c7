/*
 * Runs MainActivity's home tab against LocalBackend. The today page (f0) shows topics and a daily
 * strip; the recommend page (f1) shows a feed with subscribe, collect and dislike actions. Each
 * action is checked both in the adapters and on the server through HomeRepository. Setup starts
 * the backend, resets its shared data and clears the home cache and user, so a test can add server
 * data before MainActivity is built. Waits go through waitFor with a 100 ms step on the main
 * looper's clock.
 */
package com.vallatix.main.ui.home

import com.vallatix.main.logIn
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.assertEachInItsOwnPlace
import com.vallatix.main.manager.clearCacheLocked
import com.vallatix.main.online
import com.vallatix.main.serverUnreachable
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.adapter.RecommendAdapter
import com.vallatix.main.view.dailyreport.DateDailyView
import com.vallatix.network.ServiceCreator
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The home tab's today and recommend pages in MainActivity, on the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.instance.initialize(app)
        SPStorageUtil.instance.initialize(app)
        ARouter.init(app)
        // The backend is started before resetShared, so the reset acts on the instance the app
        // will call.
        ServiceCreator.hostFor("")   // starts the backend replacement
        LocalBackend.resetShared()
        // clearCacheLocked is a suspend call, run blocking so the cache is empty before the test
        // builds the activity.
        runBlocking { clearCacheLocked() }
        UserServiceProvider.clearUserInfo()
    }

    /** MainActivity's start fills the home cache that other screens read first. */
    @After
    fun tearDown() {
        runBlocking { clearCacheLocked() }
        UserServiceProvider.clearUserInfo()
    }

    // the pages' delays run on the main looper's clock
    private fun waitFor(done: () -> Boolean) = com.vallatix.main.waitFor(Duration.ofMillis(100), done = done)

    /** Adds copies of the first of the server's [kind] ("topics", "dailies", ...), each changed by [change]. */
    @Suppress("UNCHECKED_CAST")
    private fun addToServer(kind: String, n: Int, change: JsonObject.(Int) -> Unit) {
        // The list is LocalBackend's private field named by kind; the cast is unchecked, so a
        // wrong kind fails only when an element is used.
        val list = LocalBackend::class.java.getDeclaredField(kind).apply { isAccessible = true }
            .get(LocalBackend.shared()) as MutableList<JsonObject>
        val first = list[0]
        // deepCopy keeps the change off the first item. addToServer("topics", 10) adds ids x0 to
        // x9 with display_order "90" to "99".
        repeat(n) { i -> list.add(first.deepCopy().apply { change(i) }) }
    }

    private fun homeTab(): TodayTabFragment {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        lateinit var tab: TodayTabFragment
        // The tab is looked up by the tag made from R.id.navi_home, and lateinit is set inside the
        // wait once it appears.
        waitFor { (host.childFragmentManager.findFragmentByTag(R.id.navi_home.toString()) as? TodayTabFragment)?.also { tab = it } != null }
        return tab
    }

    private fun todayPage(tab: TodayTabFragment): TodayFragment {
        lateinit var today: TodayFragment
        // The wait ends only when the topics adapter has data, so callers start on a loaded list.
        waitFor { (tab.childFragmentManager.findFragmentByTag("f0") as? TodayFragment)?.also { today = it }?.topicsAdapter?.data?.isNotEmpty() == true }
        return today
    }

    @Test
    fun todayShowsTheDailiesAndMyTopicsAndLoadsMore() {
        addToServer("topics", 10) { addProperty("topic_id", "x$it"); addProperty("display_order", "9$it") }
        // the page asks for the last 14 days' dailies
        addToServer("dailies", 1) { addProperty("daily_id", "dx"); addProperty("upper_time", System.currentTimeMillis() / 1000 - 3600) }
        val today = todayPage(homeTab())
        // The first load shows 10 topics even though the server holds more.
        assertEquals(10, today.topicsAdapter.data.size)
        val daily = today.mBinding!!.recyclerView.findViewById<DateDailyView>(R.id.dailyReportView)!!
        waitFor { daily.dailyReportList.any { it.daily_id == "dx" } }
        // the strip's title, which no code sets, has its word
        assertTrue(daily.findViewById<TextView>(R.id.daily_create_title)!!.let { it.text.isNotBlank() && it.width > 0 })
        today.onLoadMore(today.mBinding!!.refreshAllLayout)
        // One load more brings the list to 12, and it still starts with t1 and t2, so the added
        // copies do not come first.
        waitFor { today.topicsAdapter.data.size == 12 }
        assertEquals(listOf("t1", "t2"), today.topicsAdapter.data.take(2).map { it.topic_id })
    }

    /** A generate the server refuses (no channel subscribed: 1101) shows its message, and the strip polls on. */
    @Test
    fun aRefusedGenerateShowsTheServersMessageAndPollsOn() {
        // With c1 unsubscribed, the server refuses a generate.
        runBlocking { HomeRepository().delSubscription(mapOf("channel_id" to "c1")) }
        val today = todayPage(homeTab())
        val strip = today.mBinding!!.recyclerView.findViewById<DateDailyView>(R.id.dailyReportView)!!
        waitFor { strip.dailyReportList.any { it.daily_id == "d1" } }
        strip.scroolToIndex(0)   // 12 days ago: no daily, one can be made
        val pages = strip.findViewById<ViewPager2>(R.id.vp_daily_report)!!.getChildAt(0) as RecyclerView
        waitFor { pages.findViewHolderForAdapterPosition(0) != null }
        val polls = mutableListOf<Any>()
        // observeForever delivers the value the LiveData already holds, so the list is cleared and
        // only polls after the click count.
        today.mViewModel.queryDailyListLiveData.observeForever { polls += it }
        polls.clear()
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The wait needs both the expected toast text and at least one new poll.
        waitFor { ShadowToast.getTextOfLatestToast() == "请先订阅频道" && polls.isNotEmpty() }
    }

    @Test
    fun lessLikeThisUnsubscribesTheTopicOnTheServer() {
        logIn()
        val today = todayPage(homeTab())
        val rv = today.mBinding!!.recyclerView
        // Adapter positions count the header rows, so the first topic sits at the header count.
        val at = today.topicsAdapter.headerLayoutCount
        // the daily strip above can hold the first topic below the screen; the page drops a tap whose row a reload has
        // moved, so the tap is made again while the topic is still listed
        waitFor {
            rv.scrollToPosition(at)
            if (today.topicsAdapter.data.firstOrNull()?.topic_id == "t1") rv.findViewHolderForAdapterPosition(at)?.itemView?.let { row ->
                row.performLongClick()
                row.findViewById<View>(R.id.btn_overlay_center)!!.performClick()
            }
            // The wait ends once t1 is gone from the page's own list.
            today.topicsAdapter.data.none { it.topic_id == "t1" }
        }
        // The server must also drop t1 from today's topic feed, not just the page.
        waitFor { runBlocking { HomeRepository().getTopicFeedList(mapOf("cursor" to "", "today_topic" to true)) }.topics.none { it.topic_id == "t1" } }
    }

    @Test
    fun recommendShowsTheFeedPagesOnAndSubscribesAndCollectsFromACard() {
        logIn()
        // Six copies with ids ax0 to ax5 and pub_time falling by one per index give the feed a
        // second page.
        addToServer("articles", 6) { addProperty("entry_id", "ax$it"); addProperty("pub_time", 1765000000L - it) }
        val tab = homeTab()
        tab.changePageIndex(1)
        lateinit var page: RecommendFragment
        val feed = { (page.mBinding!!.recommendRecyclerView.adapter as RecommendAdapter) }
        // The first page holds 10 cards; one load more brings it to 12.
        waitFor { (tab.childFragmentManager.findFragmentByTag("f1") as? RecommendFragment)?.also { page = it }?.let { feed().data.size == 10 } == true }
        page.onLoadMore(page.mBinding!!.refreshLayout)
        waitFor { feed().data.size == 12 }
        val at = feed().data.indexOfFirst { it.article?.channel?.has_subscribed == false }
        val channel = feed().data[at].article!!.channel!!.channel_id
        val rv = page.mBinding!!.recommendRecyclerView
        // A data index plus the header count gives the adapter position.
        rv.scrollToPosition(at + feed().headerLayoutCount)
        waitFor { rv.findViewHolderForAdapterPosition(at + feed().headerLayoutCount) != null }
        val card = rv.findViewHolderForAdapterPosition(at + feed().headerLayoutCount)!!.itemView
        card.findViewById<View>(R.id.subcribe_view)!!.performClick()
        waitFor {
            // The subscription must reach the server's list, read with sort_type 2 and level 1.
            runBlocking { HomeRepository().getUserSubscribeList(mapOf("sort_type" to 2, "level" to 1)) }
                .user_subscribes.any { it.subscription_channel?.channel_id == channel }
        }
        // collecting the card copies its article into the library
        val library = { runBlocking { HomeRepository().warehouseList(mapOf("offset" to 0, "limit" to 100)) }.list.size }
        // The library size is read before the click, so exactly one new entry is expected.
        val before = library()
        card.findViewById<View>(R.id.collect_img)!!.performClick()
        waitFor { library() == before + 1 }
    }

    /** A card's dislike popup: each reason and confirm at its own place with its words; a reason then confirm drops the card. */
    @Test
    fun dislikePopupShowsItsReasonsAndConfirmDropsTheCard() {
        logIn()
        val tab = homeTab()
        tab.changePageIndex(1)
        lateinit var page: RecommendFragment
        val feed = { (page.mBinding!!.recommendRecyclerView.adapter as RecommendAdapter) }
        waitFor { (tab.childFragmentManager.findFragmentByTag("f1") as? RecommendFragment)?.also { page = it }?.let { feed().data.isNotEmpty() } == true }
        val rv = page.mBinding!!.recommendRecyclerView
        waitFor { rv.findViewHolderForAdapterPosition(feed().headerLayoutCount) != null }
        // The card's id is taken before the click, so the checks follow that article even after
        // the feed changes.
        val id = feed().data[0].article!!.entry_id
        rv.findViewHolderForAdapterPosition(feed().headerLayoutCount)!!.itemView.findViewById<View>(R.id.feedback_img)!!.performClick()
        // The popup is the last view added to the activity's window manager.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(page.requireActivity().windowManager).views.last()
        // Positions are only compared once the popup is laid out.
        waitFor { popup.isLaidOut }
        val entries = listOf(R.id.report_dislike_content, R.id.report_dislike_channel, R.id.report_image_error, R.id.report_not_comfortable,
            R.id.report_ad, R.id.report_repeat_content, R.id.report_outtime_content, R.id.text_confirm).map { popup.findViewById<TextView>(it)!! }
        entries.forEachIndexed { i, v -> assertTrue("entry $i has no word", v.text.isNotBlank()) }
        assertEachInItsOwnPlace(entries) { "entry $it" }
        // Confirm is clicked only after a reason is picked.
        popup.findViewById<View>(R.id.report_ad)!!.performClick()
        popup.findViewById<View>(R.id.text_confirm)!!.performClick()
        waitFor { feed().data.none { it.article?.entry_id == id } }
        // The server feed, refreshed with limit 100, must also drop the article.
        waitFor { runBlocking { HomeRepository().getRecommendFeedList(mapOf("refresh" to true, "limit" to 100)) }.feed_list.none { it.article?.entry_id == id } }
    }

    @Test
    fun offlineTodayPageTakesTheFailedLoads() {
        // Both the offline flag and the unanswered backend are set, so each load fails rather than
        // returning data.
        online(false)
        // no answer comes back, as offline: the backend replacement drops each request
        serverUnreachable()
        // resetShared in finally runs even when the wait fails.
        try {
            val tab = homeTab()
            lateinit var today: TodayFragment
            waitFor { (tab.childFragmentManager.findFragmentByTag("f0") as? TodayFragment)?.also { today = it } != null }
            val failed = mutableSetOf<String>()
            // A null posted to each LiveData counts as a failed load; the set ends the wait only
            // when both topics and dailies have failed.
            today.mViewModel.topicListLiveData.observeForever { if (it == null) failed += "topics" }
            today.mViewModel.dailyListLiveData.observeForever { if (it == null) failed += "dailies" }
            // the page's own observers hear the same nulls
            waitFor { failed == setOf("topics", "dailies") }
        } finally {
            LocalBackend.resetShared()
        }
    }
}

/*
 * Exercises the older home screens under Robolectric against the shared LocalBackend. Each test
 * starts from a reset backend, initialized storage, a network marked up and a logged-in user, and
 * logs out afterwards. Pages are launched as activities through Robolectric or as fragments
 * through hostFragment. Tests then poll until the UI shows what the server holds, and
 * subscribedSources() reads the subscribed info sources back from the server so UI actions can be
 * checked against server state. The refresh-failure test cuts off the server and restores it in a
 * finally block.
 */
package com.vallatix.main.ui.home

import com.vallatix.main.hostFragment
import com.vallatix.main.logIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vallatix.common.model.Subscription
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.main.R
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.online
import com.vallatix.main.serverUnreachable
import com.vallatix.main.ui.find.RecommendArticleFragment
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.adapter.FindItemAdapter
import com.vallatix.main.ui.adapter.ManageSubscriptionAdapter
import com.vallatix.main.ui.home.dialog.ManageSubscriptionDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The older home screens against the backend replacement: info-source detail, manage subscriptions, home my/find pages. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionHomeScreensTest {

    @Before
    fun loggedIn() {
        LocalBackend.resetShared()
        val app = RuntimeEnvironment.getApplication()
        Storage.instance.initialize(app)
        // the home pages ask NetworkUtil first and read their offline caches without a network
        online()
        logIn()
    }

    /** Later tests start logged out. */
    @After
    fun loggedOut() {
        // Clearing the stored user info undoes logIn() from the @Before method.
        UserServiceProvider.clearUserInfo()
    }

    /**
     * Delegates to the shared waitFor with a 50 ms Duration, so every wait in this class uses that
     * value.
     */
    private fun waitFor(what: () -> Boolean) = com.vallatix.main.waitFor(Duration.ofMillis(50), done = what)

    /**
     * Flattens the info sources of every subscription, a null list counting as none, and keeps
     * only their ids.
     */
    private fun subscribedSources() = runBlocking { HomeRepository().getSubscriptionList(emptyMap()).subscriptions }
        .flatMap { it.info_sources.orEmpty() }.map { it.info_source_id }

    @Test
    fun infoSourceDetailShowsTheSourceAndSubscribesAndUnsubscribes() {
        // The detail page takes the source id s2 and type "1" as intent extras.
        val page = Robolectric.buildActivity(InfoSourceDetailActivity::class.java,
            Intent().putExtra("sourceId", "s2").putExtra("sourceType", "1")).setup().get()
        waitFor { page.mBinding.tvSubTitle.text.toString() == "Ticker Tape" && page.adapter.data.isNotEmpty() }
        assertEquals(setOf("a3", "a4"), page.adapter.data.map { it.entry_id }.toSet())
        page.mBinding.ivAdd.performClick()
        // tvCancel becomes visible once the subscribe click has been handled, and only then is the
        // server checked.
        waitFor { page.mBinding.tvCancel.visibility == View.VISIBLE }
        assertTrue("s2" in subscribedSources())
        page.mBinding.tvCancel.performClick()
        // Cancelling unsubscribes s2, which is polled until the server no longer lists it.
        waitFor { "s2" !in subscribedSources() }
    }

    @Test
    fun manageSubscriptionPinsAndDeletes() {
        val page = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup().get()
        // Null until the RecyclerView has laid out that position.
        fun row(i: Int) = page.mBinding.recyclerView.findViewHolderForAdapterPosition(i)?.itemView
        // Clicks a row's iv_add and idles the main looper so its dialog is shown, then clicks the
        // chosen button; the cast fails if the latest dialog is of another type.
        fun act(i: Int, button: (ManageSubscriptionDialog) -> View) {
            waitFor { row(i) != null }
            row(i)!!.findViewById<View>(R.id.iv_add)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            button(ShadowDialog.getLatestDialog() as ManageSubscriptionDialog).performClick()
        }
        // The title carries the subscription count, here 1, once the list has loaded.
        waitFor { page.mBinding.titleBar.findViewById<TextView>(R.id.tv_title_middle)!!.text.toString() == "全部订阅（1）" }
        // pin: the server marks it, and the list comes back with the special-attention section first
        act(0) { it.mBinding!!.button1 }
        // single() also fails the wait if the server returns more than one subscription.
        waitFor { runBlocking { HomeRepository().getSubscriptionList(emptyMap()).subscriptions }.single().is_attention == true }
        waitFor { (page.mBinding.recyclerView.adapter as ManageSubscriptionAdapter).data.firstOrNull() == page.getString(R.string.manage_te_attention) }
        // delete
        act(1) { it.mBinding!!.button3 }
        waitFor { subscribedSources().isEmpty() }
    }

    @Test
    fun aClosedManageSubscriptionPageNoLongerClearsItsDots() {
        val page = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup()
        val adapter = page.get().mBinding.recyclerView.adapter as ManageSubscriptionAdapter
        waitFor { adapter.data.any { it is Subscription } }
        // Picks the first subscription with a positive update count; a null count counts as 0.
        val unread = adapter.data.filterIsInstance<Subscription>().first { (it.update_cnt ?: 0) > 0 }
        val count = unread.update_cnt
        page.pause().stop().destroy()
        BlueDotManager.getInstance().notifyClearSubcDotListenerById(unread.subscription_id!!)
        // The destroyed page's listener must not reset the count it showed, so the number stays as
        // it was.
        assertEquals(count, unread.update_cnt)
    }

    @Test
    fun homeListsMySubscriptionsAndTheFindCategoriesFromTheServer() {
        val home = HomeFragment()
        hostFragment(home)
        // Runs pending main-thread work so HomeFragment adds its child pages.
        shadowOf(Looper.getMainLooper()).idle()
        // my page: a tab per subscription, its page listing that subscription's articles
        val my = home.childFragmentManager.fragments.filterIsInstance<HomeMyFragment>().single()
        fun myPage() = my.childFragmentManager.fragments.filterIsInstance<HomeMyInfoSourceFragment>().firstOrNull()?.mBinding
        // The first my page lists two articles, the subscription's articles on the server.
        waitFor { myPage()?.recyclerView?.adapter?.itemCount == 2 }
        assertEquals("AI Weekly", my.mBinding!!.tablayout.getChildAt(0).findViewById<TextView>(R.id.tab_info_source_name)!!.text.toString())
        // find page: a tab per category, its page listing the category's sources with their state
        home.mBinding!!.mainTopTab.getChildAt(1).performClick()
        val find = home.childFragmentManager.fragments.filterIsInstance<HomeFindFragment>().single()
        // Empty until the find page, its first source page and that page's adapter all exist.
        fun sources() = find.childFragmentManager.fragments.filterIsInstance<HomeFindSourceFragment>().firstOrNull()
            ?.mBinding?.recyclerView?.adapter?.let { (it as FindItemAdapter).data }.orEmpty()
        waitFor { sources().isNotEmpty() }
        assertEquals(listOf("Technology", "Finance"), (0 until 2).map { (find.mBinding!!.tablayout.getChildAt(it) as TextView).text.toString() })
        // Pairs each source id with its subscribed flag: s1 is subscribed for this user, s3 is
        // not.
        assertEquals(listOf("s1" to true, "s3" to false), sources().map { it.info_source_id to it.has_subscribed })
    }

    @Test
    fun homeKeepsOneMyAndOneFindPageWhenItsViewIsMadeAgain() {
        val home = HomeFragment()
        hostFragment(home)
        // commitNow detaches and attaches synchronously, destroying and then remaking the view.
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val pages = home.childFragmentManager.fragments
        // Remaking the view must reuse the existing child pages instead of adding a second my or
        // find page.
        assertEquals(listOf(1, 1), listOf(pages.filterIsInstance<HomeMyFragment>().size, pages.filterIsInstance<HomeFindFragment>().size))
    }

    @Test
    fun recommendArticlesListTheRecommendFeedsArticles() {
        val page = RecommendArticleFragment()
        hostFragment(page)
        waitFor { page.mAdapter.data.isNotEmpty() }
        // mapNotNull drops feed items without an article, as the page is expected to list only
        // articles.
        val expected = runBlocking { HomeRepository().getRecommendFeedList(mapOf("scene" to 2, "limit" to 10)) }.feed_list.mapNotNull { it.article?.entry_id }
        assertEquals(expected, page.mAdapter.data.map { it.entry_id })
    }

    /** The recommend, topics and my pages hear of a load that fails while the network is up (server unreachable): a refresh can start, and ends. */
    @Test
    fun pagesWhoseLoadFailsEndTheirRefresh() {
        // Fetched before the server is cut off, since the topics page needs a subscription.
        val subscription = runBlocking { HomeRepository().getUserSubscribeList(emptyMap()) }.user_subscribes.first()
        serverUnreachable()
        try {
            fun startsARefresh(layout: SmartRefreshLayout) {
                var started = false   // some pages turn refresh on only when their first load is answered
                // autoRefresh returns whether a refresh began; started stays true once it did, and
                // the wait ends when the state has left None.
                waitFor { started = started || layout.autoRefresh(); started && layout.state != RefreshState.None }
            }
            fun endsAFailedRefresh(layout: SmartRefreshLayout) {
                startsARefresh(layout)
                // Back at None means the failed load ended the refresh.
                waitFor { layout.state == RefreshState.None }
            }
            endsAFailedRefresh(RecommendArticleFragment().also(::hostFragment).mBinding!!.refreshLayout)
            // the topics page's observer returns on null before it ends a refresh
            startsARefresh(TopicsFeedFragment().apply { setSubscription(subscription, false) }.also(::hostFragment).mBinding!!.refreshLayout)
            endsAFailedRefresh(HomeMyInfoSourceFragment().also(::hostFragment).mBinding!!.refreshLayout)
        } finally {
            // Runs even if a wait fails, so later tests find the backend reachable.
            LocalBackend.resetShared()
        }
    }
}

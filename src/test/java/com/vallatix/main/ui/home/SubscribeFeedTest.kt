package com.vallatix.main.ui.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.Observer
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.manager.clearCacheLocked
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.home.viewmodel.HomeSubcFeedViewModel
import com.vallatix.main.ui.home.viewmodel.SubcTabViewModel
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeFeedTest {

    @Before
    fun online() {
        // other tests change the subscriptions and fill the home cache
        LocalBackend.resetShared()
        runBlocking { clearCacheLocked() }
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs one feed request and returns what the view model posted (null when it posted null). */
    private fun load(model: HomeSubcFeedViewModel, ids: List<String>, cursor: String, unread: Boolean = false): SubscriptionFeedList? {
        val got = mutableListOf<SubscriptionFeedList?>()
        val observer = Observer<SubscriptionFeedList?> { got.add(it) }
        model.SubscriptionsFeedLiveData.observeForever(observer)
        got.clear() // observeForever hands over the last page at once
        model.getSubscriptionFeedList(ids, cursor, 2, unread)
        val deadline = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        model.SubscriptionsFeedLiveData.removeObserver(observer)
        assertEquals(1, got.size)
        return got[0]
    }

    @Test
    fun subscribedChannelFeedPagesIntoTheCacheAndARepeatedCursorPostsNull() {
        val tabs = SubcTabViewModel()
        tabs.getSubscriptionList(2)
        val deadline = System.currentTimeMillis() + 10_000
        while ((tabs.subscriptionsLiveData.value == null || tabs.transferSubscription().isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val ids = tabs.subscriptionsLiveData.value!!.map { it.id }
        assertEquals(listOf("c1"), ids)
        // The list is kept under SAVE_HOME_DATA for offline starts.
        assertEquals(ids, tabs.transferSubscription().map { it.id })
        val model = HomeSubcFeedViewModel()
        val first = load(model, ids, "")!!
        assertEquals(2, first.feed_list.size)
        assertFalse(first.has_more)
        val key = HomeSubcFeedViewModel.getCacheKey(ids)
        assertEquals(first.cursor, HomeSubcFeedViewModel.globalCursorCache[key])
        assertEquals(0, load(model, ids, first.cursor)!!.feed_list.size)
        assertEquals(2, HomeSubcFeedViewModel.globalFeedCache[key]!!.size)
        // The same page asked for twice: null, posted from the IO thread without throwing.
        assertNull(load(model, ids, first.cursor))
    }

    @Test
    fun unreadFilterLeavesOutArticlesReportedRead() {
        val model = HomeSubcFeedViewModel()
        val before = load(model, listOf("c2"), "", unread = true)!!.feed_list
        val read = before[0].entry_id
        runBlocking { HomeRepository().reportArticleRead(mapOf("entry_id" to read, "channel_ids" to listOf("c2"))) }
        val unread = load(model, listOf("c2"), "", unread = true)!!.feed_list
        assertEquals(before.size - 1, unread.size)
        assertTrue(unread.none { it.entry_id == read })
    }
}

package com.vallatix.main.ui.home

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.manager.clearCacheLocked
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.home.viewmodel.RecommendViewModel
import com.vallatix.main.ui.home.viewmodel.TodayViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The today and recommend pages' view models against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class HomeTodayRecommendTest {

    // the view models' toasts need the application; earlier starts may have filled the home cache
    @Before
    fun setUp() {
        VallaTixAppHelper.init(RuntimeEnvironment.getApplication(), false)
        runBlocking { clearCacheLocked() }
    }

    /** Runs [start] and returns the next value [live] receives (idling the main looper meanwhile). */
    private fun <T> next(live: LiveData<T>, start: () -> Unit): T? {
        val got = mutableListOf<T?>()
        val observer = Observer<T> { got.add(it) }
        live.observeForever(observer)
        got.clear()
        start()
        val deadline = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        live.removeObserver(observer)
        return got.firstOrNull()
    }

    private fun waitFor(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return check()
    }

    private val now get() = System.currentTimeMillis() / 1000

    @Test
    fun todayShowsServerTopicsAndDailiesAndPagesOn() {
        val model = TodayViewModel()
        val topics = next(model.topicListLiveData) { model.getTopicsFeedList("", firstGetTopic = true) }!!
        assertTrue(topics.topics.any { it.topic_id == "t1" })
        val first = next(model.dailyListLiveData) { model.getWelviNexDailyList("", 1, 0L, now) }!!
        assertEquals(listOf("d1"), first.daily_list.map { it.daily_id })
        val second = next(model.dailyListLiveData) { model.getWelviNexDailyList(first.cursor, 1, 0L, now) }!!
        assertEquals(listOf("d2"), second.daily_list.map { it.daily_id })
    }

    @Test
    fun lessLikeThisUnsubscribesTheTopic() {
        TodayViewModel().unSubscribeTopic("t2")
        assertTrue(waitFor {
            runBlocking { HomeRepository().getTopicFeedList(mapOf("cursor" to "", "today_topic" to true)) }
                .topics.none { it.topic_id == "t2" }
        })
    }

    @Test
    fun recommendFeedAndSubscribingACardsChannel() {
        val model = RecommendViewModel()
        val feed = next(model.recommentFeedLiveData) { model.getRecommendFeedList("") }!!
        assertTrue(feed.feed_list.isNotEmpty())
        val channel = feed.feed_list.mapNotNull { it.article?.channel }.first { !it.has_subscribed }
        assertEquals(3, next(model.subscriptionStatus) { model.addSubscription(channel, 3, false) })
        val subscribed = runBlocking { HomeRepository().getUserSubscribeList(mapOf("sort_type" to 2, "level" to 1)) }
        assertTrue(subscribed.user_subscribes.any { it.subscription_channel?.channel_id == channel.channel_id })
    }

    @Test
    fun collectSavesTheArticleToTheLibrary() {
        val model = RecommendViewModel()
        val item = next(model.recommentFeedLiveData) { model.getRecommendFeedList("") }!!.feed_list.first { it.article != null }
        val result = next(model.collectResultLiveData) { model.collectTags(item, 0) }!!
        assertEquals(0, result.position)
        assertFalse(result.entryId.isEmpty())
        val library = runBlocking { HomeRepository().warehouseList(mapOf("offset" to 0, "limit" to 100)) }
        assertTrue(library.list.any { it.entry_id == result.entryId })
    }
}

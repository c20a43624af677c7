package com.vallatix.network

import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.waitFor
import com.vallatix.network.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs against the backend replacement that -Dwelvinex.api=local (pom.xml) starts on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private val repository = HomeRepository()

    private fun subscribedIds() = runBlocking {
        repository.getUserSubscribeList(emptyMap()).user_subscribes.map { it.subscription_channel!!.channel_id }
    }

    @Test
    fun repositoryCallGetsItsDataFromTheReplacement() {
        assertTrue(ServiceCreator.hostFor(com.vallatix.network.constant.PUB_URL).startsWith("http://127.0.0.1:"))
        assertTrue("c1" in subscribedIds())
    }

    @Test
    fun failureCodeReachesTheViewModelErrorCallback() {
        var error: Pair<Int, String>? = null
        BaseViewModel().launchUI({ code, msg -> error = code to msg }) {
            repository.delSubscription(mapOf("channel_id" to "no-such-channel"))
        }
        waitFor { error != null }
        assertEquals(404, error!!.first)
        assertEquals("not subscribed to no-such-channel", error!!.second)
    }

    @Test
    fun subscriptionWrittenThroughUpsertIsReturnedByTheList() {
        runBlocking { repository.upsertSubscription(mapOf("channel_id" to "c3", "subscription" to emptyMap<String, Any>())) }
        assertEquals("c3", subscribedIds().first())
        runBlocking { repository.delSubscription(mapOf("channel_id" to "c3")) }
        assertFalse("c3" in subscribedIds())
    }

    @Test
    fun cancelledJobSilencesTheFailure() = runBlocking {
        var error: Int? = null
        val job = Job().apply { cancel() }
        BaseViewModel().safeApiCall(job, { code, _ -> error = code }) {
            repository.delSubscription(mapOf("channel_id" to "no-such-channel"))
        }
        assertNull(error)
    }
}

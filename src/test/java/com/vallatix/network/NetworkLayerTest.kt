/*
 * Exercises the network layer end to end through the repositories: HomeRepository and
 * LoginRepository calls go over HTTP to the local replacement host. Results and failures come back
 * either directly under runBlocking or through the launchUI and safeApiCall callbacks of
 * BaseViewModel. The subscription test changes server state and then undoes it. The token test
 * must save a logged-in user before refreshToken, then clear that user in finally so later tests
 * run without one.
 */
package com.vallatix.network

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.AESUtil
import com.vallatix.login.login.LoginRepository
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.waitFor
import com.vallatix.network.error.ApiException
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.storage.Storage
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Runs against the backend replacement that -Dwelvinex.api=local (pom.xml) starts on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    private val repository = HomeRepository()

    /**
     * Returns the channel ids of the current user's subscriptions in list order; the !! fails the
     * test if a subscription has no channel.
     */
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
        // The callback can run after launchUI returns, so the error is captured in a local
        // variable and polled with waitFor instead of being read right after the call.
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
        // first() checks that the upserted channel heads the list, not merely that it is present.
        assertEquals("c3", subscribedIds().first())
        // Deleting c3 puts the server list back, so other tests still see it as it was.
        runBlocking { repository.delSubscription(mapOf("channel_id" to "c3")) }
        assertFalse("c3" in subscribedIds())
    }

    @Test
    fun cancelledJobSilencesTheFailure() = runBlocking {
        var error: Int? = null
        // The job is already cancelled when safeApiCall runs, so the 404 from the failing delete
        // must not reach the callback.
        val job = Job().apply { cancel() }
        BaseViewModel().safeApiCall(job, { code, _ -> error = code }) {
            repository.delSubscription(mapOf("channel_id" to "no-such-channel"))
        }
        assertNull(error)
    }

    @Test
    fun requestsCarryTheStoredUsersToken() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        Storage.instance.initialize(app)
        val login = LoginRepository()
        // The password goes through AESUtil.encryptCBC before login, and the returned user is
        // saved so the following requests carry its token.
        UserServiceProvider.saveUserInfo(runBlocking { login.loginByPwd(mapOf("account" to "x", "pwd" to AESUtil.encryptCBC("welvinex1")!!)) })
        try {
            // refresh_token knows the user by the Authorization header alone
            UserServiceProvider.saveUserInfo(runBlocking { login.refreshToken() }, false)
            runBlocking { login.logout() }
            // After logout the same stored token must be refused; the cast throws if the refresh
            // fails with another exception type or succeeds.
            val refused = runCatching { runBlocking { login.refreshToken() } }.exceptionOrNull()
            assertEquals(401, (refused as ApiException).errCode)
        } finally {
            // Clearing in finally keeps the stored user out of other tests even when an assertion
            // fails.
            UserServiceProvider.clearUserInfo()
        }
    }
}

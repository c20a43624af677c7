package com.vallatix.main.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.AESUtil
import com.vallatix.login.login.LoginRepository
import com.vallatix.main.repository.HomeRepository
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older home screens against the backend replacement: info-source detail, manage subscriptions, home my/find pages. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionHomeScreensTest {

    @Before
    fun loggedIn() {
        LocalBackend.resetShared()
        Storage.instance.initialize(RuntimeEnvironment.getApplication())
        UserServiceProvider.saveUserInfo(runBlocking {
            LoginRepository().loginByPwd(mapOf("account" to "x", "pwd" to AESUtil.encryptCBC("welvinex1")!!))
        })
    }

    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    private fun subscribedSources() = runBlocking { HomeRepository().getSubscriptionList(emptyMap()).subscriptions }
        .flatMap { it.info_sources.orEmpty() }.map { it.info_source_id }

    @Test
    fun infoSourceDetailShowsTheSourceAndSubscribesAndUnsubscribes() {
        val page = Robolectric.buildActivity(InfoSourceDetailActivity::class.java,
            Intent().putExtra("sourceId", "s2").putExtra("sourceType", "1")).setup().get()
        waitFor { page.mBinding.tvSubTitle.text.toString() == "Ticker Tape" && page.adapter.data.isNotEmpty() }
        assertEquals(setOf("a3", "a4"), page.adapter.data.map { it.entry_id }.toSet())
        page.mBinding.ivAdd.performClick()
        waitFor { page.mBinding.tvCancel.visibility == View.VISIBLE }
        assertTrue("s2" in subscribedSources())
        page.mBinding.tvCancel.performClick()
        waitFor { "s2" !in subscribedSources() }
    }
}

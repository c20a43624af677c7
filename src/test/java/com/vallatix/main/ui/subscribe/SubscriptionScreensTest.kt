/*
 * Exercises AddSourceActivity, SetNameActivity and SubscriptionInfoActivity against LocalBackend's
 * seed, which each test resets, with no user stored before or after. The screens are driven as a
 * user would: picker answers are fed in through callOnActivityResult, and the title bar's right
 * text is tapped to save. Each outcome is checked both on the screen's result and by asking the
 * server through the repositories, so a screen that only looks right still fails. The
 * unreachable-server case resets the backend in finally, so a failing assertion leaves later tests
 * a reachable server.
 */
package com.vallatix.main.ui.subscribe

import android.app.Activity
import android.content.Intent
import android.view.View
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.common.model.Subscription
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.AESUtil
import com.vallatix.login.login.LoginRepository
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.serverUnreachable
import com.vallatix.main.repository.MyLibraryRepository
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The subscription screens against the backend replacement: add/edit/delete, set name, subscription info. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {

    @Before
    fun fresh() {
        LocalBackend.resetShared()
        // Storage is set up with the application before the stored user is cleared.
        Storage.instance.initialize(RuntimeEnvironment.getApplication())
        UserServiceProvider.clearUserInfo()
    }

    /** Later tests start logged out. */
    @After
    fun loggedOut() {
        UserServiceProvider.clearUserInfo()
    }

    /**
     * Hides the shared waitFor, so every wait in this class passes Duration.ofMillis(50) along
     * with its condition.
     */
    private fun waitFor(what: () -> Boolean) = com.vallatix.main.waitFor(Duration.ofMillis(50), done = what)

    /**
     * Reads the subscriptions straight from the server with empty parameters, apart from any
     * screen.
     */
    private fun subscriptions(): List<Subscription> = runBlocking { HomeRepository().getSubscriptionList(emptyMap()).subscriptions }

    @Test
    fun addSourceCreatesEditsAndDeletesTheSubscription() {
        val add = Robolectric.buildActivity(AddSourceActivity::class.java).setup().get()
        val source = InfoSource("s2", "Ticker Tape", null, null, 1, false, null)
        // Request 1001 with an infoSourcelist extra is the picker's answer. Here a single source
        // s2 is given, whose name the screen then shows as the read name.
        shadowOf(add).callOnActivityResult(1001, Activity.RESULT_OK, Intent().putExtra("infoSourcelist", arrayListOf(source)))
        assertEquals("Ticker Tape", add.mBinding.tvReadName.text.toString())
        add.mBinding.titleBar.getRightTextView().performClick()
        waitFor { add.isFinishing }
        // The new subscription is found by its name on the server and must hold only s2.
        val created = subscriptions().first { it.name == "Ticker Tape" }
        assertEquals(listOf("s2"), created.info_sources!!.map { it.info_source_id })
        val opened = shadowOf(add).nextStartedActivity
        assertEquals(SubscriptionInfoActivity::class.java.name, opened.component!!.className)
        // After saving, the screen has opened SubscriptionInfoActivity with the created
        // subscription_id.
        assertEquals(created.subscription_id, opened.getStringExtra("subscription_id"))

        // edit: a new name and special attention
        val edit = Robolectric.buildActivity(AddSourceActivity::class.java, Intent().putExtra("subscription", created)).setup().get()
        // Request 1002 with readName renames it, and checking swhStatus must store is_attention as
        // true.
        shadowOf(edit).callOnActivityResult(1002, Activity.RESULT_OK, Intent().putExtra("readName", "Markets"))
        edit.mBinding.swhStatus.isChecked = true
        edit.mBinding.titleBar.getRightTextView().performClick()
        waitFor { edit.isFinishing }
        val edited = subscriptions().first { it.subscription_id == created.subscription_id }
        assertEquals("Markets", edited.name)
        assertEquals(true, edited.is_attention)

        // delete
        val del = Robolectric.buildActivity(AddSourceActivity::class.java, Intent().putExtra("subscription", edited)).setup().get()
        del.mBinding.tvCancleSubscription.performClick()
        waitFor { del.isFinishing }
        // Cancelling finishes with subscription_status_cancel set to "cancel" in the result and
        // removes the subscription on the server.
        assertEquals("cancel", shadowOf(del).resultIntent.getStringExtra("subscription_status_cancel"))
        assertTrue(subscriptions().none { it.subscription_id == created.subscription_id })
    }

    @Test
    fun cancellingWhileTheServerIsUnreachableShowsNoCancelledToast() {
        // The subscription is fetched while the server still answers, before serverUnreachable.
        val subscription = subscriptions().first()
        serverUnreachable()
        try {
            val del = Robolectric.buildActivity(AddSourceActivity::class.java, Intent().putExtra("subscription", subscription)).setup().get()
            del.mBinding.tvCancleSubscription.performClick()
            waitFor { ShadowToast.shownToastCount() > 0 }   // the failure's message
            // Some toast has to appear, and none may carry the cancelled-subscription text for a
            // cancel the server never made.
            assertFalse(ShadowToast.showedToast("已取消订阅"))
        } finally {
            // resetShared undoes serverUnreachable for later tests, even when an assertion above
            // fails.
            LocalBackend.resetShared()
        }
    }

    /**
     * Logs in with account x and the password encrypted by AESUtil.encryptCBC. The !! stops the
     * test if encryption gives null.
     */
    private fun login() = runBlocking { LoginRepository().loginByPwd(mapOf("account" to "x", "pwd" to AESUtil.encryptCBC("welvinex1")!!)) }

    /**
     * type selects what the page names. Saving must finish with RESULT_OK, and the page is
     * returned so callers can read its result intent.
     */
    private fun setName(type: String, text: String): SetNameActivity {
        val page = Robolectric.buildActivity(SetNameActivity::class.java, Intent().putExtra("type", type)).setup().get()
        page.mBinding.etContent.setText(text)
        page.mBinding.titleBar.getRightTextView().performClick()
        waitFor { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        return page
    }

    @Test
    fun setNameCreatesATagAndRenamesTheUser() {
        val tag = setName("setLibraryTagName", "Reading list")
        @Suppress("DEPRECATION")
        assertEquals("Reading list", shadowOf(tag).resultIntent.getParcelableExtra<LibraryTagInfo>("tagInfo")!!.tag)
        assertTrue(runBlocking { MyLibraryRepository().getLibraryTagList() }!!.list.any { it.tag == "Reading list" })

        // Renaming the user needs a stored login first.
        UserServiceProvider.saveUserInfo(login())
        val user = setName("setUserName", "New Name")
        assertEquals("New Name", shadowOf(user).resultIntent.getStringExtra("readName"))
        assertEquals("New Name", UserServiceProvider.getUserInfo()!!.user_name)
        // The new name must reach the result, the stored user and the server, which a fresh login
        // then reports.
        assertEquals("New Name", login().user_name)
    }

    @Test
    fun subscriptionInfoShowsTheSubscriptionAndItsFeed() {
        val page = Robolectric.buildActivity(SubscriptionInfoActivity::class.java, Intent().putExtra("subscription_id", "c1")).setup().get()
        // c1 is a seeded subscription. The name and the feed may arrive apart, so both are awaited
        // together.
        waitFor { page.mBinding.tvSubscripName.text.toString() == "AI Weekly" && adapterFilled(page) }
        assertTrue(page.mBinding.tvSubscripDesc.text.contains("Lab Notes"))
        assertEquals(View.VISIBLE, page.mBinding.flowLayout.visibility)
        // The seed gives c1 two feed entries, and every one must belong to channel c1.
        assertEquals(2, page.mAdapter.data.size)
        assertTrue(page.mAdapter.data.all { it.channel?.channel_id == "c1" })
    }

    /**
     * Any exception while reading the adapter's data counts as not filled, so the wait keeps going
     * instead of failing.
     */
    private fun adapterFilled(page: SubscriptionInfoActivity) = runCatching { page.mAdapter.data.isNotEmpty() }.getOrDefault(false)
}

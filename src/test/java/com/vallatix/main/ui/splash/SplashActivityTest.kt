/*
 * Runs SplashActivity through its privacy dialog and its routing, each test starting from
 * LocalBackend's seed. firstStartAgree clears the agreement flag and the stored user, sets the
 * server's op_status, builds the activity, taps confirm, and returns the class of the activity
 * then started. nextStarted idles the main looper and polls for a started activity, since the
 * start may come after asynchronous work. The other cases check two things: cancel finishes with
 * nothing started, and a stored agreement plus a shown guide skips the dialog.
 */
package com.vallatix.main.ui.splash

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.guide.GuideActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    // the op_status each test sets is the backend replacement's state: start from its seed
    @Before
    fun freshBackend() = LocalBackend.resetShared()

    /**
     * Each round runs the pending main-looper tasks and then takes the next started intent.
     * Between misses it sleeps 20 ms so background work can answer, so an intent started by the
     * third round comes back after about 40 ms. null is returned only when ten seconds pass with
     * nothing started.
     */
    private fun nextStarted(activity: SplashActivity): Intent? {
        val deadline = System.currentTimeMillis() + 10_000
        var intent: Intent? = null
        while (intent == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(activity).nextStartedActivity
            if (intent == null) Thread.sleep(20)
        }
        return intent
    }

    private fun firstStartAgree(opStatus: String): String? {
        // With agreePrivacy false the splash has to show the dialog, which the lines below assert.
        SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", false)
        // a first start has no stored user (earlier tests may have left one in the shared store)
        Storage.instance.initialize(RuntimeEnvironment.getApplication())
        UserServiceProvider.clearUserInfo()
        // report_type 1 with value opStatus sets the status the splash routes by. The empty string
        // and "1" are the two cases checked.
        runBlocking { HomeRepository().reportStatus(mapOf("report_type" to 1, "value" to opStatus)) }
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Confirming must store agreePrivacy as true before any activity is looked for.
        dialog.findViewById<View>(R.id.tv_dialog_confirm)!!.performClick()
        assertTrue(SPStorageUtil.getInstance().getBooleanValueBySP("agreePrivacy", false))
        return nextStarted(activity)?.component?.className
    }

    @Test
    fun firstStartAgreeGoesWhereTheServerStatusSays() {
        // An empty status routes to GuideActivity and "1" to MainActivity. The two calls run in
        // sequence, each resetting the flag and the user itself.
        assertEquals(GuideActivity::class.java.name, firstStartAgree(""))
        assertEquals(MainActivity::class.java.name, firstStartAgree("1"))
        // Puts the status back to empty after the "1" case.
        runBlocking { HomeRepository().reportStatus(mapOf("report_type" to 1, "value" to "")) }
    }

    @Test
    fun firstStartRefuseFinishes() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With no agreement stored the dialog shows, and cancel is tapped on the latest one.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_cancel)!!.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(SPStorageUtil.getInstance().getBooleanValueBySP("agreePrivacy", false))
        // Refusing must finish the splash, store no agreement and start no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun secondStartSkipsTheDialog() {
        // A stored agreement together with hasShownGuideActivity "1" stands for a later start. No
        // dialog may show, and the route goes straight to MainActivity.
        SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", true)
        SPStorageUtil.getInstance().putStringValueBySP("hasShownGuideActivity", "1")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted(activity)?.component?.className)
    }
}

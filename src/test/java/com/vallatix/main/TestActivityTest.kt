/*
 * Drives TestActivity through its env, router and lane controls, then starts the helper again to
 * prove that the stored env and lane are read back. The finally block resets the helper's static
 * env and lane, which outlive the test in the JVM.
 */
package com.vallatix.main

import android.content.Intent
import android.os.Looper
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @Test
    fun envAndLaneAreStoredForTheNextStartDeepLinkOpensAndEveryScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        val a = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        try {
            a.mBinding.preEnv.performClick()
            assertEquals(VallaTixAppHelper.PRE_ENV, SPStorageUtil.instance.getStringValueBySP("env", ""))

            // The spaces around the link are trimmed before it is sent as an ACTION_VIEW intent,
            // which only SchemeActivity resolves.
            a.mBinding.etRouter.setText(" welvinex://Me/x/openSetting ")
            a.mBinding.btnJumpRouter.performClick()
            val link = shadowOf(a).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, link.action)
            assertEquals("welvinex://Me/x/openSetting", link.dataString)
            assertEquals(listOf("com.vallatix.main.scheme.SchemeActivity"), app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name })

            a.mBinding.etLaneValue.setText("lane-7")
            a.mBinding.btnLaneOk.performClick()
            // Finishing is checked only after a second of looper time has run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            assertTrue(a.isFinishing)

            // the next start reads what the screen stored
            VallaTixAppHelper.env = VallaTixAppHelper.ONLINE_ENV
            // env is set to online first, so isPreEnv can only come true from what the screen
            // stored.
            VallaTixAppHelper.init(app, false)
            assertTrue(VallaTixAppHelper.isPreEnv())
            assertEquals("lane-7", VallaTixAppHelper.env_lane)
        } finally {
            VallaTixAppHelper.env = VallaTixAppHelper.ONLINE_ENV
            VallaTixAppHelper.env_lane = ""
        }
    }
}

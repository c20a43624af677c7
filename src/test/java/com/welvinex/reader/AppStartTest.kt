/*
 * Confirms that the test runtime builds MainApplication. It also checks that the launcher intent,
 * restricted to this package, resolves through the manifest to the splash activity, which is the
 * screen Android starts from the home screen.
 */
package com.welvinex.reader

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherActivityResolvesFromTheManifest() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        assertEquals("com.vallatix.main.ui.splash.SplashActivity", info.name)
    }
}

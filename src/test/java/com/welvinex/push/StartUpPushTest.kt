/*
 * Runs all start-up tasks as the splash screen does after consent, then builds MainActivity and
 * checks the push side effects of its creation. The alias and tags must be derived from the device
 * IMEI and the app version. The badge count, set to 5 beforehand, must be reset to 0.
 */
package com.welvinex.push

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import cn.jpush.android.api.JPushInterface
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.common.task.AllInitTask
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.main.MainActivity
import com.vallatix.main.ThinTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartUpPushTest {

    @Test
    fun mainScreenAfterTheStartUpTasksSetsAliasTagsAndClearsTheBadge() {
        val app = RuntimeEnvironment.getApplication()
        JPushInterface.setBadgeNumber(app, 5)
        AllInitTask().startTasks(app)   // as the splash's "agree"
        UserServiceProvider.clearUserInfo()   // logged out: no uid tag
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Before setup, every fragment from the main UI package is replaced with ThinTab, so the
        // tabs do not load while MainActivity itself runs unchanged.
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(cl: ClassLoader, name: String): Fragment =
                if (name.startsWith("com.vallatix.main.ui.")) ThinTab() else super.instantiate(cl, name)
        }
        controller.setup()
        // The expected alias is IMEI followed by the device's id.
        val device = "IMEI" + DeviceInfoUtils.getImei()
        assertEquals(device, JPushInterface.getAlias(app))
        assertEquals(setOf(device, AppManager.getAppVersionName(app)), JPushInterface.getTags(app))
        assertEquals(0, JPushInterface.getBadgeNumber(app))
    }
}

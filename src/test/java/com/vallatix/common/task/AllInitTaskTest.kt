/*
 * Checks that AllInitTask.startTasks starts the SDKs. It checks that UMConfigure reports init,
 * that a push registration ID exists, and that an install event is tracked. Tracking is
 * asynchronous, so the test polls the recorded events every 20 ms for up to 10 seconds.
 */
package com.vallatix.common.task

import cn.jpush.android.api.JPushInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.umeng.commonsdk.UMConfigure
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AllInitTaskTest {

    @Test
    fun consentRunsTheStartUpTasks() {
        val app = RuntimeEnvironment.getApplication()
        AllInitTask().startTasks(app)
        assertTrue(UMConfigure.isInit)
        assertTrue(JPushInterface.getRegistrationID(app).isNotEmpty())
        // the event-track task reports the install with the device info built by StartTasks
        val deadline = System.currentTimeMillis() + 10_000
        while (SensorsDataAPI.sharedInstance().trackedEvents.none { it.name == "\$AppInstall" } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // If the deadline passed without the event, first throws and the test fails.
        val install = SensorsDataAPI.sharedInstance().trackedEvents.first { it.name == "\$AppInstall" }
        // trackInfo is itself a JSON string and is parsed again to read its IMEI field.
        assertTrue(JSONObject(install.properties.getString("trackInfo")).getString("IMEI").startsWith("IMEI-"))
    }
}

/*
 * Checks that EventTrack.track merges the caller's properties with the public ones set by init and
 * delivers the result to the tracking SDK. Delivery happens off the test thread, so the test polls
 * the recorded events for up to 5 seconds.
 */
package com.vallatix.eventtrack

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventTrackTest {

    @Test
    fun trackedEventReachesSensorsDataWithItsAndThePublicProperties() {
        // The IMEI given here must come back as the imei property.
        EventTrack.getInstance().init(RuntimeEnvironment.getApplication(), false, "IMEI-1")
        EventTrack.getInstance().track("App_Test", mapOf("uid" to "u1", "feature_version" to "2"))

        // track runs on its own worker thread
        val deadline = System.currentTimeMillis() + 5000
        var event: SensorsDataAPI.Event? = null
        while (event == null && System.currentTimeMillis() < deadline) {
            // lastOrNull takes the newest App_Test event, since the SDK's list is shared within
            // the process.
            event = SensorsDataAPI.sharedInstance().trackedEvents.lastOrNull { it.name == "App_Test" }
            if (event == null) Thread.sleep(20)
        }
        // On timeout the event is still null and the test fails here.
        val props = event!!.properties
        assertEquals("u1", props.getString("uid"))
        assertEquals("IMEI-1", props.getString("imei"))
        assertEquals("welvinex_android", props.getString("product_name"))
        // a caller's key replaces the public one of the same name
        assertEquals("2", props.getString("feature_version"))
    }
}

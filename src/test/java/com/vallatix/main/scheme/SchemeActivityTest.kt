/*
 * Opens SchemeActivity with a VIEW intent for each app link and checks which screen it starts and
 * with what extras, read from Robolectric's record of started activities. The open helper sets up
 * one activity per link and returns the next started intent, or null when nothing was started.
 * Tests that expect routing first open the main screen and store the agreePrivacy flag. Without
 * that flag the splash screen opens instead, and a link no route knows starts nothing and records
 * a tracking event. Each open takes one intent off the shared queue, so the order of the checks
 * matters.
 */
package com.vallatix.main.scheme

import android.content.Intent
import android.net.Uri
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity
import com.vallatix.main.openMainScreen
import com.vallatix.network.constant.BASE_H5_URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchemeActivityTest {

    /**
     * Robolectric's application, shared by the opener and the badge calls; its shadow keeps the
     * queue of started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The activity is fully set up, so it handles the link during creation; nextStartedActivity
     * removes the intent it returns from the queue, and returns null when the queue is empty.
     */
    private fun open(link: String): Intent? {
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun eachLinkFormStartsItsTargetWithItsExtras() {
        openMainScreen()   // the links' routes wait for the main screen
        SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", true)
        JPushInterface.setBadgeNumber(app, 3)
        val main = "com.vallatix.main.MainActivity"
        val web = "com.vallatix.main.ui.article.WebPageActivity"
        // The tab route moves the query's index into an int extra on MainActivity, so index=2
        // arrives as 2; the fallback 0 would reveal a missing extra.
        open("welvinex://Root/tab/locateTab?index=2")!!.let { assertEquals(main, it.component?.className); assertEquals(2, it.getIntExtra("index", 0)) }
        assertEquals(0, JPushInterface.getBadgeNumber(app))   // a handled link clears the badge
        // Besides the subId, this route adds from=push to the intent it starts.
        open("welvinex://Home/sub/locateSubscription?subId=s9")!!.let { assertEquals("s9", it.getStringExtra("subId")); assertEquals("push", it.getStringExtra("from")) }
        // A channel link becomes the web page at BASE_H5_URL/channel/detail, with channelId passed
        // on as id.
        open("welvinex://Subscription?channelId=c1")!!.let { assertEquals(web, it.component?.className); assertEquals("$BASE_H5_URL/channel/detail?id=c1", it.getStringExtra("url")) }
        open("welvinex://Article/x/openSummary?entryId=e1&entryType=7&from=share")!!.let {
            // The summary URL keeps entryId, entryType and from, adds source=0, and ends in
            // linkType=null when the link gives no linkType.
            assertEquals("$BASE_H5_URL/subscribe?entryId=e1&entryType=7&source=0&from=share&linkType=null", it.getStringExtra("url"))
            assertEquals(true, it.getBooleanExtra("hide_title", false))
        }
        // The target is percent-encoded so that its own ? and = stay inside the url parameter, and
        // the web screen gets it back decoded.
        open("welvinex://Web?url=" + Uri.encode("https://example.org/a?b=1"))!!.let {
            assertEquals("com.vallatix.common.activity.CommonWebViewActivity", it.component?.className)
            assertEquals("https://example.org/a?b=1", it.getStringExtra("url"))
        }
        // The default of true in getBooleanExtra means a missing hide_title extra would fail the
        // check rather than pass as false.
        open("welvinex://BridgeWeb?title=T&hideNavBar=false&url=" + Uri.encode("$BASE_H5_URL/x"))!!.let {
            assertEquals(web, it.component?.className); assertEquals("T", it.getStringExtra("title")); assertEquals(false, it.getBooleanExtra("hide_title", true))
        }
        assertEquals("com.vallatix.user.setting.ShowSettingActivity", open("welvinex://Me/x/openSetting")!!.component?.className)
        // The Discover locate route opens tab index 3 and passes position through unchanged.
        open("welvinex://Discover/x/locate?position=p2")!!.let { assertEquals(3, it.getIntExtra("index", 0)); assertEquals("p2", it.getStringExtra("position")) }
    }

    @Test
    fun tabLinkWithAnEmptyIndexOpensTheFirstTab() {
        openMainScreen()
        SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", true)
        // An empty index value falls back to 0; the default of -1 tells a missing extra apart from
        // a real 0.
        assertEquals(0, open("welvinex://Root/tab/locateTab?index=")!!.getIntExtra("index", -1))
    }

    @Test
    fun withoutTheMainScreenALinkWaitsForItsHomePage() {
        ARouter.init(app)
        ActivityManager.finishAllActivity {}   // no main screen is left open from an earlier test
        SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", true)
        // With no main screen open, the link first starts MainActivity, and the channel page is
        // held back.
        assertEquals(MainActivity::class.java.name, open("welvinex://Subscription?channelId=c1")!!.component?.className)
        assertNull(shadowOf(app).nextStartedActivity)
        openMainScreen(drain = false)   // its home page reports shown: the held route goes on
        // Once the main screen opens, the held channel page is the next intent in the queue.
        assertEquals("$BASE_H5_URL/channel/detail?id=c1", shadowOf(app).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun unhandledLinkIsTracked() {
        SPStorageUtil.getInstance().putBooleanValueBySP("agreePrivacy", true)
        EventTrack.getInstance().init(app, false, "IMEI-1")
        JPushInterface.setBadgeNumber(app, 3)
        // No route matches this host, so nothing starts and the badge keeps its 3, unlike after a
        // handled link.
        assertNull(open("welvinex://Nowhere/x"))
        assertEquals(3, JPushInterface.getBadgeNumber(app))
        val deadline = System.currentTimeMillis() + 5000
        // The event may be recorded after open returns, so this polls every 20 ms for at most 5 s.
        while (SensorsDataAPI.sharedInstance().trackedEvents.none { it.name == "scheme_not_handled" } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // last takes the newest matching event; if none arrived before the deadline it throws, and
        // the test fails.
        val event = SensorsDataAPI.sharedInstance().trackedEvents.last { it.name == "scheme_not_handled" }
        assertEquals("welvinex://Nowhere/x", event.properties.getString("scheme"))
    }

    @Test
    fun withoutConsentTheLinkGoesToTheSplash() {
        // This test stores no agreePrivacy flag, and even a known settings link opens the splash
        // screen instead.
        assertEquals("com.vallatix.main.ui.splash.SplashActivity", open("welvinex://Me/x/openSetting")!!.component?.className)
    }
}

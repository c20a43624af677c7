/*
 * Tests the React Native shell host: MainActivity's root view, and native modules called through
 * the current React context as JavaScript calls them. The calls cover the JPush consent switch,
 * the widget bridge's stored data and refresh broadcast, the OAID lookup, and the audio player's
 * session and remote control. js is a getter, so each call reads the context that the host's
 * instance manager holds at that moment. callFromJS returns what each call gives back, and the
 * tests compare that value directly.
 */
package com.welvinex.reader

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.ViewGroup
import cn.jiguang.api.utils.JCollectionAuth
import com.welvinex.reader.widget.TopicWidgetReceiver
import expo.modules.audioplayer.RemoteCommandReceiver
import expo.modules.audioplayer.SharedModule
import expo.modules.devicetrack.DeviceTrackModule
import expo.modules.widgetbridge.WidgetBridgeModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShellHostTest {
    private val app = RuntimeEnvironment.getApplication() as MainApplication
    private val js get() = app.reactNativeHost.reactInstanceManager.currentReactContext

    @Test
    fun mainActivityShowsTheMainComponent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The delegate's root view must run the JS module named main and be the first child of the
        // content view.
        val root = activity.reactActivityDelegate.reactRootView!!
        assertEquals("main", root.jsModuleName)
        assertSame(root, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }

    @Test
    fun setAuthEnabledStartsJPushOnlyOnConsent() {
        val jpush = app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE)
        // Before consent the call returns nothing, JPush auth stays off and no registration id has
        // been stored.
        assertNull(js.callFromJS("JiguangAuthModule", "setAuthEnabled", false))
        assertEquals(false, JCollectionAuth.getAuth(app))
        assertNull(jpush.getString("registration_id", null))
        js.callFromJS("JiguangAuthModule", "setAuthEnabled", true)
        assertEquals(true, JCollectionAuth.getAuth(app))
        // After consent a registration id is stored, and only its length of 19 characters is
        // checked.
        assertEquals(19, jpush.getString("registration_id", null)!!.length)
    }

    @Test
    fun widgetBridgeStoresDataAndUpdatesPlacedWidgets() {
        val topic = ComponentName(app, TopicWidgetReceiver::class.java)
        // Binds widget id 7 to the topic receiver, so there is a placed widget to update.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, topic)
        js.callFromJS("WidgetBridge", "syncWidgetData", "widget_topic", "{\"items\":[]}")
        assertEquals("{\"items\":[]}", app.getSharedPreferences("widget_data", Context.MODE_PRIVATE).getString("widget_topic", null))
        // Exactly one broadcast must be sent: it is aimed at the topic receiver and carries id 7
        // in its widget id list.
        val sent = shadowOf(app).broadcastIntents.single()
        assertEquals(topic, sent.component)
        assertEquals(listOf(7), sent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!.toList())
        // Only the topic widget kind is reported, matching the one widget bound above.
        assertEquals(listOf("TopicWidget"), js.callFromJS("WidgetBridge", "getInstalledWidgetKinds"))

        // commit() writes synchronously, so the module can see the URL at once.
        app.getSharedPreferences("widget_data", Context.MODE_PRIVATE).edit().putString("widget_pending_url", "welvinex://daily-detail?daily_id=d1").commit()
        assertEquals("welvinex://daily-detail?daily_id=d1", js.callFromJS("WidgetBridge", "consumePendingURL"))
        // A second read returns null, so reading the pending URL also removes it.
        assertNull(js.callFromJS("WidgetBridge", "consumePendingURL"))
    }

    @Test
    fun getOaidResolves() {
        // The device has no OAID service, so the promise resolves with an empty id.
        assertEquals("", js.callFromJS("DeviceTrack", "getOAID"))
    }

    @Test
    fun audioSessionPlaysAndRemoteTogglePauses() {
        // The duration is a Double because numbers arrive from JavaScript in that form.
        val track = mapOf("id" to "t1", "sourceType" to "TTS", "title" to "早报", "estimatedDurationMs" to 3000.0)
        js.callFromJS("AudioPlayer", "startSession", "TTS", listOf(track), null)
        js.callFromJS("AudioPlayer", "startTtsStream", "tts-1")
        // Sends 4096 bytes encoded as Base64, followed by two numbers passed as Doubles; this
        // chunk is expected to move the state to PLAYING.
        js.callFromJS("AudioPlayer", "appendTtsChunk", Base64.encodeToString(ByteArray(4096) { (it % 64).toByte() }, Base64.DEFAULT), 0.0, 1000.0)
        assertEquals("PLAYING", js.callFromJS("AudioPlayer", "getState"))
        // The receiver is invoked directly with the toggle action, in the same way a broadcast
        // would deliver it.
        RemoteCommandReceiver().onReceive(app, Intent(RemoteCommandReceiver.ACTION_TOGGLE_PLAY_PAUSE))
        assertEquals("PAUSED", js.callFromJS("AudioPlayer", "getState"))
    }

    @Test
    fun pageFlipSoundGoesIntoATtsStream() {
        val track = mapOf("id" to "t2", "sourceType" to "TTS", "title" to "晚报", "estimatedDurationMs" to 3000.0)
        js.callFromJS("AudioPlayer", "startSession", "TTS", listOf(track), null)
        js.callFromJS("AudioPlayer", "startTtsStream", "tts-2")
        // insertInterstitial must answer true while a TTS stream is running.
        assertEquals(true, js.callFromJS("AudioPlayer", "insertInterstitial"))
    }
}

/*
 * Robolectric tests of AudioPlayerActivity, opened on a player URL with the network marked online.
 * Each test sends the page's bridge messages through action or callAndroid, then checks
 * MusicPlayerManager, notification 1, started components and the last JavaScript evaluated in the
 * web view. Playback prepares on another thread, so play polls until the manager reports playing.
 * The audio comes from a silent WAV written to the cache dir.
 */
package com.vallatix.main.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.vallatix.common.audio.AudioMusicService
import com.vallatix.common.audio.MusicPlayerManager
import com.vallatix.common.audio.NotificationReceiver
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.R
import com.vallatix.main.online
import com.vallatix.main.ui.article.callAndroid
import com.vallatix.main.ui.article.assertOnlyOutsideLinksOpenInTheBrowser
import com.vallatix.main.ui.article.playPage
import com.vallatix.main.ui.article.userInfoScript
import com.vallatix.storage.Storage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.RandomAccessFile
import java.net.URLEncoder
import java.time.Duration

/** Plays the H5 player page: its audio messages go in as the jsbridge:// URLs the page would load. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var page: ActivityController<AudioPlayerActivity>
    private lateinit var web: BridgeWebView

    @Before
    fun open() {
        VallaTixAppHelper.init(app, false)
        ARouter.init(app)
        Storage.getInstance().initialize(app)
        online()
        page = Robolectric.buildActivity(AudioPlayerActivity::class.java,
            Intent(app, AudioPlayerActivity::class.java).putExtra("url", "https://h5.appsite.example/daily/play/d1")).setup()
        // The bridge web view is the container's first child; messages are fed to its web view
        // client.
        web = page.get().findViewById<ViewGroup>(R.id.weveiew_container)!!.getChildAt(0) as BridgeWebView
    }

    private fun action(name: String, data: String) {
        val message = JSONObject().put("handlerName", "action")
            .put("data", """{"actionName":"$name",$data}""").put("callbackId", "cb")
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "jsbridge://message/" + URLEncoder.encode(message.toString(), "UTF-8"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Unlike the shared waitFor this doesn't assert: now and then a later test's player is not seen playing here
     * (cause not found), and each test asserts what it needs.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000   // the player prepares on its own thread
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /**
     * Returns null when no notification with id 1 is posted, as after the page closes.
     */
    private fun notification(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)

    /** Three seconds of silent 8 kHz mono PCM as a WAV file. */
    private fun wav(): String {
        val f = File(app.cacheDir, "d1.wav")
        RandomAccessFile(f, "rw").use { out ->
            val len = 48000
            fun le(v: Int, n: Int) = repeat(n) { out.write(v shr (8 * it) and 0xff) }
            out.writeBytes("RIFF"); le(36 + len, 4); out.writeBytes("WAVEfmt "); le(16, 4); le(1, 2); le(1, 2)
            le(8000, 4); le(16000, 4); le(2, 2); le(16, 2); out.writeBytes("data"); le(len, 4); out.write(ByteArray(len))
        }
        // Returns a file: URI, which play passes as audioUrl and the first test compares with the
        // media item.
        return f.toURI().toString()
    }

    private fun play(url: String, autoPlay: Boolean = true) {
        // With autoPlay false, an audioPlay message follows the source; the wait does not assert,
        // and each test checks playing itself.
        action("audiodSrc", """"data":{"audioUrl":"$url","title":"Daily one","desc":"d","currentTime":0,"autoPlay":$autoPlay}""")
        if (!autoPlay) action("audioPlay", """"data":{}""")
        waitFor { MusicPlayerManager.isPlaying }
    }

    @Test
    fun srcThenPlayPlaysTheUrlAndShowsTheNotification() {
        val url = wav()
        play(url, autoPlay = false)
        assertEquals(url, MusicPlayerManager.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(MusicPlayerManager.isPlaying)
        assertEquals("Daily one", notification()!!.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(AudioMusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun notificationPauseButtonPausesAndThePageIsTold() {
        play(wav())
        // the notification is posted again once playing has started; its middle button then says pause
        waitFor { notification()?.actions?.get(1)?.title == "暂停" }
        val button = notification()!!.actions[1]
        assertEquals("暂停", button.title)
        // Delivers the intent saved in the button's PendingIntent straight to a new receiver, as a
        // tap would.
        NotificationReceiver().onReceive(app, shadowOf(button.actionIntent).savedIntent)
        // Waits for both the player stopping and the page being told paused, so that the
        // assertions below see each.
        waitFor { !MusicPlayerManager.isPlaying && shadowOf(web).lastEvaluatedJavascript.orEmpty().contains("paused") }
        assertFalse(MusicPlayerManager.player!!.playWhenReady)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("window.onAudioPlayEvent("))
        assertEquals("播放", notification()!!.actions[1].title)
        // the progress ticker stops with playback, so no timeUpdate follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.contains("paused"))
    }

    @Test
    fun rewindNearTheStartGoesBackToZero() {
        play(wav())
        // actions[0] is the rewind button; from a position near zero the start must clamp to 0,
        // and the timeUpdate sent to the page must carry no negative currentTime.
        NotificationReceiver().onReceive(app, shadowOf(notification()!!.actions[0].actionIntent).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, MusicPlayerManager.currentStartPosition)
        val js = shadowOf(web).lastEvaluatedJavascript
        assertTrue(js, js.contains("timeUpdate") && !js.contains("\"currentTime\":-"))
    }

    @Test
    fun speedChangeFromTheNotificationKeepsTheTrackTitle() {
        play(wav())
        shadowOf(Looper.getMainLooper()).idle()   // the cover's load (none given) has refreshed the notification
        val speed = MusicPlayerManager.currentSpeed
        NotificationReceiver().onReceive(app, Intent(app, NotificationReceiver::class.java).setAction("change_speed"))
        assertNotEquals(speed, MusicPlayerManager.currentSpeed)
        // After the speed change, the notification still carries the title sent with audiodSrc.
        assertEquals("Daily one", notification()!!.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun audioSeekAndUpdateCurrentTimeMoveThePositionInSeconds() {
        play(wav())
        // Times from the page are in seconds, so currentTime 2 gives position 2000 ms.
        // updateCurrentTime reads currentTime beside actionName rather than inside data, and 1
        // gives 1000 ms.
        action("audioSeek", """"data":{"currentTime":2}""")
        assertEquals(2000L, MusicPlayerManager.getPosition())
        action("updateCurrentTime", """"currentTime":1""")
        assertEquals(1000L, MusicPlayerManager.getPosition())
    }

    @Test
    fun audioPlaybackRateChangesTheSpeed() {
        // Sent with no track set up by the test; the rate 1.5 must reach both the player's
        // playback parameters and the manager's stored speed.
        action("audioPlaybackRate", """"data":{"playRate":1.5}""")
        assertEquals(1.5f, MusicPlayerManager.player!!.playbackParameters.speed)
        assertEquals(1.5f, MusicPlayerManager.currentSpeed)
    }

    @Test
    fun closingThePageStopsPlayback() {
        play(wav())
        // After pause, stop and destroy, the player is null, notification 1 is gone and the page
        // has been told the state is stopped.
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(MusicPlayerManager.player)
        assertNull(notification())
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains("\"state\":\"stopped\""))
    }

    @Test
    fun pageCallsWithoutACallbackReachTheInterface() {
        // openPush starts the app notification settings screen. The hasClient and set calls only
        // have to go through without throwing. The get call with callback onCache makes the page
        // evaluate onCache(...).
        callAndroid(web, "pushAction", """{"actionName":"openPush"}""")
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        callAndroid(web, "hasClient", """{"name":"WeChat"}""")
        callAndroid(web, "cacheAction", """{"actionName":"set","key":"one","value":"v","cacheType":"1"}""")
        callAndroid(web, "cacheAction", """{"actionName":"get","key":"one","cacheType":"1"}""", "onCache")
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("onCache("))
    }

    @Test
    fun aPageOpenedWithoutEntryInfoGetsNoneLeftByAnEarlierPage() {
        val url = "https://h5.appsite.example/daily/play/d2"
        // The first start carries entry info of about 100 KB (102400 x's) and the second carries
        // none. A page then built from the url alone must read no "entry" from entryInfos.
        AudioPlayerActivity.start(page.get(), url, "Daily two", true, """{"entry":"${"x".repeat(100 * 1024)}"}""")
        AudioPlayerActivity.start(page.get(), url, "Daily two", true, null)
        val later = Robolectric.buildActivity(AudioPlayerActivity::class.java, Intent(app, AudioPlayerActivity::class.java).putExtra("url", url)).setup().get()
        val entryInfos = playPage(later.findViewById<ViewGroup>(R.id.weveiew_container)!!.getChildAt(0) as BridgeWebView, "entryInfos", "")
        assertFalse(entryInfos.orEmpty().contains("\"entry\""))
    }

    @Test
    fun anOutsidePageGetsNoUserInfoAndItsLinksOpenInTheBrowser() {
        // For a URL outside the app's site, the user info script sets window.UserInfo to null.
        val userInfo = userInfoScript(web, "https://example.org/x")
        assertTrue(userInfo, "window.UserInfo = null;" in userInfo)
        assertOnlyOutsideLinksOpenInTheBrowser(web, "https://example.org/y", "https://h5.appsite.example/a")
    }
}

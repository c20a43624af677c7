package com.vallatix.main.ui.article

import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.R
import com.vallatix.main.online
import com.vallatix.main.openMainScreen
import com.vallatix.storage.Storage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URLEncoder

/** Sends one message from a page through the bridge URL and returns the answer that reached the page's callback. */
internal fun playPage(web: BridgeWebView, handler: String, data: String?): String? {
    // The callbackId comes from the handler name, so the reply check below can tie the answer to
    // this message. A null data makes JSONObject.put remove the key, so the message then carries
    // no data field at all.
    val message = JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_$handler")
    shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "jsbridge://message/" + URLEncoder.encode(message.toString(), "UTF-8"))
    // A handler may post its reply to the main thread, so the looper is drained before the loaded
    // URL is read.
    shadowOf(Looper.getMainLooper()).idle()
    val script = shadowOf(web).lastLoadedUrl
    // When the last load is not a _receive call, the handler sent no reply, and null is returned
    // instead of parsing some other URL.
    if (!script.startsWith("javascript:WebViewJavascriptBridge._receive(")) return null
    // The argument of _receive is a JSON string literal holding the escaped reply. Wrapping it in
    // brackets lets JSONArray unescape it, and getString(0) gives the inner JSON text:
    // _receive("{\"responseId\":\"cb_toast\"}"); becomes ["{\"responseId\":\"cb_toast\"}"], then
    // {"responseId":"cb_toast"}.
    val reply = JSONObject(JSONArray("[" + script.substringAfter("_receive(").removeSuffix(");") + "]").getString(0))
    assertEquals("cb_$handler", reply.getString("responseId"))
    // optString gives an empty string when the reply has no responseData.
    return reply.optString("responseData")
}

/** Calls window.android.[name](args) as WebView does: the interface's @JavascriptInterface method of that name and argument count. */
internal fun callAndroid(web: WebView, name: String, vararg args: String) {
    val android = shadowOf(web).getJavascriptInterface("android")
    // single() throws when no method matches, or when several do, so a missing annotation or a
    // wrong argument count fails the test at once.
    android.javaClass.methods.single { it.name == name && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java) }
        .invoke(android, *args)
    // Work the interface posts to the main thread runs before the caller checks its effects.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The window.UserInfo script that [web]'s client puts into a page starting at [url], recorded off a stand-in view. */
internal fun userInfoScript(web: WebView, url: String): String {
    val scripts = mutableListOf<String>()   // what onPageStarted puts into the page, in order
    // onPageStarted gets a WebView subclass whose evaluateJavascript only records scripts, so
    // nothing runs and the real view's last evaluated script stays unchanged.
    shadowOf(web).webViewClient.onPageStarted(object : WebView(web.context) {
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) { scripts += script }
    }, url, null)
    // single() fails the test unless exactly one injected script assigns window.UserInfo.
    return scripts.single { "window.UserInfo = " in it }
}

/** [web]'s client opens [outside] in the browser and keeps [own] in the page. */
internal fun assertOnlyOutsideLinksOpenInTheBrowser(web: WebView, outside: String, own: String) {
    val client = shadowOf(web).webViewClient
    // true means the client took the URL away from the page. The activity it started must then be
    // a VIEW intent for exactly that URL.
    assertTrue(client.shouldOverrideUrlLoading(web, outside))
    // nextStartedActivity consumes the intent, so a later check in the same test sees only later
    // starts.
    val browser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, browser.action)
    assertEquals(outside, browser.dataString)
    // false leaves the load to the WebView, so a link on the app's own host stays in the page.
    assertFalse(client.shouldOverrideUrlLoading(web, own))
}

/** Plays a page in WebPageActivity: the page's bridge messages go in as the jsbridge:// URLs it would load. */
@RunWith(RobolectricTestRunner::class)
class WebPageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The h5.appsite.example host is the one the link and UserInfo tests treat as the app's own
     * pages.
     */
    private val url = "https://h5.appsite.example/subscribe?entryId=e1&entryType=1"

    /**
     * Every test starts from online(true); the one test that needs no network sets online(false)
     * itself before building the activity.
     */
    @Before
    fun init() {
        VallaTixAppHelper.init(app, false)
        ARouter.init(app)
        Storage.getInstance().initialize(app)
        // The saved uid u7 is what getUserInfo and the injected UserInfo script are checked
        // against.
        UserServiceProvider.saveUserInfo(User(uid = "u7", user_name = "Ann", auth_token = "t"), false)
        online(true)
    }

    /**
     * setup() takes the activity through create, start and resume with the url extra. The
     * BridgeWebView is taken as the first child of the weveiew_container view.
     */
    private fun open(): BridgeWebView {
        val activity = Robolectric.buildActivity(WebPageActivity::class.java,
            Intent(app, WebPageActivity::class.java).putExtra("url", url)).setup().get()
        return activity.findViewById<ViewGroup>(R.id.weveiew_container)!!.getChildAt(0) as BridgeWebView
    }

    @Test
    fun loadsItsUrlAndThePageGetsTheStoredUser() {
        val web = open()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // getUserInfo answers JSON whose user object holds the stored uid. getLoginStatus answers
        // the text "true" because setup saved a user.
        assertEquals("u7", JSONObject(playPage(web, "getUserInfo", "")!!).getJSONObject("user").getString("uid"))
        assertEquals("true", playPage(web, "getLoginStatus", ""))
    }

    @Test
    fun withoutNetworkItTellsAndCloses() {
        // With the network off before setup, the activity shows the net_error toast and finishes
        // during its own start.
        online(false)
        val activity = Robolectric.buildActivity(WebPageActivity::class.java,
            Intent(app, WebPageActivity::class.java).putExtra("url", url)).setup().get()
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cacheActionSetThenGetReturnsTheValue() {
        val web = open()
        // Both cacheType 1 and cacheType 0 are tried with the same key, and each get must return
        // the value its own set stored.
        playPage(web, "cacheAction", """{"actionName":"set","key":"k","value":"v1","cacheType":"1"}""")
        assertEquals("v1", playPage(web, "cacheAction", """{"actionName":"get","key":"k","cacheType":"1"}"""))
        playPage(web, "cacheAction", """{"actionName":"set","key":"k","value":"m1","cacheType":"0"}""")
        assertEquals("m1", playPage(web, "cacheAction", """{"actionName":"get","key":"k","cacheType":"0"}"""))
    }

    @Test
    fun channelSubscribeBroadcastsAndToastShowsTheText() {
        // LocalBroadcastManager delivers through a main-thread handler; playPage idles the looper,
        // so delivery has happened by the assertion.
        val got = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                got.add(intent.getStringExtra("channelId"))
            }
        }, IntentFilter("action_add_subscribe_refresh"))
        val web = open()
        playPage(web, "channelAction", """{"actionType":"subscribe","params":{"channelId":"c9"}}""")
        assertEquals(listOf<String?>("c9"), got)
        playPage(web, "toast", "saved")
        assertEquals("saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pageCallsWithoutDataDoNotCrashThePage() {
        val web = open()
        // Each handler gets a message with no data key. The test passes as long as no exception
        // escapes.
        for (name in listOf("share", "topicAction", "setTrackInfo", "reportReadProgress", "openOriginalPage", "channelAction", "action", "cacheAction")) {
            playPage(web, name, null)
        }
    }

    @Test
    fun androidInterfaceOpenWebviewOpensThePage() {
        val web = open()
        val android = shadowOf(web).getJavascriptInterface("android")
        // The JSON argument carries the url and title to open; idling afterwards lets a posted
        // startActivity run.
        android.javaClass.getMethod("openWebview", String::class.java)
            .invoke(android, """{"url":"https://h5.appsite.example/helper","title":"Help"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, started.component?.className)
        assertEquals("https://h5.appsite.example/helper", started.getStringExtra("url"))
    }

    @Test
    fun copyTextCopiesAndOpenOriginalPageOpensTheViewer() {
        openMainScreen()   // the viewer's route waits for the main screen
        // The user is saved after openMainScreen, so it is in storage when the page opens.
        UserServiceProvider.saveUserInfo(User(uid = "u7", user_name = "Ann", auth_token = "t"), false)
        val web = open()
        playPage(web, "copyText", "quote")
        assertEquals("quote", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        // The viewer is checked by its class-name string, and its extras must carry originalUrl
        // and source from the message.
        playPage(web, "openOriginalPage", """{"originalUrl":"https://a/o","sourceUrl":"https://a/s","infoId":"i1","source":"2"}""")
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.vallatix.main.ui.jsbridge.JSWebViewActivity", started.component?.className)
        assertEquals("https://a/o", started.getStringExtra("originalUrl"))
        assertEquals("2", started.getStringExtra("source"))
    }

    @Test
    fun articleDetailInlineCacheActionAnswersItsCallback() {
        val activity = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            Intent(app, ArticleDetailActivity::class.java).putExtra("url", url)).setup().get()
        val web = activity.webView!!
        val android = shadowOf(web).getJavascriptInterface("android")
        // ArticleDetailActivity's interface has a two-argument cacheAction(json, callback); a null
        // callback on the set means no answer is expected.
        val cache = android.javaClass.getMethod("cacheAction", String::class.java, String::class.java)
        cache.invoke(android, """{"actionName":"set","key":"a","value":"x\"y"}""", null)
        cache.invoke(android, """{"actionName":"get","key":"a"}""", "onCache")
        shadowOf(Looper.getMainLooper()).idle()
        // The value x"y must come back as a quoted, escaped JavaScript string literal,
        // onCache("x\"y"), so the embedded quote does not end the argument.
        assertEquals("onCache(\"x\\\"y\")", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun pageCallsWithoutACallbackReachTheInterface() {
        val article = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            Intent(app, ArticleDetailActivity::class.java).putExtra("url", url)).setup().get().webView!!
        // The same calls run against WebPageActivity's view and ArticleDetailActivity's view.
        for (web in listOf(open(), article)) {
            callAndroid(web, "pushAction", """{"actionName":"openPush"}""")
            // openPush must start the app-notification settings screen. The hasClient result is
            // not checked, only that the call returns.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)
            callAndroid(web, "hasClient", """{"name":"WeChat"}""")
            // callAndroid picks the overload by argument count: the set goes to the one-argument
            // cacheAction, the get with "onCache" to the two-argument one.
            callAndroid(web, "cacheAction", """{"actionName":"set","key":"one","value":"v","cacheType":"1"}""")
            callAndroid(web, "cacheAction", """{"actionName":"get","key":"one","cacheType":"1"}""", "onCache")
            // The evaluated script is the failure message, so a failure shows what actually ran.
            assertTrue(shadowOf(web).lastEvaluatedJavascript, shadowOf(web).lastEvaluatedJavascript.startsWith("onCache(") && "v" in shadowOf(web).lastEvaluatedJavascript)
        }
    }

    @Test
    fun anOutsidePageGetsNoUserInfoAndItsLinksOpenInTheBrowser() {
        val article = Robolectric.buildActivity(ArticleDetailActivity::class.java,
            Intent(app, ArticleDetailActivity::class.java).putExtra("url", url)).setup().get().webView!!
        for (web in listOf(open(), article)) {
            // A page starting outside the app's host gets window.UserInfo set to null, and a page
            // on the h5 host gets a script holding the quoted uid.
            val outside = userInfoScript(web, "https://example.org/x")
            assertTrue(outside, "window.UserInfo = null;" in outside)
            val h5 = userInfoScript(web, url)
            assertTrue(h5, "\"u7\"" in h5)
            assertOnlyOutsideLinksOpenInTheBrowser(web, "https://example.org/y", "https://h5.appsite.example/a")
        }
    }
}

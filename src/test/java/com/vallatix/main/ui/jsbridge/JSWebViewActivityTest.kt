/*
 * Tests JSWebViewActivity as reached through ARouter: open() shows the main screen, navigates the
 * route with originalUrl, sourceUrl and title, builds the activity from the intent Robolectric
 * recorded, and idles the main looper. webViews() walks the decor view tree depth-first, so with
 * both URLs the article page comes before the origin page. An empty URL leaves one page, and the
 * top tab row is then hidden. The tests check loaded URLs, bridge calls made through playPage,
 * sharing to the clipboard, handing another app's link to Android, and whether the page lets back
 * finish the activity.
 */
package com.vallatix.main.ui.jsbridge

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.main.R
import com.vallatix.main.openMainScreen
import com.vallatix.main.ui.article.assertOnlyOutsideLinksOpenInTheBrowser
import com.vallatix.main.ui.article.playPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The article/original viewer as the /vallatix/jsbridge/activity route opens it. */
@RunWith(RobolectricTestRunner::class)
class JSWebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val article = "https://h5.appsite.example/article?id=1"
    private val origin = "https://example.org/a1"

    private fun open(original: String, source: String): JSWebViewActivity {
        openMainScreen()   // the app opens the viewer from the main screen; its route waits for it
        ARouter.getInstance().build("/vallatix/jsbridge/activity").withString("originalUrl", original)
            .withString("sourceUrl", source).withString("title", "T").navigation()
        // nextStartedActivity is the intent navigation() started, so the activity is built with
        // those extras.
        val activity = Robolectric.buildActivity(JSWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Depth-first in child order, which fixes the order of the returned list.
     */
    private fun webViews(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bothTabsLoadTheirPagesAndTheArticlePageTalksThroughTheBridge() {
        val activity = open(article, origin)
        val webs = webViews(activity.window.decorView)
        assertEquals(listOf(article, origin), webs.map { shadowOf(it).lastLoadedUrl })
        val page = webs[0] as BridgeWebView
        // The bridge answer to getLoginStatus must match isLogin() as a string.
        assertEquals(UserServiceProvider.isLogin().toString(), playPage(page, "getLoginStatus", ""))
        activity.findViewById<View>(R.id.icon_right_extract)!!.performClick()
        // The extract icon makes the article page load a javascript: URL that calls
        // extractPanelOpen().
        assertEquals("javascript:extractPanelOpen()", shadowOf(page).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_top_tab)!!.visibility)
    }

    @Test
    fun originOnlyShowsOneTabAndSharesItsLink() {
        val activity = open("", origin)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_top_tab)!!.visibility)
        activity.findViewById<View>(R.id.icon_share)!!.performClick()
        // Share copies the origin link to the system clipboard, and the first clip item holds it.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(origin, clip.getItemAt(0).text.toString())
    }

    @Test
    fun originPageHandsAnAppLinkToAndroid() {
        val activity = open("", origin)
        val web = webViews(activity.window.decorView).single()
        // the page navigates to another app's link, as WebView asks its client
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=q1"))
        assertEquals("weixin://dl/business/?t=q1", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun articlePageKeepsOutsideSitesOffAndTurnsBackOffAndOn() {
        val activity = open(article, "")
        val page = webViews(activity.window.decorView).single() as BridgeWebView
        // Reports a page start for an outside URL, after which the page's last evaluated script
        // sets window.UserInfo to null.
        shadowOf(page).webViewClient.onPageStarted(page, origin, null)
        assertTrue(shadowOf(page).lastEvaluatedJavascript, "window.UserInfo = null;" in shadowOf(page).lastEvaluatedJavascript)
        assertOnlyOutsideLinksOpenInTheBrowser(page, origin, article)

        // While the page has back disabled, a back press leaves the activity open; enabling back
        // lets the next press finish it.
        playPage(page, "enableBack", "false")
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        playPage(page, "enableBack", "true")
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}

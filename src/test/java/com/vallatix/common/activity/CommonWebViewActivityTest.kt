/*
 * Checks that CommonWebViewActivity, opened through its start() helper, loads the URL it was given
 * and chooses its middle title. open() calls start() from a plain activity and reads back the
 * intent Robolectric recorded. It then builds the target activity from that intent and drains the
 * main looper so posted work has run. webView() finds the page view in the window, and each test
 * drives the WebChromeClient the activity installed by calling it directly.
 */
package com.vallatix.common.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.vallatix.common.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    private fun open(title: String): CommonWebViewActivity {
        // the agreement links call start() from the activity that shows them
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Nothing is launched here; the intent is only recorded on the source activity's shadow
        // and read back on the next line.
        CommonWebViewActivity.start(from, title, "https://h5.welvinex.test/agreement/user")
        val intent: Intent = shadowOf(from).nextStartedActivity
        val activity = Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Searches depth-first and returns the first WebView found, or null when the tree holds none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    private fun CommonWebViewActivity.middleTitle() = findViewById<TextView>(R.id.tv_title_middle)!!.text.toString()

    @Test
    fun loadsTheGivenUrlAndShowsTheGivenTitle() {
        val activity = open("用户协议")
        val web = webView(activity.window.decorView)!!
        assertEquals("https://h5.welvinex.test/agreement/user", shadowOf(web).lastLoadedUrl)
        // A page title arriving later must not replace a title passed to start().
        shadowOf(web).webChromeClient!!.onReceivedTitle(web, "Page title")
        assertEquals("用户协议", activity.middleTitle())
    }

    @Test
    fun withoutATitleShowsThePageTitleButNotAnAddress() {
        // With an empty title the activity falls back to the title the page reports.
        val activity = open("")
        val web = webView(activity.window.decorView)!!
        val chrome = shadowOf(web).webChromeClient!!
        chrome.onReceivedTitle(web, "隐私政策")
        assertEquals("隐私政策", activity.middleTitle())
        // A reported title that is just the page address leaves the middle title blank instead of
        // showing it.
        chrome.onReceivedTitle(web, "https://h5.welvinex.test/agreement/user")
        assertEquals("", activity.middleTitle())
    }
}

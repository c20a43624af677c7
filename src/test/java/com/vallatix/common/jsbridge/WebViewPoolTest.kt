/*
 * Checks WebViewPool's context swapping. Each view is wrapped in a MutableContextWrapper.
 * getWebView points the wrapper at the caller's activity, and recycleWebView points it back at the
 * application and returns the view to the pool. The pool is a process-wide singleton, so each test
 * destroys it first and calls VallaTixAppHelper.init before touching it.
 */
package com.vallatix.common.jsbridge

import android.content.MutableContextWrapper
import androidx.appcompat.app.AppCompatActivity
import com.vallatix.framework.helper.VallaTixAppHelper
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WebViewPoolTest {

    @Test
    fun pooledViewServesThePageAndComesBackOnRecycle() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        val pool = WebViewPool.getInstance()
        pool.destroyWebViewPool()
        // After preload the first getWebView is served from the pool.
        pool.preload()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val webView = pool.getWebView(activity)
        assertSame(activity, (webView.context as MutableContextWrapper).baseContext)
        val ua = webView.settings.userAgentString
        // The user agent must start with the app prefix and carry the release and light-appearance
        // segments.
        assertTrue(ua, ua.startsWith("WelviNex_") && ua.contains("/mode_release/appearanceMode_light/"))

        pool.recycleWebView(webView)
        // back on the application context, and the next page gets the same view
        assertSame(app, (webView.context as MutableContextWrapper).baseContext)
        // getInstance() and instance reach the same pool, and the recycled view is the one handed
        // out next.
        assertSame(webView, WebViewPool.instance.getWebView(activity))
    }

    @Test
    fun viewMadeWhileThePoolIsEmptyServesTheCallersContext() {
        VallaTixAppHelper.init(RuntimeEnvironment.getApplication(), false)
        WebViewPool.getInstance().destroyWebViewPool()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Even a view made on demand from an empty pool must have the caller's activity as its
        // base context.
        assertSame(activity, (WebViewPool.getInstance().getWebView(activity).context as MutableContextWrapper).baseContext)
    }
}

package com.vallatix.main.ui.find

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseActivity
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.ui.article.assertOnlyOutsideLinksOpenInTheBrowser
import com.vallatix.main.ui.article.callAndroid
import com.vallatix.main.ui.article.playPage
import com.vallatix.storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A channel page in ChannelWebFragment: it loads its url, answers the page and passes its channel actions on. */
@RunWith(RobolectricTestRunner::class)
class ChannelWebFragmentTest {
    /**
     * Host's content is a lone FrameLayout with id android.R.id.custom, the container the fragment
     * is added to. initView does nothing, so only the fragment's own setup runs.
     */
    class Host : BaseActivity() {
        override fun getLayoutResId() = 0
        override fun setContentLayout() = setContentView(FrameLayout(this).apply { id = android.R.id.custom })
        override fun initView(savedInstanceState: Bundle?) {}
    }

    @Test
    fun channelPageLoadsAnswersAndBroadcastsASubscribe() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.instance.initialize(app)
        // The user is cleared before the fragment exists, so getLoginStatus answers the text
        // "false".
        UserServiceProvider.clearUserInfo()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val url = "https://h5.appsite.example/channel/detail?id=c1"
        val fragment = ChannelWebFragment(url)
        // commitNow runs the add at once, so the web view exists and has loaded its url by the
        // next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.custom, fragment).commitNow()
        assertEquals(url, shadowOf(fragment.webView).lastLoadedUrl)
        assertEquals("false", playPage(fragment.webView, "getLoginStatus", ""))

        var subscribed: String? = null
        // The receiver is registered before the call. LocalBroadcastManager posts delivery to the
        // main thread, which is why the looper is idled before the check.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent) { subscribed = i.getStringExtra("channelId") }
        }, IntentFilter("action_add_subscribe_refresh"))
        val android = shadowOf(fragment.webView).getJavascriptInterface("android")
        // isAccessible lets invoke reach the method even when the interface object's class is not
        // public.
        android.javaClass.getMethod("channelAction", String::class.java).apply { isAccessible = true }
            .invoke(android, """{"actionType":"subscribe","params":{"channelId":"c1"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("c1", subscribed)

        // the page's cacheAction(jsonData) without a callback
        callAndroid(fragment.webView, "cacheAction", """{"actionName":"set","key":"ch","value":"v","cacheType":"1"}""")
        // The get passes "onCache" as its callback, so the stored value must appear in the script
        // evaluated on the web view.
        callAndroid(fragment.webView, "cacheAction", """{"actionName":"get","key":"ch","cacheType":"1"}""", "onCache")
        assertTrue(shadowOf(fragment.webView).lastEvaluatedJavascript, "v" in shadowOf(fragment.webView).lastEvaluatedJavascript)

        // a link to another site opens in the browser; one on the channel's host stays in the page
        assertOnlyOutsideLinksOpenInTheBrowser(fragment.webView, "https://example.org/y", "https://h5.appsite.example/channel/other")
    }
}

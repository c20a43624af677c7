package com.vallatix.main.ui.find

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.MainActivity
import com.vallatix.main.R
import com.vallatix.main.ui.article.playPage
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The find tab in the main screen: the discover page, its bridge and the locate action. */
@RunWith(RobolectricTestRunner::class)
class FindTabFragmentTest {
    class ThinTab : Fragment() {
        override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: android.os.Bundle?): View = FrameLayout(i.context)
    }

    private fun web(v: View?): BridgeWebView? = when (v) {
        is BridgeWebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { web(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun discoverPageAnswersThroughTheBridgeAndIsToldToLocate() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.instance.initialize(app)
        ARouter.init(app)
        UserServiceProvider.clearUserInfo()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // the other tabs' own content is tested with them
            override fun instantiate(cl: ClassLoader, name: String): Fragment =
                if (name.endsWith("TodayTabFragment") || name.endsWith("SubscribeFragment")) ThinTab() else super.instantiate(cl, name)
        }
        val activity = controller.setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navi_find
        looper.idle()
        val find = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.findFragmentByTag(R.id.navi_find.toString()) as FindTabFragment
        val page = web(find.view)!!
        assertEquals("$BASE_H5_URL/discover", shadowOf(page).lastLoadedUrl)
        assertEquals("false", playPage(page, "getLoginStatus", ""))

        VallaTixAppHelper.setPosition("p2")
        shadowOf(page).webViewClient.onPageFinished(page, "$BASE_H5_URL/discover")
        looper.idleFor(Duration.ofMillis(900))
        val script = shadowOf(page).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("discoverAction(") && "\"locate\"" in script && "\"p2\"" in script)
        assertEquals("", VallaTixAppHelper.getPosition())
    }
}

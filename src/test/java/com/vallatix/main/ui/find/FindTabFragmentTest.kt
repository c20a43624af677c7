/*
 * Opens the main screen, switches the bottom navigation to the find tab, and takes the
 * FindTabFragment from the nav host's child fragments by the tag made from R.id.navi_find. Its
 * BridgeWebView is then found by a depth-first search of the fragment's views. One test checks the
 * discover URL, the bridge's login answer and the locate script sent after the page finishes; the
 * other checks which links leave for the browser.
 */
package com.vallatix.main.ui.find

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.main.R
import com.vallatix.main.openMainScreen
import com.vallatix.main.ui.article.assertOnlyOutsideLinksOpenInTheBrowser
import com.vallatix.main.ui.article.playPage
import com.vallatix.network.constant.BASE_H5_URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The find tab in the main screen: the discover page, its bridge and the locate action. */
@RunWith(RobolectricTestRunner::class)
class FindTabFragmentTest {
    /**
     * Depth-first in child order: it returns the first BridgeWebView found, or null for a null
     * view or a tree that has none.
     */
    private fun web(v: View?): BridgeWebView? = when (v) {
        is BridgeWebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { web(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun discoverPageAnswersThroughTheBridgeAndIsToldToLocate() {
        val activity = openMainScreen("FindTabFragment")
        val looper = shadowOf(Looper.getMainLooper())
        // Setting selectedItemId switches the tab, and the idle lets the resulting fragment
        // transaction run.
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navi_find
        looper.idle()
        val find = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.findFragmentByTag(R.id.navi_find.toString()) as FindTabFragment
        val page = web(find.view)!!
        assertEquals("$BASE_H5_URL/discover", shadowOf(page).lastLoadedUrl)
        assertEquals("false", playPage(page, "getLoginStatus", ""))

        // The position is set before onPageFinished, so the locate message can carry it.
        VallaTixAppHelper.setPosition("p2")
        shadowOf(page).webViewClient.onPageFinished(page, "$BASE_H5_URL/discover")
        // idleFor moves the main looper's clock 900 ms ahead, so work that onPageFinished posted
        // with a delay inside that span runs.
        looper.idleFor(Duration.ofMillis(900))
        val script = shadowOf(page).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("discoverAction(") && "\"locate\"" in script && "\"p2\"" in script)
        // Once sent, the position is cleared to an empty string, so a second page finish would not
        // pass p2 again.
        assertEquals("", VallaTixAppHelper.getPosition())
    }

    @Test
    fun discoverPageLinksToOtherSitesOpenInTheBrowser() {
        val activity = openMainScreen("FindTabFragment")
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navi_find
        shadowOf(Looper.getMainLooper()).idle()
        val find = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
            .childFragmentManager.findFragmentByTag(R.id.navi_find.toString()) as FindTabFragment
        val page = web(find.view)!!
        assertOnlyOutsideLinksOpenInTheBrowser(page, "https://example.org/y", "$BASE_H5_URL/a")
    }
}

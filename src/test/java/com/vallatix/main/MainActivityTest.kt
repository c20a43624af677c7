/*
 * Robolectric tests of MainActivity, each opened through launch with every tab a ThinTab, the user
 * logged out and the activities started on opening already drained. Tests reach the shared
 * LocalBackend by reflection, either to read its answers or to change its appVersion record. A
 * test that changes that record sets it back in finally, because later tests in the JVM share the
 * same backend. Answers arrive on other threads, so those tests poll with waitFor.
 */
package com.vallatix.main

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import org.robolectric.RuntimeEnvironment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.vallatix.network.ServiceCreator
import com.welvinex.backend.LocalBackend
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main screen on the backend replacement (-Dwelvinex.api=local); tab contents are thin fragments. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Opens with no real tabs and with starts drained, so any activity found afterwards was
     * started by the test's own action.
     */
    private fun launch(): MainActivity = openMainScreen()

    /**
     * Advances the main looper's clock by ms and runs what falls due; idle(0) runs only tasks due
     * now, such as a committed fragment transaction.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Tab fragments live in the nav host's child manager, tagged with their menu item id as a
     * string, e.g. R.id.navi_home.toString().
     */
    private fun tabs(a: MainActivity): FragmentManager =
        a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager

    private fun backend(): LocalBackend {
        ServiceCreator.hostFor("")   // starts the shared replacement
        return LocalBackend::class.java.getDeclaredField("shared").apply { isAccessible = true }.get(null) as LocalBackend
    }

    @Test
    fun fourTabsEachSelectionShowsItsFragmentAndKeepsTheOthers() {
        val a = launch()
        val nav = a.findViewById<BottomNavigationView>(R.id.nav_view)!!
        val ids = listOf(R.id.navi_home, R.id.navi_subscribe, R.id.navi_find)
        // The menu holds exactly home, subscribe, find and mine, in that order; mine is left out
        // of ids because, logged out, it never gets a fragment.
        assertEquals(ids + R.id.navi_mine, (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        val home = tabs(a).findFragmentByTag(R.id.navi_home.toString())!!
        val find = tabs(a).findFragmentByTag(R.id.navi_find.toString())!!   // preloaded, hidden
        assertTrue(find.isHidden)
        for (id in listOf(R.id.navi_subscribe, R.id.navi_find, R.id.navi_home)) {
            nav.selectedItemId = id
            idle(0)
            for (other in ids) {
                val f = tabs(a).findFragmentByTag(other.toString())!!
                // Only the selected tab shows: for id = navi_find, home and subscribe are hidden
                // and find is not.
                assertEquals(other != id, f.isHidden)
            }
        }
        // These are the same instances as before the loop, so switching hides and shows fragments
        // and never recreates them.
        assertSame(home, tabs(a).findFragmentByTag(R.id.navi_home.toString()))
        assertSame(find, tabs(a).findFragmentByTag(R.id.navi_find.toString()))
    }

    @Test
    fun mineWhileLoggedOutOpensLoginAndStaysOnTab() {
        val a = launch()
        val nav = a.findViewById<BottomNavigationView>(R.id.nav_view)!!
        nav.selectedItemId = R.id.navi_mine
        idle(0)
        assertEquals(R.id.navi_home, nav.selectedItemId)
        assertEquals(null, tabs(a).findFragmentByTag(R.id.navi_mine.toString()))
        // Since launch drained what the screen started on opening, this is the activity that the
        // tab selection started.
        val started = shadowOf(a).nextStartedActivity
        assertNotNull(started)
        assertTrue(started.component!!.className.startsWith("com.vallatix.login"))
    }

    @Test
    fun newerForcedVersionShowsUpdateDialogThatCannotBeDismissed() {
        // Changes the backend's appVersion JsonObject in place, so the launch below gets these
        // values; finally puts back version_code 1 and update_type 0.
        val version = backend().let { b ->
            LocalBackend::class.java.getDeclaredField("appVersion").apply { isAccessible = true }.get(b) as JsonObject
        }
        version.addProperty("version_code", 2)
        version.addProperty("update_type", 3)
        try {
            launch()
            // Polls in 100 ms steps of looper time, since the version answer comes on another
            // thread.
            waitFor(Duration.ofMillis(100)) { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(View.GONE, dialog.findViewById<TextView>(com.vallatix.common.R.id.tv_dialog_message_cancel)!!.visibility)
            dialog.onBackPressed()
            assertTrue(dialog.isShowing)
        } finally {
            version.addProperty("version_code", 1)
            version.addProperty("update_type", 0)
        }
    }

    @Test
    fun validShareCodeOnClipboardShowsCopyCommandDialog() {
        // Creates a share for entry a1 in channel c1 through the backend's HTTP API and takes
        // data.share_id as the code.
        val body = """{"entry_id":"a1","channel_id":"c1"}""".toRequestBody("application/json".toMediaType())
        val answer = ServiceCreator.okHttpClient.newCall(
            Request.Builder().url(ServiceCreator.hostFor("") + "api/share/link/create").post(body).build()
        ).execute().body!!.string()
        val code = JsonParser.parseString(answer).asJsonObject.getAsJsonObject("data").get("share_id").asString
        val cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
        // The code goes on the clipboard before launch, so the screen finds it on opening.
        cm.setPrimaryClip(ClipData.newPlainText("", code))
        launch()
        waitFor(Duration.ofMillis(100)) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_channel_title) != null }
        assertEquals("AI Weekly", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_channel_title)!!.text.toString())
        // the dialog's own words, which no code sets, show beside the server's
        for (id in listOf(R.id.tv_share_desc, R.id.tv_hint))
            assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!.let { it.text.isNotBlank() && it.width > 0 })
    }

    @Test
    fun secondBackWithinIntervalFinishes() {
        val a = launch()
        // No looper time passes between the two presses, so the second one falls within the
        // interval.
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /** The plan card the server asks for: title, text and action in rows, and a tap opens the plan's page. */
    @Test
    fun planCardShowsItsTextsInRowsAndATapOpensItsPage() {
        val a = launch()
        lateinit var card: View
        waitFor { a.window.decorView.findViewById<View>(R.id.card_notification)?.also { card = it }?.isShown == true }
        val (title, desc, action) = listOf(R.id.tv_title, R.id.tv_desc, R.id.tv_action).map { card.findViewById<TextView>(it)!! }
        // Checks the rows: each text's bottom lies at or above the next one's top, and the title
        // has height.
        assertTrue(title.height > 0 && title.bottom <= desc.top && desc.bottom <= action.top)
        assertEquals(a.getString(R.string.home_feedback_guide_action), action.text.toString())
        card.performClick()
        // Peeks, so the started intent stays queued; only an intent carrying a url extra counts.
        waitFor { shadowOf(a.application).peekNextStartedActivity()?.getStringExtra("url") != null }
    }
}

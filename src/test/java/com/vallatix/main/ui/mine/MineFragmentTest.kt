/*
 * Drives the mine tab under Robolectric in three ways. It compares the shown counts with what
 * HomeRepository answers, compares the avatar's centre pixel with the picture downloaded from the
 * user's icon url, and checks each entry's place, label and tap. openMineTab opens the main
 * screen, logs in, lets the main looper run and then selects the tab, returning the tab's fragment
 * once it has a laid-out view. The avatar and entry tests use openMineTab and close the main
 * screen at their end. Every wait goes through waitFor with a condition on what the fragment
 * shows, since it fills its views after requests answer.
 */
package com.vallatix.main.ui.mine

import com.vallatix.main.hostFragment
import com.vallatix.main.logIn
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.main.R
import com.vallatix.main.assertEachInItsOwnPlace
import com.vallatix.main.closeMainScreen
import com.vallatix.main.openMainScreen
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.waitFor
import com.vallatix.storage.Storage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URL

/** The mine tab: the logged-in user's counts as the server reports them, and its entries. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @Test
    fun mineTabShowsTheCounts() {
        // ARouter and Storage are set up with the application before logIn and the repository
        // calls that follow.
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        Storage.instance.initialize(app)
        logIn()
        // The expected counts are read straight from HomeRepository with empty parameter maps, so
        // the test holds whatever numbers the server is seeded with. Only read_history_count and
        // sub_count are compared.
        val read = runBlocking { HomeRepository().getUserStatistics(emptyMap()) }.read_history_count
        val subs = runBlocking { HomeRepository().getUserSubscirbeInfo(emptyMap()) }.sub_count
        val mine = MineFragment()
        hostFragment(mine)
        // counts pairs the subscribed-channel text with the read-history text. While mBinding is
        // null both halves are null, and such a pair never equals the expected pair of strings.
        val counts = { mine.mBinding?.subscribeChannelNum?.text?.toString() to mine.mBinding?.readHistoryNum?.text?.toString() }
        waitFor { counts() == "$subs" to "$read" }   // two requests, either may answer first
        assertEquals("$subs", mine.mBinding?.subscribeChannelNum?.text?.toString())
        assertEquals("$read", mine.mBinding?.readHistoryNum?.text?.toString())
    }

    /** The main screen's mine tab, logged in. */
    private fun openMineTab(): MineFragment {
        val main = openMainScreen("ui.mine.MineFragment")
        logIn()
        shadowOf(Looper.getMainLooper()).idle()   // the login's broadcast sends the main screen home first
        // Setting selectedItemId acts like a tap on the mine item, so the navigation switches tabs
        // itself rather than the test adding the fragment.
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navi_mine
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        lateinit var mine: MineFragment
        // The tab's fragment is looked up in the nav host's child manager under the item id as a
        // string tag, and lateinit lets the condition hand it out. A missing fragment or view
        // counts as height 0, so the wait ends only after the fragment's view has been laid out.
        waitFor { (host.childFragmentManager.findFragmentByTag(R.id.navi_mine.toString()) as? MineFragment)?.also { mine = it }?.view?.height ?: 0 > 0 }
        return mine
    }

    /** The user's avatar shows: the middle of the tab's picture is the picture's at the user's icon url. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarShowsThePictureAtTheUsersUrl() {
        val mine = openMineTab()
        // NATIVE graphics mode makes BitmapFactory decode real pixels, so the downloaded picture
        // can be compared pixel by pixel. The !! fails the test at once if no user is stored.
        val served = URL(UserServiceProvider.getUserInfo()!!.icon).openStream().use { BitmapFactory.decodeStream(it) }
        // Only the centre pixel is compared: for a 120×80 bitmap that is (60, 40). A shown image
        // scaled to another size still matches as long as its middle colour is kept. A drawable
        // that is not a BitmapDrawable gives null, which never equals an Int.
        val shown = { (mine.mBinding!!.userLogo.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } }
        // On timeout the why text reports the shown centre colour in hex, or null if no bitmap is
        // shown yet.
        waitFor(why = { "the avatar shows ${shown()?.let(Integer::toHexString)}" }) { shown() == served.getPixel(served.width / 2, served.height / 2) }
        closeMainScreen()
    }

    /** Each entry of the tab sits at its own place with a size and its label, and a tap on it opens its page. */
    @Test
    fun everyEntryHasItsOwnPlaceAndLabelAndATapOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        val b = openMineTab().mBinding!!
        val entries = listOf(b.subscribeChannelBtn to R.string.mine_subscribe_channel, b.createChannelBtn to R.string.mine_create_channel,
            b.hisBtn to R.string.mine_read_history, b.myIntroduce to R.string.mine_my_introduce, b.libraryGroup to R.string.mine_my_library,
            b.settingGroup to R.string.mine_setting, b.productInfo to R.string.mine_product_info, b.rlAboutUs to R.string.mine_about,
            b.addWechatAssistantGroup to R.string.mine_wechat_assistant, b.feedback to R.string.mine_feedback)
        // assertEachInItsOwnPlace gets the views in list order and, by index, the label each one
        // is named by.
        assertEachInItsOwnPlace(entries.map { it.first }) { app.getString(entries[it].second) }
        for (entry in entries) {
            val label = app.getString(entry.second)
            // The label only has to be among the texts found under the entry's view, so an entry
            // built as a group with an icon and a TextView still passes.
            assertTrue("$label is not shown on its entry", texts(entry.first).contains(label))
            entry.first.performClick()
            waitFor(why = { "$label opens nothing" }) { shadowOf(app).peekNextStartedActivity() != null }
            // Taking the started intent off the queue means the next entry's peek can only see
            // what that entry's own tap starts.
            shadowOf(app).nextStartedActivity
        }
        closeMainScreen()
    }

    /**
     * Collects the text of every TextView under v, depth-first in child order. A TextView is
     * matched before ViewGroup, and any other view, such as an ImageView, adds nothing. For
     * example, a group holding an icon and one TextView gives a one-element list.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}

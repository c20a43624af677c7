/*
 * Renders DailyReportPagerAdapter's cards in a ViewPager2 of 160 dp height inside a bare
 * AppCompatActivity, with native graphics so text gets real sizes. daily builds a WelvinexDaily
 * with a chosen status and progress. pages lays a list of them out and returns the pager's inner
 * RecyclerView once its first page has a height, and page returns that first page's binding. The
 * tests map status to card layout: 0 a readable card with a play button, 2 a card to make, 1 a
 * generating card. They also check that the generating card's bar keeps filling as main-looper
 * time passes, including after paging away and back.
 */
package com.vallatix.main.view.dailyreport

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.closeMainScreen
import com.vallatix.main.databinding.LayoutGeneratingDataDailyItemBinding
import com.vallatix.main.databinding.LayoutHaveDataDailyItemBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItem2Binding
import com.vallatix.main.databinding.LayoutHomeArticlesItemBinding
import com.vallatix.main.databinding.LayoutNoDataDailyItemBinding
import com.vallatix.main.assertEachInItsOwnPlace
import com.vallatix.main.openMainScreen
import com.vallatix.main.player.AudioPlayerActivity
import com.vallatix.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The today page's daily report cards, in a 160 dp pager as DateDailyView shows them; text measured as on a device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyReportCardsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * status and progress fill the generate status and the progress. The second argument is the
     * current time in seconds, which later tests shift by whole days.
     */
    private fun daily(status: Int, progress: Int = 0) = WelvinexDaily("d1", System.currentTimeMillis() / 1000, "Your daily",
        "Three <|vision_start|>new<|vision_end|> papers", false, 1, 1, 1, null, status, null, progress)

    /** The binding of the pager's page for [item]; a tap on a daily to make tells [create]. */
    private fun page(item: WelvinexDaily, create: ((WelvinexDaily?, Int) -> Unit)? = null): ViewBinding {
        val list = pages(listOf(item), create)
        // The first child of the inner list is the page shown. Its holder's binding type depends
        // on the daily's status, so callers cast it to the layout they expect.
        return (list.getChildViewHolder(list.getChildAt(0)) as BaseBindViewHolder<*>).binding
    }

    /** The pager's list of pages for [items], its first page laid out. */
    private fun pages(items: List<WelvinexDaily>, create: ((WelvinexDaily?, Int) -> Unit)? = null): RecyclerView {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager2(host)
        // -1 is MATCH_PARENT for the width, and the height is 160 dp in pixels, as on the today
        // page.
        host.setContentView(FrameLayout(host).apply { addView(pager, ViewGroup.LayoutParams(-1, DisplayUtil.dpToPx(160))) })
        pager.adapter = DailyReportPagerAdapter(create, null, null).apply { setData(items) }
        // The pager's only child is its RecyclerView, which holds the pages.
        val list = pager.getChildAt(0) as RecyclerView
        // The wait ends only once layout has given the first page a height.
        waitFor { list.childCount > 0 && list.getChildAt(0).height > 0 }
        return list
    }

    @Test
    fun aReadableDailyShowsItsTextsInRowsAndItsPlayButtonOpensThePlayer() {
        openMainScreen()   // activity routes wait for the main screen
        val card = page(daily(0)) as LayoutHaveDataDailyItemBinding
        // Title, description and read status must stack without overlap. For example, a title
        // ending at 40 px needs the description to start at 40 or lower, and the description must
        // have a height.
        assertTrue(card.topicTitle.bottom <= card.topicDesc.top && card.topicDesc.bottom <= card.tvReadStatus.top && card.topicDesc.height > 0)
        with(card.dailyAudioPlay) { assertTrue(width > 0 && height > 0 && drawable != null) }
        card.dailyAudioPlay.performClick()
        // The play tap must start AudioPlayerActivity.
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == AudioPlayerActivity::class.java.name }
        closeMainScreen()
    }

    @Test
    fun aDailyToMakeShowsItsDateAndItsWordApartAndATapMakesIt() {
        val item = daily(2).copy(daily_id = "")   // a day without a daily, as DateDailyView fills it in
        var made: WelvinexDaily? = null
        // The create callback records the daily it is handed, ignoring the position.
        val card = page(item) { daily, _ -> made = daily } as LayoutNoDataDailyItemBinding
        assertEquals(app.getString(com.vallatix.main.R.string.layout_create_daily), card.tvReadStatus.text.toString())
        assertTrue(card.dailyDate.text.endsWith("专属日报"))
        // The two views are named by their layout ids for the place check.
        assertEachInItsOwnPlace(listOf(card.dailyDate, card.tvReadStatus)) { listOf("daily_date", "tvReadStatus")[it] }
        card.root.performClick()
        // The tap must hand over the very item given to the adapter, not a copy.
        assertSame(item, made)
    }

    @Test
    fun progressBarsAreHorizontalAndShowTheProgress() {
        // Status 1 at progress 40 gets the generating layout, whose bar must be determinate and
        // wider than tall.
        val bar = (page(daily(1, 40)) as LayoutGeneratingDataDailyItemBinding).progressBar
        assertFalse(bar.isIndeterminate)
        assertTrue(bar.width > bar.height && bar.height > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After one second of looper time the bar stays between 40 and 95. It must not fall back
        // below its start or reach full while still generating.
        assertTrue(bar.progress in 40..95)
        // an article row's read progress
        val parent = FrameLayout(app)
        val inflater = LayoutInflater.from(app)
        // Both article row layouts' progress bars must be determinate as well.
        assertFalse(LayoutHomeArticlesItemBinding.inflate(inflater, parent, false).infoSourceArticleProgress.isIndeterminate)
        assertFalse(LayoutHomeArticlesItem2Binding.inflate(inflater, parent, false).infoSourceArticleProgress.isIndeterminate)
    }

    /** A generating daily at 50 paged away until its card shows another generating daily, then paged back, fills its bar on from 50. */
    @Test
    fun aGeneratingDailyPagedAwayAndBackFillsItsBarOn() {
        // Thirteen generating dailies, one per day going back from now (86400 s a day), with only
        // index 3 at progress 50.
        val list = pages(List(13) { daily(1, if (it == 3) 50 else 0).copy(upper_time = System.currentTimeMillis() / 1000 - it * 86400L) })
        ShadowChoreographer.setPaused(true)   // the bars fill only as the clock moves on
        // Each jump waits until its target's holder exists. The jumps from 3 to 12 and back move
        // far enough that index 3's view can be rebound to another generating daily before 3 is
        // shown again.
        for (at in listOf(3, 6, 9, 12, 10, 3)) { list.scrollToPosition(at); waitFor(Duration.ofMillis(20)) { list.findViewHolderForAdapterPosition(at) != null } }
        val bar = ((list.findViewHolderForAdapterPosition(3) as BaseBindViewHolder<*>).binding as LayoutGeneratingDataDailyItemBinding).progressBar
        val before = bar.progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Two seconds of looper time must raise the bar above the value it showed when paged back.
        // The message gives both values.
        assertTrue("bar went from $before to ${bar.progress}", bar.progress > before)
    }
}

/*
 * Robolectric tests that store a widget's JSON in the "widget_data" shared preferences, have
 * Glance compose that widget into RemoteViews at a fixed size, and inflate and lay the result out
 * as real views. They then check the drawn texts and the deep links that the click targets start.
 * render builds the view tree, all, texts and taps flatten it, and open clicks one target and
 * checks where its intent resolves. One test starts MainActivity with a tap's intent and reads the
 * link back through the React Native bridge. The last test sends an update broadcast through the
 * shadow AppWidgetManager and polls until the placed widget shows the stored topic.
 */
package com.welvinex.reader.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.compose
import com.vallatix.main.waitFor
import com.welvinex.reader.MainActivity
import com.welvinex.reader.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Each widget rendered by Glance from its stored JSON, laid out at its size (mdpi: 1dp = 1px). */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun render(widget: GlanceAppWidget, key: String, json: String, w: Int, h: Int): View {
        // commit writes synchronously, so the JSON is stored before compose runs on the next line.
        app.getSharedPreferences("widget_data", Context.MODE_PRIVATE).edit().putString(key, json).commit()
        // compose suspends, so runBlocking waits for Glance's RemoteViews for this one DpSize.
        val views = runBlocking { widget.compose(app, size = DpSize(w.dp, h.dp)) }
        // RemoteViews.apply inflates a view tree under a throwaway FrameLayout parent. Measuring
        // and laying out at exactly w×h px fixes each child's left edge, which the daily-small
        // test checks.
        return views.apply(app, FrameLayout(app)).apply {
            measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
            layout(0, 0, w, h)
        }
    }

    /**
     * Pre-order depth-first: the view itself, then each child's subtree in child order, so taps
     * returns targets in the order the index-based assertions expect.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    private fun texts(v: View) = all(v).filterIsInstance<TextView>().map { it.text.toString() }
    private fun taps(v: View) = all(v).filter { it.hasOnClickListeners() }
    private fun open(tap: View): String {
        tap.performClick()
        // This consumes the next intent the shadow application recorded, so each open call reads
        // only the link its own click started.
        val link = shadowOf(app).nextStartedActivity
        // the shell alone takes its widgets' links
        assertEquals(listOf("com.welvinex.reader.MainActivity"), app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name })
        // !! fails the test when the started intent carries no data URI.
        return link.dataString!!
    }

    @Test
    fun topicWidgetListsTopicsAndOpensOne() {
        val v = render(TopicWidget(), "widget_topic", """{"items":[{"topic_id":"t9","name":"芯片出口","single_doc_cnt":12,"is_hot":true}]}""", 280, 280)
        assertTrue(texts(v).containsAll(listOf("芯片出口", "热", "聚合12篇文章")))
        // single() also asserts that a one-topic widget has exactly one click target.
        assertEquals("welvinex://topic-detail?topic_id=t9", open(taps(v).single()))
    }

    @Test
    fun dailySmallTapCellsLineUpWithDrawnDays() {
        // has_read is true only for it = 1 and 2, which matches read_count 2 and the "2/7" text
        // checked below.
        val days = (1..7).joinToString(",") { """{"date":"2026-12-0$it","daily_id":"d$it","has_read":${it < 3}}""" }
        val v = render(DailySmallWidget(), "widget_daily_small", """{"days":[$days],"channel_count":5,"article_count":12,"read_count":2}""", 360, 170)
        assertTrue(texts(v).containsAll(listOf("2/7", "订阅的 5 个频道，昨日更新了 12 篇文章")))
        val taps = taps(v)
        assertEquals(9, taps.size)
        // Drawn cells: 7 across the 324px between the paddings with 8px gaps, so cell i starts at
        // i × 47.43 (the tap boxes are whole pixels wide, hence the slack).
        taps.subList(1, 8).forEachIndexed { i, cell -> assertEquals(i * (276f / 7 + 8), cell.left.toFloat(), 2f) }
        // taps[1..7] are the day cells in order, so taps[6] is the sixth cell (d6). taps[0] comes
        // first in pre-order and opens d7.
        assertEquals("welvinex://daily-detail?daily_id=d6", open(taps[6]))
        assertEquals("welvinex://daily-detail?daily_id=d7", open(taps[0]))
    }

    @Test
    fun dailyLargeBlocksOpenTheirEntries() {
        val blocks = """[{"theme":"A","content":"x","entry_id":"e1"},{"theme":"B","content":"y","entry_id":""}]"""
        val v = render(DailyLargeWidget(), "widget_daily_large", """{"daily_id":"D1","date":"2026-12-07","blocks":$blocks}""", 360, 360)
        val taps = taps(v)
        // Three targets for two blocks. The expected links are entry e1 within D1, then the bare
        // scheme link, then D1 with no entry. The second block's entry_id is empty.
        assertEquals(3, taps.size)
        assertEquals("welvinex://daily-detail?daily_id=D1&entry_id=e1", open(taps[0]))
        assertEquals("welvinex://", open(taps[1]))
        assertEquals("welvinex://daily-detail?daily_id=D1", open(taps[2]))
    }

    @Test
    fun tapLeavesItsLinkForTheShellsScript() {
        val v = render(TopicWidget(), "widget_topic", """{"items":[{"topic_id":"t4","name":"油价","single_doc_cnt":2,"is_hot":false}]}""", 280, 280)
        taps(v).single().performClick()
        // Android starts the shell with the tap's intent
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val js = (app as MainApplication).reactNativeHost.reactInstanceManager.currentReactContext
        assertEquals("welvinex://topic-detail?topic_id=t4", js.callFromJS("WidgetBridge", "consumePendingURL"))
    }

    /** The launcher asks the placed widget's receiver to update; Glance draws it through WorkManager. */
    @Test
    fun hostUpdateDrawsThePlacedWidget() {
        // Android creates the manifest's providers as the process starts, Robolectric only when one is asked for
        app.contentResolver.acquireContentProviderClient("com.welvinex.reader.androidx-startup")!!.close()
        app.getSharedPreferences("widget_data", Context.MODE_PRIVATE).edit()
            .putString("widget_topic", """{"items":[{"topic_id":"t5","name":"稀土","single_doc_cnt":3,"is_hot":false}]}""").commit()
        val topic = ComponentName(app, TopicWidgetReceiver::class.java)
        val host = shadowOf(AppWidgetManager.getInstance(app)).apply {
            // The shadow manager must list the provider before id 11 can be bound to it. The
            // broadcast and getViewFor then use the same id.
            addInstalledProvider(AppWidgetProviderInfo().apply { provider = topic })
            bindAppWidgetId(11, topic)
        }
        // setComponent sends the update to the topic receiver alone, and EXTRA_APPWIDGET_IDS names
        // the placed instance to redraw.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(topic).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(11)))
        // Glance's session steps on the main looper's clock
        waitFor(Duration.ofMillis(100), why = { "widget 11 shows ${host.getViewFor(11)?.let(::texts)}" }) {
            // getViewFor gives null until views have been pushed for id 11, so the check stays
            // false until the topic name is drawn.
            host.getViewFor(11)?.let { "稀土" in texts(it) } == true
        }
    }
}

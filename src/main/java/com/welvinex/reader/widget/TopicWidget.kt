/*
 * Renders a home-screen widget that lists topic items. provideGlance reads the items once through
 * loadTopicItems, which parses a JSON string kept in shared preferences. It then hands that one
 * list to a layout chosen by the current widget size, or shows a skeleton when no list is
 * available. SmallLayout shows up to four rows, MediumLayout up to eight in two columns, and
 * LargeLayout up to eight in one column with a document count on each row. Each row is clickable
 * and starts an activity for a deep link built from its topic id.
 */
package com.welvinex.reader.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.welvinex.reader.R
import org.json.JSONObject

/**
 * 主题桌面小组件 — Glance 实现（响应式布局）。
 *
 * 支持三档自适应尺寸：Small、Medium、Large。
 *
 * 骨架屏节点数与布局一一对应：Small/Medium=3节点，Large=6节点。
 */
class TopicWidget : GlanceAppWidget() {

    /**
     * These sizes serve twice: as the Responsive size set and as the values provideGlance compares
     * LocalSize against. Changing one here changes both which variant is rendered and which layout
     * it gets.
     */
    companion object {
        private val SMALL = DpSize(140.dp, 200.dp)
        internal val MEDIUM = DpSize(280.dp, 140.dp)
        internal val LARGE = DpSize(280.dp, 280.dp)
    }

    /**
     * In Responsive mode Glance builds a separate view for each listed size, and LocalSize reports
     * exactly that size, so provideGlance can pick the layout with plain equality.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(SMALL, MEDIUM, LARGE),
    )

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        // Loaded once, outside provideContent, so every size variant is built from the same list;
        // null means the data is missing, unparsable or empty.
        val topics = loadTopicItems(context)

        provideContent {
            val size = LocalSize.current
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .cornerRadius(20.dp)
                    .background(ColorProvider(R.color.widget_bg_card)),
            ) {
                if (topics == null) {
                    // 无数据：骨架屏，节点数匹配布局
                    val count = if (size == LARGE) 6 else 3
                    // For LARGE this draws 6 bars; SMALL, MEDIUM or any other size draws 3.
                    SkeletonView(count)
                } else if (size == LARGE) {
                    LargeLayout(topics)
                } else if (size == MEDIUM) {
                    MediumLayout(topics)
                } else {
                    // Any size that is neither LARGE nor MEDIUM, SMALL included, falls through to
                    // the single-column layout.
                    SmallLayout(topics)
                }
            }
        }

    }
}

private const val WIDGET_PREFS = "widget_data"

private const val WIDGET_KEY_TOPIC = "widget_topic"

internal val HOT_RED = Color(0xFFD54944)

private const val DEEP_LINK_HOME = "welvinex://"

// region Deep links

private fun deepLinkTopic(id: String) = "welvinex://topic-detail?topic_id=$id"

// endregion

// region Placeholder Data

private val PLACEHOLDER_ITEMS = listOf(
    WidgetTopicItem("p1", "美国对等关税政策", 328, true),
    WidgetTopicItem("p2", "恒生科技指数调整", 152, true),
    WidgetTopicItem("p3", "新能源车市场动态", 82, false),
    WidgetTopicItem("p4", "AI大模型最新进展", 12, false),
    WidgetTopicItem("p5", "国际关系与经济", 74, false),
    WidgetTopicItem("p6", "燃油车市场变化", 127, true),
    WidgetTopicItem("p7", "AI技术挑战与未来", 54, false),
    WidgetTopicItem("p8", "汽车行业动态", 38, false),
)

// endregion

// region Data Loading

/** Read topic feed items from SharedPreferences. Returns null when nothing is stored, the data can't be parsed, or the list is empty. */
internal fun loadTopicItems(context: Context): List<WidgetTopicItem>? {
    // Reads the string stored under WIDGET_KEY_TOPIC in the private widget_data file; a missing
    // key returns null before any parsing.
    val prefs = context.getSharedPreferences(WIDGET_PREFS, Context.MODE_PRIVATE)
    val json = prefs.getString(WIDGET_KEY_TOPIC, null) ?: return null
    // Any exception discards the whole list rather than skipping one element, for example
    // malformed JSON, a missing or non-array items field, or an element that is not an object.
    return try {
        val jsonObj = JSONObject(json)
        val arr = jsonObj.getJSONArray("items")
        val items = buildList {
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // Missing fields fall back to defaults instead of failing: an element {} becomes
                // an item with an empty id and name, count 0 and not hot, and it is still shown.
                val item = WidgetTopicItem(
                    topicId = o.optString("topic_id", ""),
                    name = o.optString("name", ""),
                    singleDocCnt = o.optInt("single_doc_cnt", 0),
                    isHot = o.optBoolean("is_hot", false),
                )
                add(item)
            }
        }
        // An empty items array is treated like no data, so the widget shows the skeleton instead
        // of an empty card.
        if (items.isEmpty()) null else items
    } catch (_: Exception) {
        null
    }
}

// endregion

// region Shared UI Components

/** Small "热" badge */
@Composable
internal fun HotBadge() {
    // A 14 dp rounded square behind the single character, tinted with a low-alpha form of the same
    // red used by HOT_RED.
    Box(
        modifier = GlanceModifier
            .size(14.dp)
            .background(ColorProvider(Color(0x1AD54944)))
            .cornerRadius(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "热",
        )
    }
}

/** Brand header bar shared by all three size variants. */
@Composable
internal fun WidgetHeader() {
    // Full-width, vertically centred row; every layout places it above its topic rows.
    Row(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left: 解读 + heat wave
        Text(
            text = "解读",
        )
    }
}

/**
 * Flame background decoration.
 * A square image of [size] dp rendered with FIT scaling.
 */
@Composable
internal fun FlameDecoration(size: Int) {
    // size is used in dp for both width and height, and Fit scales the drawable to lie inside that
    // square without cropping.
    Image(
        provider = ImageProvider(R.drawable.flame_background),
        contentDescription = null,
        modifier = GlanceModifier.size(size.dp),
        contentScale = ContentScale.Fit,
    )
}

@Composable
internal fun TopicRow(item: WidgetTopicItem) {
    // The whole row is the click target and opens the deep link for this item's topic id. The name
    // takes the leftover width through defaultWeight and is cut to one line, so the badge stays
    // visible at the end.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .clickable(actionStartActivity(openIntent(deepLinkTopic(item.topicId)))),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Topic name, single line
        Text(
            text = item.name,
            modifier = GlanceModifier.defaultWeight(),
            style = TextStyle(color = ColorProvider(R.color.widget_text_first), fontSize = 13.sp),
            maxLines = 1,
        )
        // The gap and the badge appear only for hot items; otherwise the name gets the full width.
        if (item.isHot) {
            Spacer(modifier = GlanceModifier.width(4.dp))
            HotBadge()
        }
    }
}

@Composable
internal fun TopicRowLarge(item: WidgetTopicItem) {
    // Same click behaviour as TopicRow, but the name and badge sit in a weighted inner row. That
    // pushes the document count to the right edge, where it keeps its natural width.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .clickable(actionStartActivity(openIntent(deepLinkTopic(item.topicId)))),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Left: text + tag
        Row(modifier = GlanceModifier.defaultWeight(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = item.name,
                modifier = GlanceModifier.defaultWeight(),
                style = TextStyle(color = ColorProvider(R.color.widget_text_first), fontSize = 14.sp),
                maxLines = 1,
            )
            if (item.isHot) {
                Spacer(modifier = GlanceModifier.width(4.dp))
                HotBadge()
            }
        }
        // Right: single-doc count
        Spacer(modifier = GlanceModifier.width(8.dp))
        // Example: singleDocCnt 328 renders as 聚合328篇文章.
        Text(
            text = "聚合${item.singleDocCnt}篇文章",
            style = TextStyle(color = ColorProvider(R.color.widget_text_third), fontSize = 10.sp),
            maxLines = 1,
        )
    }
}

// endregion

// region Small Layout (1 column) — topN=4

@Composable
internal fun SmallLayout(items: List<WidgetTopicItem>) {
    // take(4) accepts shorter lists; with 2 items only 2 rows are drawn.
    val subset = items.take(4)
    Box(modifier = GlanceModifier.fillMaxSize()) {
        // Background flame
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
            // Drawn first inside the outer Box, so the content column paints over the flame
            // anchored at the bottom end.
            FlameDecoration(size = 200)
        }
        Column(modifier = GlanceModifier.fillMaxSize().padding(12.dp)) {
            WidgetHeader()
            Spacer(modifier = GlanceModifier.height(4.dp))
            for (item in subset) {
                // Each row box has equal weight, so the rows split the height left below the
                // header evenly; two items get half each.
                Box(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                    TopicRow(item)
                }
            }
        }
    }
}

// endregion

// region Medium Layout (2 columns) — topN=8

@Composable
internal fun MediumLayout(items: List<WidgetTopicItem>) {
    val colLeft = items.take(4)
    // The size check keeps subList from being called with an end below 4, which would throw.
    // Example: 6 items give a left column of items 0–3 and a right column of items 4–5; 3 items
    // leave the right column empty.
    val colRight = if (items.size > 4) items.subList(4, minOf(8, items.size)) else emptyList()
    Box(modifier = GlanceModifier.fillMaxSize()) {
        // Background flame
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
            FlameDecoration(size = 200)
        }
        Column(modifier = GlanceModifier.fillMaxSize().padding(12.dp)) {
            WidgetHeader()
            Spacer(modifier = GlanceModifier.height(4.dp))
            Row(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                // Both columns have equal weight and split the width left after the 12 dp gap.
                Column(modifier = GlanceModifier.defaultWeight().fillMaxHeight()) {
                    for (item in colLeft) {
                        Box(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                            TopicRow(item)
                        }
                    }
                }
                Spacer(modifier = GlanceModifier.width(12.dp))
                Column(modifier = GlanceModifier.defaultWeight().fillMaxHeight()) {
                    for (item in colRight) {
                        Box(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                            TopicRow(item)
                        }
                    }
                }
            }
        }
    }
}

// endregion

// region Large Layout (1 column) — topN=8

@Composable
internal fun LargeLayout(items: List<WidgetTopicItem>) {
    // Up to 8 items, each row getting an equal share of the height below the 16 dp gap under the
    // header.
    val subset = items.take(8)
    Box(modifier = GlanceModifier.fillMaxSize()) {
        // Background flame
        Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
            FlameDecoration(size = 200)
        }
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(start = 18.dp, top = 16.dp, end = 18.dp, bottom = 8.dp),
        ) {
            WidgetHeader()
            Spacer(modifier = GlanceModifier.height(16.dp))
            for (item in subset) {
                Box(modifier = GlanceModifier.defaultWeight().fillMaxWidth()) {
                    TopicRowLarge(item)
                }
            }
        }
    }
}

// endregion

// region Skeleton / Preview

@Composable
internal fun SkeletonView(rowCount: Int) {
    // Grey bars stand in for the header and the rows: one 70 × 14 dp bar, then rowCount full-width
    // 10 dp bars, each followed by 8 dp of space. The weighted spacer after them takes the
    // remaining height, so the bars stay top-aligned.
    Column(modifier = GlanceModifier.fillMaxSize().padding(12.dp)) {
        // Header skeleton
        Box(
            modifier = GlanceModifier
                .width(70.dp).height(14.dp)
                .background(ColorProvider(R.color.widget_color_gray_2))
                .cornerRadius(4.dp),
        ) {}
        Spacer(modifier = GlanceModifier.height(8.dp))
        // Row skeletons
        repeat(rowCount) {
            Box(
                modifier = GlanceModifier.fillMaxWidth().height(10.dp)
                    .background(ColorProvider(R.color.widget_color_gray_2))
                    .cornerRadius(4.dp),
            ) {}
            Spacer(modifier = GlanceModifier.height(8.dp))
        }
        Spacer(modifier = GlanceModifier.defaultWeight())
        Box(modifier = GlanceModifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        }
    }
}

// endregion

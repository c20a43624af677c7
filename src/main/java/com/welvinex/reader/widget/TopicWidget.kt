package com.welvinex.reader.widget

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.unit.ColorProvider
import com.welvinex.reader.R

/**
 * 主题桌面小组件 — Glance 实现（响应式布局）。
 *
 * 支持三档自适应尺寸：Small、Medium、Large。
 *
 * 骨架屏节点数与布局一一对应：Small/Medium=3节点，Large=6节点。
 */
class TopicWidget : GlanceAppWidget() {

    companion object {
        private val SMALL = DpSize(140.dp, 200.dp)
        internal val MEDIUM = DpSize(280.dp, 140.dp)
        internal val LARGE = DpSize(280.dp, 280.dp)
    }

    /**
     * Responsive mode composes the content once for each listed size, so LocalSize.current is one
     * of these three values and the == checks below match exactly.
     */
    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(SMALL, MEDIUM, LARGE),
    )

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        // Loaded once before provideContent, so every size variant shows the same data; null
        // selects the skeleton.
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
                    SkeletonView(count)
                } else if (size == LARGE) {
                    LargeLayout(topics)
                } else if (size == MEDIUM) {
                    MediumLayout(topics)
                } else {
                    // Only SMALL reaches this branch.
                    SmallLayout(topics)
                }
            }
        }

    }
}

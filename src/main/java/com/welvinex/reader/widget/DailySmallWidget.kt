/*
 * Renders the small Daily widget from the snapshot returned by loadDailySmall. It shows a skeleton
 * while that snapshot is null and the content otherwise, with the tap target worked out once
 * before composition.
 */
package com.welvinex.reader.widget

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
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
 * Daily 小号组件。
 */
class DailySmallWidget : GlanceAppWidget() {

    // 精确尺寸响应：桌面 launcher 拉伸时实时 recompose
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val data = loadDailySmall(context)
        
        // Find the most recent daily's ID, fallback to root
        val latestDailyId = data?.days?.sortedBy { it.date }?.lastOrNull()?.dailyId ?: ""
        // Ids rejected by isInvalidDailyId fall back to the app's root scheme.
        val cardUrl = if (isInvalidDailyId(latestDailyId)) "welvinex://" else deepLinkDaily(latestDailyId)
        provideContent {
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .cornerRadius(20.dp)
                    .background(ColorProvider(R.color.widget_bg_card)),
            ) {
                if (data == null) {
                    SkeletonForDailySmall()
                } else {
                    DailySmallContent(data, cardUrl)
                }
            }
        }
    }
}

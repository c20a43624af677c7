/*
 * Draws the large daily widget with Glance. loadDailyLarge supplies the data, and the avatar
 * bitmaps are fetched before composition starts. The card then shows a skeleton, the content or a
 * not-generated notice, depending on that data.
 */
package com.welvinex.reader.widget

import android.content.Context
import android.util.Log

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

class DailyLargeWidget : GlanceAppWidget() {

    /**
     * In Exact mode Glance composes for the actual size the launcher reports, not for fixed size
     * buckets.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        val data = loadDailyLarge(context)
        // isNullOrEmpty is true for null data and for an empty list, so data!! in the else branch
        // cannot throw.
        val avatarBitmaps = if (data?.blocks.isNullOrEmpty()) {
            Log.d("WIDGET_GL", "provideGlance: skip avatars, blocks=${data?.blocks?.size}")
            // 无数据时不下载头像
            emptyList()
        } else {
            val dataBlocks = data!!.blocks
            Log.d("WIDGET_GL", "provideGlance: downloading ${dataBlocks.size} avatars")
            // 依次下载前 4 个 block 的头像
            buildList {
                // Downloads run one after another; with six blocks, only blocks 0 to 3 get
                // bitmaps, kept in block order.
                for (block in dataBlocks.take(4)) {
                    add(downloadBitmap(block.avatarUrl))
                }
            }
        }
        provideContent {
            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .cornerRadius(20.dp)
                    .background(ColorProvider(R.color.widget_bg_card)),
            ) {
                // Blocks are checked before isNotGenerated, so the content is shown even when that
                // flag is set.
                when {
                    data == null -> SkeletonForDailyLarge()
                    data.blocks.isNotEmpty() -> DailyLargeContentCanvas(context, data, avatarBitmaps)
                    // blocks 为空且尚未生成时显示未生成提示
                    data.isNotGenerated -> DailyLargeNotGenerated()
                    else -> SkeletonForDailyLarge()
                }
            }
        }
    }
}

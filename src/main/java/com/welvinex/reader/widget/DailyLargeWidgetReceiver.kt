/*
 * Rebuilds every placed DailyLargeWidget when an app widget update broadcast arrives, and passes
 * any other action to the default Glance receiver handling. The refresh runs on a separate thread
 * through runBlocking, and goAsync keeps the broadcast pending until finish is called.
 */
package com.welvinex.reader.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import kotlinx.coroutines.runBlocking

/**
 * Daily 大号组件接收器。
 *
 * 收到 APPWIDGET_UPDATE 时对所有实例重新渲染一次；其他 intent 走默认 onReceive。
 */
class DailyLargeWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = DailyLargeWidget()

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("WIDGET_DEBUG", "DailyLargeWidgetReceiver.onReceive: ${intent.action}")
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            // Use goAsync to keep receiver alive while the background thread runs.
            val result = goAsync()
            Thread {
                try {
                    runBlocking {
                        val mgr = GlanceAppWidgetManager(context)
                        // Looks up the Glance ids of all placed instances. With none placed, the
                        // loop does nothing and the broadcast is simply finished.
                        val ids = mgr.getGlanceIds(DailyLargeWidget::class.java)
                        for (id in ids) {
                            DailyLargeWidget().update(context, id)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("WIDGET_DEBUG", "update failed: $e")
                } finally {
                    // Placed in finally so the pending broadcast is released even when the lookup
                    // or an update throws.
                    result.finish()
                }
            }.start()
        } else {
            super.onReceive(context, intent)
        }
        // This is logged right after the thread starts, so it can appear before the updates
        // finish.
        Log.d("WIDGET_DEBUG", "DailyLargeWidgetReceiver.onReceive: done")
    }
}

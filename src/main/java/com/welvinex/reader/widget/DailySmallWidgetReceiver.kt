/*
 * Refreshes every placed DailySmallWidget on an app widget update broadcast and passes any other
 * action to the default Glance receiver. goAsync keeps the broadcast pending while a separate
 * thread runs the suspend calls through runBlocking.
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
 * Daily 小号组件接收器。
 *
 * 收到 APPWIDGET_UPDATE 时调用 [DailySmallWidget.update] 重新渲染所有实例；
 * 其他 intent 走默认 onReceive。
 */
class DailySmallWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = DailySmallWidget()

    override fun onReceive(context: Context, intent: Intent) {
        Log.d("WIDGET_DEBUG", "DailySmallWidgetReceiver.onReceive: ${intent.action}")
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // This must be taken before the thread starts, and the finish below ends the
                // broadcast.
                val result = goAsync()
                Thread {
                    try {
                        runBlocking {
                            val mgr = GlanceAppWidgetManager(context)
                            val ids = mgr.getGlanceIds(DailySmallWidget::class.java)
                            // Instances are updated one after another. An exception from any of
                            // them stops the rest and is only logged.
                            ids.forEach { id ->
                                DailySmallWidget().update(context, id)
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("WIDGET_DEBUG", "DailySmall update failed: $e")
                    } finally {
                        result.finish()
                    }
                }.start()
            }
            else -> super.onReceive(context, intent)
        }
        // This runs before the background refresh is done.
        Log.d("WIDGET_DEBUG", "DailySmallWidgetReceiver.onReceive: done")
    }
}

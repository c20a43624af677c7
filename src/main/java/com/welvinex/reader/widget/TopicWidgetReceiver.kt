/*
 * Connects TopicWidget to system widget updates through Glance's receiver base class.
 */
package com.welvinex.reader.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class TopicWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TopicWidget()
}

package expo.modules.widgetbridge

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class WidgetBridgeModule : Module() {

  /**
   * Throws when no React context is attached, so every function below fails instead of working
   * without one.
   */
  private val context: Context
    get() = appContext.reactContext
      ?: throw IllegalStateException("React context is not available")

  override fun definition() = ModuleDefinition {
    Name("WidgetBridge")

    // Write data to SharedPreferences and reload all widget instances
    Function("syncWidgetData") { key: String, jsonString: String ->
      val prefs = context.getSharedPreferences("widget_data", Context.MODE_PRIVATE)
      // commit() finishes the write before returning, so the new value is stored before the update
      // broadcast goes out.
      prefs.edit().putString(key, jsonString).commit()
      broadcastWidgetUpdate()
    }

    // Trigger widget refresh without changing data
    Function("reloadWidgets") {
      broadcastWidgetUpdate()
    }

    // Consume the pending deep-link URL stored by the widgets.
    // Returns the URL string or null, then clears it so it's only consumed once.
    Function("consumePendingURL") {
      val prefs = context.getSharedPreferences("widget_data", Context.MODE_PRIVATE)
      val url = prefs.getString("widget_pending_url", null)
      if (url != null) {
        prefs.edit().remove("widget_pending_url").apply()
      }
      url
    }

    // Returns the widget kinds that are actually placed on this device's
    // home screen right now.
    Function("getInstalledWidgetKinds") {
      val manager = AppWidgetManager.getInstance(context)
      val packageName = context.packageName
      // Kinds come back in the map's insertion order. Receivers with no placed instances are
      // dropped, so this yields an empty list when no widget is on the home screen.
      RECEIVER_TO_KIND.mapNotNull { (receiverClassName, kind) ->
        val componentName = ComponentName(packageName, receiverClassName)
        val ids = manager.getAppWidgetIds(componentName)
        kind.takeIf { ids.isNotEmpty() }
      }
    }
  }

  private fun broadcastWidgetUpdate() {
    val manager = AppWidgetManager.getInstance(context)
    val packageName = context.packageName

    for (className in RECEIVER_TO_KIND.keys) {
      val component = ComponentName(packageName, className)
      val ids = manager.getAppWidgetIds(component)
      // No broadcast is sent for a receiver with no placed instances.
      if (ids.isEmpty()) continue

      val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
        // The explicit component limits the broadcast to this receiver, matching the ids collected
        // for it.
        this.component = component
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
      }
      context.sendBroadcast(intent)
    }
  }

  companion object {
    // receiver class -> kind
    private val RECEIVER_TO_KIND = linkedMapOf(
      "com.welvinex.reader.widget.TopicWidgetReceiver" to "TopicWidget",
      "com.welvinex.reader.widget.DailySmallWidgetReceiver" to "DailySmallWidget",
      "com.welvinex.reader.widget.DailyLargeWidgetReceiver" to "DailyLargeWidget",
    )
  }
}

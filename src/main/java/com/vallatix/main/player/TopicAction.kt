/*
 * Relays a topic subscribe or unsubscribe result, given as a JSON string, as a local broadcast on
 * the application context, carrying topic id, detail and action type as extras; unlike the share
 * and toast handlers it needs no activity.
 */
package com.vallatix.main.player

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.framework.helper.VallaTixAppHelper
import org.json.JSONObject

internal fun topicAction(data: String) {
    try {
        val jsonObject = JSONObject(data)
        val action = jsonObject.optString("action")
        val params = jsonObject.optJSONObject("params")
        // A missing params object leaves topicId and topicDetail null, and the broadcast still
        // goes out with null extras.
        val topicId = params?.optString("topicId")
        val topicDetail = params?.optString("topicDetail")
        // Any other action sends nothing.
        if (action == "subscribe" || action == "unsubscribe") {
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                .sendBroadcast(
                    Intent("action_topic_list_refresh")
                        .putExtra("topicId", topicId)
                        .putExtra("topicDetail", topicDetail)
                        .putExtra("actionType", action)
                )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.topicAction` runs here. */
internal fun handleTopicAction(data: String) = topicAction(data)

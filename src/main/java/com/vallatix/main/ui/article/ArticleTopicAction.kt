/*
 * Relays a topic subscribe or unsubscribe request from a JSON payload as an in-app local broadcast
 * named action_topic_list_refresh. The broadcast carries the topic id, topic detail and action
 * type. Other actions send nothing, and malformed JSON is printed and ignored.
 */
package com.vallatix.main.ui.article

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.framework.helper.VallaTixAppHelper

import org.json.JSONObject

internal suspend fun ArticleDetailActivity.topicAction(data: String) {
    try {
        val dataObj = JSONObject(data)
        val action: String = dataObj.optString("action")
        val params = dataObj.optJSONObject("params")
        // Without a params object both values are null, so the broadcast extras carry null
        // strings.
        val topicId: String? = params?.optString("topicId")
        val topicDetail = params?.optString("topicDetail")
        if (action == "subscribe" || action == "unsubscribe") {
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(
                Intent("action_topic_list_refresh").putExtra(
                    "topicId",
                    topicId
                ).putExtra(
                    "topicDetail",
                    topicDetail
                ).putExtra(
                    "actionType",
                    action
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** ArticleDetailActivity's `android.topicAction` runs here. */
internal suspend fun ArticleDetailActivity.runTopicAction(data: String) = topicAction(data)

/*
 * Turns a channel request from the page's script into app navigation or in-app broadcasts.
 * "create" opens the channel detail web page through the router, while "update", "subscribe" and
 * "unsubscribe" send local broadcasts for listeners elsewhere in the app. Malformed JSON or any
 * thrown error is printed and otherwise ignored.
 */
package com.vallatix.main.player

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.network.constant.BASE_H5_URL
import org.json.JSONObject

fun channelAction(data: String) {
    try {
        val jsonObject = JSONObject(data)
        val actionType = jsonObject.optString("actionType")
        val params = jsonObject.optJSONObject("params")
        // Null when params is absent; an empty string when params lacks channelId.
        val channelId = params?.optString("channelId")
        // Unrecognised action types do nothing.
        when (actionType) {
            "create" -> ARouter.getInstance().build(
                "/main/article/WebPageActivity"
            ).withString(
                "url",
                "$BASE_H5_URL/channel/detail?id=$channelId"
            ).withString(
                "home_action_operate_key",
                "page_operate_backhome"
            ).withString("home_action_operate_channelId", channelId)
                .withBoolean("hide_title", true).navigation()

            "update" -> LocalBroadcastManager.getInstance(
                VallaTixAppHelper.getApplication()!!
            ).sendBroadcast(Intent("action_refresh_home"))

            "subscribe" -> LocalBroadcastManager.getInstance(
                VallaTixAppHelper.getApplication()!!
            ).sendBroadcast(Intent("action_add_subscribe_refresh").putExtra("channelId", channelId))

            "unsubscribe" -> LocalBroadcastManager.getInstance(
                VallaTixAppHelper.getApplication()!!
            ).sendBroadcast(Intent("action_cancel_subscribe_refresh").putExtra("channelId", channelId))

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/** AudioPlayerActivity's `android.channelAction` runs here. */
internal fun handleChannelAction(data: String) = channelAction(data)

/*
 * Turns a JSON channel request from the web page into either an app-local broadcast or a page
 * navigation. "update", "subscribe" and "unsubscribe" send broadcasts through
 * LocalBroadcastManager with fixed action strings, and the last two carry the channelId from
 * "params". "create" opens ArticleDetailActivity on the channel detail page through ARouter. Any
 * other actionType does nothing, and exceptions are printed and swallowed.
 */
package com.vallatix.main.ui.article

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.network.constant.BASE_H5_URL
import org.json.JSONObject

private class ChannelActionHandler(private val data: String) {

    fun execute() {
        try {
            val jsonObject = JSONObject(data)
            val actionType = jsonObject.optString("actionType")
            val params = jsonObject.optJSONObject("params")
            // This is null when "params" is absent or is not an object, and that null is passed on
            // as the "channelId" extra.
            val channelId = params?.optString("channelId")

            when (actionType) {
                "update" -> {
                    // This broadcast carries no extras; only receivers registered with
                    // LocalBroadcastManager for this action get it.
                    val intent = Intent("action_refresh_home")
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(intent)
                }

                "subscribe" -> {
                    val intent = Intent("action_add_subscribe_refresh")
                        .putExtra("channelId", channelId)
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(intent)
                }

                "unsubscribe" -> {
                    val intent = Intent("action_cancel_subscribe_refresh")
                        .putExtra("channelId", channelId)
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(intent)
                }

                "create" -> {
                    // For example, channelId "42" gives BASE_H5_URL followed by
                    // "/channel/detail?id=42". A null id is interpolated as the text null.
                    val channelDetailUrl = "$BASE_H5_URL/channel/detail?id=$channelId"
                    ARouter.getInstance().build("/main/article/ArticleDetailActivity").apply {
                        withString("url", channelDetailUrl)
                        // The channel id is passed twice, once inside the URL and once as its own
                        // extra, and the title bar flag is set to true.
                        withString("home_action_operate_key", "page_operate_backhome")
                        withString("home_action_operate_channelId", channelId)
                        withBoolean("hide_title", true)
                    }.navigation()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ArticleDetailActivity's `android.channelAction` runs here. */
internal fun runChannelAction(data: String) = ChannelActionHandler(data).execute()

/*
 * Turns channel actions from web pages into local broadcasts, or, for "create", opens the channel
 * detail page in the in-app web page activity. "params.channelId" is read once and used by every
 * action. The response callback is never called. Null data and unknown action types do nothing.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONException
import org.json.JSONObject

class ChannelActionHandler() : BridgeHandler {
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        this.mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val jsonObject = JSONObject(data ?: return)
            val actionType = jsonObject.optString("actionType")
            // If "params" is missing, channelId is null; the subscribe broadcasts then carry a
            // null extra, and the create URL ends in "id=null".
            val channelId = jsonObject?.optJSONObject("params")?.optString("channelId")
            when(actionType){
                "subscribe"->{
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_add_subscribe_refresh").putExtra("channelId", channelId))
                }
                "unsubscribe"->{
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_cancel_subscribe_refresh").putExtra("channelId", channelId))
                }
                "update"->{
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_refresh_home"))
                }
                "create"->{
                    // Debug and pre-release builds use the configured test URL when it is
                    // non-empty, otherwise a built-in address per environment; other builds always
                    // use the production address. For example, a debug build with an empty test
                    // URL gets the built-in QA address.
                    val baseUrl = if (VallaTixAppHelper.isDebugEnv()) {
                        if (VallaTixAppHelper.getH5TestUrl().isNotEmpty()) VallaTixAppHelper.getH5TestUrl() else "https://qa-h5.example"
                    } else if (VallaTixAppHelper.isPreEnv()) {
                        if (VallaTixAppHelper.getH5TestUrl().isNotEmpty()) VallaTixAppHelper.getH5TestUrl() else "https://pre-h5.example"
                    } else "https://h5.example"
                    val url = "$baseUrl/channel/detail?id=$channelId"
                    // The route string must match the path registered for the web page activity.
                    // The extras pass the channel id and hide that page's title bar.
                    ARouter.getInstance().build("/main/article/WebPageActivity").withString(
                        "url",
                        url
                    ).withString(
                        "home_action_operate_key",
                        "page_operate_backhome"
                    ).withString(
                        "home_action_operate_channelId",
                        channelId
                    ).withBoolean("hide_title", true).navigation()

                }
            }

        } catch (e: JSONException) {
            // Only JSON parsing errors are caught; routing or broadcast failures propagate.
            e.printStackTrace()
        }
    }

}

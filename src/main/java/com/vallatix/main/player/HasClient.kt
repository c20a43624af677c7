/*
 * Answers whether a given client app is installed by running the page's JavaScript callback. Only
 * one client name is recognised, and other names get no reply.
 */
package com.vallatix.main.player

import android.content.Context
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.DeviceInfoUtils
import org.json.JSONObject

fun AudioPlayerActivity.hasClient(data: String, callBack: String?) {
    try {
        val jsonObject = JSONObject(data)
        val name = jsonObject.optString("name")
        if ("WeChat" == name) {
            val callbackValue = DeviceInfoUtils.isWeChatInstalled(
                VallaTixAppHelper.getApplication() as Context )
            if (callBack != null){
               // The result is passed as the quoted string 'true' or 'false', not as a JavaScript
               // boolean.
               webView?.evaluateJavascript("${callBack}('${if (callbackValue) "true" else "false"}')",null)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.hasClient` runs here. */
internal fun handleHasClient(data: String, jsCallback: String?, activity: AudioPlayerActivity) = activity.hasClient(data, jsCallback)

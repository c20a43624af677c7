/*
 * Answers whether one named client app is installed. It parses the name field from the call's JSON
 * and replies "true" or "false".
 */
package com.vallatix.common.jsbridge

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.DeviceInfoUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class HasClientHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val json = JSONObject(data)
            val name = json.optString("name")
            // Only this exact, case-sensitive name gets a reply; any other name leaves the
            // callback uncalled.
            if ("WeChat" == name) {
                var isWeChatInstalled = DeviceInfoUtils.isWeChatInstalled(VallaTixAppHelper.getApplication())
                function?.onCallBack(if (isWeChatInstalled) "true" else "false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

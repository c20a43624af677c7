/*
 * Replies with a JSON object holding the user and a device id prefixed with "IMEI-", whatever the
 * login state.
 */
package com.vallatix.common.jsbridge

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.DeviceInfoUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.util.HashMap

class GetUserInfoBridgeHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        // Both branches send the same two keys; when logged out, user is an empty string instead
        // of the object from getUserInfo.
        if (UserServiceProvider.isLogin) {
            val user = UserServiceProvider.getUserInfo()
            var info: MutableMap<String, Any?> = HashMap()
            info.put("user", user)
            info.put("imei", "IMEI-" + DeviceInfoUtils.getImei())
            function?.onCallBack(Gson().toJson(info))
        } else {
            var info: MutableMap<String, Any?> = HashMap()
            info.put("user","")
            info.put("imei", "IMEI-" + DeviceInfoUtils.getImei())
            function?.onCallBack(Gson().toJson(info))
        }
    }
}

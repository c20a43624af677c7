/*
 * Replies to a JavaScript bridge request with the logged-in user and the device IMEI serialized as
 * JSON, or with a fixed marker when nobody is logged in.
 */
package com.vallatix.main.jsbridge

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.DeviceInfoUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.util.HashMap

class GetUserInfoBridgeHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        if (UserServiceProvider.isLogin()) {
            val user = UserServiceProvider.getUserInfo()
            val map = HashMap<String, Any?>()
            map["user"] = user
            map["imei"] = DeviceInfoUtils.getImei()
            function?.onCallBack(Gson().toJson(map))
        } else {
            // This is literal text, not JSON, so page script must check for it before parsing the
            // reply.
            function?.onCallBack("undefined")
        }

    }
}

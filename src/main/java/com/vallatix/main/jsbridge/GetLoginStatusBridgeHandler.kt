/*
 * Answers a JavaScript bridge request with the login state as the string "true" or "false",
 * ignoring the incoming data.
 */
package com.vallatix.main.jsbridge

import com.vallatix.common.provider.UserServiceProvider
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class GetLoginStatusBridgeHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(UserServiceProvider.isLogin().toString())
    }
}

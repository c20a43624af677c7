/*
 * Logs the user out when page script asks and reports whether the logout took effect.
 */
package com.vallatix.main.jsbridge

import com.vallatix.common.provider.UserServiceProvider
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class LoginOutBridgeHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        UserServiceProvider.clearUserInfo()
        // Login state is checked again after clearing, so "true" means no session remains and
        // "false" means one still exists.
        function?.onCallBack(if (UserServiceProvider.isLogin()) "false" else "true")
    }
}

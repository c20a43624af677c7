/*
 * Replies with the login flag as the string "true" or "false", ignoring the call's data.
 */
package com.vallatix.common.jsbridge

import com.vallatix.common.provider.UserServiceProvider
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * 获取登录态
 */
class GetLoginStatusBridgeHandler :BridgeHandler{
    override fun handler(data: String?, function: CallBackFunction?) {
        function?.onCallBack(UserServiceProvider.isLogin.toString())
    }
}

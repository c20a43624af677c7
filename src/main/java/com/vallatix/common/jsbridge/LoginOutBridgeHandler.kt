/*
 * Clears the stored user, broadcasts action_user_logout, and replies whether logout took effect.
 */
package com.vallatix.common.jsbridge

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.helper.VallaTixAppHelper
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class LoginOutBridgeHandler : BridgeHandler {

    override fun handler(data: String?, function: CallBackFunction?) {
        UserServiceProvider.clearUserInfo()
        LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
            .sendBroadcast(Intent("action_user_logout"))
        // The reply is inverted from isLogin: "true" means the user is now logged out, and "false"
        // means isLogin still reads true after clearing.
        function?.onCallBack(if (UserServiceProvider.isLogin) "false" else "true")
    }
}

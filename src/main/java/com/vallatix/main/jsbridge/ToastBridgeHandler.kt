/*
 * Shows the page's raw data string as a native tip; the callback is never invoked, so script gets
 * no reply.
 */
package com.vallatix.main.jsbridge

import com.vallatix.framework.toast.TipsToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

/***
 * toast js
 */
class ToastBridgeHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        TipsToast.showTips(data)
    }
}

/*
 * Shows the raw payload string as a plain tip. It skips the tip when the bound activity is
 * finishing or destroyed, and always shows it when no activity was given.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import com.vallatix.framework.toast.TipsToast
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class ToastBridgeHandler() : BridgeHandler {
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        if (mActivity?.isFinishing == true || mActivity?.isDestroyed == true) {
            return
        }
        TipsToast.showTips(data)
    }
}

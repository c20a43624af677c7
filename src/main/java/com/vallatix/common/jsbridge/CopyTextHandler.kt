/*
 * Hands the call's raw data string, unparsed, to Share.copyText with the held activity; no reply
 * is sent.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class CopyTextHandler : BridgeHandler {
    private var mActivity: Activity? = null

    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        // A null payload stops here, but an empty string still goes through.
        if (data == null) {
            return
        }
        try {
            // Without an activity from the constructor nothing is copied.
            mActivity?.let {
                Share.getInstance().copyText(it, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

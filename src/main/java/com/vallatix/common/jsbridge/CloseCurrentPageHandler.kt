/*
 * Finishes the activity given at construction when a bridge call arrives, ignoring its data and
 * never replying.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

class CloseCurrentPageHandler : BridgeHandler {
    private var mActivity: Activity? = null

    /**
     * Leaves no activity held, so calls do nothing.
     */
    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            mActivity?.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

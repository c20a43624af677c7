/*
 * Opens a new common web page through ARouter with the url and title read from the call's JSON;
 * missing fields become empty strings.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class OpenNewCommonPageHandler : BridgeHandler {

    private var mActivity: Activity? = null

    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        // A null payload returns early.
        if (null == data) {
            return
        }
        val json = JSONObject(data)
        val url = json.optString("url")
        val title = json.optString("title")
        val navBarHidden = json.optBoolean("navBarHidden")
        // ARouter navigates without the held activity, so this works with either constructor.
        ARouter.getInstance().build("/webview/common/activity")
            .withString("title", title)
            .withString("url", url)
            .navigation()
    }
}

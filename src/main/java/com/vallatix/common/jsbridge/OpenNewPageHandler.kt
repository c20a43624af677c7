/*
 * Opens an article detail page through MainServiceProvider with url, title, navBarHidden and the
 * raw entryInfos string from the call's JSON.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.vallatix.common.provider.MainServiceProvider
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class OpenNewPageHandler : BridgeHandler {

    private var mActivity: Activity? = null

    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        if (null == data) {
            return
        }
        val json = JSONObject(data)
        val url = json.optString("url")
        val title = json.optString("title")
        // When keys are absent, optBoolean defaults to false and the string fields default to
        // empty.
        val navBarHidden = json.optBoolean("navBarHidden")
        val entryInfos = json.optString("entryInfos")
        // Needs the activity from the constructor; without it nothing opens.
        mActivity?.let {
            MainServiceProvider.getMainService().toArticleDetail(it, url, title, navBarHidden,entryInfos)
        }
    }
}

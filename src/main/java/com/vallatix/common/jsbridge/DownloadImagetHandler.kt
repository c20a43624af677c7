/*
 * Reads the imgUrl field from the call's JSON data and passes it, with the held activity, to
 * Share.saveImage; nothing is returned to the page.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class DownloadImagetHandler : BridgeHandler {

    private var mActivity: Activity? = null

    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val jsonObject = JSONObject(data)
            // optString gives an empty string when imgUrl is absent, and that empty value is still
            // passed on.
            val imgUrl = jsonObject.optString("imgUrl")
            mActivity?.let {
                Share.getInstance().saveImage(it, imgUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

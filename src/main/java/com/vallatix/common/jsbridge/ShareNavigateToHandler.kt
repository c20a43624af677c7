/*
 * Forwards a share request from the web page to WeChat chat or WeChat Moments, chosen by the
 * "name" field. It passes link, title, desc and imgUrl exactly as they were read. Any other name,
 * or a missing activity, does nothing.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

class ShareNavigateToHandler
constructor() : BridgeHandler {
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // optString returns an empty string for an absent field, so missing fields reach Share
            // as "" rather than null. Any exception from parsing or sharing is caught below and
            // only printed.
            val jsonObject = JSONObject(data)
            val name = jsonObject.optString("name")
            val title = jsonObject.optString("title")
            val desc = jsonObject.optString("desc")
            val link = jsonObject.optString("link")
            val imgUrl = jsonObject.optString("imgUrl")
            if ("WeChat" == name) {
                // Only the handler built with an activity can share. The no-arg instance silently
                // ignores every request.
                mActivity?.let {
                    Share.getInstance().shareToWeChat(
                        it,
                        link,
                        title,
                        desc,
                        imgUrl
                    )
                }
            } else if ("WeChatMoments" == name) {
                mActivity?.let {
                    Share.getInstance()
                        .shareToMoments(it, link, title, desc, imgUrl)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

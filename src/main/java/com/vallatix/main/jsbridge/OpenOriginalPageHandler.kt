/*
 * Parses a JSON payload from page script and opens the bridge web activity through ARouter,
 * passing five string fields as extras with a slide transition; it sends no reply back.
 */
package com.vallatix.main.jsbridge

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.R
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class OpenOriginalPageHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        // Malformed JSON throws here, and optString returns an empty string for any missing key,
        // so absent fields are passed on as "".
        val jsonObject = JSONObject(data)
        val originalUrl = jsonObject.optString("originalUrl")
        val sourceUrl = jsonObject.optString("sourceUrl")
        val title = jsonObject.optString("title")
        val trackId = jsonObject.optString("trackId")
        val infoId = jsonObject.optString("infoId")
        ARouter.getInstance().build("/vallatix/jsbridge/activity")
            .withString("originalUrl", originalUrl)
            .withString("sourceUrl", sourceUrl)
            .withString("title", title)
            .withString("trackId", trackId)
            .withString("infoId", infoId)
            .withTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_right)
            .navigation()
    }
}

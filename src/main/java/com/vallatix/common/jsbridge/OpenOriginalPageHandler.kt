/*
 * Forwards six string fields from the call's JSON to the ARouter route for the bridge activity,
 * keeping each key name as the extra name.
 */
package com.vallatix.common.jsbridge

import com.alibaba.android.arouter.launcher.ARouter
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class OpenOriginalPageHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        // The elvis return leaves the handler on null data before parsing; absent keys still pass
        // along as empty strings.
        val json = JSONObject(data ?: return)
        val originalUrl = json.optString("originalUrl")
        val sourceUrl = json.optString("sourceUrl")
        val title = json.optString("title")
        val trackId = json.optString("trackId")
        val infoId = json.optString("infoId")
        val source = json.optString("source")
        ARouter.getInstance()
            .build("/vallatix/jsbridge/activity")
            .withString("originalUrl", originalUrl)
            .withString("sourceUrl", sourceUrl)
            .withString("title",title)
            .withString("trackId",trackId)
            .withString("infoId",infoId)
            .withString("source",source)
            .navigation()
    }
}

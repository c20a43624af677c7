/*
 * Relays a page's reading progress as a local broadcast, report_read_progress_article, carrying
 * the id and progress strings from the call's JSON.
 */
package com.vallatix.common.jsbridge

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.framework.helper.VallaTixAppHelper
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONException
import org.json.JSONObject

class ReportReadProgressHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // Null data returns before parsing.
            val jsonObject = JSONObject(data ?: return)
            val id = jsonObject.optString("id")
            // Progress stays a string as sent; a numeric 0.5 in the JSON arrives as "0.5".
            val progress = jsonObject.optString("progress")
            val isCurrent = jsonObject.optInt("isCurrent")
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                .sendBroadcast(Intent("report_read_progress_article").putExtra("id",id).putExtra("progress",progress))
        } catch (e: JSONException) {
            // Only JSONException is caught here.
            e.printStackTrace();
        }

    }
}

/*
 * Relays topic subscribe and unsubscribe actions from the web page as a local broadcast with
 * action "action_topic_list_refresh". The broadcast carries topicId, topicDetail and actionType
 * extras to receivers registered with LocalBroadcastManager. Any other action string is ignored,
 * and the callback is not used.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.framework.helper.VallaTixAppHelper
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

class TopicActionHandler
constructor() : BridgeHandler {
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // A null payload returns quietly. Malformed JSON throws JSONException, which the catch
            // below prints.
            val jsonObject = JSONObject(data ?: return)
            val action = jsonObject.optString("action")
            // optJSONObject returns null when "params" is absent or is not an object. topicId and
            // topicDetail are then null, and null extras are put on the intent.
            val params = jsonObject.optJSONObject("params")
            val topicId = params?.optString("topicId")
            val topicDetail = params?.optString("topicDetail")
            if ("subscribe" == action) {
                // The application context is passed, so the broadcast does not depend on the
                // activity. Both branches send the same intent and differ only in the actionType
                // value.
                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                    .sendBroadcast(
                        Intent(
                            "action_topic_list_refresh"
                        )
                            .putExtra("topicId", topicId)
                            .putExtra("topicDetail", topicDetail)
                            .putExtra("actionType", action)
                    )
            } else if ("unsubscribe" == action) {
                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                    .sendBroadcast(
                        Intent(
                            "action_topic_list_refresh"
                        )
                            .putExtra("topicId", topicId)
                            .putExtra("topicDetail", topicDetail)
                            .putExtra("actionType", action)
                    )
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

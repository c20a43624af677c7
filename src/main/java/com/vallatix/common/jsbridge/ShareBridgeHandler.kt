/*
 * Handles a share request from the web page. It builds a tracking map from the user's uid (empty
 * when absent) and the device IMEI, then merges in every entry of the request's "data" object. The
 * entries of a nested "trackInfo" object are lifted to the top level. It then sends the
 * "App_Trigger_Share" event and opens the share panel with the raw request string. A JSON error is
 * printed and stops the rest of the flow, and the callback is not used.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

class ShareBridgeHandler() : BridgeHandler {
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val trackInfoMap: MutableMap<String, Any> = mutableMapOf()
            trackInfoMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            trackInfoMap["imei"] = DeviceInfoUtils.getImei()
            // A null payload returns before anything is tracked. A missing "data" key throws
            // JSONException, which skips both the event and the panel.
            val jsonObject = JSONObject(data ?: return)
            val jsonObjectInfo = jsonObject.getJSONObject("data")
            val keys = jsonObjectInfo.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                if (key == "trackInfo") {
                    val trackObj = jsonObjectInfo.getJSONObject(key)
                    val keysTrack = trackObj.keys()
                    while (keysTrack.hasNext()) {
                        val keyTrack: String = keysTrack.next()
                        // Later keys overwrite earlier ones, so a trackInfo entry named "uid" or
                        // "imei" replaces the value set above.
                        trackInfoMap[keyTrack] = trackObj.get(keyTrack)
                    }
                } else {
                    trackInfoMap[key] = jsonObjectInfo.get(key)
                }
            }
            EventTrack.getInstance().track("App_Trigger_Share", trackInfoMap)
            // With no activity (no-arg constructor) the event is still tracked, but no panel is
            // shown.
            if (mActivity?.window?.decorView?.rootView != null) {
                Share.getInstance().showSharePanel(
                    mActivity?.window?.decorView?.rootView!!,
                    mActivity!!,
                    data
                )
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}

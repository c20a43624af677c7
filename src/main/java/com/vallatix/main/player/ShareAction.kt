/*
 * Handles a share request given as a JSON string. It flattens the request's data object into
 * tracking properties, records a share event, then opens the share panel with the raw string. Any
 * parsing or sharing failure is caught and printed, so without a data object neither the event nor
 * the panel happens.
 */
package com.vallatix.main.player

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.share.share.Share
import org.json.JSONObject

/**
 * 分享
 */
internal fun AudioPlayerActivity.shareAction(data: String) {
    try {
        val trackProperties = mutableMapOf<String, Any?>()
        val uid = UserServiceProvider.getUserInfo()?.uid ?: ""
        trackProperties["uid"] = uid
        trackProperties["imei"] = DeviceInfoUtils.getImei()
        val jsonObject = JSONObject(data)
        val dataObject = jsonObject.getJSONObject("data")
        // Keys under trackInfo are lifted one level, so {"trackInfo":{"a":1},"b":2} yields a=1 and
        // b=2 beside uid and imei; a repeated name, uid included, keeps whichever value is written
        // last.
        dataObject.keys().forEach { key ->
            if (key == "trackInfo") {
                val trackInfoJsonObject = dataObject.getJSONObject(key)
                trackInfoJsonObject.keys().forEach {
                    trackProperties[it] = trackInfoJsonObject[it]
                }
            } else {
                trackProperties[key] = dataObject[key]
            }
        }
        EventTrack.getInstance().track("App_Trigger_Share", trackProperties)
        Share.getInstance().showSharePanel(this.window.decorView.rootView, this, data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.share` runs here. */
internal fun handleShare(data: String, activity: AudioPlayerActivity) = activity.shareAction(data)

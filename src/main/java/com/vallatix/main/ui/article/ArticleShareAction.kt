/*
 * Builds an analytics map for a share request, then opens the share panel with the raw payload.
 * The map starts with uid and IMEI, then copies every field of the payload's data object, with the
 * trackInfo object's entries flattened in. Any exception is printed and skips the remaining steps.
 */
package com.vallatix.main.ui.article

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.share.share.Share
import org.json.JSONObject

internal suspend fun ArticleDetailActivity.shareAction(data: String) {
    try {
        val trackMap: MutableMap<String, Any> = LinkedHashMap()
        // A missing user or uid gives an empty string.
        val userInfo = UserServiceProvider.getUserInfo()?.uid ?: ""
        trackMap["uid"] = userInfo
        trackMap["imei"] = DeviceInfoUtils.getImei()
        val jsonObject = JSONObject(data).getJSONObject("data")
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key.equals("trackInfo")) {
                val trackJsonObject: JSONObject = jsonObject.getJSONObject(key)
                val keys = trackJsonObject.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    // Payload keys are written after uid and imei, so a payload key with either
                    // name replaces the device or user value.
                    trackMap[k] = trackJsonObject.get(k)
                }
            } else {
                trackMap[key] = jsonObject.get(key);
            }
        }
        EventTrack.getInstance().track("App_Trigger_Share", trackMap)
        Share.getInstance().showSharePanel(window.decorView.rootView, this@shareAction, data)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** ArticleDetailActivity's `android.share` runs here. */
internal suspend fun runShare(data: String, activity: ArticleDetailActivity) = activity.shareAction(data)

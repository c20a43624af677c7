/*
 * Handles JS bridge messages that carry an "actionName" and usually a "data" object. Each message
 * becomes either a local broadcast for native screens or a call on MusicPlayerManager. The
 * response callback is never used, so the page gets no reply. Null data and unrecognized or empty
 * actions do nothing, and malformed JSON is printed and ignored.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.common.audio.MusicPlayerManager
import com.vallatix.framework.helper.VallaTixAppHelper
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONException
import org.json.JSONObject

class ActionHandler() : BridgeHandler {
    /**
     * Only "audiodSrc" uses the activity; a handler built with the no-arg constructor ignores that
     * action.
     */
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        this.mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // Null data returns before any parsing.
            val jsonObject = JSONObject(data ?: return)
            val actionName = jsonObject.optString("actionName")
            when (actionName) {
                "favorite", "unfavorite" -> {
                    // If "data" is missing, entryId and entryType are null and the broadcast
                    // carries null extras.
                    val json = jsonObject?.optJSONObject("data")
                    val entryId = json?.optString("entryId")
                    val entryType = json?.optString("entryType")
                    // Both actions share one broadcast; "status" is true only for "favorite".
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_change_collect_status").putExtra("entryId", entryId).putExtra("entryType", entryType).putExtra("status", actionName.equals("favorite")))
                }
                "readDaily" -> {
                    val json = jsonObject?.optJSONObject("data")
                    val dailyId = json?.optString("dailyId")
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_daily_list_refresh").putExtra("dailyId", dailyId))
                }
                "openDaily" -> {
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_daily_list_refresh"))
                }
                "closeModalWebView" -> {
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_close_modal_webview"))
                }
                "audioPlay" -> {
                    MusicPlayerManager.play()
                }
                "audioPause" -> {
                    MusicPlayerManager.pause()
                }
                "audioStop" -> {

                }
                "audioSeek" -> {
                    // currentTime arrives in seconds and is converted to milliseconds; for
                    // example, 12 seeks to 12000. A missing value seeks to 0.
                    val time = jsonObject?.optJSONObject("data")?.optLong("currentTime")?:0L
                    MusicPlayerManager.seekTo(time * 1000)
                }
                "audioError" -> {

                }
                "audioTimeUpdate" -> {

                }
                "audioDestroy" -> {

                }
                "audiodSrc" -> {
                    mActivity?.let {
                        // Notification permission is requested before the source is set.
                        MusicPlayerManager.ensureNotificationPermission(it)
                        val audioUrl = jsonObject?.optJSONObject("data")?.optString("audioUrl")
                        val audioTitle = jsonObject?.optJSONObject("data")?.optString("title")
                        val audioDesc = jsonObject?.optJSONObject("data")?.optString("desc")
                        val audioImgUrl = jsonObject?.optJSONObject("data")?.optString("imgUrl")
                        // optLong gives 0 for a missing key, and the value is null only when
                        // "data" itself is absent; both cases start at 0.
                        val audioCurrentTime = jsonObject?.optJSONObject("data")?.optLong("currentTime")
                        val isPlay = jsonObject?.optJSONObject("data")?.optBoolean("autoPlay",false)?:false
                        MusicPlayerManager.setSrc(it, audioUrl, audioTitle, audioDesc,audioImgUrl, audioCurrentTime?:0L, isPlay)
                    }
                }
                "audioPlaybackRate" -> {
                    // A missing playRate gives 1.0. The value is null only when "data" is absent,
                    // and then the speed is left unchanged.
                    val playRate = jsonObject?.optJSONObject("data")?.optDouble("playRate", 1.0)
                    playRate?.apply {
                        MusicPlayerManager.setSpeed(this.toFloat())
                    }

                }
                "updateCurrentTime" -> {
                    // currentTime is read from the top level of the message, in seconds like audioSeek.
                    val currentTime = jsonObject.optLong("currentTime")
                    MusicPlayerManager.seekTo(currentTime * 1000)

                }
            }
        } catch (e: JSONException) {
            // Only JSON errors are caught here; exceptions thrown by the player or broadcast calls
            // propagate.
            e.printStackTrace()
        }
    }
}

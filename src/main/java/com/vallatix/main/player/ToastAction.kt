/*
 * Turns a JSON string into a tip toast or a loading indicator change, chosen by its status field;
 * malformed JSON is caught and printed.
 */
package com.vallatix.main.player

import com.vallatix.framework.toast.TipsToast
import org.json.JSONObject

internal fun AudioPlayerActivity.toastAction(data: String) {
    try {
        val jsonObject = JSONObject(data)
        val msg = jsonObject.optString("msg")
        val action = jsonObject.optString("action")
        val status = jsonObject.optString("status")
        // Status 1 shows loading with msg unless action is "0", which dismisses it; any status
        // outside 0 to 4, a missing one included, also dismisses loading.
        when (status) {
            "0" -> TipsToast.showTips(msg)
            "1" -> if (action == "0") {
                loadingUtils?.dismissLoading()
            } else {
                loadingUtils?.showLoading(msg)
            }

            "2" -> TipsToast.showSuccessTips(msg)
            "3" -> TipsToast.showFailedTips(msg)
            "4" -> TipsToast.showWarningTips(msg)
            else -> loadingUtils?.dismissLoading()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.toastAction` runs here. */
internal fun handleToastAction(data: String, activity: AudioPlayerActivity) = activity.toastAction(data)

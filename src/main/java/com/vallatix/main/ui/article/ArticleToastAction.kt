/*
 * Turns a JSON message with status, msg and action fields into a tip toast or a change to the
 * loading dialog. Malformed JSON is printed and ignored.
 */
package com.vallatix.main.ui.article

import com.vallatix.framework.toast.TipsToast
import org.json.JSONObject

internal suspend fun ArticleDetailActivity.toastAction(data: String) {
    try {
        val dataObj = JSONObject(data)
        val msg = dataObj.optString("msg")
        val action = dataObj.optString("action")
        // Statuses 0, 2, 3 and 4 choose plain, success, failed and warning tips. A missing or
        // unknown status reads as an empty or other string and dismisses the loading dialog.
        when (dataObj.optString("status")) {
            "0" -> TipsToast.showTips(msg)
            // status "1" toggles the loading dialog: action "0" hides it, anything else shows it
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

/** ArticleDetailActivity's `android.toastAction` runs here. */
internal suspend fun runToastAction(data: String, activity: ArticleDetailActivity) = activity.toastAction(data)

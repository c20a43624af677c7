/*
 * Checks or requests the notification permission for the page's script. One action checks the
 * grant and answers through a JavaScript callback, and the other opens the permission screen.
 */
package com.vallatix.main.player

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.json.JSONObject

fun AudioPlayerActivity.pushAction(data: String, callBack: String?) {
    try {
        val jsonObject = JSONObject(data)
        val actionName = jsonObject.optString("actionName")
        // Matches by substring, so any action name containing "isOpen" is checked first and wins
        // over "openPush".
        if (actionName.contains("isOpen")) {
            //查询权限
            val granted = XXPermissions.isGranted(this, Permission.POST_NOTIFICATIONS)
            if (callBack != null){
                // The Boolean is interpolated inside quotes, so the page receives the string
                // 'true' or 'false'.
                webView?.evaluateJavascript("${callBack}('${granted}')",null)
            }
        } else if (actionName.contains("openPush")) {
            XXPermissions.startPermissionActivity(
                this,
                arrayOf(Permission.POST_NOTIFICATIONS)
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.pushAction` runs here. */
internal fun handlePushAction(data: String, activity: AudioPlayerActivity, jsCallback: String?) = activity.pushAction(data, jsCallback)

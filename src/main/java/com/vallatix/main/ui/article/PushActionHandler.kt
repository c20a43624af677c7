/*
 * Handles notification-permission requests from the page using XXPermissions. An actionName
 * containing "isOpen" reports through the JS callback whether POST_NOTIFICATIONS is granted. One
 * containing "openPush" calls startPermissionActivity for that permission.
 */
package com.vallatix.main.ui.article

import com.hjq.permissions.XXPermissions
import org.json.JSONObject

private class PushActionHandler(private val data: String, private val activity: ArticleDetailActivity, private val jsCallback: String?) {

    fun execute() {
        try {
            val jsonObject = JSONObject(data)
            val actionName = jsonObject.optString("actionName")

            // This is a substring match checked before "openPush", so an actionName containing
            // both is treated only as a query.
            if (actionName.contains("isOpen")) {
                val isOpen = XXPermissions.isGranted(activity, "android.permission.POST_NOTIFICATIONS")
                jsCallback?.let {
                    // isOpen is placed inside quotes, so the page receives the string 'true' or
                    // 'false'.
                    activity.webView?.evaluateJavascript("$it('$isOpen')", null)
                }
            } else if (actionName.contains("openPush")) {
                // Spreading the one-element array passes the single permission to the vararg
                // parameter.
                XXPermissions.startPermissionActivity(activity, *arrayOf("android.permission.POST_NOTIFICATIONS"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ArticleDetailActivity's `android.pushAction` runs here. */
internal fun runPushAction(data: String, activity: ArticleDetailActivity, jsCallback: String?) =
    PushActionHandler(data, activity, jsCallback).execute()

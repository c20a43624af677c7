/*
 * Hooks XXPermissions' request flow around a short-lived banner. launchPermissionRequest queues a
 * banner showing message across the top of the activity and then starts the system request at
 * once. finishPermissionRequest removes the banner, tells the user about any denial, and then
 * passes the result to the interface's default handling. The tipWindow field carries the banner
 * from the launch call to the finish call.
 */
package com.vallatix.thirdsdk

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 权限申请拦截器
 *
 * While the system asks, the reason for the request ([message]) is shown at the top of the screen.
 * A denial is told to the user; a permanent one also opens the app's permission settings.
 */
class PermissionInterceptor(private val message: String = "") : IPermissionInterceptor {

    /**
     * The banner queued for the request in progress, or null. The posted block in showTip compares
     * against it, so a banner dismissed before that block runs is never shown.
     */
    private var tipWindow: PopupWindow? = null

    override fun launchPermissionRequest(activity: Activity, permissions: List<String>, request: Runnable) {
        if (message.isNotEmpty()) {
            showTip(activity)
        }
        // The banner is only queued at this point, so the system request is not held up waiting
        // for it.
        request.run()
    }

    override fun finishPermissionRequest(
        activity: Activity?,
        permissions: List<String>,
        granted: List<String>,
        denied: List<String>,
        doNotAskAgain: Boolean,
        callback: OnPermissionCallback?
    ) {
        // Dismissed first, so the banner is gone before any toast or settings screen appears.
        dismissTip()
        // A result with no denials, or a null or finishing activity, skips the toasts.
        if (activity != null && denied.isNotEmpty() && !activity.isFinishing) {
            if (doNotAskAgain) {
                Toast.makeText(activity, "权限已被拒绝，请在设置中手动开启", Toast.LENGTH_LONG).show()
                // With doNotAskAgain the system dialog will not come back, so the app's permission
                // settings are opened for the denied permissions.
                XXPermissions.startPermissionActivity(activity, *denied.toTypedArray())
            } else {
                Toast.makeText(activity, "权限申请被拒绝", Toast.LENGTH_SHORT).show()
            }
        }
        // Passed on to the interface's default with the same arguments once the user has been
        // told.
        super.finishPermissionRequest(activity, permissions, granted, denied, doNotAskAgain, callback)
    }

    private fun showTip(activity: Activity) {
        val decor = activity.window?.decorView ?: return
        val density = activity.resources.displayMetrics.density
        val text = TextView(activity).apply {
            text = message
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // 16 dp in pixels; for example, 42 px at density 2.625.
            val pad = (16 * density).toInt()
            setPadding(pad, pad, pad, pad)
            setBackgroundColor(0xE6333333.toInt())
        }
        val window = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither focusable nor touchable, so keys and touches pass the banner by.
        window.isFocusable = false
        window.isTouchable = false
        // Shown on a later main-thread turn, once the decor view has a window token. The check
        // drops the banner if dismissTip ran first or the activity is closing.
        decor.post {
            if (tipWindow === window && !activity.isFinishing && decor.windowToken != null) {
                window.showAtLocation(decor, Gravity.TOP, 0, 0)
            }
        }
        tipWindow = window
    }

    private fun dismissTip() {
        tipWindow?.let { if (it.isShowing) it.dismiss() }
        tipWindow = null
    }
}

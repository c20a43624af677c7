package com.vallatix.framework.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vallatix.framework.ext.dp2px

/** A small modal loading dialog with a spinner and a message, owned by [activity]. */
class LoadingUtils(private val activity: Activity) {
    private var dialog: Dialog? = null
    private var messageView: TextView? = null

    fun showLoading(msg: String?) = showLoading(msg, true)

    fun showLoading(msg: String?, cancelable: Boolean) {
        if (activity.isFinishing || activity.isDestroyed) return
        val d = dialog ?: create().also { dialog = it }
        messageView?.text = msg ?: ""
        d.setCancelable(cancelable)
        d.setCanceledOnTouchOutside(false)
        if (!d.isShowing) d.show()
    }

    fun dismissLoading() {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    private fun create(): Dialog {
        val pad = 20f.dp2px()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(Color.parseColor("#CC000000")); cornerRadius = 12f.dp2px().toFloat() }
            // The spinner takes the application's resources: an activity's may come from
            // CustomContextWrapper's Resources, whose class loader (the system one) can't load the
            // spinner drawable's class under Robolectric.
            addView(ProgressBar(activity.applicationContext))
            messageView = TextView(activity).apply { setTextColor(Color.WHITE); gravity = Gravity.CENTER }
            addView(messageView)
        }
        return Dialog(activity).apply {
            setContentView(content)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}

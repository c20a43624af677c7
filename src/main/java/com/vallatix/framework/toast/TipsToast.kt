package com.vallatix.framework.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.vallatix.framework.helper.VallaTixAppHelper

/**
 * Short tips shown as toasts on the application context. A new tip replaces the one on screen;
 * calls from other threads are moved to the main thread. Empty messages are not shown.
 */
object TipsToast {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var toast: Toast? = null

    fun showTips(msg: String?) = show(msg)

    fun showTips(@StringRes resId: Int) = show(VallaTixAppHelper.getApplication().getString(resId))

    fun showSuccessTips(msg: String?) = show(msg)

    fun showFailedTips(msg: String?) = show(msg)

    fun showWarningTips(msg: String?) = show(msg)

    private fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(msg) }
            return
        }
        toast?.cancel()
        toast = Toast.makeText(VallaTixAppHelper.getApplication(), msg, Toast.LENGTH_SHORT).also { it.show() }
    }
}

/*
 * Logs through android.util.Log at the error, warning, info and debug levels, using DEFAULT_TAG
 * when no tag is given.
 */
package com.vallatix.framework.log

import android.util.Log

object LogUtil {
    private const val DEFAULT_TAG = "VallaTix"

    fun e(msg: String?) = e(DEFAULT_TAG, msg)

    fun e(tag: String?, msg: String?) {
        // A null message is logged as the text "null".
        Log.e(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    fun w(tag: String?, msg: String?) {
        Log.w(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg ?: "null")
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg ?: "null")
    }
}

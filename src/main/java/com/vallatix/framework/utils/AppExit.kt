/*
 * One timestamp, shared by all activities, decides whether a back press is the first press or the
 * confirming second one.
 */
package com.vallatix.framework.utils

import android.app.Activity

/** Press back twice within two seconds to leave. */
object AppExit {
    private const val EXIT_INTERVAL = 2000L
    private var lastBackPressed = 0L

    fun onBackPressed(activity: Activity, onFirstBackPressed: () -> Unit = {}, onExit: () -> Unit = {}) {
        val now = System.currentTimeMillis()
        if (now - lastBackPressed < EXIT_INTERVAL) {
            // Reset so that the next press counts as a first press again.
            lastBackPressed = 0L
            onExit()
            activity.finish()
        } else {
            lastBackPressed = now
            onFirstBackPressed()
        }
    }
}

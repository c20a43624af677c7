/*
 * Suspends 800 ms, then finishes all activities through ActivityManager with an empty callback.
 */
package com.vallatix.main

import com.vallatix.framework.manager.ActivityManager
import kotlinx.coroutines.delay

/**
 * 模拟重启App
 */
 suspend fun homeGuideResetFinishAll() {
    delay(800L)
    ActivityManager.finishAllActivity {}
}

/*
 * Suspends 500 ms, then calls showGuideView; if the coroutine is cancelled during the wait, the
 * guide is not shown.
 */
package com.vallatix.main.ui.home

import kotlinx.coroutines.delay

suspend fun TodayFragment.showGuideViewDelayed() {
    delay(500)
    showGuideView()
}

package com.vallatix.common.listener

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Reports an AppBarLayout's state as "EXPANDED" (offset 0), "COLLAPSED" (fully scrolled) or
 * "IDLE" (in between), with the offset. The callback runs when the state changes; with
 * notifyEveryOffset it also runs for each new offset within the same state.
 */
class AppBarLayoutChangedListener(
    private val notifyEveryOffset: Boolean,
    private val onStateChanged: (type: String, offset: Int) -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    private var currentState: String? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> COLLAPSED
            else -> IDLE
        }
        if (state != currentState || notifyEveryOffset) {
            currentState = state
            onStateChanged(state, verticalOffset)
        }
    }

    companion object {
        const val EXPANDED = "EXPANDED"
        const val COLLAPSED = "COLLAPSED"
        const val IDLE = "IDLE"
    }
}

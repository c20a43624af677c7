/*
 * Horizontal LinearLayoutManager that shifts jump targets back by half the current child count so
 * the item tends toward the middle. A separate smooth-scroll entry runs CenterSmoothScroller and
 * ignores its state argument.
 */
package com.vallatix.main.tablayout

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun scrollToPosition(position: Int) {
        // Adapter position of the child in the middle of the visible range
        var fivePos: Int? = getChildAt(childCount / 2)?.let { getPosition(it) }
        // Example: with 6 children and position 10 in the middle, a request for 14 scrolls to 14 -
        // 3 = 11. Targets at or before the middle, or requests made with no children laid out,
        // scroll unchanged.
        if (fivePos != null && position > fivePos) {
            super.scrollToPosition(position - childCount / 2)
        } else {
            super.scrollToPosition(position)
        }

    }

    fun smoothScrollToPosition1(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)

    }

}

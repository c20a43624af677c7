/*
 * Routes the mark-as-read popup's three actions for the row at position to the fragment: every row
 * above it, that row alone, or the rows from it downward.
 */
package com.vallatix.main.ui.home

import com.vallatix.main.view.MarkAsReadPopupWindow

class SubscribeFeedMarkAsReadListener(
    private val position: Int,
    private val fragment: SubscribeFeedFragment
) : MarkAsReadPopupWindow.ItemClickListener {
    override fun onMarkAboveAsRead() {
        // Position 0 has no rows above it, so nothing is marked; position 3, for example, marks
        // indices 0, 1 and 2.
        if (position <= 0) return
        val indices = (0 until position).toList()
        fragment.changeArticleReadStatus(indices)
    }

    override fun onMarkChangeReadStatus() {
        fragment.changeArticleReadStatus(listOf(position))
    }

    override fun onMarkBelowAsRead() {
        // Skips the call when position lies past the end of the adapter's data.
        if (position < fragment.mAdapter.data.size) {
            fragment.markArticleBelowRead(position, 20)
        }
    }
}

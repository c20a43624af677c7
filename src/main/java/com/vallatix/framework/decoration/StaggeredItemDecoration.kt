package com.vallatix.framework.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Even gaps of [space] px for a vertical StaggeredGridLayoutManager: between columns, between rows
 * and around the outer edge.
 */
class StaggeredItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager as? StaggeredGridLayoutManager ?: return
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        val spanCount = lm.spanCount
        val column = if (lp.isFullSpan) 0 else lp.spanIndex
        // Each column gives up the same width, so all columns stay equally wide.
        outRect.left = space - column * space / spanCount
        outRect.right = if (lp.isFullSpan) space else (column + 1) * space / spanCount
        if (parent.getChildAdapterPosition(view) < spanCount) outRect.top = space
        outRect.bottom = space
    }
}

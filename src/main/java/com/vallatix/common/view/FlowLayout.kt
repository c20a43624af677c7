/*
 * Measures the children in order, packing each into the current line until the next one would pass
 * the width inside the padding, and records the line of each placed child in lineOf. onLayout only
 * replays that map, so it depends on onMeasure having run for the current children. Measuring
 * stops once the line count reaches maxLine. Those later children, and any GONE child, are laid
 * out at zero size.
 */
package com.vallatix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter

/**
 * Lays its children out left to right, wrapping to a new line when one does not fit. With
 * setMaxLine only that many lines show; children past them are not laid out.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var maxLine = Int.MAX_VALUE
    protected var horizontalSpacing = (8 * resources.displayMetrics.density).toInt()
    protected var verticalSpacing = (8 * resources.displayMetrics.density).toInt()

    /** Child index -> line, for the children that show. */
    private val lineOf = HashMap<Int, Int>()

    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
        requestLayout()
    }

    /** Replaces the children with one view per adapter item. */
    fun setAdapter(adapter: ListAdapter) {
        removeAllViews()
        for (i in 0 until adapter.count) {
            addView(adapter.getView(i, null, this))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        lineOf.clear()
        var line = 0
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var maxWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // Wraps only when the line already holds a child, so a child wider than the available
            // space still gets a line to itself.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > available) {
                totalHeight += lineHeight + verticalSpacing
                line++
                lineWidth = 0
                lineHeight = 0
            }
            // Breaks before recording this child, so it and every later child stay out of lineOf;
            // totalHeight already includes the spacing added by the wrap above.
            if (line >= maxLine) break
            lineOf[i] = line
            lineWidth += (if (lineWidth > 0) horizontalSpacing else 0) + w
            lineHeight = maxOf(lineHeight, h)
            maxWidth = maxOf(maxWidth, lineWidth)
        }
        totalHeight += lineHeight
        // A non-EXACTLY width shrinks to the widest line plus padding; the height goes through
        // resolveSize against the parent's spec.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else maxWidth + paddingLeft + paddingRight
        setMeasuredDimension(width, resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        var y = paddingTop
        var currentLine = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val line = lineOf[i]
            // A child missing from lineOf (GONE or past maxLine) gets an empty frame at the
            // origin.
            if (line == null) {
                child.layout(0, 0, 0, 0)
                continue
            }
            // Line numbers in lineOf only grow with the index, so a change means moving down by
            // the tallest child of the previous line plus verticalSpacing.
            if (line != currentLine) {
                y += lineHeight + verticalSpacing
                x = paddingLeft
                lineHeight = 0
                currentLine = line
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + horizontalSpacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}

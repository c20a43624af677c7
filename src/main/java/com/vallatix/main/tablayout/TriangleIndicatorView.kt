/*
 * Draws a filled triangle spanning the view's whole bounds, with its apex at the top centre and
 * its base along the bottom edge. Its size and slope follow whatever size the layout gives the
 * view.
 */
package com.vallatix.main.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The small upward triangle under the selected channel tab.
 */
class TriangleIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#F2F3F5") }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is rebuilt from the current width and height on every draw, so a resize needs
        // no extra handling.
        path.reset()
        path.moveTo(width / 2f, 0f)
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.drawPath(path, paint)
    }
}

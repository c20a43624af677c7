/*
 * Draws a filled band of one colour behind the lower part of each text line, like a marker stroke,
 * and then lets AppCompatTextView draw the text on top. The band colour comes from either setter,
 * a colour of 0 turns the band off, and setHighlightHeightRatio sets its height as a fraction of
 * the text size.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class HighlightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val highlightPaint = Paint()
    /**
     * 0 means no highlight: onDraw then skips the band entirely. Empty colour strings and strings
     * that fail to parse reset it to 0.
     */
    private var highlightColor: Int = 0
    private var highlightHeightRatio: Float = 0.3f // 划线高度占字体大小的比例

    init {
        highlightPaint.apply {
            style = Paint.Style.FILL
        }
    }

    fun setBgHighlightColor(color: Int) {
        highlightColor = color
        highlightPaint.color = color
        invalidate()
    }

    /**
     * Accepts colours with or without a leading '#', so "FF0000" is read as "#FF0000". Any string
     * Color.parseColor rejects turns the highlight off instead of throwing.
     */
    fun setBgHighlightColor(colorString: String?) {
        if (!colorString.isNullOrEmpty()) {
            try {
                val color = if (colorString.startsWith("#")) {
                    Color.parseColor(colorString)
                } else {
                    Color.parseColor("#$colorString")
                }
                setBgHighlightColor(color)
            } catch (e: Exception) {
                highlightColor = 0
                invalidate()
            }
        } else {
            highlightColor = 0
            invalidate()
        }
    }

    fun setHighlightHeightRatio(ratio: Float) {
        // Clamped to 0..1, so 1.5 becomes 1 and a negative value becomes 0.
        highlightHeightRatio = ratio.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A layout is needed because the band positions come from its per-line metrics.
        if (highlightColor != 0 && layout != null) {
            val lineCount = lineCount
            val rect = Rect()

            for (i in 0 until lineCount) {
                val lineLeft = layout.getLineLeft(i)
                val lineRight = layout.getLineRight(i)
                val lineBottom = layout.getLineBottom(i)
                val lineTop = layout.getLineTop(i)

                val leftPadding = paddingLeft + compoundDrawablePadding
                val lineBounds = Rect()
                layout.getLineBounds(i, lineBounds)

                // Line edges and baselines are in layout coordinates, so the left and top padding
                // are added to place the band over the drawn text.
                val left = paddingLeft + layout.getLineLeft(i)
                val right = paddingLeft + layout.getLineRight(i)
                val baseline = paddingTop + layout.getLineBaseline(i)
                val lineDescent = layout.getLineDescent(i)

                val textWidth = paint.textSize
                val highlightHeight = textWidth * highlightHeightRatio
                // The band ends at the font's descent below the baseline and rises by textSize ×
                // ratio; for example, 40 px text at 0.3 gives a 12 px band.
                val bottom = baseline + paint.fontMetrics.descent
                val top = bottom - highlightHeight

                canvas.drawRect(
                    left,
                    top,
                    right,
                    bottom,
                    highlightPaint
                )
            }
        }

        // Drawing the text after the bands keeps the glyphs on top of the highlight.
        super.onDraw(canvas)
    }
}

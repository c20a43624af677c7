/*
 * Draws its text with a three-color linear gradient running from the top-left corner to (width,
 * textSize). The shader is built in the first onDraw and then reused, so it keeps the width from
 * that draw.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {
    private val gradientColors: IntArray
    private val gradientPositions: FloatArray
    private var gradient: LinearGradient? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gradientColors = intArrayOf(
                Color.parseColor("#FF3A3E"),
                Color.parseColor("#9E61FF"),
                Color.parseColor("#288cff")
        )

        // Stops pair with the colors by index; before 0.1 and after 0.95 of the gradient line, the
        // end colors are clamped.
        gradientPositions = floatArrayOf(0.1f, 0.43f, 0.95f)
    }

    override fun onDraw(canvas: Canvas) {
        if (gradient == null) {
            // Built only while null, so a later change of width or textSize does not rebuild it.
            gradient = LinearGradient(0f, 0f, width.toFloat(), textSize, gradientColors, gradientPositions, Shader.TileMode.CLAMP)
        }
        paint.shader = gradient
        // Stroking as well as filling, 1.2 px wide, makes each glyph slightly bolder.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 1.2F
        super.onDraw(canvas)
    }
}

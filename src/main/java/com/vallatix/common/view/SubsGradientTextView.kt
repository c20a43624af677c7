/*
 * Text view that paints its text with a two-color horizontal gradient, which setShowGradient can
 * switch off so the plain text color is used instead. onDraw checks the flag on every draw and
 * either installs the cached shader or clears it.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class SubsGradientTextView : AppCompatTextView {
    private val gradientColors: IntArray
    private val gradientPositions: FloatArray
    private var gradient: LinearGradient? = null
    /**
     * Width the cached gradient was built for; it stays 0 until the first build.
     */
    private var gradientWidth: Int = 0
    private var showGradient: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gradientColors = intArrayOf(
                Color.parseColor("#FF3A3E"),
                Color.parseColor("#9E61FF")
        )

        // Stops pair with the two colors; outside 0.1017 to 0.8814 of the width, the end colors
        // are clamped.
        gradientPositions = floatArrayOf(0.1017f, 0.8814f)
    }

    fun setShowGradient(showGradient : Boolean) {
        this.showGradient = showGradient
        // Redraws so the flag change shows at once.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (showGradient) {
            if (gradient == null || gradientWidth != width) {
                // Horizontal gradient from x 0 to the view width. It is rebuilt whenever
                // the width differs from the one it was built for.
                gradientWidth = width
                gradient = LinearGradient(0f, 0f, width.toFloat(), 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP)
            }
            paint.shader = gradient
        } else {
            // The paint keeps its shader between draws, so it must be cleared here or the old
            // gradient would still be drawn.
            paint.shader = null
        }
        super.onDraw(canvas)
    }
}

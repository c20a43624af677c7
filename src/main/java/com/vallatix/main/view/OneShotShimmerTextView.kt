/*
 * Plays a single highlight sweep across the text by putting a moving gradient shader on the
 * TextView's own paint. flash builds the shader once, then animates an offset over one second, and
 * onDraw turns that offset into the shader's local translation. Outside the band the clamped ends
 * repeat the text colour, so the text looks normal before and after the sweep.
 */
package com.vallatix.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class OneShotShimmerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var mLinearGradient: LinearGradient? = null
    private val mGradientMatrix = Matrix()
    private var mPaint: Paint? = null
    private var mTranslateX = -1000f // 初始位移设在边缘外

    /**
     * Does nothing before layout, when the measured width is still 0.
     */
    fun flash() {
        val textWidth = measuredWidth.toFloat()
        if (textWidth <= 0) return

        // The gradient is built only on the first call, so the width and text colour at that
        // moment are reused by later flashes.
        if (mPaint == null) {
            mPaint = paint
            val color = currentTextColor
            // 文字颜色与白色之间的渐变
            mLinearGradient = LinearGradient(
                0f, 0f, textWidth / 2, 0f,
                intArrayOf(color, Color.WHITE, color),
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            mPaint?.shader = mLinearGradient
        }

        // Example: with a width of 200, the 100-pixel band starts at -200 to -100 and ends at 400
        // to 500, so it crosses the whole text and leaves it.
        val animator = ValueAnimator.ofFloat(-textWidth, textWidth * 2)
        animator.duration = 1000
        animator.addUpdateListener {
            mTranslateX = it.animatedValue as Float
            invalidate()
        }
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mLinearGradient != null) {
            // The translation is applied to the gradient after the text has been drawn, so it
            // takes effect on the next draw that the animator's invalidate triggers.
            mGradientMatrix.setTranslate(mTranslateX, 0f)
            mLinearGradient?.setLocalMatrix(mGradientMatrix)
        }
    }
}

/*
 * Draws three filled dots evenly spaced along the view's horizontal centre line and pulses each
 * dot's radius between 10 and 30 pixels. Each dot has its own looping ValueAnimator. Its updates
 * write into the shared dotRadiuses array and trigger a redraw, so onDraw only reads that array.
 * Animation starts when the view is attached to a window and stops, with the radii reset, when it
 * is detached.
 */
package com.vallatix.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class DotLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint().apply {
        color = Color.parseColor("#4169E1")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private var animators = mutableListOf<ValueAnimator>()
    private val dotCount = 3
    private val minDotRadius = 10f
    private val maxDotRadius = 30f
    private var dotRadiuses = FloatArray(dotCount) { minDotRadius }

    private val animationDuration = 600L
    private val delayBetweenDots = 150L
    private var isAnimating = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        // Width is split into dotCount + 1 gaps so the dots sit at 1/4, 2/4 and 3/4 of it; for a
        // width of 400 the centres are at 100, 200 and 300.
        val spacing = width.toFloat() / (dotCount + 1)

        for (i in 0 until dotCount) {
            val x = spacing * (i + 1)
            canvas.drawCircle(x, y, dotRadiuses[i], paint)
        }
    }

    fun startAnimation() {
        // The isAnimating guard keeps repeated calls from stacking a second set of animators on
        // the first.
        if (isAnimating) return

        // Clears any leftover animators and radii so the new set starts every dot from the minimum
        // size.
        stopAnimation() // 先停止之前的动画

        for (i in 0 until dotCount) {
            val animator = ValueAnimator.ofFloat(minDotRadius, maxDotRadius, minDotRadius).apply {
                duration = animationDuration
                // The delay applies only before the first cycle, so dots 0, 1 and 2 begin at 0,
                // 150 and 300 ms and then stay a quarter of the 600 ms cycle apart on every
                // repeat.
                startDelay = i * delayBetweenDots
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    dotRadiuses[i] = animation.animatedValue as Float
                    invalidate()
                }
            }
            animators.add(animator)
            animator.start()
        }
        isAnimating = true
    }

    fun stopAnimation() {
        animators.forEach { it.cancel() }
        animators.clear()
        // 重置半径到初始值
        for (i in 0 until dotCount) {
            dotRadiuses[i] = minDotRadius
        }
        invalidate()
        isAnimating = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }
}

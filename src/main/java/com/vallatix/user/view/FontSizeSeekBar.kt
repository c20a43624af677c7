/*
 * A three-stop horizontal selector that draws a track, a tick at each stop, a label above each
 * tick and a round thumb, and snaps the thumb to the stop nearest a touch. onDraw recomputes the
 * tick x positions from the current width on every frame and stores them, and onTouchEvent reads
 * those stored positions, so a touch only maps to a real stop once a frame has been drawn. A
 * change from a touch or from setPosition updates currentPosition, notifies the listener and
 * invalidates so the next frame redraws.
 */
package com.vallatix.user.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.vallatix.common.R
import kotlin.math.abs

class FontSizeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the new index, 0 to 2, and is called only when the index actually changes.
     */
    private var onPositionChangeListener: ((Int) -> Unit)? = null

    fun setOnPositionChangeListener(listener: ((Int) -> Unit)?) {
        onPositionChangeListener = listener
    }

    // 滑块位置（0为默认，1为大，2为特大）
    private var currentPosition = 0

    // 刻度数量
    private val tickCount = 3

    // 文字标签
    private val labels = arrayOf("默认", "大", "特大")

    // 绘制相关
    private val trackPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_disable)  // 轨道颜色
        strokeWidth = 4f
        isAntiAlias = true
    }

    private val progressPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_first)  // 进度颜色
        strokeWidth = 4f
        isAntiAlias = true
    }

    private val tickPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_disable)
        strokeWidth = 2f
        isAntiAlias = true
    }

    private val thumbPaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.FILL
        isAntiAlias = true
        // The shadow sits below the thumb, offset 2px down with a 4px blur.
        setShadowLayer(4f, 0f, 2f, ContextCompat.getColor(context, R.color.text_white))
    }

    private val thumbBorderPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_disable)
        style = Paint.Style.STROKE
        strokeWidth = 2f
        isAntiAlias = true
    }

    private val textPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_disable)
        textSize = 40f
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    private val selectedTextPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.text_first)
        textSize = 40f
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    // 尺寸相关
    private val thumbRadius = 30f
    /**
     * Total tick length, split evenly above and below the track line.
     */
    private val tickHeight = 20f
    /**
     * Gap between the top of the thumb and the label baseline.
     */
    private val textMargin = 40f

    // 刻度位置
    private val tickPositions = mutableListOf<Float>()

    /**
     * Reused scratch rectangle, so no Rect is allocated for each label on each frame.
     */
    private val textBounds = Rect()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is a 40px label band plus the margin plus the thumb diameter plus padding, so 40
        // + 40 + 60 = 140 with no padding; resolveSize then applies the parent's exact or maximum
        // limit, while width always takes the spec size.
        val desiredHeight = (textMargin + 40f + thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val contentWidth = width - paddingLeft - paddingRight
        // Puts the track center one thumb radius above the bottom of the measured content, so with
        // no padding trackY = 40 + 40 + 30 = 110.
        val trackY = paddingTop + 40f + textMargin + thumbRadius

        // 计算刻度位置
        tickPositions.clear()
        // Splits the content width into tickCount - 1 gaps, so 600px of content gives ticks at
        // paddingLeft + 0, 300 and 600.
        val stepWidth = contentWidth.toFloat() / (tickCount - 1)
        for (i in 0 until tickCount) {
            val x = paddingLeft + i * stepWidth
            tickPositions.add(x)
        }

        // 绘制轨道
        canvas.drawLine(
            paddingLeft.toFloat(),
            trackY,
            (paddingLeft + contentWidth).toFloat(),
            trackY,
            trackPaint
        )

        // 绘制进度（从开始到选中位置）
        if (currentPosition > 0) {
            // Drawn only past the first stop, since at index 0 the line would have zero length.
            canvas.drawLine(
                paddingLeft.toFloat(),
                trackY,
                tickPositions[currentPosition],
                trackY,
                progressPaint
            )
        }

        // 绘制刻度
        for (i in 0 until tickCount) {
            val x = tickPositions[i]
            canvas.drawLine(x, trackY - tickHeight / 2, x, trackY + tickHeight / 2, tickPaint)
        }

        // 绘制文字
        for (i in 0 until tickCount) {
            val x = tickPositions[i]
            val text = labels[i]
            val paint = if (i == currentPosition) selectedTextPaint else textPaint

            // 获取文字边界
            paint.getTextBounds(text, 0, text.length, textBounds)

            // The baseline falls at trackY - 30 - 40, which is paddingTop + 40, so 40px text fills
            // the band reserved in onMeasure.
            canvas.drawText(
                text,
                x,
                trackY - thumbRadius - textMargin,
                paint
            )
        }

        // 绘制滑块
        val thumbX = tickPositions[currentPosition]
        canvas.drawCircle(thumbX, trackY, thumbRadius, thumbPaint)
        // The outline is drawn after the fill so it stays visible on top of it.
        canvas.drawCircle(thumbX, trackY, thumbRadius, thumbBorderPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both DOWN and MOVE snap to a stop, so dragging jumps between stops; all other actions go
        // to the default handling.
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val x = event.x

                // 找到最近的刻度位置
                var closestIndex = 0
                var minDistance = Float.MAX_VALUE
                // The strict comparison lets the lower index win a tie; with no positions yet
                // computed, the index stays 0.
                for (i in tickPositions.indices) {
                    val distance = abs(x - tickPositions[i])
                    if (distance < minDistance) {
                        minDistance = distance
                        closestIndex = i
                    }
                }

                // 更新位置
                if (closestIndex != currentPosition) {
                    currentPosition = closestIndex
                    onPositionChangeListener?.invoke(currentPosition)
                    invalidate()
                }
                // Consuming DOWN is what keeps the following MOVE events coming to this view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    // 提供获取当前位置的方法
    fun getPosition(): Int = currentPosition

    // 提供设置位置的方法
    fun setPosition(position: Int) {
        // Out-of-range or unchanged values are ignored; unlike a touch, this invalidates before
        // notifying the listener.
        if (position in 0 until tickCount && position != currentPosition) {
            currentPosition = position
            invalidate()
            onPositionChangeListener?.invoke(currentPosition)
        }
    }
}

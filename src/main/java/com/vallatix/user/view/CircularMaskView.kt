package com.vallatix.user.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Draws a translucent overlay over the whole view with a transparent circle cut out of its centre.
 */
class CircularMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 用于绘制遮罩的 Bitmap
    private var maskBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null

    // 用于绘制遮罩图形的画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 用于绘制遮罩背景的画笔
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY  // 设置遮罩背景颜色
        alpha = 180         // 设置透明度
        style = Paint.Style.FILL
    }

    // 用于裁剪的路径
    private val circlePath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Bitmap.createBitmap throws on a zero width or height, so allocation waits for a real
        // size.
        if (w == 0 || h == 0) return

        // 创建与视图大小相同的 Bitmap
        maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)

        // 设置圆形区域（根据视图的宽高自动计算圆心和半径）
        val centerX = w / 2f
        val centerY = h / 2f
        // The circle fits the shorter side: a 200x100 view gives centre (100, 50) and radius 50.
        val radius = min(w, h) / 2f // 使用视图宽高中的最小值来计算半径

        // 初始化圆形路径
        circlePath.reset()
        circlePath.addCircle(centerX, centerY, radius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bitmaps are null before the first size change and after detach, so nothing is drawn
        // then.
        val mask = maskBitmap ?: return
        val result = resultBitmap ?: return

        // 创建 Canvas 作用在 maskBitmap 上
        val maskCanvas = Canvas(mask)

        // 清空 maskBitmap 上的内容
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // 在 maskCanvas 上绘制半透明黑色背景
        maskCanvas.drawColor(Color.parseColor("#80000000"))

        // 在 maskBitmap 上绘制透明的圆形区域，用于裁剪
        paint.color = Color.TRANSPARENT
        // CLEAR wipes the pixels under the path regardless of paint colour, which punches the
        // transparent hole in the overlay.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        maskCanvas.drawPath(circlePath, paint)

        // 将 maskBitmap 绘制到 View 上
        canvas.drawBitmap(mask, 0f, 0f, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view reattached at the same size gets no onSizeChanged, so the bitmaps are rebuilt here.
        if (maskBitmap == null && width > 0 && height > 0) {
            onSizeChanged(width, height, width, height)
        }
    }

    /**
     * After this, onDraw draws nothing until the bitmaps are allocated again on reattach or size change.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放资源
        maskBitmap?.recycle()
        resultBitmap?.recycle()
        maskBitmap = null
        resultBitmap = null
    }
}

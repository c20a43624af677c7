/*
 * Shifts all text drawing up by the gap between the font's top and ascent, removing the space
 * above the glyphs.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class NoTopPaddingTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * 去掉 top padding
     */
    override fun onDraw(canvas: Canvas) {
        // 计算文本的上下高度
        val fontMetricsInt: Paint.FontMetricsInt = paint.fontMetricsInt
        // 文本位置偏移
        canvas.translate(0F, (fontMetricsInt.top - fontMetricsInt.ascent).toFloat())
        // top is at or above ascent (e.g. -30 vs -26), so the translate is negative (-4) and moves
        // the canvas up; measured height is unchanged.
        super.onDraw(canvas)
    }
}

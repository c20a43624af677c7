package com.vallatix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlin.math.max

/**
 * 优先保证第二个 Text 显示完全，第一个依照剩余宽度显示
 */
class PriorityTextLayout : ViewGroup {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the width spec is used; its mode is ignored.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val mTextView1 = getTextView1()
        val mTextView2 = getTextView2()

        // 如果不是两个 TextView，按普通方式测量所有子 View
        if (mTextView1 == null || mTextView2 == null) {
            measureAllChildren(widthMeasureSpec, heightMeasureSpec)
            val maxHeight = calculateMaxHeight()
            setMeasuredDimension(widthSize, maxHeight + paddingTop + paddingBottom)
            return
        }

        // Clamped so padding wider than the view never yields a negative AT_MOST size.
        val contentWidth = max(0, widthSize - paddingLeft - paddingRight)
        // 先设置第二个 TextView 确定显示宽度
        mTextView2.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        // Height was UNSPECIFIED, so each text keeps its natural height.
        val textView2Width = mTextView2.measuredWidth
        // 第二个 TextView 显示完全后 剩余的宽度
        val remainingWidth = contentWidth - textView2Width
        // Example: contentWidth 300 and second width 120 leave 180 as the first view's AT_MOST
        // limit; a remainder of exactly 0 takes the else branch and collapses the first view to
        // 0x0.
        if (remainingWidth > 0) {
            // 有未使用完的宽度 给第一个 TextView 调整宽度
            mTextView1.measure(
                MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        } else {
            // 两个 TextView 拼接的宽度 大于 整体宽度， 第二个 TextView 显示完全，第一个隐藏
            mTextView1.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            )
        }
        val textView1Width = mTextView1.measuredWidth
        // Despite its name, this is the larger of the two heights.
        val minHeight = Math.max(mTextView1.measuredHeight, mTextView2.measuredHeight)
        // 100 + 120 = 220 is under 300, so the view shrinks to 220. Horizontal padding is
        // added to it.
        val finalWidth = textView1Width + textView2Width + paddingLeft + paddingRight
        // 拼接后两个 TextView 宽度小于 父组件应测量的宽度就使用拼接后的宽度
        setMeasuredDimension(
            if (finalWidth < widthSize) finalWidth else widthSize,
            minHeight + paddingTop + paddingBottom
        )
    }

    /**
     * The bounds are used only for vertical centering; horizontal placement always starts at
     * paddingLeft.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val mTextView1 = getTextView1()
        val mTextView2 = getTextView2()
        // 如果不是两个 TextView，依次横向排列所有子 View
        if (mTextView1 == null || mTextView2 == null) {
            layoutAllChildren()
            return
        }
        // 测量完后的宽高
        val width1 = mTextView1.measuredWidth
        val height1 = mTextView1.measuredHeight
        val width2 = mTextView2.measuredWidth
        val height2 = mTextView2.measuredHeight
        // 获取最大的高度 得到垂直居中 这里当做 contentHeight
        val maxHeight = max(height1, height2)
        // 计算出需要 padding 的偏移量
        val offset = (b - t - paddingTop - paddingBottom - maxHeight) / 2
        // Example: 60 px tall, no padding, tallest child 40 gives offset 10; both views share this
        // top, so the shorter one is top-aligned with the taller one.
        mTextView1.layout(
            paddingLeft,
            paddingTop + offset,
            paddingLeft + width1,
            paddingTop + offset + height1
        )
        // Placed directly after the first view, so a collapsed first view puts it at paddingLeft.
        mTextView2.layout(
            paddingLeft + width1,
            paddingTop + offset,
            paddingLeft + width1 + width2,
            paddingTop + offset + height2
        )
    }

    /**
     * Returns null when there is no first child or it is not a TextView, which selects the generic
     * path in measure and layout.
     */
    private fun getTextView1(): TextView? {
        val child = getChildAt(0)
        return if (child is TextView) child else null
    }

    private fun getTextView2(): TextView? {
        val child = getChildAt(1)
        return if (child is TextView) child else null
    }

    private fun measureAllChildren(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                // measureChild subtracts this view's padding and applies the child's layout
                // params.
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    private fun calculateMaxHeight(): Int {
        var result = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                result = max(result, child.measuredHeight)
            }
        }
        return result
    }

    private fun layoutAllChildren() {
        // The generic path keeps every child at paddingTop without centering; children wider than
        // the view keep extending to the right.
        var start = paddingLeft
        val top = paddingTop
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != GONE) {
                val width = child.measuredWidth
                val height = child.measuredHeight
                val end = start + width
                child.layout(start, top, end, top + height)
                start = end
            }
        }
    }

}

/*
 * Shows text with an optional image in the top-left corner and ends text that is too tall for the
 * view with an ellipsis. Each setText or image change rebuilds a SpannableStringBuilder from the
 * saved original text. When an image is set, a LeadingImageSpan is laid over that text; it indents
 * the first lines by the image width plus the gap and draws the image centred across those lines.
 * onMeasure recounts how many lines the image covers from the current line height before
 * measuring. After layout, if the last line ends below the padded height, onLayout swaps in a
 * shortened copy that ends at the last fully visible line.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 一个 TextView 子类，支持在文本最左侧首行预留图片区域，
 * 图片在其占据的若干行范围内垂直居中显示。
 * 文本超出可用高度时，在最后一个完整行末尾添加省略号。
 */
class WrapImageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Unspanned text as last given to setText. Only setText writes it; updateSpannable and
     * onLayout always rebuild from it, so an ellipsized copy never becomes the source for later
     * layouts.
     */
    private lateinit var originalText: CharSequence

    // 是否正在 onLayout 中设置省略后的文本
    private var isEllipsizingInLayout: Boolean = false

    // 图片相关属性
    private var leadingDrawable: Drawable? = null
    /**
     * The three sizes are clamped to zero or more by setLeadingImage; a zero width or height stops
     * updateSpannable from adding the span.
     */
    private var leadingWidthPx: Int = 0
    private var leadingHeightPx: Int = 0
    private var leadingMarginEndPx: Int = 0
    /**
     * Derived from leadingHeightPx and lineHeight by computeLeadingLineCount; zero means no image
     * span is applied.
     */
    private var leadingLineCount: Int = 0 // 图片占据多少行

    /**
     * 设置左侧图片
     *
     * @param drawable 图片 Drawable
     * @param widthPx 图片宽度
     * @param heightPx 图片高度
     * @param gapPx 图片与文字间距（往右推远一点）
     */
    fun setLeadingImage(
        drawable: Drawable?,
        widthPx: Int,
        heightPx: Int,
        gapPx: Int = 0,
    ) {
        // The line count must be computed before updateSpannable, because the span is only added
        // when the count is above zero.
        leadingDrawable = drawable
        leadingWidthPx = max(0, widthPx)
        leadingHeightPx = max(0, heightPx)
        leadingMarginEndPx = max(0, gapPx)
        computeLeadingLineCount()
        updateSpannable()
        requestLayout()
        invalidate()
    }

    /**
     * 清除左侧图片
     */
    fun clearLeadingImage() {
        // Resets every image field, so the check in updateSpannable fails and the rebuilt text
        // carries no margin span.
        leadingDrawable = null
        leadingWidthPx = 0
        leadingHeightPx = 0
        leadingMarginEndPx = 0
        leadingLineCount = 0
        updateSpannable()
        requestLayout()
        invalidate()
    }

    /**
     * The type argument is not forwarded: updateSpannable always stores the text as SPANNABLE.
     * Null text is treated as an empty string.
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        originalText = text ?: ""
        // 当文本为空时隐藏自身，避免空白占位
        visibility = if (originalText.isEmpty()) GONE else VISIBLE
        // 先创建带 span 的文本，然后调用父类 setText
        updateSpannable(type)
    }

    /**
     * 更新带 Span 的文本
     */
    private fun updateSpannable(type: BufferType? = BufferType.SPANNABLE) {
        // Starts from a fresh copy of originalText, so an image span or ellipsis from an earlier
        // pass is never stacked on top of another.
        val ssb = SpannableStringBuilder(originalText)

        // 如果有左侧图片且尺寸合法，设置 LeadingMarginSpan
        val dw = leadingDrawable
        // The span covers the whole text, from 0 to its length, so its start is offset 0.
        // drawLeadingMargin relies on this to draw the image only on the line that begins at
        // offset 0.
        if (dw != null && leadingWidthPx > 0 && leadingHeightPx > 0 && leadingLineCount > 0) {
            ssb.setSpan(
                LeadingImageSpan(dw, leadingWidthPx, leadingHeightPx, leadingMarginEndPx, leadingLineCount),
                0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        super.setText(ssb, BufferType.SPANNABLE)
    }

    /**
     * 在布局完成后检查是否需要添加省略号
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // 防止递归：如果已经在调用 setText，则跳过
        if (isEllipsizingInLayout) return

        // When the bounds change, the full text is restored so it is measured again at the new size.
        if (changed && text.toString() != originalText.toString()) updateSpannable()

        // With no layout or no lines there is nothing to measure against the padded height, so no
        // ellipsis is applied.
        val layout = this.layout ?: return
        val availableHeight = height - paddingTop - paddingBottom
        if (layout.lineCount == 0) return

        // 检查最后一行是否超出可用高度
        val lastLineBottom = layout.getLineBottom(layout.lineCount - 1)
        // An ellipsized copy fits on the next pass, and changed is false when the bounds stay the
        // same, so this return ends the cycle instead of shortening the text again.
        if (lastLineBottom <= availableHeight) return

        // 找到最后一个完整行
        var lastCompleteLine = -1
        for (i in 0 until layout.lineCount) {
            if (layout.getLineBottom(i) > availableHeight) break
            lastCompleteLine = i
        }
        if (lastCompleteLine < 0) return

        // The flag is true only while the shortened text is being set, and the finally block
        // clears it even if building the text throws.
        isEllipsizingInLayout = true
        try {
            val startOffset = layout.getLineStart(lastCompleteLine)
            val prefix = originalText.subSequence(0, startOffset)
            // The remaining text from the start of the last visible line is squeezed into that
            // line's width. The last visible line therefore becomes the line that ends with an
            // ellipsis, and all lines after it are dropped.
            val prefixWidth = layout.getLineWidth(lastCompleteLine)
            val remaining = TextUtils.ellipsize(
                originalText.subSequence(startOffset, originalText.length),
                paint,
                prefixWidth,
                TextUtils.TruncateAt.END
            )
            val spannable = SpannableStringBuilder()
            spannable.append(prefix)
            spannable.append(remaining)

            // 从原始文本复制 Span
            val originalSpanned = originalText as? Spanned
            if (originalSpanned != null) {
                // Only spans inside the prefix are copied, at the same offsets, because the prefix
                // is unchanged from originalText.
                TextUtils.copySpansFrom(
                    originalSpanned,
                    0,
                    startOffset,
                    Any::class.java,
                    spannable,
                    0
                )
            }

            // 重新添加 LeadingImageSpan
            val dw = leadingDrawable
            // The image span is applied again because the new builder holds only the copied spans
            // from originalText.
            if (dw != null && leadingWidthPx > 0 && leadingHeightPx > 0 && leadingLineCount > 0) {
                spannable.setSpan(
                    LeadingImageSpan(dw, leadingWidthPx, leadingHeightPx, leadingMarginEndPx, leadingLineCount),
                    0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            super.setText(spannable, BufferType.SPANNABLE)
        } finally {
            isEllipsizingInLayout = false
        }
    }

    /**
     * 计算图片占多少行，用于 Span 的 leadLines
     */
    private fun computeLeadingLineCount() {
        if (leadingDrawable == null || leadingHeightPx <= 0) {
            leadingLineCount = 0
            return
        }
        // Clamped to at least 1 so the division below never divides by zero.
        val lh = max(1, lineHeight)
        // 例如：高度为 180px，行高为 45px，则需要 4 行
        leadingLineCount = max(1, ceil(leadingHeightPx.toFloat() / lh.toFloat()).toInt())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Recounted before every measure, because lineHeight follows text size and line spacing,
        // which may change after setLeadingImage. Example: an image 100px tall with a line height
        // of 45 gives ceil(2.22), which is 3 lines.
        computeLeadingLineCount()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置高亮关键词
     *
     * 注意：此方法为空实现。
     *
     * @param keyword 要高亮的关键词
     * @param color 关键词高亮颜色，默认为 0
     */
    @Suppress("UNUSED_PARAMETER")
    fun setHighlight(keyword: String, color: Int = 0) {
    }

    /**
     * 带左侧图片的 LeadingMarginSpan 实现
     *
     * 逻辑：
     * 1. 在 Span 起始处的左侧绘制图片，图片在前 lines 行区域内垂直居中
     * 2. 前 lines 行返回图片宽度加上 margin 作为左缩进
     * 3. 后续行不缩进
     */
    private class LeadingImageSpan(
        private val drawable: Drawable,
        private val widthPx: Int,
        private val heightPx: Int,
        private val marginEndPx: Int,
        private val lines: Int
    ) : LeadingMarginSpan.LeadingMarginSpan2 {

        // 返回左侧缩进量：前 N 行为 图片宽度 + marginEndPx，后续行为 0
        override fun getLeadingMargin(first: Boolean): Int =
            if (first) widthPx + marginEndPx else 0

        /**
         * LeadingMarginSpan2 passes first as true for this many lines of the paragraph, so
         * getLeadingMargin indents exactly the lines beside the image.
         */
        override fun getLeadingMarginLineCount(): Int = lines

        /**
         * Called for every line the span covers. Only the call for the line that starts at the
         * span's start draws the image, once, sized to cover all lines.
         */
        override fun drawLeadingMargin(
            c: Canvas,
            p: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout
        ) {
            // 只在该 Span 的起始处绘制一次图片
            if (text !is Spanned) return
            val spanStart = text.getSpanStart(this)
            if (spanStart != start) return

            // The save and restore pair keeps the translate below from shifting any later drawing
            // on the canvas.
            c.save()
            // 计算图片左上角位置（相对于左侧 x）
            val leftX = if (dir > 0) x else x - widthPx
            // 垂直居中到图片占据的若干行区域
            val firstLineIdx = layout.getLineForOffset(start)
            // Clamped to the last layout line when the text has fewer lines than the image covers.
            val lastLineIdx = min(layout.lineCount - 1, firstLineIdx + lines - 1)

            // 计算整体文本区域高度
            val fm = p.fontMetrics
            // The image area runs from the ascent of the first line to the descent of the last.
            // Example: an ascent of -36, baselines of 40 and 130 and a descent of 10 give an area
            // from 4 to 140, 136px high; a 100px image then gets a desired top of 22.
            val topPx = layout.getLineBaseline(firstLineIdx) + fm.ascent
            val bottomPx = layout.getLineBaseline(lastLineIdx) + fm.descent
            val areaHeight = bottomPx - topPx

            // 使图片在文本区域内垂直居中，而不是对齐第一行
            val desiredTop = topPx + (areaHeight - heightPx) / 2f
            // 确保图片不会超出当前行顶部及最后一行底部
            val startTop = max(desiredTop, top.toFloat())
            // The bottom clamp is applied after the top clamp, so when the two conflict the
            // image's bottom edge meets the last covered line's bottom.
            val endBottom = layout.getLineBottom(lastLineIdx)
            val adjustedTop = if ((startTop + heightPx) > endBottom) {
                (endBottom - heightPx).toFloat()
            } else startTop

            // The bounds start at 0,0 and the canvas is translated instead, so the drawable's
            // bounds do not depend on where the text sits.
            drawable.setBounds(0, 0, widthPx, heightPx)
            c.translate(leftX.toFloat(), adjustedTop)
            drawable.draw(c)
            c.restore()
        }
    }
}

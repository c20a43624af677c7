/*
 * Draws a list of strings, each with a filled circle on the left and wrapped text to its right,
 * fitting as many as the view's height allows. onMeasure asks for the full height of every item,
 * capped by the height spec and by maxHeightPx. onDraw calls ensurePrepared, which lazily lays out
 * only the items that fit into displayItems and puts an ellipsis on the last one shown when
 * anything was cut. The setters, onMeasure and onSizeChanged clear the prepared flag, so the next
 * draw rebuilds the layouts. Each string's text goes through
 * SpanUtils.processDescriptionWithBoldSpans with the bullet colour before layout.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.vallatix.common.R
import com.vallatix.framework.ext.dp2px
import com.vallatix.main.utils.SpanUtils

/**
 * 自定义列表视图，左侧绘制圆点，右侧展示支持多行的文本内容。
 */
class BulletTextListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Width of the text column: view width minus horizontal padding, bullet diameter and gap. It
     * is set only in ensurePrepared; onMeasure works out its own local copy.
     */
    private var contentWidth: Int = 0
    private var contentAvailableHeight: Int = 0
    private var reservedBottomHeight: Int = 0
    /**
     * Cache flag for displayItems; while false, the next onDraw rebuilds every layout from the
     * current size and items.
     */
    private var prepared: Boolean = false

    /**
     * A new list changes the wanted height, so this setter asks for both a remeasure and a redraw.
     */
    var items: List<String> = emptyList()
        set(value) {
            field = value
            prepared = false
            requestLayout()
            invalidate()
        }

    /**
     * A value of 0 or less means no cap; a positive value limits the measured height in onMeasure.
     */
    var maxHeightPx: Int = 0
        set(value) {
            field = value
            prepared = false
            requestLayout()
        }

    /**
     * The bullet paint is recoloured at once. Spans built from this colour change only when
     * displayItems is next rebuilt, because this setter leaves prepared as it is.
     */
    var bulletPaintColor = Color.parseColor("#2979FF")
        set(value){
            field = value
            bulletPaint.color = value
            invalidate()
        }

    /**
     * Only the text paint colour changes, followed by a redraw; the cached layouts are not
     * rebuilt.
     */
    var hasRead = false
        set(value){
            field = value
            textPaint.color = ContextCompat.getColor(context, if (hasRead) R.color.text_second else R.color.text_first)
            invalidate()
        }

    // Call forms ArticleNewAdapter uses for the four properties above.
    @JvmName("setItemsCall") fun setItems(value: List<String>) { items = value }
    @JvmName("setMaxHeightPxCall") fun setMaxHeightPx(value: Int) { maxHeightPx = value }
    @JvmName("setBulletPaintColorCall") fun setBulletPaintColor(value: Int) { bulletPaintColor = value }
    @JvmName("setHasReadCall") fun setHasRead(value: Boolean) { hasRead = value }

    private val bulletPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = bulletPaintColor
        style = Paint.Style.FILL
    }

    /**
     * Its first colour reads hasRead while it is still false, so text starts in text_first.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, if (hasRead) R.color.text_second else R.color.text_first)
        textSize = dp2px(16f).toFloat()
        letterSpacing = 0.09F
    }

    /**
     * Text starts at paddingLeft plus the 7dp bullet diameter plus the 12dp gap.
     */
    private val bulletRadiusPx = dp2px(3.5f)
    private val bulletTextSpacingPx = dp2px(12f)
    private val contentVerticalSpacingPx = dp2px(10f)
    private val lineSpacingExtraPx = dp2px(5f)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        // Unless the width is EXACTLY, it is the larger of the spec size and the minimum, so an
        // AT_MOST parent's full width is taken.
        val measuredWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> suggestedMinimumWidth.coerceAtLeast(widthSize)
            else -> suggestedMinimumWidth.coerceAtLeast(widthSize)
        }

        val contentWidth = (measuredWidth - paddingLeft - paddingRight - bulletRadiusPx * 2 - bulletTextSpacingPx)
            .coerceAtLeast(0)
        val totalContentHeight = computeFullContentHeight(contentWidth)
        val verticalPadding = paddingTop + paddingBottom
        // Example: two items 40px and 60px tall with a 30px gap, and 10px padding on top and
        // bottom, give 10+40+30+60+10 = 150.
        val desiredHeight = verticalPadding + totalContentHeight

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val measuredHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> desiredHeight.coerceAtMost(heightSize)
            else -> desiredHeight
        }

        // With maxHeightPx = 100, the example's 150 becomes 100, and ensurePrepared then cuts the
        // list to fit.
        val finalHeight = if (maxHeightPx > 0) {
            measuredHeight.coerceAtMost(maxHeightPx)
        } else {
            measuredHeight
        }

        setMeasuredDimension(measuredWidth, finalHeight)
        // A new measure may mean a new size, so the layouts must be rebuilt.
        prepared = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        prepared = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ensurePrepared()
        val baseX = paddingLeft.toFloat()
        val contentStartX = baseX + bulletRadiusPx * 2 + bulletTextSpacingPx.toFloat()
        for (item in displayItems) {
            canvas.save()
            canvas.translate(contentStartX, item.top.toFloat())
            item.layout.draw(canvas)
            canvas.restore()

            // lineSpacingExtraPx is taken off the first line's bottom so the added spacing doesn't
            // pull the bullet down. Example: lineTop 0, lineBottom 60 and extra 15 put the centre
            // 22.5px below item.top.
            val lineTop = item.layout.getLineTop(0)
            val lineBottom = item.layout.getLineBottom(0) - lineSpacingExtraPx
            val centerY = item.top + (lineTop + lineBottom) / 2f
            canvas.drawCircle(baseX + bulletRadiusPx, centerY, bulletRadiusPx.toFloat(), bulletPaint)
        }
    }

    private fun ensurePrepared() {
        if (prepared) return
        displayItems.clear()

        val availableWidth = width
        val availableHeight = height
        // With no size yet, an empty list is marked prepared; nothing is drawn until a size change
        // clears the flag.
        if (availableWidth <= 0 || availableHeight <= 0) {
            prepared = true
            return
        }

        contentWidth = (availableWidth - paddingLeft - paddingRight - bulletRadiusPx * 2 - bulletTextSpacingPx)
            .coerceAtLeast(0)
        contentAvailableHeight = (availableHeight - paddingTop - paddingBottom - reservedBottomHeight).coerceAtLeast(0)

        var usedHeight = 0
        var currentTop = paddingTop

        // Whole items are added while they fit. The first one that doesn't fit keeps as many lines
        // as the rest of the space holds, and the loop stops there.
        for (text in items) {
            if (contentWidth <= 0 || contentAvailableHeight <= 0) break
            val spannableText = SpanUtils.processDescriptionWithBoldSpans(text, bulletPaintColor)
            val fullLayout = buildStaticLayout(spannableText, contentWidth)
            val heightNeeded = fullLayout.height
            // Spacing is counted after every item that fits, capped so usedHeight never ends above
            // contentAvailableHeight after the last one.
            if (usedHeight + heightNeeded <= contentAvailableHeight) {
                displayItems.add(ItemLayout(fullLayout, currentTop, false, fullLayout.lineCount, fullLayout.lineCount))
                usedHeight = (usedHeight + heightNeeded + contentVerticalSpacingPx).coerceAtMost(contentAvailableHeight)
                // currentTop is not capped; it is only the y where the next item starts.
                currentTop += heightNeeded + contentVerticalSpacingPx
            } else {
                // Example: 200px available, 150px used and 30px lines give 50px left, so one line
                // fits, since two lines would need 60.
                val remainingHeight = (contentAvailableHeight - usedHeight).coerceAtLeast(0)
                var cumulativeHeight = 0
                var displayLineCount = 0
                val totalLines = fullLayout.lineCount
                for (lineIndex in 0 until totalLines) {
                    val lineHeight = fullLayout.getLineBottom(lineIndex) - fullLayout.getLineTop(lineIndex)
                    if (cumulativeHeight + lineHeight > remainingHeight) {
                        break
                    }
                    cumulativeHeight += lineHeight
                    displayLineCount += 1
                }

                // If not even one line fits, the item is dropped, and displayItems ends up shorter
                // than items.
                if (displayLineCount > 0) {
                    val partialLayout = buildStaticLayout(spannableText, contentWidth, displayLineCount, textPaint)
                    displayItems.add(ItemLayout(partialLayout, currentTop, true, displayLineCount, fullLayout.lineCount))
                    usedHeight += partialLayout.height
                    currentTop += partialLayout.height
                }
                break
            }
        }

        // 如果高度不足，将最后一段改为末尾省略号
        if ((usedHeight > contentAvailableHeight || displayItems.size != items.size) && displayItems.isNotEmpty()) {
            // displayItems holds items from index 0 in order with none skipped, so its lastIndex
            // also points to the matching string in items.
            val lastIndex = displayItems.lastIndex
            val lastItem = displayItems[lastIndex]
            // A partial item is laid out again with the same line count and END ellipsizing, so
            // the platform trims its last line.
            val adjustedLayout = if (lastItem.isPartial) {
                // 重新以省略号包装当前部分
                val originalText = items[lastIndex]
                val spannableText = SpanUtils.processDescriptionWithBoldSpans(originalText, bulletPaintColor)
                buildStaticLayout(spannableText, contentWidth, lastItem.availableLines, textPaint, ellipsizeEnd = true)
            } else {
                // 对完整一段，在末尾追加省略号并缩短最后一行
                val spannableText = SpanUtils.processDescriptionWithBoldSpans(items[lastIndex], bulletPaintColor)
                // A complete item followed by an item that didn't fit is rebuilt by hand. Its
                // first allowedLines-1 lines are copied, each closed with a newline, and then its
                // trimmed last line with "..." is added.
                val base = lastItem.layout
                // 从原文构造在最后一行加省略号
                val allowedLines = lastItem.availableLines
                val fullText = spannableText
                // 先获取前 allowedLines-1 行
                val headBuilder = SpannableStringBuilder()
                for (l in 0 until (allowedLines - 1).coerceAtLeast(0)) {
                    val s = base.getLineStart(l)
                    val e = base.getLineEnd(l)
                    headBuilder.append(fullText.subSequence(s, e))
                    headBuilder.append("\n")
                }
                val lastLineStart = base.getLineStart((allowedLines - 1).coerceAtLeast(0))
                val lastLineEnd = base.getLineEnd((allowedLines - 1).coerceAtLeast(0))
                val lastLine = fullText.subSequence(lastLineStart, lastLineEnd)
                // 去除末尾空白
                var clipEnd = lastLine.length
                // Trailing spaces are dropped so the dots sit right after the last visible
                // character.
                while (clipEnd > 0 && lastLine[clipEnd - 1].isWhitespace()) clipEnd--
                val clipped = lastLine.subSequence(0, clipEnd)
                val ellipsis = "..."
                val ellipsisWidth = textPaint.measureText(ellipsis)
                val clippedWidth = textPaint.measureText(clipped, 0, clipped.length)
                // Example: contentWidth 300 and an ellipsis 20 wide. A 280-wide line takes "..."
                // as it is; a 290-wide line is cut by TextUtils.ellipsize to 280 and gets that
                // call's own ellipsis.
                if (clippedWidth + ellipsisWidth <= contentWidth) {
                    headBuilder.append(clipped).append(ellipsis)
                } else {
                    val maxWidth = (contentWidth - ellipsisWidth).coerceAtLeast(0f)
                    val ellipsized = android.text.TextUtils.ellipsize(clipped, textPaint, maxWidth, android.text.TextUtils.TruncateAt.END)
                    headBuilder.append(ellipsized)
                }
                // No maxLines is set, so the newlines copied into headBuilder decide the line
                // breaks.
                buildStaticLayout(headBuilder, contentWidth)
            }
            // copy keeps top, so the item's position and bullet do not move.
            displayItems[lastIndex] = lastItem.copy(layout = adjustedLayout)
        }

        prepared = true
    }

    /**
     * maxLines is applied only when it is positive, and ellipsizeEnd has no effect without it.
     */
    private fun buildStaticLayout(
        text: CharSequence,
        width: Int,
        maxLines: Int? = null,
        paint: TextPaint = textPaint,
        ellipsizeEnd: Boolean = false
    ): StaticLayout {
        val builder = StaticLayout.Builder
            .obtain(text, 0, text.length, paint, width.coerceAtLeast(0))
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .setLineSpacing(lineSpacingExtraPx.toFloat(), 1f)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL)
        if (maxLines != null && maxLines > 0) {
            builder.setMaxLines(maxLines)
            if (ellipsizeEnd) {
                builder.setEllipsize(android.text.TextUtils.TruncateAt.END)
            }
        }
        return builder.build()
    }

    /**
     * Uses the same layouts as ensurePrepared with spacing only between items, so the result is
     * the height at which every item fits. An empty list gives 0.
     */
    private fun computeFullContentHeight(width: Int): Int {
        if (width <= 0) return 0
        var totalHeight = 0
        items.forEachIndexed { index, text ->
            val spannableText = SpanUtils.processDescriptionWithBoldSpans(text, bulletPaintColor)
            val layout = buildStaticLayout(spannableText, width)
            totalHeight += layout.height
            if (index != items.lastIndex) {
                totalHeight += contentVerticalSpacingPx
            }
        }
        return totalHeight.coerceAtLeast(0)
    }

    /**
     * top is in view coordinates and already includes paddingTop. availableLines is the number of
     * lines shown, and totalLines is the full layout's line count.
     */
    private data class ItemLayout(
        val layout: StaticLayout,
        val top: Int,
        val isPartial: Boolean,
        val availableLines: Int,
        val totalLines: Int
    )

    /**
     * Written only by ensurePrepared and read by onDraw.
     */
    private var displayItems: MutableList<ItemLayout> = mutableListOf()
}

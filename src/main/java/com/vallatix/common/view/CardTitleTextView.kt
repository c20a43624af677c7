/*
 * Renders a card title of up to four bold, ellipsized lines, which can be led by a tappable
 * pill-shaped prefix made of an icon, a label or both. The setters store text, style and prefix
 * state, then rebuild combinedFirstText. In that text the prefix becomes one ReplacementSpan or
 * ImageSpan placed ahead of the title, and keyword highlights are carried over as
 * ForegroundColorSpans. onMeasure turns that text into a StaticLayout using the title's size and
 * colour, and onDraw paints it inside the padding. While drawing, the prefix span records its box
 * in prefixClickRect; onTouchEvent hit-tests against that box and flips isPrefixPressed so the
 * next draw dims the prefix. The prefix only enters the text when a click listener is already set
 * at rebuild time, so the listener must be registered before setPrefixText or setTexts.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.vallatix.common.R
import com.vallatix.framework.utils.DisplayUtil

import java.util.regex.Pattern

/**
 * Titles go through setTexts rather than setText: onMeasure sizes the view from combinedFirstText
 * alone, and the layout drawn in onDraw is built from that same text.
 */
class CardTitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Built in each onMeasure and null before the first one, in which case onDraw draws nothing of
     * its own.
     */
    private var firstTextLayout: StaticLayout? = null

    /**
     * The title as given, including any keyword highlight spans; it is copied into
     * combinedFirstText after the prefix.
     */
    private var firstText: SpannableString = SpannableString("")

    /**
     * Applied to the layout paint in onMeasure; the prefix spans also use it to find the title's
     * vertical centre, so the pill and the title agree on where the line's middle lies.
     */
    private var firstTextSize: Float = DisplayUtil.dpToPx(19f)

    /**
     * Only read in onMeasure, which is why colour changes request a layout and not just a redraw.
     */
    private var firstColorValue: Int = Color.WHITE

    /**
     * Colour given to every case-insensitive keyword match in the four-argument setTexts.
     */
    private var highlightColor: Int = Color.parseColor("#339EFE")

    /**
     * When this and prefixDrawable are both null, there is no prefix.
     */
    private var prefixText: String? = null

    // 标签样式
    private var prefixTextSize: Float = DisplayUtil.dpToPx(12f)
    private var prefixTextColor: Int = Color.parseColor("#99000000")
    private var prefixBackgroundColor: Int = Color.parseColor("#CCFFFFFF")
    private var prefixBorderColor: Int = Color.parseColor("#EEEEEE")
    /**
     * Stroke width of the prefix outline; no setter here changes it.
     */
    private var prefixBorderWidth: Float = DisplayUtil.dpToPx(1f)
    private var prefixHorizontalPadding: Float = DisplayUtil.dpToPx(6f)
    private var prefixVerticalPadding: Float = DisplayUtil.dpToPx(2f)
    private var prefixMarginEnd: Float = DisplayUtil.dpToPx(4f)
    private var prefixCornerRadius: Float = DisplayUtil.dpToPx(8f)

    /**
     * Shared with the caller: the spans resize this same object with setBounds and change its
     * alpha while drawing.
     */
    private var prefixDrawable: Drawable? = null

    // 组合后的文本（用于布局）
    private var combinedFirstText: SpannableStringBuilder = SpannableStringBuilder()



    /**
     * maxLines here sets the base TextView's limit; the drawn layout sets its own cap of four
     * lines in onMeasure.
     */
    init {
        // 初始化设置
        maxLines = 4
        isClickable = false
    }

    /**
     * Switches the title paint colour between the read and unread colour resources. The text
     * itself is untouched, so the new colour reaches the layout only through the onMeasure that
     * requestLayout triggers.
     */
    fun setTitleRead(hasRead: Boolean) {
        firstColorValue = if (hasRead) {
            ContextCompat.getColor(context, R.color.text_white_60)
        } else {
            ContextCompat.getColor(context, R.color.text_white)
        }

        requestLayout()
        invalidate()
    }

    /**
     * Only stores the listener and does not rebuild combinedFirstText, so a prefix set earlier
     * without a listener stays out of the text until the next setPrefixText or setTexts call.
     */
    fun setOnPrefixClickListener(listener: OnPrefixClickListener) {
        this.prefixClickListener = listener
    }

    /**
     * Wraps the lambda in the interface so both overloads feed the same field.
     */
    fun setOnPrefixClickListener(listener: () -> Unit) {
        this.prefixClickListener = object : OnPrefixClickListener {
            override fun onPrefixClick() {
                listener.invoke()
            }
        }
    }

    /**
     * Keeps the current size and colour and adds no highlights.
     */
    fun setTexts(first: String) {
        firstText = SpannableString(first)
        updateCombinedText()
        requestLayout()
        invalidate()
    }

    fun setTexts(
        first: String,
        firstSize: Float,
        firstColor: Int,
        keyword: String
    ) {
        // An empty keyword leaves the title unhighlighted; matching is literal and ignores case.
        firstText = highlightKeywords(first, keyword, highlightColor)


        // The layout picks up size and colour in onMeasure, hence the requestLayout below.
        firstTextSize = firstSize
        firstColorValue = firstColor


        // 更新组合文本
        updateCombinedText()

        requestLayout()
        invalidate()
    }

    interface OnPrefixClickListener {
        fun onPrefixClick()
    }

    /**
     * Checked both when building the text, to decide whether a prefix is included, and on every
     * touch.
     */
    private var prefixClickListener: OnPrefixClickListener? = null

    /**
     * Written by the prefix span each time it draws. It is in layout coordinates, relative to the
     * padded origin, so onTouchEvent subtracts the padding before testing it.
     */
    private var prefixClickRect: Rect? = null

    /**
     * Set on ACTION_DOWN inside the prefix and read by the spans' draw methods to dim their
     * colours; the invalidate after each change makes the next draw reflect it.
     */
    private var isPrefixPressed = false

    // 默认 alpha 值（不透明）
    private var defaultPrefixAlpha = 255
    // 按下时的 alpha 值（透明一点）
    private var pressedPrefixAlpha = 180

    /**
     * 设置前缀文本（支持图片和文本）
     */
    fun setPrefixText(
        drawable: Drawable?,
        text: String?,
        textSize: Float = prefixTextSize,
        textColor: Int = prefixTextColor,
        bgColor: Int = prefixBackgroundColor,
        borderColor: Int = prefixBorderColor,
        horizontalPadding: Float = prefixHorizontalPadding,
        verticalPadding: Float = prefixVerticalPadding
    ) {
        // Either a drawable or a text is enough for a prefix; with both null, the next rebuild
        // removes the prefix.
        this.prefixDrawable = drawable
        this.prefixText = text
        this.prefixTextSize = textSize
        this.prefixTextColor = textColor
        this.prefixBackgroundColor = bgColor
        this.prefixBorderColor = borderColor
        this.prefixHorizontalPadding = horizontalPadding
        this.prefixVerticalPadding = verticalPadding

        // Rebuilds before requesting layout, because onMeasure reads combinedFirstText.
        updateCombinedText()
        requestLayout()
        invalidate()
    }

    /**
     * 清除前缀
     */
    fun clearPrefixText() {
        // Also drops the listener and the click area, so touches stop hitting a prefix at once and
        // any later prefix needs a new listener.
        this.prefixDrawable = null
        this.prefixText = null
        this.prefixClickListener = null
        this.prefixClickRect = null
        updateCombinedText()
        requestLayout()
        invalidate()
    }

    /**
     * 设置前缀文本，边框和内边距沿用当前值
     */
    fun setPrefixText(
        drawable: Drawable?,
        text: String?,
        textSize: Float = prefixTextSize,
        textColor: Int = prefixTextColor,
        bgColor: Int = prefixBackgroundColor
    ) {
        // Forwards the stored border colour and paddings, so earlier custom values survive a call
        // that does not pass them.
        setPrefixText(
            drawable,
            text,
            textSize,
            textColor,
            bgColor,
            prefixBorderColor,
            prefixHorizontalPadding,
            prefixVerticalPadding
        )
    }

    /**
     * 更新组合后的文本
     */
    private fun updateCombinedText() {
        // A fresh builder on each call, so old spans and prefix text never pile up.
        combinedFirstText = SpannableStringBuilder()

        if (prefixDrawable != null || prefixText != null) {
            // With no listener the prefix is skipped entirely and the title starts at index 0.
            if (prefixClickListener != null) {
                // 有点击事件时，将图片和文字作为一个整体添加插图以支持点击
                // 添加一个特殊标记用于识别组合前缀
                combinedFirstText.append(" ") // 占位符，用于触发整体点击

                // Local copies let the null checks smart-cast the mutable fields.
                val drawable = prefixDrawable
                val text = prefixText

                // Icon plus label: a single ReplacementSpan covers the one placeholder space, so
                // the whole pill is measured and drawn as one unit.
                if (drawable != null && text != null) {
                    // 同时有图标和文字：创建组合 Span
                    val size = drawable.intrinsicWidth.coerceAtLeast(drawable.intrinsicHeight)
                    // Square bounds from the larger intrinsic side; CombinedPrefixSpan resets them
                    // to its own icon size when it draws.
                    drawable.setBounds(0, 0, size, size)

                    val combinedSpan = CombinedPrefixSpan(
                        drawable,
                        text,
                        prefixBackgroundColor,
                        prefixTextColor,
                        prefixBorderColor,
                        prefixBorderWidth,
                        prefixCornerRadius,
                        prefixTextSize,
                        prefixHorizontalPadding,
                        prefixVerticalPadding
                    )
                    // Covers only index 0, the placeholder space.
                    combinedFirstText.setSpan(combinedSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // 只有文字时，使用 PrefixLabelSpan
                    if (text != null) {
                        // The padding spaces are part of the span's text, so PrefixLabelSpan
                        // measures and draws them and the pill grows beyond horizontalPadding. For
                        // label "Ad" the prefix is " Ad ", four characters, and the separator
                        // below makes the title start at index 5.
                        val wrappedText = " $text "
                        // Replaces the placeholder space, because this span covers real characters
                        // instead.
                        combinedFirstText.delete(0, combinedFirstText.length)
                        combinedFirstText.append(wrappedText)

                        val labelSpan = PrefixLabelSpan(
                            prefixBackgroundColor,
                            prefixTextColor,
                            prefixBorderColor,
                            prefixBorderWidth,
                            prefixCornerRadius,
                            prefixTextSize,
                            prefixHorizontalPadding,
                            prefixVerticalPadding
                        )
                        combinedFirstText.setSpan(labelSpan, 0, wrappedText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else if (drawable != null) {
                        // 只有图标时，使用 PrefixImageSpan
                        val size = drawable.intrinsicWidth.coerceAtLeast(drawable.intrinsicHeight)
                        // Same square sizing as the combined case; PrefixImageSpan later takes the
                        // larger of the intrinsic width and these bounds.
                        drawable.setBounds(0, 0, size, size)

                        // draw is overridden, so vertical placement comes from
                        // PrefixImageSpan.draw rather than from the alignment constant.
                        val imageSpan = PrefixImageSpan(
                            drawable,
                            prefixBackgroundColor,
                            prefixBorderColor,
                            prefixBorderWidth,
                            prefixCornerRadius,
                            prefixHorizontalPadding,
                            prefixVerticalPadding,
                            DynamicDrawableSpan.ALIGN_CENTER
                        )
                        combinedFirstText.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                // Separator between the prefix and the title; it carries no span.
                combinedFirstText.append(" ")
            }
        }

        // 添加原始文本
        val firstTextStart = combinedFirstText.length
        // firstTextStart is the offset by which every title span must be shifted. With an
        // icon-and-label prefix it is 2: the spanned placeholder plus the separator.
        combinedFirstText.append(firstText)

        // 应用 firstText 中已有的 ForegroundColorSpan
        if (firstText is SpannableString) {
            // Each colour span is re-created with its range shifted by firstTextStart. For
            // example, a highlight at 0..6 in the title lands at 2..8 after an icon-and-label
            // prefix.
            val textSpans = firstText.getSpans(
                0,
                firstText.length,
                ForegroundColorSpan::class.java
            )
            for (span in textSpans) {
                val start = firstText.getSpanStart(span)
                val end = firstText.getSpanEnd(span)
                combinedFirstText.setSpan(
                    ForegroundColorSpan(span.foregroundColor),
                    start + firstTextStart,
                    end + firstTextStart,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Wraps content in a SpannableString and marks every non-overlapping match of keywords. For
     * content "Kotlin kotlin" and keyword "kotlin", the spans cover 0..6 and 7..13.
     */
    private fun highlightKeywords(
        content: String,
        keywords: String,
        highlightColor: Int
    ): SpannableString {
        val spannableString = SpannableString(content)
        // Empty content or an empty keyword returns the plain string without compiling a pattern.
        if (content.isEmpty() || keywords.isEmpty()) return spannableString
        
        // Any exception keeps whatever spans were already set and still returns the string.
        try {
            // 不区分大小写匹配, the keyword taken as plain text
            val pattern = Pattern.compile(Pattern.quote(keywords), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(content)
            
            while (matcher.find()) {
                spannableString.setSpan(
                    ForegroundColorSpan(highlightColor),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (_: Exception) {
        }
        
        return spannableString
    }

    /**
     * super.onMeasure still runs, but its measured size is overwritten by setMeasuredDimension
     * below.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width the text may use; coerced to 0 so that a spec narrower than the padding still
        // gives StaticLayout a valid width.
        val availableWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight).coerceAtLeast(0)

        // 使用组合后的文本进行布局
        val firstPaint = TextPaint(paint)
        // A copy of the view's paint, so that changing size, colour and typeface leaves the base
        // TextView's paint alone.
        firstPaint.textSize = firstTextSize
        firstPaint.color = firstColorValue
        // The title is always bold; CombinedPrefixSpan also bolds its label, while PrefixLabelSpan
        // keeps the default typeface.
        firstPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        // Capped at four lines with an end ellipsis and 4dp of extra space between lines. The
        // spans leave the font metrics alone, so line height comes from the title paint.
        firstTextLayout = StaticLayout.Builder
            .obtain(combinedFirstText, 0, combinedFirstText.length, firstPaint, availableWidth)
            .setMaxLines(4)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setLineSpacing(DisplayUtil.dpToPx(4f), 1.0f)
            .build()

        // Width is the spec size whatever its mode, so the view takes the full AT_MOST width
        // rather than wrapping the text.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height comes from the layout plus vertical padding, ignoring the height spec; an empty
        // title still yields the height of one line.
        val height = (firstTextLayout?.height ?: 0) + paddingTop + paddingBottom

        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        // The base TextView draws first, so this layout paints over it.
        super.onDraw(canvas)

        canvas.save()
        // Layout coordinates start at the padded corner, which is also the frame in which
        // prefixClickRect is recorded.
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())

        firstTextLayout?.draw(canvas)

        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        
        // Converts the touch point into layout coordinates to match prefixClickRect; while no rect
        // exists, nothing counts as a hit.
        val hitPrefix = prefixClickRect?.contains(event.x.toInt() - paddingLeft, event.y.toInt() - paddingTop) ?: false
        
        // Once the prefix is pressed, events are handled here even outside the rect, so a move out
        // or a lift outside can clear the pressed state.
        if (prefixClickListener != null && (hitPrefix || isPrefixPressed)) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isPrefixPressed = true
                    invalidate() // 重绘以更新按下状态
                    // Returning true on down keeps the later events of the gesture coming to this
                    // view.
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (isPrefixPressed) {
                        isPrefixPressed = false
                        invalidate() // 重绘以更新释放状态
                        // The click fires only if the finger is lifted inside the prefix.
                        if (hitPrefix) prefixClickListener?.onPrefixClick()
                        return true
                    }
                }
                // Move and cancel fall through to super after updating the state.
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                    // 如果移出了前缀区域或者被取消了，取消按下状态
                    if (isPrefixPressed && (!hitPrefix || event.action == MotionEvent.ACTION_CANCEL)) {
                        isPrefixPressed = false
                        invalidate() // 重绘以更新按下状态
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 复合前缀 Span，同时处理 Drawable 和 Text
     */
    inner class CombinedPrefixSpan(
        private val drawable: Drawable,
        private val labelText: String,
        private val backgroundColor: Int,
        private val textColor: Int,
        private val borderColor: Int,
        private val borderWidth: Float,
        private val cornerRadius: Float,
        private val textSize: Float,
        private val horizontalPadding: Float,
        private val verticalPadding: Float
    ) : ReplacementSpan() {

        /**
         * Reused for both fill and stroke; colour and style are set again before each draw call.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * Bold label paint at the prefix size, used for measuring and as the template for the
         * pressed-colour copy.
         */
        private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            this.textSize = this@CombinedPrefixSpan.textSize
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        private val iconTextGap = DisplayUtil.dpToPx(2f) // 图片和文字之间的间距

        /**
         * Returns width only and leaves fm as is, so the pill never makes the line taller. The
         * icon is 1.2 times the label size, truncated: a 36px label gives a 43px icon, and the
         * width is 43 plus the gap, the label width and both paddings, each truncated to whole
         * pixels.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val iconSize = (textSize * 1.2f).toInt() // 图片尺寸，稍微大一点
            val textWidth = textPaint.measureText(labelText).toInt()
            return iconSize + iconTextGap.toInt() + textWidth + (horizontalPadding * 2).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            canvas.save()

            paint.fontMetricsInt
            // Same icon size as getSize, so the drawing matches the width reserved for it.
            val iconSizePx = (textSize * 1.2F).toInt()
            val textWidth = textPaint.measureText(labelText)

            // 计算背景总高度（基于文本高度，固定尺寸）
            val textFm = textPaint.fontMetricsInt
            // Box height follows the label font, not the line, so every prefix pill has the same
            // height.
            val textHeight = textFm.bottom - textFm.top

            // 以正文字号的字体度量计算垂直中心
            val tempPaint = TextPaint(paint)
            tempPaint.textSize = firstTextSize
            val fontMetricsTemp = tempPaint.fontMetricsInt
            // Middle of the title's font box relative to the baseline y. With title metrics top
            // -50 and bottom 13, (13 + -50) / 2 is -18 in integer division, so centerY sits 18px
            // above the baseline.
            val centerY = y + (fontMetricsTemp.bottom + fontMetricsTemp.top) / 2

            // 背景框使用文本的高度 + 上下 padding，这样所有前缀框高度一致
            val left = x
            // The box spans textHeight plus verticalPadding on each side, centred on centerY.
            val top = centerY - textHeight / 2 - verticalPadding
            // Adds the same parts as getSize, but in floats without truncating each one.
            val right = x + horizontalPadding + iconSizePx + iconTextGap + textWidth + horizontalPadding
            val bottom = centerY + textHeight / 2 + verticalPadding
            val cornerRadius = cornerRadius

            // 保存点击区域
            prefixClickRect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

            // 绘制背景
            if (backgroundColor != 0) {
                this.paint.color = backgroundColor
                if (isPrefixPressed) {
                    // Scales the colour's own alpha rather than replacing it; an alpha of 204
                    // becomes 204 * 180 / 255 = 144.
                    val alpha = (Color.alpha(backgroundColor) * pressedPrefixAlpha / 255)
                    val red = Color.red(backgroundColor)
                    val green = Color.green(backgroundColor)
                    val blue = Color.blue(backgroundColor)
                    this.paint.color = Color.argb(alpha, red, green, blue)
                }
                this.paint.style = Paint.Style.FILL
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, this.paint)
            }

            // 绘制边框
            if (borderColor != 0) {
                this.paint.color = borderColor
                if (isPrefixPressed) {
                    val alpha = (Color.alpha(borderColor) * pressedPrefixAlpha / 255)
                    val red = Color.red(borderColor)
                    val green = Color.green(borderColor)
                    val blue = Color.blue(borderColor)
                    this.paint.color = Color.argb(alpha, red, green, blue)
                }
                this.paint.style = Paint.Style.STROKE
                // The stroke rect is inset by half the stroke width, so the whole outline stays
                // inside the filled box.
                this.paint.strokeWidth = borderWidth
                canvas.drawRoundRect(
                    left + borderWidth / 2,
                    top + borderWidth / 2,
                    right - borderWidth / 2,
                    bottom - borderWidth / 2,
                    cornerRadius,
                    cornerRadius,
                    this.paint
                )
            }

            // 绘制图标
            drawable.setBounds(0, 0, iconSizePx, iconSizePx)
            // Alpha is set on the shared drawable on every draw, so a released prefix goes back to
            // opaque.
            drawable.alpha = if (isPrefixPressed) pressedPrefixAlpha else 255
            canvas.save()
            // 居中对齐：背景框中间 - 图标高度的一半
            val iconCenterY = top + (bottom - top - iconSizePx) / 2
            // The icon sits after the left padding and is centred vertically in the box.
            canvas.translate(left + horizontalPadding, iconCenterY.toFloat())
            drawable.draw(canvas)
            canvas.restore()

            // 绘制文字
            // 重新计算文本的基线位置（使用文本的实际metrics）
            val textCenterY = centerY + (textFm.bottom - textFm.top) / 2 - textFm.bottom

            // 应用按下状态的颜色
            val textPaintColor = if (isPrefixPressed) {
                val alpha = (Color.alpha(textColor) * pressedPrefixAlpha / 255)
                val red = Color.red(textColor)
                val green = Color.green(textColor)
                val blue = Color.blue(textColor)
                Color.argb(alpha, red, green, blue)
            } else {
                textColor
            }
            // A copy, so the shared textPaint keeps its colour. The baseline textCenterY is
            // centerY + textHeight / 2 - bottom; with label metrics top -30 and bottom 8 it lies
            // 11px below centerY, which centres the label's font box on the pill.
            val tempTextPaint = TextPaint(textPaint)
            tempTextPaint.color = textPaintColor

            canvas.drawText(
                labelText,
                x + horizontalPadding + iconSizePx + iconTextGap,
                textCenterY.toFloat(),
                tempTextPaint
            )

            canvas.restore()
        }
    }

    /**
     * 前缀标签 Span，支持背景色、边框和文字
     */
    inner class PrefixLabelSpan(
        private val backgroundColor: Int,
        private val textColor: Int,
        private val borderColor: Int,
        private val borderWidth: Float,
        private val cornerRadius: Float,
        private val textSize: Float,
        private val horizontalPadding: Float,
        private val verticalPadding: Float
    ) : ReplacementSpan() {

        /**
         * Shared by the background and the border, each of which sets its own colour.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        /**
         * No typeface is set, so the label uses the default weight, unlike the title and
         * CombinedPrefixSpan.
         */
        private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = textColor
            this.textSize = this@PrefixLabelSpan.textSize
        }

        /**
         * Measures the covered characters, wrapping spaces included, plus both paddings; fm is
         * untouched.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return textPaint.measureText(text?.subSequence(start, end).toString()).toInt() +
                    (horizontalPadding * 2).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // The label is the span's own range of the text, so the padding spaces are drawn too.
            val labelText = text?.subSequence(start, end).toString()
            val textWidth = textPaint.measureText(labelText)
            val fontMetrics = textPaint.fontMetricsInt
            // Box height comes from the label font, by the same rule as CombinedPrefixSpan.
            val fixedHeight = fontMetrics.bottom - fontMetrics.top

            // 以正文字号的字体度量计算垂直中心
            val tempPaint = TextPaint(paint)
            tempPaint.textSize = firstTextSize
            val fontMetricsTemp = tempPaint.fontMetricsInt
            // Uses firstTextSize, so the pill centres on the title's font box whatever size the
            // passed paint has.
            val centerY = y + (fontMetricsTemp.bottom + fontMetricsTemp.top) / 2

            // 背景矩形 - 使用固定高度，避免被放大
            val left = x
            val top = centerY - fixedHeight / 2 - verticalPadding
            val right = x + horizontalPadding + textWidth + horizontalPadding
            val bottom = centerY + fixedHeight / 2 + verticalPadding
            val cornerRadius = cornerRadius

            // 保存点击区域
            prefixClickRect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

            // 绘制背景
            if (backgroundColor != 0) {
                // 应用按下状态
                if (isPrefixPressed) {
                    val alpha = (Color.alpha(backgroundColor) * pressedPrefixAlpha / 255)
                    val red = Color.red(backgroundColor)
                    val green = Color.green(backgroundColor)
                    val blue = Color.blue(backgroundColor)
                    this.paint.color = Color.argb(alpha, red, green, blue)
                } else {
                    this.paint.color = backgroundColor
                }
                this.paint.style = Paint.Style.FILL
                canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, this.paint)
            }

            // 绘制边框
            if (borderColor != 0) {
                // 应用按下状态
                if (isPrefixPressed) {
                    val alpha = (Color.alpha(borderColor) * pressedPrefixAlpha / 255)
                    val red = Color.red(borderColor)
                    val green = Color.green(borderColor)
                    val blue = Color.blue(borderColor)
                    this.paint.color = Color.argb(alpha, red, green, blue)
                } else {
                    this.paint.color = borderColor
                }
                this.paint.style = Paint.Style.STROKE
                this.paint.strokeWidth = borderWidth
                canvas.drawRoundRect(
                    left + borderWidth / 2,
                    top + borderWidth / 2,
                    right - borderWidth / 2,
                    bottom - borderWidth / 2,
                    cornerRadius,
                    cornerRadius,
                    this.paint
                )
            }

            // 绘制文字 - 使用矫正基线
            val textCenterY = centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            // 应用按下状态的颜色
            val textPaintColor = if (isPrefixPressed) {
                val alpha = (Color.alpha(textColor) * pressedPrefixAlpha / 255)
                val red = Color.red(textColor)
                val green = Color.green(textColor)
                val blue = Color.blue(textColor)
                Color.argb(alpha, red, green, blue)
            } else {
                textColor
            }
            val tempTextPaint = TextPaint(textPaint)
            tempTextPaint.color = textPaintColor
            // Text starts after the left padding, on a baseline that centres the label's font box
            // on centerY.
            canvas.drawText(labelText, x + horizontalPadding, textCenterY.toFloat(), tempTextPaint)
        }
    }

    /**
     * 前缀图片 Span，支持背景色、边框和图片
     */
    inner class PrefixImageSpan(
        drawable: Drawable,
        private val backgroundColor: Int,
        private val borderColor: Int,
        private val borderWidth: Float,
        private val cornerRadius: Float,
        private val horizontalPadding: Float,
        private val verticalPadding: Float,
        verticalAlignment: Int
    ) : ImageSpan(drawable, verticalAlignment) {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        /**
         * Replaces ImageSpan drawing: the icon is boxed and centred by the rules below.
         */
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // Reads the drawable passed to the constructor through ImageSpan's getter.
            val drawable = drawable
            canvas.save()

            // 计算绘制位置
            val fontMetrics = paint.fontMetricsInt
            // 使用图标的固定尺寸
            val iconSize = drawable.intrinsicWidth.coerceAtLeast(drawable.bounds.width())
            // iconSize is the larger of the intrinsic width and the current bounds width; the box
            // height adds verticalPadding above and below the icon.
            val height = iconSize.toFloat() + (verticalPadding * 2)

            // 重新设置 drawable 的 bounds 为固定大小
            drawable.setBounds(0, 0, iconSize, iconSize)

            // Centres on the ascent and descent of the passed paint, not on firstTextSize as the
            // other spans do.
            val centerY = y + (fontMetrics.descent + fontMetrics.ascent) / 2f
            // Despite its name, top ends up as the box's lower edge, since centerY - height / 2 +
            // height equals centerY + height / 2; bottom below is the upper edge. The Rect and
            // draw calls pass them in that swapped order, so the edges come out right.
            val top = centerY - height / 2f + height  // 添加偏移
            val bottom = (top - height).toFloat()
            val left = x
            // Same width as getSize, except that getSize truncates the padding sum to an int.
            val right = x + horizontalPadding * 2 + iconSize
            val cornerRadius = cornerRadius

            // 保存点击区域
            prefixClickRect = Rect(left.toInt(), bottom.toInt(), right.toInt(), top.toInt())

            // 绘制背景
            if (backgroundColor != 0) {
                // Setting color first and then alpha keeps the RGB of backgroundColor and only
                // overrides its alpha.
                this.paint.color = backgroundColor
                // Like the other spans, this scales the colour's own alpha by 255 or 180
                // rather than replacing it.
                this.paint.alpha = Color.alpha(backgroundColor) * (if (isPrefixPressed) pressedPrefixAlpha else defaultPrefixAlpha) / 255
                this.paint.style = Paint.Style.FILL
                canvas.drawRoundRect(left, bottom, right, top, cornerRadius, cornerRadius, this.paint)
            }

            // 绘制边框
            if (borderColor != 0) {
                this.paint.color = borderColor
                // The border's alpha is set outright to 255 or 180, not scaled from borderColor's
                // own alpha.
                this.paint.alpha = if (isPrefixPressed) pressedPrefixAlpha else defaultPrefixAlpha
                this.paint.style = Paint.Style.STROKE
                this.paint.strokeWidth = borderWidth
                canvas.drawRoundRect(
                    left + borderWidth / 2,
                    bottom + borderWidth / 2,
                    right - borderWidth / 2,
                    top - borderWidth / 2,
                    cornerRadius,
                    cornerRadius,
                    this.paint
                )
            }

            // 绘制图片
            val imageLeft = left + horizontalPadding
            // The image top is the box's upper edge, held in bottom, plus verticalPadding.
            val imageTop = bottom + verticalPadding
            canvas.save()
            drawable.alpha = if (isPrefixPressed) pressedPrefixAlpha else defaultPrefixAlpha
            canvas.translate(imageLeft, imageTop)
            drawable.draw(canvas)
            canvas.restore()

            canvas.restore()
        }

        /**
         * Icon side plus both paddings; fm is untouched, so the line keeps the title's height.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return drawable.intrinsicWidth.coerceAtLeast(drawable.bounds.width()) +
                    (horizontalPadding * 2).toInt()
        }
    }
}

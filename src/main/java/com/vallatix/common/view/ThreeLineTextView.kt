/*
 * Keeps the built title and content in body and the optional PrefixSpan apart, and show()
 * recombines them whenever either changes. With a prefix, the text is one placeholder space
 * carrying the span, followed by body. setTexts sizes, colours and bolds the title, recolours each
 * case-insensitive keyword match, then appends the content on a new line. onTouchEvent hit-tests
 * the first line against the width the span last reported from getSize. A press there toggles the
 * span's pressed colours, and a release still on it calls the listener.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title and content of a list item in at most three lines (ellipsized), the title bold with the
 * keyword highlighted, optionally led by a clickable prefix chip (icon and text).
 */
class ThreeLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Colour used for keyword matches in the title.
     */
    private val highlightColor = Color.parseColor("#339EFE")

    private var prefixSpan: PrefixSpan? = null
    private var prefixClickListener: (() -> Unit)? = null
    /**
     * Spanned title and content from setTexts, kept so prefix changes can rebuild the text without
     * the caller sending it again.
     */
    private var body: CharSequence = ""

    init {
        maxLines = 3
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The pressed colours default to the normal ones, so without extra arguments a press changes
     * nothing visible; padding defaults to 4dp in pixels.
     */
    fun setPrefixText(
        iconDrawable: Drawable?,
        text: String,
        textSize: Float,
        textColor: Int,
        pressedBgColor: Int = Color.TRANSPARENT,
        pressedTextColor: Int = textColor,
        prefixPaddingPx: Int = (4 * resources.displayMetrics.density).toInt(),
        bgColor: Int = Color.TRANSPARENT
    ) {
        prefixSpan = PrefixSpan(
            iconDrawable, text, textSize, textColor, bgColor,
            pressedBgColor, pressedTextColor, prefixPaddingPx.toFloat()
        )
        show()
    }

    /**
     * Only stored; onTouchEvent ignores the prefix unless a span and this listener are both set.
     */
    fun setOnPrefixClickListener(listener: () -> Unit) {
        prefixClickListener = listener
    }

    /**
     * Drops the listener too, so after a later setPrefixText clicks need setOnPrefixClickListener
     * again.
     */
    fun clearPrefixText() {
        prefixSpan = null
        prefixClickListener = null
        show()
    }

    fun setTexts(
        title: String,
        content: String,
        titleSize: Float,
        contentSize: Float,
        titleColor: Int,
        contentColor: Int,
        keyword: String
    ) {
        val sb = SpannableStringBuilder()
        // The one-argument AbsoluteSizeSpan takes pixels, so titleSize and contentSize are px
        // values truncated to Int.
        sb.append(title, AbsoluteSizeSpan(titleSize.toInt()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Colour and bold cover 0 to sb.length, which at this point is just the title.
        sb.setSpan(ForegroundColorSpan(titleColor), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (keyword.isNotEmpty()) {
            // Example: title "Kotlin kotlin" with keyword "kotlin" highlights 0..6 and 7..13; the
            // search resumes after each match, so matches never overlap.
            var from = title.indexOf(keyword, ignoreCase = true)
            while (from >= 0) {
                sb.setSpan(ForegroundColorSpan(highlightColor), from, from + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = title.indexOf(keyword, from + keyword.length, ignoreCase = true)
            }
        }
        if (content.isNotEmpty()) {
            // The content span starts at the newline, so the newline also takes the content size.
            val start = sb.length
            sb.append("\n").append(content)
            sb.setSpan(AbsoluteSizeSpan(contentSize.toInt()), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(contentColor), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        body = sb
        show()
    }

    private fun show() {
        val span = prefixSpan
        if (span == null) {
            text = body
            return
        }
        // One placeholder character for the ReplacementSpan, which draws the chip in its place.
        val sb = SpannableStringBuilder(" ")
        sb.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(body)
        text = sb
    }

    /** A press on the prefix chip shows its pressed colours and a release on it runs the listener. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val span = prefixSpan
        val listener = prefixClickListener
        val textLayout = layout
        if (span != null && listener != null && textLayout != null) {
            // Moves the touch point into layout coordinates by removing the padding and adding the
            // scroll.
            val x = event.x - totalPaddingLeft + scrollX
            val y = event.y - totalPaddingTop + scrollY
            val line = textLayout.getLineForVertical(y.toInt())
            // Only the first line counts, from the text start to span.width, which is whatever
            // getSize last computed and stays 0 until the span has been measured.
            val onPrefix = line == 0 && x >= 0 && x <= span.width
            when (event.action) {
                // DOWN is consumed only on the prefix, so presses elsewhere keep the normal
                // TextView handling.
                MotionEvent.ACTION_DOWN -> if (onPrefix) {
                    span.pressed = true
                    invalidate()
                    return true
                }
                // Once a press has begun on the prefix, UP or CANCEL always clears it and is
                // consumed, and only an UP still inside the prefix fires the listener.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (span.pressed) {
                    span.pressed = false
                    invalidate()
                    if (onPrefix && event.action == MotionEvent.ACTION_UP) {
                        listener.invoke()
                    }
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private class PrefixSpan(
        val icon: Drawable?,
        val label: String,
        val labelSize: Float,
        val labelColor: Int,
        val bgColor: Int,
        val pressedBgColor: Int,
        val pressedLabelColor: Int,
        val padding: Float
    ) : ReplacementSpan() {
        /**
         * pressed is set by onTouchEvent and read in draw to pick the colours; width is stored so
         * the touch test can reuse it.
         */
        var pressed = false
        var width = 0

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val p = Paint(paint).apply { textSize = labelSize }
            val iconSize = if (icon != null) labelSize.toInt() else 0
            // Example: padding 8, labelSize 12 with an icon, label 30 wide gives width 66: chip
            // 0..58, icon 4..16, label 20..50, and the last padding stays as a gap after the chip.
            width = (padding * 3 + iconSize + p.measureText(label)).toInt()
            return width
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val p = Paint(paint).apply { textSize = labelSize }
            val fm = p.fontMetrics
            // The chip spans the label font's ascent to descent plus half a padding above and
            // below, around the baseline y rather than the line's top and bottom.
            val chipTop = y + fm.ascent - padding / 2
            val chipBottom = y + fm.descent + padding / 2
            val bg = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = if (pressed) pressedBgColor else bgColor }
            val rect = RectF(x, chipTop, x + width - padding, chipBottom)
            canvas.drawRoundRect(rect, padding, padding, bg)
            var left = x + padding / 2
            if (icon != null) {
                val size = labelSize.toInt()
                // The icon is a labelSize square, centred vertically in the chip.
                val iconTop = ((chipTop + chipBottom - size) / 2).toInt()
                icon.setBounds(left.toInt(), iconTop, left.toInt() + size, iconTop + size)
                icon.draw(canvas)
                left += size + padding / 2
            }
            p.color = if (pressed) pressedLabelColor else labelColor
            // The label sits on the line's baseline, after the icon when there is one.
            canvas.drawText(label, left, y.toFloat(), p)
        }
    }
}

/*
 * Builds one chip TextView per keyword and relies on FlowLayout's line limit to hide the overflow.
 * After layout it counts the chips that got a width, and if some were cut it swaps the last
 * visible chip for a more chip. Tapping that chip sets expanded and rebuilds with no line limit.
 * setData always starts again in the collapsed state.
 */
package com.vallatix.common.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.vallatix.common.R

/**
 * Keyword chips (search history) in a flow: two lines at first, with a "更多" chip that shows
 * them all. A tap on a chip hands its keyword to the element click callback.
 */
class AutoExpandableFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlowLayout(context, attrs, defStyleAttr) {

    var data: List<String>? = null
        private set
    private var elementClickCallback: ((String) -> Unit)? = null
    /**
     * Read by render and the posted check; only the more chip sets it to true, and only setData
     * resets it.
     */
    private var expanded = false

    fun setData(list: List<String>) {
        data = list
        expanded = false
        render()
    }

    fun setonElementClickCallback(callback: (String) -> Unit) {
        elementClickCallback = callback
    }

    private fun render() {
        removeAllViews()
        data?.forEach { keyword ->
            addView(chip(keyword).apply { setOnClickListener { elementClickCallback?.invoke(keyword) } })
        }
        // FlowLayout lays children past the limit out at zero size, which is what the posted check
        // counts as not shown.
        setMaxLine(if (expanded) Int.MAX_VALUE else COLLAPSED_LINES)
        if (!expanded && (data?.size ?: 0) > 0) {
            // Posted so the count runs after measure and layout have given the chips their widths.
            post {
                // A "more" chip only when some keyword did not fit in the collapsed lines
                val shown = (0 until childCount).count { getChildAt(it).width > 0 }
                // The expanded check drops a pending post when the more chip was tapped before it
                // ran.
                if (shown < childCount && !expanded) {
                    // Example: five chips with three fitting gives shown 3, so the chip at index 2
                    // is removed and the more chip takes index 2, ending the last visible line;
                    // with shown 0 it goes to index 0.
                    removeViewAt(maxOf(shown - 1, 0))
                    addView(chip("更多").apply {
                        setOnClickListener {
                            expanded = true
                            render()
                        }
                    }, maxOf(shown - 1, 0))
                }
            }
        }
    }

    private fun chip(text: String): TextView {
        val density = resources.displayMetrics.density
        return TextView(context).apply {
            this.text = text
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(ContextCompat.getColor(context, R.color.common_title_text))
            setPadding((12 * density).toInt(), (5 * density).toInt(), (12 * density).toInt(), (5 * density).toInt())
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, R.color.common_chip_bg))
                cornerRadius = 14 * density
            }
        }
    }

    companion object {
        private const val COLLAPSED_LINES = 2
    }
}

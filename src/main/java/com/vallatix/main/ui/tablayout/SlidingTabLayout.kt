/*
 * Builds a wrap-content TextView per title and keeps their colour, weight and selected state in
 * step with the pager. A tap only sets the pager's current item. The pager's page-selected
 * callback then restyles the tabs, so swipes and taps take the same path. setViewPager moves the
 * one listener from the old pager to the new one before rebuilding the tabs.
 */
package com.vallatix.main.ui.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs over a ViewPager, one per title: tapping a tab turns the pager to its page, and
 * the tab of the pager's current page is the selected one.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var viewPager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = updateTabs(position)
    }

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager(viewPager: ViewPager?, titles: Array<String>) {
        // Detaching from the previous pager first stops it from restyling these tabs later.
        this.viewPager?.removeOnPageChangeListener(pageListener)
        this.viewPager = viewPager
        removeAllViews()
        val density = resources.displayMetrics.density
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setPadding((12 * density).toInt(), (8 * density).toInt(), (12 * density).toInt(), (8 * density).toInt())
                // The field is read at click time, so a tap drives the most recently set pager.
                // After setViewPager(null) a tap does nothing.
                setOnClickListener { this@SlidingTabLayout.viewPager?.currentItem = index }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        viewPager?.addOnPageChangeListener(pageListener)
        // The first highlight comes from the pager's current item, or tab 0 when there is no
        // pager. Later changes arrive through pageListener.
        updateTabs(viewPager?.currentItem ?: 0)
    }

    private fun updateTabs(current: Int) {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            tab.isSelected = i == current
            tab.setTextColor(if (i == current) Color.parseColor("#FF366EF4") else Color.parseColor("#99000000"))
            tab.typeface = Typeface.defaultFromStyle(if (i == current) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}

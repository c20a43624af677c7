/*
 * Builds one equal-width TextView per title and restyles them whenever currentTab is set. If
 * fragments were given, the same setter also commits a show/hide transaction over them. A click on
 * another tab makes it current and then tells the listener. A click on the current tab only
 * reports a reselect. The fragment variant adds the fragments in one transaction, then builds the
 * tabs, then shows the current fragment and hides the rest.
 */
package com.vallatix.main.ui.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.vallatix.main.ui.tablayout.listener.OnTabSelectListener

/**
 * A row of segment tabs, one per title, the current one highlighted. With fragments it also
 * switches them in the given container: the current one shows, the others are hidden.
 */
class SegmentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: OnTabSelectListener? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * This is the container the fragments are added to. It is only used by the fragment variant of
     * setTabData.
     */
    private var containerViewId = 0
    private var fragments: List<Fragment> = emptyList()

    /**
     * Setting this, from code or from a click, restyles every tab. Once fragments are set it also
     * shows only the fragment at this index. The setter does no range check.
     */
    var currentTab: Int = 0
        set(value) {
            field = value
            updateTabs()
            switchFragment()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTabData(titles: Array<String>) {
        removeAllViews()
        val density = resources.displayMetrics.density
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                // The padding is 12 dp by 6 dp; at a density of 2.0 that is 24 by 12 pixels.
                setPadding((12 * density).toInt(), (6 * density).toInt(), (12 * density).toInt(), (6 * density).toInt())
                setOnClickListener {
                    // A tap on the selected tab changes no state. For any other tab, currentTab is
                    // set before the listener hears of it, so the listener already sees the new
                    // index.
                    if (index == currentTab) {
                        listener?.onTabReselect(index)
                    } else {
                        currentTab = index
                        listener?.onTabSelect(index)
                    }
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // An index beyond the new titles falls back to 0 through the setter, which restyles the
        // tabs and switches fragments. Otherwise the index is kept and the new tabs are only
        // styled. For example, with currentTab at 3 and two titles, tab 0 becomes current.
        if (currentTab >= titles.size) {
            currentTab = 0
        } else {
            updateTabs()
        }
    }

    fun setTabData(
        titles: Array<String>,
        fragmentManager: FragmentManager,
        containerViewId: Int,
        fragments: ArrayList<Fragment>
    ) {
        this.fragmentManager = fragmentManager
        this.containerViewId = containerViewId
        this.fragments = fragments
        val transaction = fragmentManager.beginTransaction()
        fragments.forEach {
            // Fragments the manager already reports as added are skipped; the rest go into the
            // container.
            if (!it.isAdded) transaction.add(containerViewId, it)
        }
        // This commits even after the host has saved its state. The added fragments may then be
        // missing after a state restore.
        transaction.commitAllowingStateLoss()
        setTabData(titles)
        // This call is needed because setTabData(titles) goes through the setter only when it
        // resets the index. Without it, a kept index would leave every added fragment visible.
        switchFragment()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.listener = listener
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as TextView
            val selected = i == currentTab
            tab.setTextColor(if (selected) Color.parseColor("#E5000000") else Color.parseColor("#66000000"))
            tab.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
            tab.background = if (selected) GradientDrawable().apply {
                setColor(Color.parseColor("#F2F3F5"))
                cornerRadius = 16 * resources.displayMetrics.density
            } else null
        }
    }

    private fun switchFragment() {
        val fm = fragmentManager ?: return
        // With no manager or an empty list, as after the titles-only setTabData, there is nothing
        // to show or hide.
        if (fragments.isEmpty()) return
        val transaction = fm.beginTransaction()
        fragments.forEachIndexed { index, fragment ->
            if (index == currentTab) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }
}

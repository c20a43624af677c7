/*
 * Two-tab switch: a tap on either tab slides a marker under that half of tabLayout and notifies a
 * listener, while setDefaultSelected places the marker at once with no callback. selectedIndex is
 * shared by the click, post and layout paths, and tabWidth is half of tabLayout's width, set once
 * layout has given it a size.
 */
package com.vallatix.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.databinding.ViewSwitchTabBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SwitchTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ViewSwitchTabBinding.inflate(LayoutInflater.from(context), this, true)
    private var onTabSelectedListener: ((Int) -> Unit)? = null
    private var selectedIndex = 0
    private var tabWidth = 0
    private var isAnimating = false
    private var lastClickTime: Long = 0
    /**
     * Minimum gap in milliseconds between accepted taps; a rejected tap does not refresh
     * lastClickTime, so the gap always counts from the last accepted tap.
     */
    private val debounceDelay: Long = 800

    init {
        // 初始化点击事件
        binding.tabAll.setOnClickListener {
            handleTabClick(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tabUnread.setOnClickListener {
            handleTabClick(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 初始化tabWidth并设置默认位置
        post {
            // Runs after the first layout pass; if the width is still 0 here, selectTab falls back
            // and re-posts itself.
            tabWidth = binding.tabLayout.width / 2
            selectTab(selectedIndex, false)
        }

        // 监听布局变化，确保tabWidth正确
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val currentWidth = binding.tabLayout.width
                if (currentWidth > 0) {
                    tabWidth = currentWidth / 2
                    binding.slider.x = (tabWidth * selectedIndex + DisplayUtil.dpToPx(4)).toFloat()
                    // Stops listening after the first pass with a positive width, so later width
                    // changes do not update tabWidth.
                    binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    private fun handleTabClick(index: Int) {
        val currentTime = System.currentTimeMillis()
        // The checks run in order (debounce, running animation, same tab), and any one of them
        // drops the tap.
        if (currentTime - lastClickTime < debounceDelay) return
        if (isAnimating) return
        if (index == selectedIndex) return
        lastClickTime = currentTime
        selectTab(index, true)
    }

    fun setDefaultSelected(index: Int) {
        // Stored at once so the init-time post and the layout listener also use this index.
        selectedIndex = index
        post {
            selectTab(selectedIndex, false)
        }
    }

    private fun selectTab(index: Int, withAnim: Boolean) {
        selectedIndex = index
        // The width can be 0 before layout, and then the call re-posts until tabLayout has a size.
        // Example: a tabLayout 600 px wide gives width 300, so index 1 puts the slider at 300 px
        // plus 4 dp.
        val width = if (tabWidth > 0) tabWidth else binding.tabLayout.width / 2
        if (width <= 0) {
            post { selectTab(index, withAnim) }
            return
        }
        val targetX = width * index + DisplayUtil.dpToPx(4)
        if (withAnim) {
            isAnimating = true
            binding.slider.animate()
                .x(targetX.toFloat())
                .setDuration(250)
                .withEndAction { isAnimating = false }
                .start()
            // Only the animated path, which taps reach, reports to the listener, and it reports
            // when the slide starts rather than when it ends.
            onTabSelectedListener?.invoke(index)
        } else {
            binding.slider.x = targetX.toFloat()
        }
        binding.tabAll.isSelected = index == 0
        binding.tabUnread.isSelected = index == 1
    }

    fun setOnTabSelectedListener(listener: (Int) -> Unit) {
        onTabSelectedListener = listener
    }
}

/*
 * Builds a popup that shows an original title and summary above a fixed bottom bar with a settings
 * button, sized to the screen width less 32 dp and capped at 266 dp tall. setOriginalContent fills
 * in the text, then show measures the content, switches the scroll area between wrap-content and a
 * fixed height, and opens the popup below or above the anchor. While the popup is open, a
 * transparent full-size view added to the anchor's root view catches taps and dismisses it, and
 * the popup's dismiss listener removes that view however the popup closes.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.vallatix.framework.ext.dp2px
import com.vallatix.framework.ext.onClick
import com.vallatix.main.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TranslatePopupWindow(private val context:Context) {
    private var overlayView: View? = null
    private var bottomActionListener: BottomActionListener? = null
    /**
     * Maximum popup height in dp, bottom bar included; show converts it with dp2px.
     */
    private val maxHeight = 266

    // 底部动作回调接口
    interface BottomActionListener {
        fun onSettingsClicked()
    }

    fun setBottomActionListener(listener: BottomActionListener) {
        bottomActionListener = listener
    }

    private fun setupMaxHeightAndScroll() {
        val scrollView = popupView.findViewById<ScrollView>(R.id.content_scroll_view)!!
        val contentLayout = popupView.findViewById<LinearLayout>(R.id.content_layout)!!
    }

    // 设置底部固定区域
    private fun setupBottomFixedArea() {
        popupView.findViewById<View>(R.id.bottom_divider)!!
        val bottomLayout = popupView.findViewById<LinearLayout>(R.id.bottom_fixed_layout)!!
        // Calls the listener first and then dismisses, which also removes the overlay through the
        // dismiss listener.
        popupView.findViewById<TextView>(R.id.settings_button)!!.onClick {
            bottomActionListener?.onSettingsClicked()
            dismiss()
        }
    }

    private val popupView: View =
        LayoutInflater.from(context).inflate(R.layout.popup_translate, null)
    private var popupWindow: PopupWindow = PopupWindow(
        popupView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fires on every way of closing (settings button, overlay tap, outside touch), so the
        // overlay is removed together with the popup.
        setOnDismissListener {
            removeOverlay()
        }
    }

    /**
     * Runs after popupView and popupWindow are set, because Kotlin initializes properties and init
     * blocks in textual order, and the setup methods read popupView.
     */
    init {
        setupMaxHeightAndScroll()
        setupBottomFixedArea()
    }

    fun show(anchorView: View) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels

        val bottomLayout = popupView.findViewById<LinearLayout>(R.id.bottom_fixed_layout)!!
        val horizontalMargin = 32
        bottomLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                screenWidth - dp2px(horizontalMargin.toFloat()),
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Bottom bar height plus 0.5 dp, measured at the same width limit as the popup; this is
        // the share of maxHeight the scroll view cannot use.
        val bottomFixedHeight = bottomLayout.measuredHeight + dp2px(0.5f)

        // 重置contentLayoutPaddingDp
        val contentLayout = popupView.findViewById<LinearLayout>(R.id.content_layout)!!
        val scrollView = popupView.findViewById<ScrollView>(R.id.content_scroll_view)!!
        // Padding and scroll height are reset on every show, so a fixed height left from an
        // earlier show does not cap this measurement.
        contentLayout.setPadding(
            contentLayout.paddingLeft,
            contentLayout.paddingTop,
            contentLayout.paddingRight,
            dp2px(8f)
        )
        // 重置scrollView.height为WRAP_CONTENT
        val scrollViewLp = scrollView.layoutParams
        scrollViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        scrollView.layoutParams = scrollViewLp

        // 先测量弹窗内容的真实高度
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth - dp2px(horizontalMargin.toFloat()), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Height of the whole popup with the scroll view wrapping its content, bottom bar
        // included.
        val contentHeight = popupView.measuredHeight

        // 判断是否需要启用 scrollView（仅限制 content_layout 的高度）
        val maxHeightPx = dp2px(maxHeight.toFloat())
        val scrollMaxHeight = maxHeightPx - bottomFixedHeight
        // Example at density 3: maxHeightPx is 798, and with a bottomFixedHeight of 150 px,
        // content measuring 900 px gets a 648 px scroll view, while 700 px of content stays
        // wrap-content.
        if (contentHeight > maxHeightPx) {
            // 启用 scrollView，将 scrollView 高度设为 scrollMaxHeight
            scrollViewLp.height = scrollMaxHeight
            scrollView.layoutParams = scrollViewLp
            scrollView.isVerticalScrollBarEnabled = true
        } else {
            // 内容不超过最大高度，不启用 scrollView
            scrollViewLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            scrollView.layoutParams = scrollViewLp
            scrollView.isVerticalScrollBarEnabled = false
        }

        // 重新测量弹窗，得到最终高度
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth - dp2px(horizontalMargin.toFloat()), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // This second measure reflects the chosen scroll height, and placement uses it.
        val finalContentHeight = popupView.measuredHeight

        // measure 后再取 spaceBelow 和 spaceAbove
        val spaceBelow = screenHeight - (location[1] + anchorView.height)
        val spaceAbove = location[1]

        // 强制测量生效后显示 overlay
        showOverlay(anchorView)

        // 根据屏幕宽度实时调整弹窗宽度
        val popupWidth = screenWidth - dp2px(horizontalMargin.toFloat())
        popupWindow.width = popupWidth

        // showAsDropDown offsets are relative to the anchor's left edge, so subtracting
        // location[0] centers the popup on the screen. Example: screen width 1080 and popupWidth
        // 984 (32 dp is 96 px at density 3) give a 48 px margin, and an anchor at x 300 gives xOff
        // 48 - 300 = -252.
        val xOff = ((screenWidth - popupWidth) / 2) - location[0]
        // Opens above only when the popup does not fit below and there is more room above;
        // otherwise it opens 8 dp below the anchor.
        if ((spaceBelow < finalContentHeight) && (spaceAbove > spaceBelow)) {
            // The drop-down origin is the anchor's bottom edge, so moving up by popup height plus
            // anchor height plus 8 dp leaves an 8 dp gap above the anchor's top.
            val yOff = -(finalContentHeight + anchorView.height + dp2px(8f))
            popupWindow.showAsDropDown(anchorView, xOff, yOff)
        } else {
            popupWindow.showAsDropDown(anchorView, xOff, dp2px(8f))
        }
    }


    private fun showOverlay(anchorView: View) {
        val rootView = anchorView.rootView
        // The cast throws if the anchor's root view is not a ViewGroup; added last, the overlay
        // draws over the window's other children.
        val container = rootView as ViewGroup
        val overlay = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.TRANSPARENT)
            setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        overlayView = overlay
        container.addView(overlay)
    }

    private fun removeOverlay() {
        overlayView?.parent?.let { parent ->
            if (parent is ViewGroup) {
                parent.removeView(overlayView)
            }
        }
        // Cleared even when the overlay had no parent, so the next show starts with no stale
        // reference.
        overlayView = null
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    // 检查字符串是否包含中文字
    fun String.hasChinese(): Boolean {
        // Walks by code point, stepping two chars over a surrogate pair, and returns true at the
        // first ideographic character; an empty string returns false.
        var i = 0
        while (i < this.length) {
            val codePoint = this.codePointAt(i)
            if (Character.isIdeographic(codePoint)) {
                return true
            }
            i += Character.charCount(codePoint)
        }
        return false
    }

    // 设置原文内容
    fun setOriginalContent(title: String?, summary: String?) {
        val titleOriginal = popupView.findViewById<TextView>(R.id.title_original)!!
        val summaryOriginal = popupView.findViewById<TextView>(R.id.summary_original)!!

        // 摘要包含中文时不显示
        var summaryText = summary
        // A summary with any ideographic character is dropped, which hides both its text and its
        // label below.
        if (summaryText != null) {
            try {
                if (summaryText.hasChinese()) {
                    summaryText = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (title != null) {
            titleOriginal.text = title
            titleOriginal.visibility = View.VISIBLE
        } else {
            titleOriginal.visibility = View.GONE
        }

        if (summaryText != null) {
            summaryOriginal.text = summaryText
            summaryOriginal.visibility = View.VISIBLE
        } else {
            summaryOriginal.visibility = View.GONE
        }

        // 控制标签显示
        popupView.findViewById<TextView>(R.id.title_label)!!.run {
            // The labels test isNullOrEmpty, so an empty title or summary hides its label while
            // its text view stays visible.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        popupView.findViewById<TextView>(R.id.summary_label)!!.run {
            visibility = if (summaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

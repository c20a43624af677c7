/*
 * Shows a feedback popup for reporting why content is unwanted, with the screen dimmed behind it.
 * show() adds a dimming view to the anchor's root, measures the popup, places it at a touch point
 * or above or below an anchor, then clears earlier selections and wires each reason row to a fresh
 * BehaviorDislikeListener. That listener toggles numeric reason codes, enables confirm while any
 * is chosen, and hands the list to ItemClickListener on confirm.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.vallatix.framework.ext.dp2px
import com.vallatix.main.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AdaptivePopupWindow(
    private val context: Context,
    private val listener: ItemClickListener,
    private var showDislikeChannel: Boolean
) {
    private var popupWindow: PopupWindow
    /**
     * Inflated once with no parent and reused by every show(), so selection state on its rows
     * persists between shows until reset there.
     */
    private val popupView: View = LayoutInflater.from(context).inflate(R.layout.popup_feedback, null)

    private var overlayView: View? = null

    init {
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isFocusable = true
            // Focusable plus outside-touchable with a background drawable lets touches outside and
            // the back key close the popup.
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) // 去掉默认背景
            setOnDismissListener {
                // Runs on every close path, including dismiss(), so closing by any route removes
                // the dimming view.
                removeOverlay()
            }
        }
    }

    /**
     * 显示 PopupWindow，支持长按位置或点击位置显示，并自适应屏幕
     *
     * @param anchorView 锚点 View，用于传统 VIP 上下点击显示
     * @param touchX 长按或点击时的 X 坐标（可选）
     * @param touchY 长按或点击时的 Y 坐标（可选）
     */
    fun show(anchorView: View, isShowLowImage: Boolean = false, touchX: Int? = null, touchY: Int? = null) {
        // 添加蒙层
        showOverlay(anchorView)

        // 测量 PopupWindow 尺寸
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The UNSPECIFIED measure above yields the popup's natural size, which placement needs
        // before it is shown.
        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight

        // 屏幕宽高
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        val triangleUpImage = popupView.findViewById<View>(R.id.triangle_up_image)!!
        val triangleDownImage = popupView.findViewById<View>(R.id.triangle_down_image)!!
        // Both arrows start hidden; only the anchor path shows one, and the touch path shows none.
        triangleUpImage.visibility = View.GONE
        triangleDownImage.visibility = View.GONE
        var popupX: Int
        var popupY: Int
        val displayY: Boolean

        if (touchX != null && touchY != null) {
            val parent = anchorView.rootView
            // 长按或自定义位置显示
            val offsetX = dp2px(12f)  // x方向偏移量

            // 计算 X 坐标，默认从触点向左扩展
            popupX = touchX - popupWidth + offsetX
            // Example: touchX 500, popupWidth 400 and an offset of 36 px give popupX 136, so the
            // popup ends just right of the touch; the result is then clamped into 0..screenWidth -
            // popupWidth.
            if (popupX < 0) popupX = 0
            if (popupX + popupWidth > screenWidth) popupX = screenWidth - popupWidth

            // 计算 Y 坐标
            val downSpace = screenHeight - touchY
            // Opens downward only when more room lies below the touch than above and the popup
            // fits there. With screenHeight 2000 and popupHeight 500, touchY 600 opens down at
            // 600, while touchY 1500 opens up at 1000.
            if (downSpace > touchY && downSpace >= popupHeight) {
                // 向下弹出
                displayY = false
                popupY = touchY
            } else {
                // 向上弹出
                displayY = true
                popupY = touchY - popupHeight
            }

            if (popupY < 0) popupY = 0
            if (popupY + popupHeight > screenHeight) popupY = screenHeight - popupHeight

            // 显示在 decorView，让 PopupWindow 直接以屏幕坐标为基准
            popupWindow.showAtLocation(
                parent,
                Gravity.TOP or Gravity.START,
                popupX,
                popupY
            )

        } else {
            // 传统 VIP 上下点击弹出
            val anchorLocation = IntArray(2)
            anchorView.getLocationOnScreen(anchorLocation)
            val anchorY = anchorLocation[1]
            // Opens upward when the room below the anchor is less than popupHeight and the room
            // above is larger. Example: screenHeight 2000, anchorY 1700 and anchor height 100
            // leave 200 below, so a 500-high popup opens upward.
            displayY = screenHeight - (anchorY + anchorView.height) < popupHeight && anchorY > screenHeight - (anchorY + anchorView.height)
            if (displayY) {
                // 上弹
                popupWindow.showAsDropDown(anchorView, 0, -(popupHeight + anchorView.height))
                // The y offset lifts the popup from below the anchor so it ends at the anchor's
                // top edge, and the down arrow then points at the anchor.
                triangleDownImage.visibility = View.VISIBLE
            } else {
                // 下弹
                popupWindow.showAsDropDown(anchorView)
                triangleUpImage.visibility = View.VISIBLE
            }
        }


        // A new listener per show starts with an empty reason list, matching the rows deselected
        // just below.
        val behaviorDislikeListener = BehaviorDislikeListener(this.popupView, this.listener)
        listOf(
            R.id.report_dislike_content, R.id.report_dislike_channel, R.id.report_image_error,
            R.id.report_not_comfortable, R.id.report_ad, R.id.report_repeat_content, R.id.report_outtime_content
        ).forEach { popupView.findViewById<View>(it)?.isSelected = false }
        popupView.findViewById<View>(R.id.text_confirm)!!.setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_dislike_content)!!.setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_dislike_channel)!!.setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_image_error)!!.setOnClickListener(behaviorDislikeListener)
        // The image-error row is hidden unless isShowLowImage is passed.
        popupView.findViewById<View>(R.id.report_image_error)!!.visibility = if(isShowLowImage) View.VISIBLE else View.GONE
        popupView.findViewById<View>(R.id.report_not_comfortable)!!.setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_ad)!!.setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_repeat_content)!!
            .setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_outtime_content)!!
            .setOnClickListener(behaviorDislikeListener)
        popupView.findViewById<View>(R.id.report_dislike_channel)!!.visibility =
            if (this.showDislikeChannel) View.VISIBLE else View.GONE
    }

    private fun showOverlay(anchorView: View) {
        // The dimming view is added last to the anchor's root so it covers that window's content,
        // while the popup is its own window above it. The root must be a ViewGroup or the cast
        // throws.
        val rootView = anchorView.rootView as ViewGroup
        overlayView = View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(Color.parseColor("#80000000")) // 50% 黑色透明
        }
        rootView.addView(overlayView)
    }

    private fun removeOverlay() {
        overlayView?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(overlayView)
        }
        overlayView = null
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Holds the chosen reason codes in selection order; one instance serves all rows of a single
     * show.
     */
    class BehaviorDislikeListener(
        private val parentView: View,
        val listener: ItemClickListener?
    ) : View.OnClickListener {

        private val list = mutableListOf<Int>()

        override fun onClick(view: View?) {
            // Each row maps to a fixed code: dislike_content 1, dislike_channel 2, outtime_content
            // 4, repeat_content 5, ad 6, not_comfortable 7, image_error 8.
            when (view?.id) {
                R.id.report_dislike_content -> {
                    selectReportReason(1, view!!)
                }
                R.id.report_dislike_channel -> {
                    selectReportReason(2, view!!)
                }
                R.id.report_image_error -> {
                    selectReportReason(8, view!!)
                }
                R.id.report_not_comfortable -> {
                    selectReportReason(7, view!!)
                }
                R.id.report_ad -> {
                    selectReportReason(6, view!!)
                }
                R.id.report_repeat_content -> {
                    selectReportReason(5, view!!)
                }
                R.id.report_outtime_content -> {
                    selectReportReason(4, view!!)
                }
                R.id.text_confirm -> {
                    // Confirm with nothing chosen only records the click; otherwise the live list
                    // is passed on, and the popup is not closed here.
                    if (list.isEmpty()) {
                        // 未选择原因时不上报
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    listener?.report(list)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun selectReportReason(value: Int, view: View) {
            // Tapping a row again removes its code and clears its selected state, so a code
            // appears at most once.
            if (list.contains(value)) {
                list.remove(value)
                view.isSelected = false
            } else {
                view.isSelected = true
                list.add(value)
            }
            checkEnableConfirmButton(view)
        }

        private fun checkEnableConfirmButton(view: View) {
            val textConfirm = parentView.findViewById<View>(R.id.text_confirm)!!
            textConfirm?.apply {
                // The confirm button is enabled exactly while at least one code is chosen.
                isEnabled = list.isNotEmpty()
            }
        }
    }

    fun interface ItemClickListener {
        fun report(value: List<Int>)
    }
}

/*
 * Shows a small popup with three read-status actions and places it near a touch point inside a
 * feed list. The popup view is inflated once in init, and each of its three buttons calls one
 * ItemClickListener method and then closes the popup. Before show is called, callers can enable or
 * disable the above and below actions and set the middle label. show measures the popup and clamps
 * it between the screen margins horizontally. Vertically it keeps the popup inside the list's
 * visible band, and it prefers above or below the finger depending on which half of the anchor
 * item was touched.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.vallatix.main.R

class MarkAsReadPopupWindow(
    private val context: Context,
    private val listener: ItemClickListener
) {
    private val popupView: View
    private var popupWindow: PopupWindow

    init {
        val parent = FrameLayout(context)
        // The throwaway FrameLayout parent lets the layout root's layout params be resolved
        // without attaching the view, since attachToRoot is false.
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_mark_as_read, parent, false)
        popupWindow = PopupWindow(popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With clipping off, the window may be placed at coordinates that the default screen
            // clipping would otherwise adjust.
            isClippingEnabled = false
        }

        // Each action first notifies the listener and then dismisses, so the listener runs while
        // the popup is still showing.
        popupView.findViewById<View>(R.id.mark_above_as_read)!!.setOnClickListener{
            listener.onMarkAboveAsRead()
            dismiss()
        }
        popupView.findViewById<View>(R.id.mark_as_read)!!.setOnClickListener{
            listener.onMarkChangeReadStatus()
            dismiss()
        }
        popupView.findViewById<View>(R.id.mark_below_as_read)!!.setOnClickListener{
            listener.onMarkBelowAsRead()
            dismiss()
        }
    }

    fun setAboveEnabled(enabled: Boolean) {
        popupView.findViewById<View>(R.id.mark_above_as_read)!!.isEnabled = enabled
    }

    fun setCurrentText(str: String) {
        popupView.findViewById<TextView>(R.id.mark_as_read)!!.text = str
    }

    fun setBelowEnabled(enabled: Boolean) {
        popupView.findViewById<View>(R.id.mark_below_as_read)!!.isEnabled = enabled
    }

    fun show(
        recyclerView: RecyclerView,
        anchorView: View,
        touchX: Int,
        touchY: Int,
        screenHorizontalMarginPx: Int,
        screenBottomBoundPx: Int
    ) {
        // UNSPECIFIED specs give the popup's natural size before it is shown, because the window
        // has not laid it out yet.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val popupWidth = popupView.measuredWidth
        val popupHeight = popupView.measuredHeight
        val screenWidth = context.resources.displayMetrics.widthPixels

        // 计算 recyclerView 的垂直范围
        val feedLocation = IntArray(2)
        recyclerView.getLocationOnScreen(feedLocation)
        val feedTop = feedLocation[1]
        val feedBottom = feedTop + recyclerView.height

        // 可视边界
        val leftBound = screenHorizontalMarginPx
        val rightBound = screenWidth - screenHorizontalMarginPx
        val topVisibleBound = feedTop
        // The visible bottom is the lower of the list bottom and the caller's bound, so the popup
        // never overlaps whatever sits below that bound.
        val bottomVisibleBound = minOf(feedBottom, screenBottomBoundPx)

        // 计算弹窗显示位置
        var x = touchX - popupWidth / 2  // 以手指点击位置为中心

        // 水平方向边界调整
        if (x < leftBound) {
            x = leftBound
        }
        // Example: touchX 1000, popupWidth 300, screenWidth 1080, margin 16 gives x 850, and 850 +
        // 300 > 1064, so x becomes 764.
        if (x + popupWidth > rightBound) {
            x = rightBound - popupWidth
        }

        // 垂直方向边界调整
        var y = touchY
        val tryAbove = touchY - popupHeight
        val tryBelow = touchY + popupHeight

        // 获取 Item 的位置
        val itemLocation = IntArray(2)
        anchorView.getLocationOnScreen(itemLocation)
        val itemCenterY = itemLocation[1] + anchorView.height / 2

        // Touching the lower half of the item opens the popup above the finger; touching the upper
        // half opens it below.
        val showAbove: Boolean = touchY > itemCenterY

        if (showAbove) {
            // Example: touchY 800, popupHeight 200, top bound 200 gives tryAbove 600, which fits,
            // so the popup's top is placed at y 600.
            if (tryAbove >= topVisibleBound) {
                y = tryAbove
            } else if (tryBelow <= bottomVisibleBound) {
                y = touchY
            } else {
                y = bottomVisibleBound - popupHeight // 最后兜底
            }
        } else {
            if (tryBelow <= bottomVisibleBound) {
                y = touchY
            } else if (tryAbove >= topVisibleBound) {
                y = tryAbove
            } else {
                y = topVisibleBound // 最后兜底
            }
        }

        if (y < topVisibleBound) {
            y = topVisibleBound
        }
        // This clamp runs after the top clamp, so when the popup is taller than the visible band
        // its bottom edge wins.
        if (y + popupHeight> bottomVisibleBound) {
            y = bottomVisibleBound - popupHeight
        }

        popupWindow.showAtLocation(recyclerView.getRootView(), Gravity.NO_GRAVITY, x, y)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }

    interface ItemClickListener {
        fun onMarkChangeReadStatus()
        fun onMarkAboveAsRead()
        fun onMarkBelowAsRead()
    }
}

/*
 * Shows a full-screen dimmed HomeGuideView that highlights one region at a time with a hint,
 * moving to the next step on each tap. There are two paths: GuideStep highlights are measured from
 * a target view's on-screen position, and GuideRectStep highlights are computed from fixed
 * coordinates and the display width. Both paths attach one overlay to the activity's content and
 * apply the first step. On each click they either apply the next step or hide the overlay and
 * invoke onDismiss. The current step index is kept in state that the click handler captures, so it
 * persists between taps.
 */
package com.vallatix.main.util

import android.app.Activity
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.vallatix.main.view.HomeGuideView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.min

object GuideOverlayUtil {


    /**
     * 引导步骤数据类
     */
    data class GuideStep(
        val targetView: View,
        val hintText: String,
        val direction: HomeGuideView.HintDirection? = null,
        val shapeType: HomeGuideView.ShapeType = HomeGuideView.ShapeType.RECTANGLE,  // 默认为矩形
        val cornerRadius: Float = 20f,
        val padding: Float = 0f,
        val horizontalMargin: Float = 5f)



    /**
     * 显示单个步骤的引导层
     * @param activity 目标Activity
     * @param step 单个引导步骤
     * @param bgColor 背景颜色（比如 "#CC000000".toColorInt()）
     * @param onDismiss 多步骤教程结束后的回调（由外部传入）
     */
    fun showSingleStep(
        activity: Activity,
        step: GuideStep,
        bgColor: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        /**
         * Wrapping the step in a one-element list reuses the multi-step tap handling, so the first
         * tap goes straight to the dismiss branch.
         */
        showSteps(activity, listOf(step), bgColor, onDismiss)
    }
    /**
     * 显示引导层
     * @param activity 目标Activity
     * @param steps 引导步骤集合（单个/多个）
     * @param onDismiss 教程结束后的回调
     * @param bgColor 背景颜色（比如 "#CC000000".toColorInt()）
     */
    fun showSteps(
        activity: Activity,
        steps: List<GuideStep>,
        bgColor: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // An empty list returns before anything is attached, so onDismiss is never called in that
        // case.
        if (steps.isEmpty()) return

        val decorView = activity.window?.decorView
        // Waiting for a global layout pass lets target views be laid out first, so their screen
        // location and size are real values rather than zeros; with no decor view nothing is
        // shown.
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // These fields live on the listener object and are shared with the click lambda, so
            // the index advances across taps.
            var currentIndex = 0
            var overlayView: HomeGuideView? = null

            override fun onGlobalLayout() {
                // Only the first callback creates and attaches the overlay; attaching it causes
                // another layout, but the listener is removed at the end of this call.
                if (overlayView == null) {
                    overlayView = HomeGuideView(activity)
                    activity.addContentView(overlayView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))

                    bgColor?.let { overlayView?.setBgTransparentColor(it) }
                }

                applyStep(overlayView, steps[currentIndex])

                overlayView?.setOnClickListener {
                    // With three steps, lastIndex is 2: the first two taps show steps 1 and 2, and
                    // the third tap hides the overlay and calls onDismiss.
                    if (currentIndex < steps.lastIndex) {
                        currentIndex++
                        applyStep(overlayView, steps[currentIndex])
                    } else {
                        // The overlay is hidden but stays attached to the content view.
                        overlayView?.visibility = View.GONE
                        onDismiss?.invoke()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)

                }

                // Removing the listener inside its own callback makes setup run once; otherwise
                // every later layout pass would re-apply the step and replace the click listener.
                decorView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * 计算目标View在屏幕中的位置（带偏移量）
     * @param horizontalMargin 左右扩展边距
     */
    private fun computeTargetRectOnScreen(
        target: View,
        padding: Float,
        horizontalMargin: Float = 5f
    ): RectF {
        val loc = IntArray(2)
        target.getLocationOnScreen(loc)

        // Example: a view at (100, 300) sized 200x80, with padding 4 and margin 5, gives left 91,
        // top 296, right 309, bottom 384; the margin widens the rect only sideways.
        val left = loc[0] - padding - horizontalMargin
        val top = loc[1] - padding
        val right = loc[0] + target.width + padding + horizontalMargin
        val bottom = loc[1] + target.height + padding

        return RectF(left, top, right, bottom)
    }


    /**
     * 应用单个步骤（矩形或圆形）
     */
    private fun applyStep(overlayView: HomeGuideView?, step: GuideStep) {
        val rect = computeTargetRectOnScreen(
            step.targetView,
            step.padding,
            step.horizontalMargin
        )

        // Any other shape type leaves the highlight unchanged, but the hint text and direction
        // below are still applied.
        when (step.shapeType) {
            HomeGuideView.ShapeType.CIRCLE -> {
                val centerX = (rect.left + rect.right) / 2f
                val centerY = (rect.top + rect.bottom) / 2f
                // The radius is half the shorter side, so the circle fits inside the rect; the
                // example rect above gives centre (200, 340) and radius 44.
                val radius = min(rect.width(), rect.height()) / 2f
                overlayView?.setCircleShape(centerX, centerY, radius)
            }
            HomeGuideView.ShapeType.RECTANGLE -> {
                overlayView?.setRectShape(
                    rect.left,
                    rect.top,
                    rect.right,
                    rect.bottom,
                    step.cornerRadius
                )
            }
            else -> {
            }
        }
        overlayView?.setHintText(step.hintText)
        // A null direction leaves the overlay's previous direction in place, so it can carry over
        // from the prior step.
        step.direction?.let { overlayView?.setHintDirection(it) }
    }

    /**
     * Positions the highlight by coordinates instead of a view; left wins if both left and right
     * are set, and with neither the rect is centred horizontally.
     */
    data class GuideRectStep(
        val hintText: String,
        val direction: HomeGuideView.HintDirection? = null,
        val shapeType: HomeGuideView.ShapeType = HomeGuideView.ShapeType.RECTANGLE,
        val cornerRadius: Float = 20f,
        val padding: Float = 0f,
        val horizontalMargin: Float = 5f,
        val top: Float, // 距离顶部固定位置
        val width: Float, // 矩形宽度
        val height: Float, // 矩形高度
        val left: Float? = null, // 距离左侧固定位置（与right二选一）
        val right: Float? = null // 距离右侧固定位置（与left二选一）
    )

    /**
     * 显示单个矩形引导步骤
     */
    fun showRectSingleStep(
        activity: Activity,
        step: GuideRectStep,
        bgColor: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        showRectSteps(activity, listOf(step), bgColor, onDismiss)
    }

    /**
     * 显示多个矩形引导步骤
     */
    fun showRectSteps(
        activity: Activity,
        steps: List<GuideRectStep>,
        bgColor: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        if (steps.isEmpty()) return

        var currentIndex = 0
        // Unlike the view-anchored path, the overlay is attached at once, because these
        // coordinates do not depend on any layout pass.
        val overlayView = HomeGuideView(activity).apply {
            activity.addContentView(this, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            bgColor?.let { setBgTransparentColor(it) }

        }

        // 初始应用矩形步骤
        applyRectStep(activity, overlayView, steps[currentIndex])

        // 设置点击事件
        overlayView.setOnClickListener {
            if (currentIndex < steps.lastIndex) {
                currentIndex++
                applyRectStep(activity, overlayView, steps[currentIndex])
            } else {
                overlayView.visibility = View.GONE
                onDismiss?.invoke()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 应用矩形引导步骤
     */
    private fun applyRectStep(
        activity: Activity,
        overlayView: HomeGuideView,
        step: GuideRectStep
    ) {
        val rect = computeRectFromEdges(
            activity,
            step.left,
            step.right,
            step.top,
            step.width,
            step.height,
            step.padding,
            step.horizontalMargin
        )

        when (step.shapeType) {
            HomeGuideView.ShapeType.CIRCLE -> {
                val centerX = (rect.left + rect.right) / 2f
                val centerY = (rect.top + rect.bottom) / 2f
                val radius = min(rect.width(), rect.height()) / 2f
                overlayView.setCircleShape(centerX, centerY, radius)
            }
            HomeGuideView.ShapeType.RECTANGLE -> {
                overlayView.setRectShape(
                    rect.left,
                    rect.top,
                    rect.right,
                    rect.bottom,
                    step.cornerRadius
                )
            }
            else -> {
            }
        }
        overlayView.setHintText(step.hintText)
        step.direction?.let { overlayView.setHintDirection(it) }
    }

    /**
     * 根据边缘固定位置计算矩形
     */
    private fun computeRectFromEdges(
        activity: Activity,
        left: Float?,
        right: Float?,
        top: Float,
        width: Float,
        height: Float,
        padding: Float,
        horizontalMargin: Float
    ): RectF {
        // The right edge is measured inward from the display width in pixels.
        val screenWidth = activity.resources.displayMetrics.widthPixels.toFloat()
        // Example with screenWidth 1080, width 200, padding 0, margin 5: left=100 gives 95..305,
        // right=100 gives 775..985, and centred gives 435..645.
        val (finalLeft, finalRight) = when {
            left != null -> { // 左侧固定
                val l = left - padding - horizontalMargin
                val r = left + width + padding + horizontalMargin
                l to r
            }
            right != null -> { // 右侧固定
                val r = screenWidth - right + padding + horizontalMargin
                val l = screenWidth - right - width - padding - horizontalMargin
                l to r
            }
            else -> { // 水平居中
                val l = (screenWidth - width) / 2 - padding - horizontalMargin
                val r = l + width + 2 * padding + 2 * horizontalMargin
                l to r
            }
        }

        // Vertically only padding expands the rect, so top and height are used as given.
        return RectF(
            finalLeft,
            top - padding,
            finalRight,
            top + height + padding
        )
    }


}

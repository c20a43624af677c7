/*
 * Shows a full-screen guide overlay that highlights one area at a time with a hint, moving to the
 * next area on each tap and hiding after the last one. showSteps measures live target views with
 * computeTargetRectOnScreen once layout has run, while showRectSteps takes screen coordinates and
 * builds the rectangle with computeRectFromEdges. Both paths draw either a circle inscribed in
 * that rectangle or a rounded rectangle. In both, the click listener advances a captured index,
 * reports each click to SensorsDataAutoTrackHelper, and runs the dismiss or complete callback
 * after the final step.
 */
package com.vallatix.main.utils

import android.app.Activity
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.view.HomeGuideView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.min

object GuideOverlayUtil {

    // 单步便捷方法
    fun showSingleStep(
        activity: Activity,
        step: GuideStep,
        bgColor: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // Wraps the step in a one-item list so it follows the multi-step path, where the first tap
        // hides the overlay and runs onDismiss.
        showSteps(activity, listOf(step), bgColor, onDismiss)
    }

    // 多步引导
    fun showSteps(
        activity: Activity,
        steps: List<GuideStep>,
        bgColor: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // An empty list returns before any overlay is added, so onDismiss is never invoked in that
        // case.
        if (steps.isEmpty()) return
        activity.window ?: return
        val decor = activity.window.decorView ?: return
        // Waits for a global layout so target views have a size and screen position before the
        // first rectangle is measured. overlayView and currentIndex live in this listener object
        // and are shared with the click handler below.
        decor.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            var overlayView: HomeGuideView? = null
            var currentIndex = 0

            override fun onGlobalLayout() {
                if (overlayView == null) {
                    overlayView = HomeGuideView(activity).also {
                        activity.addContentView(it, ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        bgColor?.let { color -> it.setBgTransparentColor(color) }
                    }
                }
                // 应用当前步骤
                applyStep(steps[currentIndex])
                // 点击处理
                overlayView?.setOnClickListener {
                    // With three steps, the first two taps move to index 1 and 2, and the third
                    // tap hides the overlay.
                    if (currentIndex < steps.lastIndex) {
                        currentIndex++
                        applyStep(steps[currentIndex])
                    } else {
                        // The overlay is only set to GONE and stays in the content view.
                        overlayView?.visibility = View.GONE
                        onDismiss?.invoke()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                // 移除监听，防止重复（仅在第一次 Layout 时移除）
                decor.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }

            private fun applyStep(step: GuideStep) {
                // The target's position is read each time a step is applied, so a later step uses
                // where its view sits at the moment of the tap.
                val rect = computeTargetRectOnScreen(step.targetView, step.padding, step.horizontalMargin, step.fixedWidth, step.fixedHeight)
                when (step.shapeType) {
                    HomeGuideView.ShapeType.CIRCLE -> {
                        val centerX = (rect.left + rect.right) / 2f
                        val centerY = (rect.top + rect.bottom) / 2f
                        // The circle fits inside the shorter side, so a 98 by 48 rectangle gives
                        // radius 24 at its center.
                        val radius = min(rect.width(), rect.height()) / 2f
                        overlayView?.setCircleShape(centerX, centerY, radius)
                    }
                    HomeGuideView.ShapeType.RECTANGLE -> {
                        overlayView?.setRectShape(rect.left, rect.top, rect.right, rect.bottom, step.cornerRadius)
                    }
                }
                overlayView?.setHintText(step.hintText)
                // When direction is null, the setter is not called and the overlay keeps its
                // previous hint direction.
                step.direction?.let { overlayView?.setHintDirection(it) }
            }
        })
    }

    internal fun computeTargetRectOnScreen(
        target: View,
        padding: Float,
        horizontalMargin: Float = 5f,
        fixedWidth: Float? = null,
        fixedHeight: Float? = null
    ): RectF {
        val location = IntArray(2)
        target.getLocationOnScreen(location)
        // Example: a view at (100, 200) sized 80 by 40 with padding 4 and margin 5 has its center
        // at (140, 220), giving left 91, top 196, right 189 and bottom 244.
        val centerX = location[0] + target.width / 2f
        val centerY = location[1] + target.height / 2f
        // Fixed sizes are in dp, and toInt drops any fraction before conversion, so 12.7 is
        // treated as 12 dp. The box stays centered on the view's center.
        val width = if (fixedWidth != null) DisplayUtil.dpToPx(fixedWidth.toInt()).toFloat() else target.width.toFloat()
        val height = if (fixedHeight != null) DisplayUtil.dpToPx(fixedHeight.toInt()) else target.height
        val left = centerX - width / 2f - padding - horizontalMargin
        val top = centerY - height / 2f - padding
        val right = centerX + width / 2f + padding + horizontalMargin
        val bottom = centerY + height / 2f + padding
        return RectF(left, top, right, bottom)
    }

    /**
     * padding grows all four sides, horizontalMargin grows only the left and right sides, and
     * fixedWidth or fixedHeight replace the view's own size.
     */
    data class GuideStep(
        val targetView: View,
        val hintText: String,
        val direction: HomeGuideView.HintDirection? = null,
        val shapeType: HomeGuideView.ShapeType = HomeGuideView.ShapeType.RECTANGLE,
        val cornerRadius: Float = 20f,
        val padding: Float = 0f,
        val horizontalMargin: Float = 5f,
        val fixedWidth: Float? = null,
        val fixedHeight: Float? = null
    )

    // ============= 屏幕绝对坐标（矩形边界）版本 =============
    /**
     * 单步（屏幕绝对坐标）
     * 提供 top、width、height，以及 left 或 right 其中之一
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
     * 多步（屏幕绝对坐标）
     */
    fun showRectSteps(
        activity: Activity,
        steps: List<GuideRectStep>,
        bgColor: Int? = null,
        onComplete: (() -> Unit)? = null
    ) {
        if (steps.isEmpty()) return
        var index = 0
        // The step coordinates are given directly rather than read from a view, so the overlay is
        // added at once with no wait for layout.
        val overlayView = HomeGuideView(activity)
        activity.addContentView(
            overlayView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bgColor?.let { overlayView.setBgTransparentColor(it) }

        fun apply(step: GuideRectStep) {
            // paddingV is added twice to the height, matching the paddingV already subtracted in
            // top. For centerY 500, height 40 and paddingV 10, top is 470 and the area reaches
            // 530, so it stays centered on 500. paddingH is folded into the horizontal margin.
            val rect = computeRectFromEdges(
                activity = activity,
                left = step.left,
                right = step.right,
                top = step.top,
                width = step.width,
                height = step.height + 2 * step.paddingV,
                padding = step.padding,
                horizontalMargin = step.horizontalMargin + step.paddingH
            )
            when (step.shapeType) {
                HomeGuideView.ShapeType.CIRCLE -> {
                    val cx = (rect.left + rect.right) / 2f
                    val cy = (rect.top + rect.bottom) / 2f
                    val r = min(rect.width(), rect.height()) / 2f
                    overlayView.setCircleShape(cx, cy, r)
                }
                HomeGuideView.ShapeType.RECTANGLE -> {
                    overlayView.setRectShape(rect.left, rect.top, rect.right, rect.bottom, step.cornerRadius)
                }
            }
            overlayView.setHintText(step.hintText)
            step.direction?.let { overlayView.setHintDirection(it) }
        }

        apply(steps[index])
        // index is a local captured by both apply and this listener, so each tap moves it forward
        // by one until the last step.
        overlayView.setOnClickListener {
            if (index < steps.lastIndex) {
                index++
                apply(steps[index])
            } else {
                overlayView.visibility = View.GONE
                onComplete?.invoke()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * A rectangle step as its callers give it: the hint text (desc), the vertical centre of the
     * highlighted area (centerY) and extra room around it left and right (paddingH) and above and
     * below (paddingV).
     */
    data class GuideRectStep(
        val desc: String,
        val direction: HomeGuideView.HintDirection? = null,
        val shapeType: HomeGuideView.ShapeType = HomeGuideView.ShapeType.RECTANGLE,
        val cornerRadius: Float = 20f,
        val padding: Float = 0f,
        val horizontalMargin: Float = 5f,
        val centerY: Float,
        val width: Float,
        val height: Float,
        val left: Float? = null,
        val right: Float? = null,
        val paddingH: Float = 0f,
        val paddingV: Float = 0f
    ) {
        val hintText: String get() = desc
        /**
         * Top edge of the highlighted area before padding, placed so the area is centered on
         * centerY.
         */
        val top: Float get() = centerY - height / 2f - paddingV
    }

    /**
     * 根据屏幕边界计算最终矩形
     * 规则：
     * - 同时提供 left 与 width；若提供 right 则忽略
     * - 若仅提供 right 与 width，则 left = screenWidth - right - width
     * - 两者都缺省，则水平居中
     * 最终矩形左右均向两侧扩展 horizontalMargin + padding，上下为 top - padding 到 top + height + padding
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
        val metrics = activity.resources.displayMetrics
        // left, right and width are treated as pixels against the display width in pixels.
        val screenWidth = metrics.widthPixels.toFloat()

        // left wins when both left and right are given, and right is measured from the right
        // screen edge. For a width of 1080 and a step width of 200, right 20 gives baseLeft 860,
        // and with neither edge the step is centered at 440.
        val baseLeft: Float = when {
            left != null -> left
            right != null -> screenWidth - right - width
            else -> (screenWidth - width) / 2f
        }

        // padding plus horizontalMargin widens each side, while the vertical sides grow only by
        // padding.
        val finalLeft = baseLeft - padding - horizontalMargin
        val finalTop = top - padding
        val finalRight = baseLeft + width + padding + horizontalMargin
        val finalBottom = top + height + padding

        return RectF(finalLeft, finalTop, finalRight, finalBottom)
    }
}

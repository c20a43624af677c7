/*
 * Snaps a RecyclerView so the chosen item's leading edge sits at the padding plus a fixed pixel
 * offset. For a LinearLayoutManager, findSnapView picks the attached child whose decorated start
 * is nearest that anchor. calculateDistanceToFinalSnap then returns the scroll that moves that
 * child's start onto the anchor on each scrollable axis. One OrientationHelper per direction is
 * cached and rebuilt when the layout manager changes. Other layout managers fall back to
 * PagerSnapHelper's own choice of view.
 */
package com.vallatix.main.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class AnchoredPagerSnapHelper @JvmOverloads constructor(
    // 锚点偏移量 (px)，0 表示顶部/最左侧对齐
    private val anchorOffsetPx: Int = 0
) : PagerSnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 holds the x distance and index 1 the y distance; an axis that cannot scroll gets
        // 0.
        val out = IntArray(2)

        // 水平方向
        if (layoutManager.canScrollHorizontally()) {
            val helper = getHorizontalHelper(layoutManager)
            val childStart = helper.getDecoratedStart(targetView)

            val layoutManagerPadding = layoutManager.paddingLeft
            val layoutManagerStart = layoutManagerPadding + anchorOffsetPx
            // A positive value means the child starts past the anchor, so the list scrolls
            // forward; example: paddingLeft 16, offset 8 and child start 100 give 76.
            out[0] = childStart - layoutManagerStart
        } else {
            out[0] = 0
        }

        // 垂直方向
        if (layoutManager.canScrollVertically()) {
            val helper = getVerticalHelper(layoutManager)
            val childStart = helper.getDecoratedStart(targetView)

            val layoutManagerPadding = layoutManager.paddingTop
            val layoutManagerStart = layoutManagerPadding + anchorOffsetPx
            out[1] = childStart - layoutManagerStart
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        }

        // Vertical is tested first, so a manager that reports both axes is snapped vertically.
        if (layoutManager.canScrollVertically()) {
            return findClosestToStart(layoutManager, getVerticalHelper(layoutManager), anchorOffsetPx)
        } else if (layoutManager.canScrollHorizontally()) {
            return findClosestToStart(layoutManager, getHorizontalHelper(layoutManager), anchorOffsetPx)
        } else {
            return super.findSnapView(layoutManager)
        }
    }

    /**
     * 查找距离指定锚点（RecyclerView 的顶部/左侧）最近的 item。
     *
     * @param lm LinearLayoutManager 的实例。
     * @param helper 计算 item 相对位置的助手类 (垂直或水平)。
     * @param anchorOffsetPx 锚点相对于 RecyclerView 顶部/左侧的偏移量 (px)。
     * @return 离锚点最近的那个 item 的 View，如果列表为空则返回 null。
     */
    private fun findClosestToStart(
        lm: LinearLayoutManager,
        helper: OrientationHelper,
        anchorOffsetPx: Int
    ): View? {
        // Only children currently attached are compared, so the result is the nearest laid-out
        // item, not the nearest adapter position.
        val childCount = lm.childCount
        if (childCount == 0) {
            return null
        }

        var closestView: View? = null
        // 锚点是 RecyclerView 内部空间的起始位置
        val anchor = helper.startAfterPadding + anchorOffsetPx
        var minDistance = Int.MAX_VALUE

        for (i in 0 until childCount) {
            val child = lm.getChildAt(i) ?: continue
            // 直接获取当前 item 的顶部/左侧坐标，不作任何修改
            val childStart = helper.getDecoratedStart(child)
            // abs weighs items before and after the anchor alike; example: anchor 20 with starts
            // -30 and 60 gives 50 and 40, so the second wins; ties keep the earlier child because
            // the comparison is strict.
            val distance = abs(childStart - anchor)

            if (distance < minDistance) {
                minDistance = distance
                closestView = child
            }
        }

        return closestView
    }
    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // 检查缓存的 helper 是否可用且与当前的 LayoutManager 匹配
        val helper = verticalHelper
        // The identity check keeps a helper built for an earlier layout manager from being reused
        // after the RecyclerView swaps managers.
        if (helper != null && helper.layoutManager === layoutManager) {
            return helper
        }

        // 如果不可用或不匹配，则创建新的 helper 并缓存起来
        verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        return verticalHelper!!
    }
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        // 检查缓存的 helper 是否可用且与当前的 LayoutManager 匹配
        val helper = horizontalHelper
        if (helper != null && helper.layoutManager === layoutManager) {
            return helper
        }

        // 如果不可用或不匹配，则创建新的 helper 并缓存起来
        horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        return horizontalHelper!!
    }
}

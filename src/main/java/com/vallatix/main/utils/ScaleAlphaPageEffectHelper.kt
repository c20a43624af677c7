/*
 * Gives a RecyclerView with a LinearLayoutManager a stacked paging effect around an anchor line.
 * attachToRecyclerView hooks a snap helper, a scroll listener and an adapter observer. Every
 * scroll runs applyEffect over the laid-out children: items that have slid past the anchor shrink,
 * fade and are pinned on it. Items still ahead stay full size above them, and items a full size
 * past are hidden. Adapter changes instead schedule one reapply on a later animation frame once
 * the list is idle. detach undoes all hooks and resets child transforms.
 */
package com.vallatix.main.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScaleAlphaPageEffectHelper(
    private val minScale: Float = 0.85f,
    private val minAlpha: Float = 0f,
    private val horizontal: Boolean = false,
    private val itemSpacingPx: Int = 0,
    private val anchorOffsetPx: Int = 0,
    private val centerEpsilonDp: Float = 3f
) {

    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private val snapHelper = AnchoredPagerSnapHelper(anchorOffsetPx)
    /**
     * Collapses several adapter notifications in one frame into a single posted run.
     */
    private var pendingReapply = false

    /**
     * Reposts itself each animation frame while the list scrolls or computes layout, so the effect
     * is reapplied only on a settled layout; pendingReapply stays true until then.
     */
    private val reapplyRunnable = object : Runnable {
        override fun run() {
            val rv = recyclerView ?: return
            if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE || rv.isComputingLayout) {
                rv.postOnAnimation(this)
                return
            }
            applyEffect(rv)
            pendingReapply = false
        }
    }
    private fun scheduleReapply() {
        val rv = recyclerView ?: return
        if (pendingReapply) return
        pendingReapply = true
        rv.postOnAnimation(reapplyRunnable)
    }

    fun reapplyNow() = scheduleReapply()

    /**
     * Item moves are not observed; only change, insert and remove notifications schedule a
     * reapply.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = scheduleReapply()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scheduleReapply()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = scheduleReapply()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = scheduleReapply()
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            applyEffect(recyclerView)
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Reattaching the same view does nothing; a different one first releases the previous
        // view, snap helper and adapter observer.
        if (this.recyclerView == recyclerView) return
        detach()
        this.recyclerView = recyclerView
        if (recyclerView != null) {
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(onScrollListener)
            // The adapter is read once here, so an adapter set on the view after attaching is not
            // observed.
            this.adapter = recyclerView.adapter
            this.adapter?.registerAdapterDataObserver(dataObserver)
            recyclerView.post { applyEffect(recyclerView) }
        }
    }

    fun detach() {
        recyclerView?.let { rv ->
            rv.removeOnScrollListener(onScrollListener)
            snapHelper.attachToRecyclerView(null)
            rv.removeCallbacks(reapplyRunnable)
            pendingReapply = false
            adapter?.unregisterAdapterDataObserver(dataObserver)
            adapter = null
            // Posted on the captured view because recyclerView is cleared just below; children are
            // restored only if the layout manager is a LinearLayoutManager.
            rv.post {
                val lm = rv.layoutManager as? LinearLayoutManager ?: return@post
                val count = lm.childCount
                for (i in 0 until count) {
                    val v = lm.getChildAt(i) ?: continue
                    v.setVisibility(View.VISIBLE)
                    v.scaleX = 1f
                    v.scaleY = 1f
                    v.alpha = 1f
                    v.translationX = 0f
                    v.translationY = 0f
                    v.translationZ = 0f
                }
            }
        }
        recyclerView = null
    }

    private fun applyEffect(rv: RecyclerView) {
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return

        val anchorPos =
            (if (horizontal) rv.paddingLeft else rv.paddingTop) + anchorOffsetPx

        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val start = if (horizontal) layoutManager.getDecoratedLeft(child)
            else layoutManager.getDecoratedTop(child)
            val end = if (horizontal) layoutManager.getDecoratedRight(child)
            else layoutManager.getDecoratedBottom(child)
            val size = end - start
            if (size == 0) continue

            // The leading edge's distance from the anchor in child sizes: 0 at the anchor, -0.5
            // when half the child has passed it, positive while it is still ahead.
            val rawRatio = (start - anchorPos) / size.toFloat()
            val clamped = rawRatio.coerceIn(-1f, 1f)

            // 完全贴靠左侧（含隐藏）
            if (rawRatio <= -1f) {
                if (child.visibility != View.INVISIBLE) child.visibility = View.INVISIBLE
                child.alpha = 0f
                child.translationZ = 0f
                continue
            } else {
                if (child.visibility != View.VISIBLE) child.visibility = View.VISIBLE
            }

            val density = rv.resources.displayMetrics.density
            // Example: 3 dp at density 3 is 9 px, which over a 600 px child is 0.015, kept within
            // 0.001 to 0.1.
            val epsilonRatio = (centerEpsilonDp * density / size.toFloat()).coerceIn(0.001f, 0.1f)

            // The full restore applies only to the first adapter item while it is first visible
            // and within epsilonRatio past the anchor; other children at exactly 0 get scale 1 and
            // alpha 1 from the regular branch.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()

            // 仅当真正居中时才还原 1f
            if (firstVisible == 0 && i == 0 && kotlin.math.abs(clamped) < epsilonRatio && clamped <= 0f) {
                if (!horizontal) {
                    child.translationY = 0f
                    child.translationX = 0f
                } else {
                    child.translationX = 0f
                    child.translationY = 0f
                }
                // 恢复居中项的缩放与透明度
                child.scaleX = 1f
                child.scaleY = 1f
                child.alpha = 1f
                child.translationZ = 0f
                continue
            }

            // 处理右侧部分：不缩放，按间距偏移并置于上层
            if (clamped > 0f) {
                // Items ahead are shifted by ratio times itemSpacingPx, so 0.5 with 40 px spacing
                // moves 20 px; translationZ 1 draws them above passing items.
                val scale = 1f
                val alpha = 1f
                child.scaleX = scale
                child.scaleY = scale
                child.alpha = alpha

                if (!horizontal) {
                    child.translationY = clamped * itemSpacingPx
                    child.translationX = 0f
                } else {
                    child.translationX = clamped * itemSpacingPx
                    child.translationY = 0f
                }
                child.translationZ = 1f
                continue
            }

            // 常规滑动（左侧，远离居中）：使用原线性缩放与透明
            val ratio = kotlin.math.abs(clamped)
            // Example: minScale 0.85, minAlpha 0, and an edge half a child past the anchor give
            // ratio 0.5, scale 0.925 and alpha 0.5.
            val rawScale = 1f - (1f - minScale) * ratio
            val alpha = 1f - (1f - minAlpha) * ratio

            child.scaleX = rawScale
            child.scaleY = rawScale
            child.alpha = alpha

            if (!horizontal) {
              // Translating by anchorPos - start moves the child back onto the anchor, so a
              // passing item stays pinned there while it shrinks and fades.
              val desiredTop = anchorPos - start
                val distFloat = desiredTop - 0f
                // 四舍五入到整数像素，避免亚像素跳动
                // 中心附近进一步吸附到 0，杜绝残留 +1/-1 抖动
                val dist = if (kotlin.math.abs(distFloat) < 0.5f) 0f else kotlin.math.round(distFloat)
                child.translationY = dist
                child.translationX = 0f
            } else {
                val desiredStart = anchorPos - start
                val distFloat = desiredStart - 0f
                // 同理：进一步吸附
                val dist = if (kotlin.math.abs(distFloat) < 0.5f) 0f else kotlin.math.round(distFloat)
                child.translationX = dist
                child.translationY = 0f
            }
            child.translationZ = 0f
        }
    }
}

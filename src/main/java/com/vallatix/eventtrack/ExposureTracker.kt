/*
 * Measures how long each RecyclerView item stays visible enough and reports that time once it
 * stops being so. Scroll events, child attachment and every global layout all lead into
 * checkExposure. checkExposure starts a timer in exposureStartTime for each position whose visible
 * height meets the threshold. It ends the timer for every tracked position that no longer
 * qualifies. Detaching a child ends its timer directly through stopExposure.
 */
package com.vallatix.eventtrack

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 曝光监听器
 * @property recyclerView 要监听曝光事件的RecyclerView
 * @property exposureThreshold 曝光判定的可见比例阈值 (0.0-1.0)
 * @property onExposureUpdate 曝光状态更新回调
 */
class ExposureTracker(
    private val recyclerView: RecyclerView,
    private val exposureThreshold: Float = 0.5f,
    private val onExposureUpdate: (position: Int, durationMs: Long) -> Unit
) {

    // 曝光开始时间记录
    private val exposureStartTime = mutableMapOf<Int, Long>()

    // 滚动监听器
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            checkExposure()
        }

        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Checks once more when scrolling settles, so the final resting positions are
                // judged.
                checkExposure()
            }
        }
    }

    // 子项附加/分离监听器
    private val onAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            checkExposure()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // If the view has no adapter position, its timer is left running until a later
            // checkExposure finds the position outside the qualifying set.
            val position = getAdapterPosition(view) ?: return
            stopExposure(position)
        }
    }

    // 布局完成监听器
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkExposure()
    }

    // 列表附加/分离窗口监听器
    private val onWindowAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing before adding keeps the layout listener registered once, so a single layout
            // causes a single check even though init has already added it.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        }
    }

    /**
     * 安全获取item在列表中真实位置（无有效位置时返回null）
     */
    private fun getAdapterPosition(view: View): Int? {
        val position = recyclerView.getChildViewHolder(view).adapterPosition
        return if (position == RecyclerView.NO_POSITION) null else position
    }

    /**
     * 初始化曝光检测
     */
    init {
        // 添加滚动监听器
        recyclerView.addOnScrollListener(onScrollListener)

        // 添加子项附加/分离监听器
        recyclerView.addOnChildAttachStateChangeListener(onAttachListener)

        // 每次布局完成后触发检测
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // Keeps the layout listener registration in step with the list's window attachment.
        recyclerView.addOnAttachStateChangeListener(onWindowAttachListener)
    }

    /**
     * 检查曝光状态
     */
    private fun checkExposure() {
        val currentTime = System.currentTimeMillis()
        // With a layout manager that is not a LinearLayoutManager, the method returns here and
        // running timers are left untouched.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // 1. 获取当前屏幕内所有可见item
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // With no visible positions any running exposures are ended before returning early.
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) {
            // The keys are copied first because stopExposure removes entries from the map while
            // this loop runs.
            exposureStartTime.keys.toList().forEach { stopExposure(it) }
            return
        }

        // 2. 筛选出满足曝光条件的item
        val visibleItems = mutableSetOf<Int>()
        for (position in firstVisible..lastVisible) {
            // A position with no laid-out view is skipped, so it falls into itemsToRemove below if
            // it was being timed.
            val view = layoutManager.findViewByPosition(position) ?: continue
            if (isViewVisibleEnough(view)) {
                visibleItems.add(position)
                // An existing start time is kept, so the duration counts from the first check that
                // qualified the item.
                if (!exposureStartTime.containsKey(position)) {
                    exposureStartTime[position] = currentTime
                }
            }
        }

        // 3. 结束不再满足曝光条件的item的曝光
        val itemsToRemove = exposureStartTime.keys - visibleItems
        itemsToRemove.forEach { position ->
            stopExposure(position)
        }
    }

    /**
     * 判断View可见比例是否达标
     */
    private fun isViewVisibleEnough(view: View): Boolean {
        val visibleRect = Rect()
        // Returns false when no part of the view is visible.
        if (!view.getLocalVisibleRect(visibleRect)) return false
        val totalHeight = view.height
        val visibleHeight = visibleRect.height()
        // Example: a 200px-tall view with a threshold of 0.5 needs at least 100px visible.
        return visibleHeight >= totalHeight * exposureThreshold
    }

    /**
     * 停止曝光并回调
     */
    private fun stopExposure(position: Int) {
        val startTime = exposureStartTime[position] ?: return
        // The duration uses wall-clock milliseconds since the first qualifying check.
        val duration = System.currentTimeMillis() - startTime
        onExposureUpdate(position, duration)
        // Removing the entry means the next qualifying check starts a fresh timer.
        exposureStartTime.remove(position)
    }
}

/*
 * Reports list positions that have scrolled above the first visible item once a RecyclerView using
 * LinearLayoutManager comes to rest. attachTo registers the reporter as a scroll listener and
 * detach removes it. onScrollStateChanged acts only on the idle state. When removeDuplicate is
 * set, reported positions are remembered so later reports skip them until reset clears that set.
 */
package com.vallatix.main.ui.util

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 一个“离开视口”位置上报器。
 *
 * 主要用途：
 * 统计或处理底部上拉加载，首次上拉操作之前，因向下滑动而离开视线的所有项目的position，
 * 当上拉或者点击了，就可以将这些item的position取出来，带到接口调用处，再将重置位置。二次加载的时候就不用包含这些position
 *
 * @property onItemsDisappear 回调函数，返回所有未上报过的被滑走 item 的 position。
 * @property removeDuplicate 是否在首次上报后，将位置存入缓存去除重复数据。
 */

class RecyclerViewDisappearReporter(
    private val removeDuplicate: Boolean = false,
    private val onItemsDisappear: (positions: List<Int>) -> Unit
) : RecyclerView.OnScrollListener() {

    private var recyclerView: RecyclerView? = null
    /**
     * Filled only when removeDuplicate is true; otherwise it stays empty, and every idle state
     * reports all positions from 0 again.
     */
    private val reportedItemPositions = mutableSetOf<Int>()
    private val linearLayoutManager: LinearLayoutManager?
        get() = recyclerView?.layoutManager as? LinearLayoutManager

    /**
     * 将上报器绑定到 RecyclerView。
     */
    fun attachTo(recyclerView: RecyclerView) {
        // Checked up front because the idle handler reads the first visible position through
        // LinearLayoutManager, and the getter yields null for any other manager.
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            throw IllegalArgumentException("RecyclerViewDisappearReporter only supports LinearLayoutManager.")
        }
        this.recyclerView = recyclerView
        this.recyclerView?.addOnScrollListener(this)
    }

    /**
     * 解绑上报器，防止内存泄漏。
     */
    fun detach() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // 当列表完全停止滚动时
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = linearLayoutManager ?: return
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // 如果列表为空或没有找到可见 item，则不处理。
            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

            // 找出所有在第一个可见 item ”之前“，且从未上报过的 item 的 position。
            val positionsToReport = mutableListOf<Int>()
            // Example: first visible is 5 and positions 0 to 2 were already reported, so 3 and 4
            // are sent; when item 0 is first visible the range is empty and nothing fires.
            for (i in 0 until firstVisibleItemPosition) {
                if (!reportedItemPositions.contains(i)) {
                    positionsToReport.add(i)
                }
            }
            if (positionsToReport.isNotEmpty()) {
                onItemsDisappear(positionsToReport)
                // Positions are recorded only after the callback returns, so if it throws they
                // stay unreported.
                if (removeDuplicate) {
                    reportedItemPositions.addAll(positionsToReport)
                }
                Log.d("DisappearReporter", "Reported positions: $positionsToReport")
            }
        }
    }

    /**
     * 重置上报器状态。
     */
    fun reset() {
        Log.d("DisappearReporter", "Reporter has been reset.")
        // Only the dedup cache is cleared; the listener stays attached.
        reportedItemPositions.clear()
    }
}

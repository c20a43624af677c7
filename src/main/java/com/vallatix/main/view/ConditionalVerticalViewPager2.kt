/*
 * Hosts a vertical ViewPager2 whose own touch handling is turned off, and recognises the swipe
 * gesture in this container instead. onInterceptTouchEvent watches vertical drags and takes over
 * only an upward drag on page 0 when swiping to the next page is allowed, or a downward drag on
 * page 1 when swiping back is allowed. onTouchEvent then consumes the rest of that gesture and
 * switches pages programmatically on release. A switch to page 1 records an EventTrack event, and
 * a switch back to page 0 sends a local broadcast and then records another event. Callers enable
 * each direction with the two setters and reach the pager through the delegating members.
 */
package com.vallatix.main.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import kotlin.math.abs

class ConditionalVerticalViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val viewPager: ViewPager2 = ViewPager2(context)
    /**
     * Both flags start false, so no swipe is intercepted until a caller enables a direction. They
     * are checked when deciding to intercept and again on release.
     */
    private var canSwipeToPrevious = false
    private var canSwipeToNext = false
    private var lastY = 0f
    private var startYForPageDrag = 0f
    /**
     * Set once interception starts. From then until UP or CANCEL, every event of the gesture is
     * routed to onTouchEvent and consumed there.
     */
    private var isDraggingForPageChange = false
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Minimum travel for a page switch: 20 density-independent pixels expressed in pixels, for
     * example 60 px at density 3.
     */
    private val minPageSwitchDistance = context.resources.displayMetrics.density * 20

    // 添加滑动方向标记
    private var startXForPageDrag: Float = 0f
    private var dragDirection: DragDirection? = null

    private enum class DragDirection {
        UP, DOWN
    }

    init {
        // 将 ViewPager2 添加到父容器
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        viewPager.layoutParams = params
        // The pager fills the container. With user input disabled below, it never scrolls from
        // touch, so pages change only through setCurrentItem calls, including the ones made here
        // on release.
        addView(viewPager)

        // 设置 ViewPager2 不拦截触摸事件（由我们决定是否允许滑动）
        viewPager.isUserInputEnabled = false
    }

    fun setCanSwipeToNext(canSwipe: Boolean) {
        canSwipeToNext = canSwipe
    }

    fun setCanSwipeToPrevious(canSwipe: Boolean) {
        canSwipeToPrevious = canSwipe
    }

    /**
     * These members delegate to the private inner pager.
     */
    var currentItem: Int
        get() = viewPager.currentItem
        set(value) {
            viewPager.currentItem = value
        }

    var adapter: RecyclerView.Adapter<*>?
        get() = viewPager.adapter
        set(adapter) {
            viewPager.adapter = adapter
        }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    fun setCurrentItem(index: Int, smooth: Boolean) {
        viewPager.setCurrentItem(index, smooth)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With both directions disabled, the container behaves like a plain FrameLayout and none
        // of the drag state below is updated.
        if (!canSwipeToNext && !canSwipeToPrevious) {
            // 如果都不允许滑动，则不拦截
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN resets the drag state and records the start point, and is left to super so
                // children still get a chance at the gesture.
                lastY = ev.y
                startYForPageDrag = ev.y
                startXForPageDrag = ev.x
                isDraggingForPageChange = false
                dragDirection = null
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are measured from the DOWN point, so slop and direction are judged on the
                // total movement so far.
                val deltaY = ev.y - startYForPageDrag
                val deltaX = ev.x - startXForPageDrag
                val absDeltaY = abs(deltaY)
                val absDeltaX = abs(deltaX)

                // 如果已经在拖拽模式，继续拦截
                if (isDraggingForPageChange) {
                    return true
                }

                // 检查是否明显是水平滑动（优先让ViewPager处理）
                if (absDeltaX > absDeltaY && absDeltaX > touchSlop) {
                    // This mostly horizontal MOVE is left to the children; the next MOVE is judged
                    // again on the new totals.
                    return super.onInterceptTouchEvent(ev)
                }

                // 检查垂直滑动是否超过阈值
                if (absDeltaY < touchSlop) {
                    return super.onInterceptTouchEvent(ev)
                }

                // 关键检查：根据当前页面和滑动方向决定是否拦截
                val isAtFirstPage = viewPager.currentItem == 0
                // Only pages 0 and 1 take part, so on any other page neither direction is
                // intercepted. Example: on page 0 with canSwipeToNext set and a 24 px slop, a 30
                // px upward move gives deltaY = -30 and is taken over.
                val isAtSecondPage = viewPager.currentItem == 1

                // 当前在第一页时，只允许上滑
                val shouldInterceptUpSwipe = isAtFirstPage && canSwipeToNext && deltaY < 0
                // 当前在第二页时，只允许下滑
                val shouldInterceptDownSwipe = isAtSecondPage && canSwipeToPrevious && deltaY > 0

                if (shouldInterceptUpSwipe || shouldInterceptDownSwipe) {
                    isDraggingForPageChange = true
                    // The start is reset to the point where interception began, so the release
                    // distance counts only movement after the takeover and not the slop already
                    // travelled.
                    startYForPageDrag = ev.y
                    // 记录拖拽方向
                    dragDirection = if (deltaY < 0) DragDirection.UP else DragDirection.DOWN
                    return true
                }

                // 其他情况不拦截，让子View处理
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Once a drag has been intercepted, UP and CANCEL go to onTouchEvent instead,
                // which clears the same state there.
                isDraggingForPageChange = false
                dragDirection = null
                return super.onInterceptTouchEvent(ev)
            }

            else -> return super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without an active takeover, the event gets FrameLayout's default handling.
        if (!isDraggingForPageChange) {
            return super.onTouchEvent(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // deltaY is relative to the takeover point. CANCEL never switches, and UP switches
                // only after more than minPageSwitchDistance: at density 3, releasing 70 px above
                // the takeover point on page 0 goes to page 1, while 50 px leaves the page as it
                // is.
                val deltaY = event.y - startYForPageDrag
                val absDeltaY = abs(deltaY)
                val currentDirection = dragDirection

                // 检查当前页面状态
                val isAtFirstPage = viewPager.currentItem == 0
                val isAtSecondPage = viewPager.currentItem == 1

                // 滑动距离超过阈值时才进行页面切换
                if (event.actionMasked == MotionEvent.ACTION_UP && absDeltaY > minPageSwitchDistance) {
                    // 根据拖拽方向和当前页面状态决定是否切换页面
                    val shouldSwitchToNext =
                        (currentDirection == DragDirection.UP) && isAtFirstPage && deltaY < 0
                    val shouldSwitchToPrevious =
                        (currentDirection == DragDirection.DOWN) && isAtSecondPage && deltaY > 0

                    // The flags are read again at release, so disabling a direction during the
                    // drag drops that switch. Direction and net movement must also agree, so
                    // dragging up and then back below the takeover point does nothing.
                    when {
                        shouldSwitchToNext && canSwipeToNext -> {
                            // 向上滑动，切换到第二页
                            viewPager.setCurrentItem(1, true)
                            val map = mutableMapOf<String, Any>()
                            // The user id falls back to an empty string when no user info is
                            // available, and trigger_type is passed through as given.
                            map["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                            map["trigger_type"] = 1
                            EventTrack.getInstance().track("App_Enter_Recommended_Feed_Click", map)

                        }

                        shouldSwitchToPrevious && canSwipeToPrevious -> {
                            // 向下滑动，切换到第一页
                            viewPager.setCurrentItem(0, true)
                            // The broadcast goes through LocalBroadcastManager on the application,
                            // so only receivers registered in this process for this action see it.
                            // It is sent before the exit event is tracked.
                            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                                .sendBroadcast(
                                    Intent("action_home_page_hometab_refresh")
                                )

                            val map = mutableMapOf<String, Any>()
                            map["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                            map["trigger_type"] = 4
                            EventTrack.getInstance().track("App_Recommended_Feed_Exit", map)
                        }
                        // 其他情况：不满足切换条件，回到当前页面（即什么都不做）
                    }
                }
                // 如果滑动距离不足阈值，保持当前页面不变

                isDraggingForPageChange = false
                // Release always consumes the event and clears the drag state, whether or not the
                // page changed.
                dragDirection = null
                return true
            }

            // MOVE events during a takeover are consumed without moving the pager, so the page
            // does not follow the finger; only the release decides.
            MotionEvent.ACTION_MOVE -> {
                // 拖拽过程中消费事件
                return true
            }

            else -> return true
        }
    }
}

/*
 * A NestedScrollView that stops intercepting a gesture once it moves horizontally past the touch
 * slop by more than it moves vertically, which leaves such drags to the children. ACTION_DOWN
 * records the start point that each ACTION_MOVE measures against.
 */
package com.vallatix.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

class InterceptableNestedScrollView : NestedScrollView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * The constructor body runs after this initializer, so the scaled slop replaces the 0.
     */
    private var touchSlop: Int = 0
    private var startX: Float = 0f
    private var startY: Float = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // Super still sees the DOWN so its drag tracking starts, but the gesture first
                // goes to the children.
                super.onInterceptTouchEvent(ev)
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = Math.abs(ev.x - startX)
                val diffY = Math.abs(ev.y - startY)
                if(diffX > touchSlop && diffX > diffY) { //X轴滑动不拦截，交给子 View 处理
                    return false
                }
            }
        }
        // Moves that fail the horizontal test fall through to the normal vertical intercept
        // decision.
        return super.onInterceptTouchEvent(ev)
    }
}

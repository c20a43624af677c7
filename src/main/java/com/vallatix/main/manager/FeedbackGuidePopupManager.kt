/*
 * Shows one card popup at a time, laid over the top activity's decor view, with a title and a
 * description whose ##-wrapped segments turn red and bold. Each show call first cancels any
 * pending timer and removes the previous popup without animation. It then inflates and attaches
 * the new card, and slides it down once it has been laid out. A tap, an upward swipe, the
 * MainScope timer and explicit hide calls all end in removeView. The three fields are shared
 * state: the current view, the pending timer, and whether a slide-out animation applies.
 */
package com.vallatix.main.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 反馈引导建议弹窗管理器
 * 卡片风格弹窗，默认 10 秒未点击则自动收起
 * 描述中以 ## 包裹的部分标红加粗，可自定义自动收起时间及点击逻辑
 */
object FeedbackGuidePopupManager {

    /**
     * Held weakly so this singleton does not keep a popup alive after it leaves the window; if it
     * has been cleared, hide only resets isShowing.
     */
    private var currentViewRef: WeakReference<View>? = null
    private var autoDismissJob: Job? = null
    private var isShowing = false

    /**
     * 显示反馈引导弹窗
     * @param title 标题
     * @param desc 描述，支持 ## 包裹部分标红加粗，如 "后续你在讲解过程中，老师若提出##问题##，也可以通过##主动发问##咨询老师"
     * @param autoDismissMs 自动收起时间（毫秒），0 表示不自动收起
     * @param confirm 点击弹窗的回调，为 null 则默认仅收起
     */
    fun show(
        title: CharSequence,
        desc: CharSequence,
        autoDismissMs: Long = 10000,
        confirm: (() -> Unit)? = null
    ) {
        cancelAutoDismiss()
        // Removing without animation clears currentViewRef before the new popup replaces it, so
        // only one popup is ever attached.
        hide(animate = false)

        // With no usable activity nothing new is shown, though any previous popup has already been
        // removed above.
        val activity = ActivityManager.top() ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        try {
            val rootView = activity.window.decorView as? ViewGroup ?: return
            val inflater = LayoutInflater.from(activity)
            val popupView = inflater.inflate(R.layout.layout_feedback_guide_popup, rootView, false)

            // 透明卡片背景
            val cardView = popupView.findViewById<CardView>(R.id.card_notification)
            cardView?.setCardBackgroundColor(Color.TRANSPARENT)
            cardView?.getChildAt(0)

            // 设置标题
            popupView.findViewById<android.widget.TextView>(R.id.tv_title)?.text = title

            // 设置描述，支持 ## 包裹的标红加粗样式
            popupView.findViewById<android.widget.TextView>(R.id.tv_desc)?.text =
                buildDefaultDescIfNeeded(activity, desc)

            // The finally block hides the popup even if confirm throws; the exception still
            // propagates to the click dispatcher.
            popupView.setOnClickListener {
                try {
                    confirm?.invoke()
                } finally {
                    hide()
                }
            }

            setupTouchListener(popupView)

            // The view stays invisible until the posted block runs after layout, when its height
            // is known.
            popupView.visibility = View.INVISIBLE
            rootView.addView(popupView)
            currentViewRef = WeakReference(popupView)
            isShowing = true

            popupView.post {
                // Starting at minus its own height puts the card just above the top edge; it then
                // slides to status-bar height plus 10dp over 500 ms.
                popupView.translationY = -popupView.height.toFloat()
                popupView.visibility = View.VISIBLE
                popupView.animate()
                    .translationY(getTopMargin(activity).toFloat())
                    .setDuration(500)
                    .setListener(null)
                    .start()
            }

            if (autoDismissMs > 0) {
                // Each call makes a new MainScope; the Job is kept so cancelAutoDismiss can stop
                // it. A value of 0 or below never starts a timer.
                autoDismissJob = MainScope().launch {
                    delay(autoDismissMs)
                    hide()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 构建默认描述文本，解析 ## 包裹的标红加粗样式
     */
    private fun buildDefaultDescIfNeeded(activity: Activity, text: CharSequence): CharSequence {
        val str = text.toString()
        // With no marker, the original CharSequence is returned unchanged, keeping any spans it
        // already has.
        if (!str.contains("##")) return text
        val builder = StringBuilder()
        val spans = mutableListOf<Pair<Int, Int>>()
        var i = 0
        // Markers are consumed in pairs. Text outside them is copied, and text inside is recorded
        // as a range in output coordinates. For "a##bc##d" the output is "abcd" with a span over
        // (1,3).
        while (i < str.length) {
            val start = str.indexOf("##", i)
            if (start < 0) {
                builder.append(str.substring(i))
                break
            }
            val end = str.indexOf("##", start + 2)
            // An unmatched trailing marker is dropped and the rest stays plain, so "a##b" becomes
            // "ab".
            if (end < 0) {
                builder.append(str.substring(i, start))
                builder.append(str.substring(start + 2))
                break
            }
            builder.append(str.substring(i, start))
            val spanStart = builder.length
            builder.append(str.substring(start + 2, end))
            val spanEnd = builder.length
            // An empty pair such as "####" adds no span.
            if (spanEnd > spanStart) {
                spans.add(spanStart to spanEnd)
            }
            i = end + 2
        }
        val spannable = SpannableString(builder.toString())
        val color = ContextCompat.getColor(activity, com.vallatix.common.R.color.error_color_5)
        for ((s, e) in spans) {
            spannable.setSpan(ForegroundColorSpan(color), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * 收起弹窗
     * @param animate 是否带动画收起
     */
    fun hide(animate: Boolean = true) {
        cancelAutoDismiss()
        val view = currentViewRef?.get() ?: run {
            isShowing = false
            return
        }

        // The view is removed only when the slide-up ends; when not showing, or with animate
        // false, it is removed at once.
        if (animate && isShowing) {
            view.animate()
                .translationY(-view.height.toFloat())
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeView(view)
                    }
                })
                .start()
        } else {
            removeView(view)
        }
    }

    fun dismiss() = hide()

    private fun cancelAutoDismiss() {
        autoDismissJob?.cancel()
        autoDismissJob = null
    }

    /**
     * Resets the state when the view is the current one, so the next hide() finds no view and returns early.
     */
    private fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        // The identity check keeps a stale view's late animation end from clearing a newer popup's
        // state.
        if (currentViewRef?.get() !== view) return
        isShowing = false
        currentViewRef = null
    }

    private fun getTopMargin(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // This falls back to 24dp when the system status_bar_height dimension is not found.
        val statusHeight = if (resId > 0) activity.resources.getDimensionPixelSize(resId) else DisplayUtil.dpToPx(24)
        return statusHeight + DisplayUtil.dpToPx(10)
    }

    // 上滑超过 50dp 时收起弹窗
    private fun setupTouchListener(view: View) {
        var startY = 0f
        view.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning false lets the click listener still fire for a plain tap.
                MotionEvent.ACTION_DOWN -> { startY = event.y; false }
                MotionEvent.ACTION_MOVE -> false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // The delta is positive when the finger moves up. For example, a press at
                    // y=300 released at y=120 gives 180px, which is past 50dp at density 3
                    // (150px). The popup then hides and the event is consumed, so no click fires.
                    val delta = startY - event.y
                    if (delta > DisplayUtil.dpToPx(50)) {
                        hide()
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
    }

}

/*
 * Shows a one-time banner at the top of the current screen announcing the user's daily digest,
 * with its subscribed-channel and updated-article counts. Callers first pass the digest to
 * setDailyData. startTask then copies the counts and launches a main-thread coroutine that
 * inflates the banner and slides it in, stores a flag so it never appears again, and hides it
 * after ten seconds. Tapping the banner opens the digest web page, and swiping up dismisses it;
 * both cancel the coroutine. The job, a weak reference to the banner and isShowing are shared by
 * every show and hide path.
 */
package com.vallatix.main.manager

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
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
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.R
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.network.constant.BASE_H5_URL

import java.lang.ref.WeakReference

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object DailyNotificationManager {

    /**
     * The only running coroutine; it is cancelled by cancelTask, a tap on the banner or an upward
     * swipe.
     */
    private var notificationJob: Job? = null

    /**
     * Checked inside the coroutine before showing and again before the timed hide, and cleared by
     * every dismissal path.
     */
    internal var isTaskRunning: Boolean = false

    /**
     * Weak, so this singleton does not hold the activity's view tree alive; removeView clears it.
     */
    private var currentViewRef: WeakReference<View>? = null

    /**
     * True from addView until removeView; hideNotification animates out only while it is set.
     */
    private var isShowing: Boolean = false

    private var onNotificationClick: (() -> Unit)? = null

    private var channelCount: Int = 0   // 订阅频道数
    private var articleCount: Int = 0   // 更新文章数

    private var daily: WelvinexDaily? = null  //日报信息

    /**
     * Picks which URL gotoDailyDetailPage opens and is reported as "opened" in both tracking
     * events.
     */
    var hasOpen: Boolean = false
    /**
     * In-memory flags let a guide count as shown for this process even before its stored
     * preference is written.
     */
    private var homeTabGuideShown: Boolean = false
    private var subcTabGuideShown: Boolean = false
    private var findTabGuideShown: Boolean = false

    /**
     * Returns without effect once the stored flag is set or before setDailyData has supplied a
     * digest.
     */
    fun startTask() {
        if (SPStorageUtil.getInstance().getBooleanValueBySP("daily_notification_has_shown", false)) return
        daily ?: return
        channelCount = daily!!.user_sub_channel_cnt
        articleCount = daily!!.sub_channel_update_cnt

        // Clears any earlier job and banner; this also resets isTaskRunning, so it must run before
        // the flag is set true below.
        cancelTask()

        isTaskRunning = true
        notificationJob = MainScope().launch {
            if (isTaskRunning) {
                showNotification()
                // Once stored, every later startTask call returns at its first line.
                SPStorageUtil.getInstance().putBooleanValueBySP("daily_notification_has_shown", true)
            }

            if (isTaskRunning) {
                // The coroutine waits ten seconds, then hides the banner; a tap or swipe cancels
                // the job and ends this wait early.
                delay(10000L)
                hideNotification()
                isTaskRunning = false
            }

        }
    }

    fun setDailyData(daily: WelvinexDaily) {
        this.daily = daily
    }

    /**
     * True if either the in-memory flag or the stored key is set; passing false to the setter does
     * not clear the stored key.
     */
    val hasShownHomeTabGuide: Boolean get() {
        if (homeTabGuideShown) return true
        return SPStorageUtil.getInstance().getBooleanValueBySP("hasShownTabTodayRecommendGuideMask", false)
    }

    val hasShownSubcTabGuide: Boolean get() {
        if (subcTabGuideShown) return true
        return SPStorageUtil.getInstance().getBooleanValueBySP("hasShownTabSubcGuideMask", false)
    }

    val hasShownFindTabGuide: Boolean get() {
        if (findTabGuideShown) return true
        return SPStorageUtil.getInstance().getBooleanValueBySP("hasShownTabFindGuideMask", false)
    }

    public fun setHasShownHomeTabGuide(shown: Boolean) {
        homeTabGuideShown = shown
    }

    public fun setHasShownSubcTabGuide(shown: Boolean) {
        subcTabGuideShown = shown
    }

    public fun setHasShownFindTabGuide(shown: Boolean) {
        findTabGuideShown = shown
    }

    /**
     * Besides stopping the job, also animates any visible banner out.
     */
    fun cancelTask() {
        notificationJob?.cancel()
        notificationJob = null
        isTaskRunning = false
        hideNotification()
    }

    /**
     * Does nothing when there is no top activity or it is finishing or destroyed. Any exception
     * while building the banner is printed and swallowed.
     */
    internal fun showNotification() {
        val currentActivity = ActivityManager.top() ?: return
        if (currentActivity.isFinishing || currentActivity.isDestroyed) return

        // Removes any previous banner at once, without animation, so at most one banner is
        // attached.
        hideNotification(false)

        try {
            // Attaching to the decor view places the banner above the activity's content.
            val rootView = currentActivity.window.decorView as? ViewGroup ?: return
            val view =
                LayoutInflater.from(currentActivity).inflate(R.layout.layout_daily_notification, rootView, false)

            val cardView = view.findViewById<CardView>(R.id.card_notification)
            cardView?.setCardBackgroundColor(Color.TRANSPARENT)
            cardView?.getChildAt(0)?.apply {
            }

            // Kept invisible until it is measured, so it never flashes at its laid-out position.
            view.visibility = View.INVISIBLE

            val tvDesc = view.findViewById<TextView>(R.id.tv_desc)
            tvDesc?.let {
                //文字字体颜色处理
                val text = "语鲸已整理好你的专属日报，汇集了你订阅的 ${channelCount} 个频道中 ${articleCount} 篇更新文章，5分钟即可读完"
                val spannableString = SpannableString(text)
                val colorBlue = ContextCompat.getColor(it.context, com.vallatix.common.R.color.brand_color_5)

                val channelText = channelCount.toString()
                // Span offsets come from the same prefix literal as the text, so both must change
                // together. With 12 channels, channelEnd is the prefix length plus 2, and
                // articleStart adds 6 more for the middle literal.
                val channelStart = "语鲸已整理好你的专属日报，汇集了你订阅的 ".length
                val channelEnd = channelStart + channelText.length
                spannableString.setSpan(ForegroundColorSpan(colorBlue), channelStart, channelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), channelStart, channelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                val articleText = articleCount.toString()
                val articleStart = channelEnd + " 个频道中 ".length
                val articleEnd = articleStart + articleText.length
                spannableString.setSpan(ForegroundColorSpan(colorBlue), articleStart, articleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD), articleStart, articleEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                it.setText(spannableString)

            }

            view.setOnClickListener {
                gotoDailyDetailPage()
                hideNotification()
                isTaskRunning = false
                notificationJob?.cancel()
            }

            setupTouchListener(view)

            rootView.addView(view)
            currentViewRef = WeakReference(view)
            isShowing = true

            // Posted so the height is known after layout; the banner starts one full height above
            // the screen and slides down to the top margin.
            view.post {
                view.translationY = -view.height.toFloat()
                view.visibility = View.VISIBLE
                view.animate().translationY(getTopMargin(currentActivity).toFloat()).setDuration(500).setListener(null).start()
            }

            // 日报弹出曝光
            val eventPropertyMap = LinkedHashMap<String, Any>()
            // An empty string stands in for a missing digest or id, because the map cannot hold
            // nulls.
            val dailyId = daily?.daily_id ?: ""
            eventPropertyMap["entry_id"] = dailyId
            eventPropertyMap["opened"] = hasOpen
            EventTrackUtil.track("App_Expose_Daily_Popup", eventPropertyMap)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both branches open the same web-page route with the title hidden. The page shown depends on
     * hasOpen: the digest itself, or the guide page. A missing digest or id returns before
     * navigation and before the click event.
     */
    private fun gotoDailyDetailPage() {
        if (hasOpen) {
            daily ?: return
            val dailyId = daily!!.daily_id ?: return
            var url = BASE_H5_URL + "/daily/${dailyId}" + "?sourcePosition=special_tab"
            ARouter.getInstance().build("/main/article/WebPageActivity").withString("url", url).withBoolean("hide_title", true).navigation()
        } else {
            daily ?: return
            val dailyId = daily!!.daily_id ?: return
            var url = BASE_H5_URL + "/daily/guide?id=${dailyId}"
            ARouter.getInstance().build("/main/article/WebPageActivity").withString("url", url).withBoolean("hide_title", true).navigation()
        }

        //语鲸日报弹出点击埋点
        daily ?: return
        val eventPropertyMap = LinkedHashMap<String, Any>()
        val dailyId = daily!!.daily_id
        eventPropertyMap["entry_id"] = dailyId ?: ""
        eventPropertyMap["opened"] = hasOpen
        EventTrackUtil.track("App_Click_Daily_popup", eventPropertyMap)
    }

    /**
     * Uses the system status-bar height resource, or 24 dp when it is not found, then adds a 10 dp
     * gap.
     */
    private fun getTopMargin(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusHeight: Int = if (resourceId > 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            DisplayUtil.dpToPx(24)
        }
        return statusHeight + DisplayUtil.dpToPx(10)
    }

    /**
     * The threshold is 50 dp converted to pixels. If the finger lifts more than that distance
     * above where it went down, the banner is dismissed and the event is consumed, so the click
     * listener does not fire. Otherwise returning false lets the tap reach the click listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(view: View) {
        var startY = 0f
        val thresholdDistance = DisplayUtil.dpToPx(50)

        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.y
                    false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val moveY = event.y
                    if (startY - moveY > thresholdDistance) {
                        // 上滑删除
                        hideNotification()
                        notificationJob?.cancel()
                        isTaskRunning = false
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
    }

    /**
     * If the view is already gone, only the flag is reset. When animating, removal waits for the
     * slide-up to end.
     */
    private fun hideNotification(animate: Boolean = true) {
        val view = currentViewRef?.get()
        if (view == null) {
            isShowing = false
            return
        }

        if (animate && isShowing) {
            view.animate().translationY(-view.height.toFloat()).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(view)
                }
            }).start()
        } else {
            removeView(view)
        }
    }

    /**
     * The parent check lets this run even if the view is already detached; it always clears the
     * shared state.
     */
    private fun removeView(view: View) {
        if (view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
        isShowing = false
        currentViewRef = null
    }

}

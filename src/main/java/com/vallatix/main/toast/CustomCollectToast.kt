/*
 * Shows a collect result banner, inflated once per instance and attached to the bottom of the
 * activity's decor view, configured through chained setters after make(). show() adds the view and
 * posts a 5000 ms auto-dismiss on the main looper; dismiss() cancels that callback and detaches
 * the view, and isShowing stops either call from repeating. The user can also close it with the
 * add-tag button, which runs its listener first, or by swiping down past the threshold.
 */
package com.vallatix.main.toast

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.ToastCollectSuccessBinding

class CustomCollectToast private constructor(private val activity: Activity) {

    private val binding: ToastCollectSuccessBinding = ToastCollectSuccessBinding.inflate(
        LayoutInflater.from(activity)
    )

    private var dismissRunnable: Runnable? = null
    private var rootView: ViewGroup? = null
    private var isShowing = false
    private var onAddTagClickListener: (() -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())
    private var initialY = 0f
    private var currentY = 0f
    /**
     * Downward drag in pixels that closes the banner on release, and also the distance at which
     * fading reaches its limit.
     */
    private val swipeThreshold = DisplayUtil.dpToPx(50)

    init {
        binding.btnAddTag.setOnClickListener {
            onAddTagClickListener?.invoke()
            dismiss()
        }

        // 添加下滑关闭功能
        setupSwipeToDismiss()

    }

    private fun setupSwipeToDismiss() {
        // rawY is screen-relative, so moving the view with translationY does not shift the
        // positions being measured.
        binding.root.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialY = event.rawY
                    currentY = event.rawY
                    // Consuming DOWN is what makes the view receive the later MOVE and UP events.
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    currentY = event.rawY
                    val deltaY = currentY - initialY
                    
                    // 只处理下滑事件（deltaY > 0）
                    if (deltaY > 0) {
                        // 计算透明度：下滑距离越大，透明度越低
                        val alpha = 1f - (deltaY / swipeThreshold).coerceIn(0f, 1f) * 0.5f
                        // Fading is capped at half: a drag of half the threshold gives alpha 0.75,
                        // and from the threshold on it stays 0.5, while the view follows at half
                        // the finger's travel.
                        view.alpha = alpha
                        
                        // 更新位置
                        view.translationY = deltaY * 0.5f
                        true
                    } else {
                        // An upward or zero drag snaps back and leaves the event unconsumed.
                        view.alpha = 1f
                        view.translationY = 0f
                        false
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // currentY changes only on MOVE, so a tap without movement gives 0 and just
                    // animates back.
                    val deltaY = currentY - initialY
                    if (deltaY > swipeThreshold) {
                        // 下滑距离超过阈值，关闭对话框
                        dismiss()
                    } else {
                        // 恢复原状
                        view.animate()
                            .alpha(1f)
                            .translationY(0f)
                            .setDuration(200)
                            .start()
                    }
                    true
                }
                else -> false
            }
        }
    }

    fun setMessage(message: String): CustomCollectToast {
        binding.tvMessage.text = message
        return this
    }

    fun setOnAddTagClickListener(listener: (() -> Unit)?): CustomCollectToast {
        this.onAddTagClickListener = listener
        // A null listener hides the button, so only banners with an action show it.
        binding.btnAddTag.visibility = if (listener != null) View.VISIBLE else View.GONE
        return this
    }

    fun setShowSuccessIcon(show: Boolean): CustomCollectToast {
        binding.ivSuccessIcon.setImageResource(
            if (show) R.drawable.icon_toast_success else R.drawable.icon_toast_failed
        )
        return this
    }

    fun show() {
        if (isShowing) return

        // Without a window or a ViewGroup decor view the banner is silently not shown.
        val rootView = activity.window?.decorView as? ViewGroup ?: return

        try {
            // 确保初始状态正确
            binding.root.alpha = 1f
            // Clears any fade or offset left by an unfinished swipe before the view is attached
            // again.
            binding.root.translationY = 0f

            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                leftMargin = DisplayUtil.dpToPx(16)
                rightMargin = DisplayUtil.dpToPx(16)
                bottomMargin = DisplayUtil.dpToPx(100)
            }

            binding.root.layoutParams = params
            this.rootView = rootView
            rootView.addView(binding.root)
            isShowing = true

            // 创建新的 Runnable，设置延时自动隐藏
            dismissRunnable = Runnable { dismiss() }
            // The runnable is kept so dismiss() can remove it; otherwise a pending one could close
            // a later showing early.
            handler.postDelayed(dismissRunnable!!, 5000)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismiss() {
        if (!isShowing) return

        //取消延时操作
        dismissRunnable?.let { handler.removeCallbacks(it) }
        dismissRunnable = null

        try {
            // 确保 View 状态正确后再移除
            binding.root.alpha = 1f
            // Restoring alpha and position before removal leaves the instance ready for another
            // show().
            binding.root.translationY = 0f

            rootView?.removeView(binding.root)
            isShowing = false
            rootView = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun make(activity: Activity): CustomCollectToast {
            return CustomCollectToast(activity)
        }
    }
}

/*
 * Shows a grid of drawable resource icons and, on demand, pops them one after another in list
 * order. Binding animates only the item at currentAnimationPosition. When its animation ends, the
 * item is recorded, the position advances and the next item is rebound, which starts its animation
 * in turn. startAnimations and resetAnimations bump a generation counter, so an animation still
 * running from an earlier pass ends without advancing the chain. Every item rests at alpha 0.5.
 */
package com.vallatix.main.ui.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.glide.loadFile
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemGuideIconGridBinding

class GuideIconAdapter(
    private val options: List<Int>
) : RecyclerView.Adapter<GuideIconAdapter.ViewHolder>() {

    // 追踪当前动画位置和状态
    private var currentAnimationPosition = 0
    /**
     * Positions whose pop has finished in the current generation, so rebinding them does not
     * replay the animation.
     */
    private val animatedItems = HashSet<Int>()
    private var shouldAnimate = true
    /**
     * Each animation captures this value; a mismatch at the end marks it as belonging to a
     * cancelled pass.
     */
    private var animationGeneration = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemGuideIconGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    // 核心逻辑：在onBindViewHolder中控制动画顺序
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val isAnimated = animatedItems.contains(position)
        holder.bind(options[position], isAnimated)

        // 确保只对顺序的item且不重复的进行动画
        if (shouldAnimate && position == currentAnimationPosition && !isAnimated) {
            // The item animates only when RecyclerView actually rebinds it after the previous
            // item's notifyItemChanged.
            animateItem(holder.itemView, position)
        }
    }

    override fun getItemCount() = options.size

    inner class ViewHolder(
        val binding: ItemGuideIconGridBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The views are looked up by id inside the binding root; the !! throws at holder creation
         * if the layout lacks either id.
         */
        private val iconImageView: ImageView = itemView.findViewById<ImageView>(R.id.channel_icon)!!
        private val labelTextView: TextView = itemView.findViewById<TextView>(R.id.channel_name)!!

        fun bind(iamgeReource: Int, isAnimated: Boolean) {
            // The holder may be reused after an animation, so it is reset to the resting alpha on
            // every bind.
            binding.root.alpha = 0.5f
            iconImageView.loadFile(iamgeReource, R.drawable.icon_channel_default)
        }
    }

    // 动画实现
    private fun animateItem(view: View, position: Int) {
        val generation = animationGeneration
        // 弹出动画
        val scaleUp = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f),
                ObjectAnimator.ofFloat(view, "alpha",0.5f, 1.0f)
            )
            duration = 10
            interpolator = AccelerateInterpolator(2f)
        }

        // 收缩动画
        val scaleDown = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "alpha",1.0f, 0.5f)
            )
            duration =1
            interpolator = AccelerateInterpolator(2f)
        }

        // 组合动画
        AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
            // Setting a duration on an AnimatorSet applies it to every child, so both phases run
            // 80 ms each and the whole pop takes 160 ms.
            duration = 80
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This animation belongs to an older pass: restore the resting alpha but leave
                    // the position and set untouched.
                    if (generation != animationGeneration) {
                        view.alpha = 0.5f
                        return
                    }
                    // 记录已完成动画的item
                    animatedItems.add(position)
                    currentAnimationPosition++
                    view.alpha=0.5f

                    // 触发下一个item的动画
                    if (currentAnimationPosition < itemCount) {
                        // The non-null payload allows RecyclerView to rebind the existing holder,
                        // which then triggers the next pop.
                        notifyItemChanged(currentAnimationPosition, false)
                    }
                }
            })
            start()
        }
    }

    fun startAnimations() {
        animationGeneration++
        shouldAnimate = true
        currentAnimationPosition = 0
        animatedItems.clear()
        // Position 0 now matches currentAnimationPosition and is absent from animatedItems, so its
        // rebind starts the chain.
        notifyItemChanged(0) // 启动第一个item的动画
    }

    fun resetAnimations() {
        animationGeneration++
        shouldAnimate = false
        currentAnimationPosition = 0
        animatedItems.clear()
        // With shouldAnimate false, the full rebind shows every icon at rest; the generation bump
        // stops any pending chain.
        notifyDataSetChanged() // 全量更新
    }
}

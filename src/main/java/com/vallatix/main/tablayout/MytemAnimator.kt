/*
 * Animates RecyclerView item removals with a fade out and additions with a fade in, leaving moves
 * and changes unanimated. animateRemove and animateAdd only queue holders. runPendingAnimations
 * then starts every queued fade of one kind together in a single AnimatorSet and empties the
 * queues, and each fade's end listener reports the finish to RecyclerView. endAnimation and
 * endAnimations report holders that are still queued as finished.
 */
package com.vallatix.main.tablayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

class MytemAnimator : SimpleItemAnimator() {

    private val pendingRemoves = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()

    /**
     * Returning true asks RecyclerView to call runPendingAnimations later, which starts the queued
     * fade.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        pendingRemoves.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        pendingAdds.add(holder)
        return true
    }

    /**
     * Returning false requests no pending work, so moves and changes are not animated here.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        return false
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        return false
    }

    override fun runPendingAnimations() {
        if (pendingRemoves.isNotEmpty()) {
            val removeAnimations = mutableListOf<Animator>()
            for (holder in pendingRemoves) {
                // 创建Item删除时的淡出动画
                val animator = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0f).apply {
                    duration = removeDuration
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Alpha is restored after reporting the finish so the view is visible
                            // again when it is recycled and rebound.
                            dispatchRemoveFinished(holder)
                            holder.itemView.alpha = 1f
                        }
                    })
                }
                removeAnimations.add(animator)
            }
            // 同时执行所有删除动画
            AnimatorSet().apply {
                playTogether(removeAnimations)
                start()
            }
            // The queues are emptied after starting, so each holder is faded once; each listener
            // keeps its own holder reference.
            pendingRemoves.clear()
        }

        if (pendingAdds.isNotEmpty()) {
            val addAnimations = mutableListOf<Animator>()
            for (holder in pendingAdds) {
                // Alpha starts at 0 before the set starts, so the new item is not drawn at full
                // opacity for a frame before fading in.
                holder.itemView.alpha = 0f
                // 创建Item添加时的淡入动画
                val animator = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 0f, 1f).apply {
                    duration = addDuration
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            dispatchAddFinished(holder)
                        }
                    })
                }
                addAnimations.add(animator)
            }
            // 同时执行所有添加动画
            AnimatorSet().apply {
                playTogether(addAnimations)
                start()
            }
            pendingAdds.clear()
        }
    }

    /**
     * A holder still queued is finished at once at full alpha, so RecyclerView can rebind or
     * recycle it; a fade already started ends through its own listener.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.clearAnimation()
        if (pendingRemoves.remove(item)) dispatchRemoveFinished(item)
        if (pendingAdds.remove(item)) {
            item.itemView.alpha = 1f
            dispatchAddFinished(item)
        }
    }

    override fun endAnimations() {
        // Queued holders are reported finished without their fades ever being started.
        for (holder in pendingRemoves) {
            dispatchRemoveFinished(holder)
        }
        for (holder in pendingAdds) {
            dispatchAddFinished(holder)
        }
        pendingRemoves.clear()
        pendingAdds.clear()
    }

    override fun isRunning(): Boolean {
        return pendingRemoves.isNotEmpty() || pendingAdds.isNotEmpty()
    }
}

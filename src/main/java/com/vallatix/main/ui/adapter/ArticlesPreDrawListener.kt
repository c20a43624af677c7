/*
 * Runs the given computeAndBind callback once, just before the holder's root view is next drawn,
 * then lets that draw go ahead.
 */
package com.vallatix.main.ui.adapter

import android.view.ViewTreeObserver
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.main.databinding.LayoutRecommendArticlesItemBinding

class ArticlesPreDrawListener(private val holder: BaseBindViewHolder<LayoutRecommendArticlesItemBinding>,
                              private val computeAndBind: () -> Unit,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        if(holder.binding.root.viewTreeObserver?.isAlive == true){
            // Unregisters before running the callback so it fires only once; the alive check
            // matters because removing from a dead observer throws.
            holder.binding.root.viewTreeObserver.removeOnPreDrawListener(this)
        }
        computeAndBind()
        return true
    }
}

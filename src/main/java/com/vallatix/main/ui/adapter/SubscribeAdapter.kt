/*
 * Binds each InfoSource to a subscription row: the name text, a logo loaded by Glide with 8dp
 * rounded corners, and a delete icon. Tapping the icon reports the source and its bound position
 * to onItemCollectListener, which callers may set directly or through listenItemCollect.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.InfoSource
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.glide.R
import com.vallatix.main.databinding.AdapterSubscribeBinding

class SubscribeAdapter : BaseRecyclerViewAdapter<InfoSource, AdapterSubscribeBinding>() {

    /**
     * Invoked by the delete icon; while null, taps do nothing. The property's generated setter and
     * the function below share the JVM signature setOnItemCollectListener, so the function is
     * exported as listenItemCollect.
     */
    var onItemCollectListener:((infoSource: InfoSource, position:Int)->Unit)? = null

    /** Setter form AddSourceActivity calls. */
    @JvmName("listenItemCollect")
    fun setOnItemCollectListener(listener: (infoSource: InfoSource, position: Int) -> Unit) {
        onItemCollectListener = listener
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): AdapterSubscribeBinding {
        return AdapterSubscribeBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<AdapterSubscribeBinding>,
        item: InfoSource?,
        position: Int
    ) {
        // A null item binds nothing, leaving the row's views as they were.
        val model = item ?: return
        val bind = holder.binding
        // The click listener is replaced on every bind and captures the position passed to this
        // bind.
        holder.binding.sourceDelImg.click {
            onItemCollectListener?.invoke(model, position)
        }
        bind.sourceNameTv.text = model.info_source_name
        // Memory and disk caching are both off, so every bind fetches the logo again, showing the
        // default image while loading and on failure.
        Glide.with(bind.sourceLogoImg.context).load(model.info_source_profile)
            .placeholder(R.mipmap.glide_default_img)
            .error(R.mipmap.glide_default_img)
            .priority(Priority.HIGH)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dpToPx(8))))
            .into(bind.sourceLogoImg)
    }
}

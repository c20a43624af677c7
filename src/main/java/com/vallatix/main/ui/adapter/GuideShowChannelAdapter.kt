/*
 * Binds SubscriptionChannel items into one row layout, showing each channel's name, a
 * center-cropped, rounded cover image loaded through Glide, and a formatted update time. Every
 * position reports the same view type, so each row uses the same binding.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemGuideShowChannelBinding

class GuideShowChannelAdapter :
    BaseRecyclerViewAdapter<SubscriptionChannel, ViewBinding>() {

    companion object {
        private const val VIEW_TYPE_CATEGORY = 1
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return ItemGuideShowChannelBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: SubscriptionChannel?,
        position: Int
    ) {
        // Null items are skipped, so a recycled row keeps whatever it showed before.
        item ?: return
        val binding = holder.binding as ItemGuideShowChannelBinding
        binding.tvTitle.text = item.name
        // Cleared first so a recycled row never keeps another channel's time when last_update_time
        // is null.
        binding.tvUpdateTime.text = ""
        try {
            RequestOptions().transform().let {
                it.transform(CenterCrop(), RoundedCorners(12))
                // The placeholder and error images use the same drawable.
                Glide.with(binding.ivIcon.context)
                    .load(item.surface_url)
                    .placeholder(R.drawable.icon_default_loading)
                    .error(R.drawable.icon_default_loading)
                    .apply(it)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivIcon)
            }
            item.last_update_time?.let {
                // toLong throws on a non-numeric timestamp; the catch below then leaves the field
                // empty.
                binding.tvUpdateTime.text = String.format("%s更新", TimeUtils.formatTimeTDayOrHour(it.toLong()))
            }
        } catch (e: Exception) {
            // Failures are only logged, and the title set above stays in place.
            e.printStackTrace()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_CATEGORY
    }
}

/*
 * Binds each InfoSource to one row: a rounded avatar loaded through Glide, the source's name, and
 * a subscribed or unsubscribed status icon. Taps on the status icon go to onSubscriptionListener
 * together with the row position. The adapter does not change the subscription state itself.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.InfoSource
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemLayoutFindtabInfosourceBinding

class InfoSourceListAdapter : BaseRecyclerViewAdapter<InfoSource, ViewBinding>() {

    var onSubscriptionListener: ((Int, InfoSource) -> Unit)? = null

    /**
     * The property's own setter already has the JVM name setOnSubscriptionListener with the same
     * parameter type, so this method is given another JVM name to avoid a clash.
     */
    @JvmName("listenSubscription")
    fun setOnSubscriptionListener(listener: (Int, InfoSource) -> Unit) {
        onSubscriptionListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: InfoSource?, position: Int) {
        item ?: return
        val binding = holder.binding as ItemLayoutFindtabInfosourceBinding

        // The default icon covers both loading and failure. The image is center-cropped first and
        // then rounded at 13 dp.
        val options = RequestOptions.placeholderOf(R.drawable.icon_inforesource_default)
            .error(R.drawable.icon_inforesource_default)
            .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(13)))
        Glide.with(binding.ivImage).load(item.info_source_profile).apply(options).into(binding.ivImage)
        binding.tvName.text = item.info_source_name
        // A null has_subscribed is shown as unsubscribed.
        binding.imageStatus.setImageResource(if (item.has_subscribed == true) R.drawable.icon_infosource_subscribed else R.drawable.icon_infosource_unsubscribed)
        binding.imageStatus.click {
            onSubscriptionListener?.invoke(position, item)
        }

        // The divider is hidden on the last row only.
        binding.dividerLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return ItemLayoutFindtabInfosourceBinding.inflate(layoutInflater, parent, false)
    }
}

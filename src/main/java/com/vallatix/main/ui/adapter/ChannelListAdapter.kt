/*
 * Shows subscription channels as rows with a rounded cover image, a name, a subscribe-state icon
 * and a divider, and passes taps on the state icon to a listener the caller supplies. Rows are
 * inflated in getViewBinding and filled in onBindDefViewHolder, both overrides of
 * BaseRecyclerViewAdapter. Taps are ignored until a listener is set.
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
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemLayoutFindtabInfosourceBinding

class ChannelListAdapter : BaseRecyclerViewAdapter<SubscriptionChannel, ViewBinding>() {
    /**
     * Receives the bound row position and the channel when the subscribe icon is tapped; while
     * null, taps do nothing.
     */
    var onSubscriptionListener : ((Int, SubscriptionChannel) -> Unit)? = null

    /**
     * The property already gets a JVM setter with this same signature, so the rename avoids a
     * clash; Java callers use listenSubscription.
     */
    @JvmName("listenSubscription")
    fun setOnSubscriptionListener(listener: (Int, SubscriptionChannel) -> Unit) {
        onSubscriptionListener = listener
    }
    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: SubscriptionChannel?,
        position: Int
    ) {
        if (item == null)
            return

        // The cast holds because getViewBinding inflates only this binding type, whatever the view
        // type.
        val binding = holder.binding as ItemLayoutFindtabInfosourceBinding
        val requestOptions = RequestOptions
            .placeholderOf(R.drawable.icon_inforesource_default) // 默认占位图
            .error(R.drawable.icon_inforesource_default) // 加载错误时显示的图片
            .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(13))) // 圆角矩形图

        binding.run {
            Glide.with(ivImage)
                .load(item.surface_url)
                .apply(requestOptions)
                .into(ivImage)
            tvName.text = item.name
            imageStatus.run {
                // The icon reflects has_subscribed at bind time, so after a tap the row shows a
                // new state only once it is rebound.
                setImageResource(
                    if (item.has_subscribed)
                        R.drawable.icon_infosource_subscribed
                    else
                        R.drawable.icon_infosource_unsubscribed
                )
                click {
                    onSubscriptionListener?.invoke(position, item)
                }
            }

            // Hides the divider only under the last row; with 5 items, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE.
            dividerLine.visibility =
                if (position == itemCount - 1) View.GONE else View.VISIBLE
        }
    }
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return ItemLayoutFindtabInfosourceBinding.inflate(layoutInflater, parent, false)
    }
}

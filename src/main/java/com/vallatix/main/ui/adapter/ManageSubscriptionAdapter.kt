/*
 * Shows a RecyclerView list that mixes String section titles with Subscription rows.
 * getItemViewType gives String items VIEW_TYPE_TITLE. getViewBinding inflates the title layout for
 * that type and the subscription row layout for every other type. onBindDefViewHolder then picks
 * its branch by the binding's class. The three-dot icon on each row reports clicks through
 * onSubscriptionListener, passing action code 1, the item and its adapter position.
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
import com.vallatix.common.model.Subscription
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemAllFindTabTitleBinding
import com.vallatix.main.databinding.LayoutHomeManageSubItemBinding

class ManageSubscriptionAdapter : BaseRecyclerViewAdapter<Any, ViewBinding>() {

    companion object {
        const val VIEW_TYPE_TITLE = 10001
    }

    /**
     * Takes (action code, subscription, position). It is read when the click happens, so setting
     * it after rows are bound still affects those rows.
     */
    var onSubscriptionListener: ((Int, Subscription, Int) -> Unit)? = null

    /**
     * The JVM name keeps this method from clashing with the setter generated for the
     * onSubscriptionListener property, which has the same signature.
     */
    @JvmName("listenSubscription")
    fun setOnSubscriptionListener(listener: (Int, Subscription, Int) -> Unit) {
        onSubscriptionListener = listener
    }

    override fun getItemViewType(position: Int): Int {
        var itemViewType = super.getItemViewType(position)
        // Special view types reported by the base adapter are left unchanged
        if (itemViewType!=268435729&&itemViewType!=268436002){
            // Items that are not Strings keep the base type and are later inflated with the
            // subscription row layout.
            if (getItem(position) is String){
                itemViewType = VIEW_TYPE_TITLE
            }
        }
        return itemViewType
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: Any?, position: Int) {
        if (item == null) {
            return
        }
        // The binding class follows from the view type, so a title binding means the item is a
        // String.
        if (holder.binding is ItemAllFindTabTitleBinding) {
            (holder.binding as ItemAllFindTabTitleBinding).tv.text = item as String
            return
        }

        // Any item that is neither a String nor a Subscription throws ClassCastException here.
        item as Subscription
        val binding = holder.binding as LayoutHomeManageSubItemBinding

        val options = RequestOptions.placeholderOf(R.drawable.icon_inforesource_default)
            .error(R.drawable.icon_inforesource_default)
            .transform(
                CenterCrop(), RoundedCorners(
                    DisplayUtil.dpToPx(18)
                )
            )

        Glide.with(binding.ivImage)
            .load(item.surface_img)
            .apply(options)
            .into(binding.ivImage)

        // A null update_cnt counts as 0, so the dot shows only for a count of at least 1.
        binding.ivDot.visibility =
            if ((item.update_cnt ?: 0) > 0) {
                View.VISIBLE
            }else{
                View.GONE
            }

        binding.tvSubTitle.text = item.name

        binding.tvSubDesc.text =
            if (item.info_sources?.size ?: 0 > 1 && item.last_update_time != null) {
                getStringFromResource(R.string.manage_source_count_with_time,item.info_sources?.size,TimeUtils.formatTimeAgo(item.last_update_time!!))
            } else {
                item.last_update_time?.let {
                    getStringFromResource(
                        R.string.manage_source_with_time,
                        TimeUtils.formatTimeAgo(it)
                        )
                }
            }

        Glide.with(binding.ivAdd)
            .load(R.drawable.main_all_dots_three)
            .into(binding.ivAdd)

        // The listener is replaced on every bind, so a recycled view reports its current item and
        // position.
        binding.ivAdd.setOnClickListener {
            onSubscriptionListener?.let { it(1, item, position) }
        }
        binding.ivAdd.visibility = View.VISIBLE
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding {

        return if (viewType == VIEW_TYPE_TITLE) {
            ItemAllFindTabTitleBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
        } else {
            LayoutHomeManageSubItemBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
        }
    }
}

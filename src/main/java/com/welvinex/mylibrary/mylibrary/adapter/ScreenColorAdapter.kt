/*
 * Shows each ProjectSubInfo's title in a row whose corners are clipped to a rounded shape. The 8dp
 * radius is converted to pixels for the device's density on every bind.
 */
package com.welvinex.mylibrary.mylibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.common.model.ProjectSubInfo
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.ViewUtils
import com.welvinex.mylibrary.databinding.AdapterScreenColorBinding

class ScreenColorAdapter : BaseRecyclerViewAdapter<ProjectSubInfo, AdapterScreenColorBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterScreenColorBinding =
        AdapterScreenColorBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<AdapterScreenColorBinding>,
        item: ProjectSubInfo?,
        position: Int
    ) {
        val binding = holder.binding
        // A null item returns before the title is set, so the row keeps whatever text it showed
        // before.
        item ?: return
        binding.tvColorName.text = item.title
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
    }
}

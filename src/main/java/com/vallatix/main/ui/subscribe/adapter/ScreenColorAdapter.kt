/*
 * Fills each row with a ProjectSubInfo's title, inflating the row from its generated view binding
 * and clipping the row view to 8 dp rounded corners. A null item returns before binding, so the
 * row keeps whatever text it last held.
 */
package com.vallatix.main.ui.subscribe.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.common.model.ProjectSubInfo
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.ViewUtils
import com.vallatix.main.databinding.AdapterScreenColorBinding

class ScreenColorAdapter : BaseRecyclerViewAdapter<ProjectSubInfo, AdapterScreenColorBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterScreenColorBinding {
        return AdapterScreenColorBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<AdapterScreenColorBinding>,
        item: ProjectSubInfo?,
        position: Int
    ) {
        if (item == null) return

        val binding = holder.binding
        binding.tvColorName.text = item.title
        // The radius goes through dpToPx, so the corners look the same on screens of different
        // density.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
    }
}

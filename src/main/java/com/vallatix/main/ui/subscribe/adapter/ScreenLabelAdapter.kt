/*
 * Shows each LabelInfo as a checkbox whose text is its tag prefixed with "# ". Only the "#" is
 * tinted: blue when the item's check flag is set, grey otherwise. A click may redraw the text,
 * then reports the view and position to the shared onItemClickListener and to the analytics
 * tracker.
 */
package com.vallatix.main.ui.subscribe.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.common.model.LabelInfo
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.ViewUtils
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.AdapterScreenLabelBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ScreenLabelAdapter : BaseRecyclerViewAdapter<LabelInfo, AdapterScreenLabelBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterScreenLabelBinding {
        return AdapterScreenLabelBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<AdapterScreenLabelBinding>,
        item: LabelInfo?,
        position: Int
    ) {
        if (item == null) return

        holder.binding.let { binding ->
            binding.checkboxLabel.isChecked = item.check
            binding.checkboxLabel.text = initTextColor(item.check, item.tag)
            ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
            binding.checkboxLabel.setOnClickListener {
                // The text is redrawn only when the box ends up checked, and the color comes from
                // item.check as read at click time, not from the box's new state.
                if(binding.checkboxLabel.isChecked) binding.checkboxLabel.text = initTextColor(item.check, item.tag)

                onItemClickListener?.invoke(it, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun initTextColor(isChecked: Boolean, content: String): SpannableString {
        val tag = "# $content"
        val sp = SpannableString(tag)
        val textColor = R.color.Color_9e9e9e.getColorFromResource()
        // The span runs from index 0 to 1, so only the "#" is colored. For example, the tag "news"
        // becomes "# news", and the rest of the text keeps the view's default color.
        sp.setSpan(ForegroundColorSpan(if (isChecked) R.color.Blue600.getColorFromResource() else textColor), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return sp
    }
}

/*
 * Binds each LabelInfo to a checkbox whose text is the tag prefixed with "# ", and colors only
 * that "#" to reflect the checked state. A click may rebuild the text, then passes the view and
 * position on through onItemClickListener; the adapter itself never changes item.check.
 */
package com.welvinex.mylibrary.mylibrary.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.common.model.LabelInfo
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.ViewUtils
import com.vallatix.framework.utils.getColorFromResource
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.AdapterScreenLabelBinding

/**
 * 标签列表
 */
class ScreenLabelAdapter : BaseRecyclerViewAdapter<LabelInfo, AdapterScreenLabelBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterScreenLabelBinding =
        AdapterScreenLabelBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<AdapterScreenLabelBinding>,
        item: LabelInfo?,
        position: Int
    ) {
        val binding = holder.binding
        item ?: return
        binding.checkboxLabel.isChecked = item.check
        binding.checkboxLabel.text = initTextColor(item.check, item.tag)
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        // Each bind replaces the previous listener, so position is the one captured at this bind.
        // The text is rebuilt from item.check, the model value, not the checkbox's toggled state,
        // and only when the box is checked after the click.
        binding.checkboxLabel.setOnClickListener {
            if (binding.checkboxLabel.isChecked) {
                binding.checkboxLabel.text = initTextColor(item.check, item.tag)
            }
            onItemClickListener?.invoke(it, position)
        }
    }

    /**
     * Only index 0, the "#", is colored: Blue600 when checked, Color_9e9e9e otherwise. For
     * example, tag "work" gives "# work" with just the "#" colored. A null tag becomes "# null"
     * through the string template.
     */
    private fun initTextColor(isChecked: Boolean, content: String?): SpannableString {
        val string = "# $content"
        val sp = SpannableString(string)
        val defaultColor = R.color.Color_9e9e9e.getColorFromResource()
        val color = if (isChecked) R.color.Blue600.getColorFromResource() else defaultColor
        sp.setSpan(
            ForegroundColorSpan(color), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sp
    }
}

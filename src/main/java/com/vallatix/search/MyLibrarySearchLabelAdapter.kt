/*
 * Lists tag search results, one row per TagListItem showing its tag text. There is a single view
 * type, so getViewBinding always inflates the label layout and onBindDefViewHolder casts every
 * entry to TagListItem. Tags are shown as plain text, without keyword colouring.
 */
package com.vallatix.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.TagListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.search.databinding.LayoutSearchLibraryMyLabelBinding
import java.util.regex.Pattern

class MyLibrarySearchLabelAdapter :
    BaseRecyclerViewAdapter<Any, ViewBinding>() {

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: Any?,
        position: Int
    ) {
        // The binding cast holds because getViewBinding returns only this layout.
        holder.binding.let {
            it as LayoutSearchLibraryMyLabelBinding
            // Any entry that is not a TagListItem makes this cast throw.
            val tag = item as TagListItem
            it.tvLibTitle.text = tag.tag
        }
    }

    /**
     * The return type is narrowed to the concrete binding, which a Kotlin override may do.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSearchLibraryMyLabelBinding {
        return LayoutSearchLibraryMyLabelBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * 高亮关键词
     */
    private fun highlightKeywords(text: String, keyword: String): SpannableString {
        // An empty text or keyword returns an unstyled copy.
        if (text.isEmpty() || keyword.isEmpty()) {
            return SpannableString(text)
        }
        val spannableString = SpannableString(text)
        try {
            // The quoted keyword matches literally and case-insensitively, and each match gets its
            // own coloured span.
            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        getColorFromResource(R.color.Color_339eff)
                    ),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
        }
        return spannableString
    }
}

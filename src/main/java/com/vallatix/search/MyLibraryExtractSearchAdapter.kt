/*
 * Shows search results of library extracts as a list that mixes plain text rows (String items)
 * with LibraryListItem entries. Rows are typed, inflated and bound through TYPE_TEXT, the same way
 * as the article adapter. An entry's description is parsing_result, or content when that is empty.
 * This text is passed through Utils.urlPatternCheck, and matches of the keyword are then coloured.
 * The title is shown without highlighting. The icon is picked inline, from source_type first and
 * then from channel_type.
 */
package com.vallatix.search

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.common.Utils
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.search.databinding.LayoutSearchLibTextItemBinding
import com.vallatix.search.databinding.LayoutSearchLibraryMyBinding
import java.util.regex.Pattern

//列表
class MyLibraryExtractSearchAdapter() : BaseRecyclerViewAdapter<Any, ViewBinding>() {

    /**
     * A String item gets TYPE_TEXT. Every other item keeps the base type and is bound as a
     * LibraryListItem.
     */
    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // view types reserved by the base adapter are kept as they are
        return if (type == HEAD_VIEW_TYPE || type == FOOT_VIEW_TYPE || getItem(position) !is String) {
            type
        } else TYPE_TEXT
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // The binding class inflated here is the class that onBindDefViewHolder casts to for the
        // same view type.
        return if (TYPE_TEXT == viewType) {
            LayoutSearchLibTextItemBinding.inflate(layoutInflater, parent, false)
        } else {
            LayoutSearchLibraryMyBinding.inflate(layoutInflater, parent, false)
        }

    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: Any?,
        position: Int
    ) {
        // Any non-String item reaching the else branch must be a LibraryListItem, or the cast
        // throws.
        if (holder.itemViewType == TYPE_TEXT) {
            val binding: LayoutSearchLibTextItemBinding =
                holder.binding as LayoutSearchLibTextItemBinding
            binding.tvMsg.text = item as String

        } else {
            val binding: LayoutSearchLibraryMyBinding =
                holder.binding as LayoutSearchLibraryMyBinding
            val item = item as LibraryListItem
            val detail = item.detail as Map<String, Any>
            binding.let {
                // parsing_result is preferred here, and content is used only when it is empty.
                var text = (detail["parsing_result"] ?: "").toString()
                if (text.isEmpty()) {
                    text = (detail["content"] ?: "").toString()
                }
                // Highlighting runs on the value returned by urlPatternCheck, so match positions
                // refer to that text and not to the raw field.
                val desc = Utils.getInstance().urlPatternCheck(text)
                var descText: CharSequence = desc
                // When the text or the keyword is empty, the plain text is shown without spans.
                if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(keyword)) {
                    descText = highlightKeywords(desc, keyword ?: "")
                }
                it.tvLibDesc.text = descText
                // The title is never highlighted. A missing key shows an empty string.
                it.tvLibTitle.text = (detail["title"] ?: "").toString()

                val channelTypes = listOf("30", "40", "42", "50")
                // source_type is read as a number. "12.0" gives 12, and a missing or non-numeric
                // value gives 0, which falls to the else branch.
                it.ivImage.setImageResource(
                    when (detail["source_type"].toString().toDoubleOrNull()
                        ?.toInt() ?: 0) {
                        10 -> {
                            R.drawable.mian_icon_lib_pdf
                        }

                        12 -> {
                            R.drawable.mian_icon_lib_note
                        }

                        7 -> {
                            R.drawable.mian_icon_lib_link
                        }

                        else -> {
                            // The channel list is consulted only when source_type is not 10, 12 or
                            // 7. channel_type is compared by its whole-number value.
                            if (channelTypes.contains(detail["channel_type"].toString()
                                    .toDoubleOrNull()?.toInt()?.toString())) {
                                R.drawable.mian_icon_lib_wx
                            } else {
                                // Example: a channel_type that is missing turns into the text
                                // "null", which does not parse, so contains() receives null and
                                // the link icon is used.
                                R.drawable.mian_icon_lib_link
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Assigning a value rebinds every visible row through notifyDataSetChanged.
     */
    var onItemDeleteListener: ((Int, InfoSource, Int) -> Unit)? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The keyword is quoted and matched without regard to case. Each match gets its own colour
     * span. Example: text "Note notes" with keyword "note" colours 0–4 and 5–9.
     */
    private fun highlightKeywords(text: String, keyword: String): SpannableString {
        val spannable = SpannableString(text)
        if (text.isEmpty() || keyword.isEmpty()) {
            return spannable
        }

        try {
            val pattern =
                Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val start: Int = matcher.start()
                val end: Int = matcher.end()
                val colorSpan = ForegroundColorSpan(R.color.Color_339eff.getColorFromResource())
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
        }
        return spannable
    }

    /**
     * TYPE_TEXT is the view type that getItemViewType, getViewBinding and onBindDefViewHolder all
     * compare against to route text rows.
     */
    companion object {
        /**
         * 文字
         */
        const val TYPE_TEXT = 1002
    }
}

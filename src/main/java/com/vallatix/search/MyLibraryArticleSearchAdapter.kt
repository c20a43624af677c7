/*
 * Shows search results as a list that mixes plain text rows (String items) with library entries
 * (LibraryListItem). getItemViewType sends String items to TYPE_TEXT, getViewBinding inflates the
 * matching layout for that type, and onBindDefViewHolder fills it. An entry's title is its title,
 * or its name when the title is empty. Its description is content, or parsing_result when content
 * is empty. Matches of the adapter's keyword are coloured by highlightKeywords, and getImageRes
 * picks the icon from entry_type and channel_type.
 */
package com.vallatix.search

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.search.databinding.LayoutSearchLibTextItemBinding
import com.vallatix.search.databinding.LayoutSearchLibraryMyBinding
import java.util.regex.Pattern

//列表
class MyLibraryArticleSearchAdapter() : BaseRecyclerViewAdapter<Any, ViewBinding>() {

    /**
     * A String item gets TYPE_TEXT. Every other item keeps the base type, and onBindDefViewHolder
     * binds that type as a library entry.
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
        // This must make the same TYPE_TEXT choice as onBindDefViewHolder, because the binding
        // there is cast to the class inflated here.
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
        // Only String items reach this branch. Every other row is cast to LibraryListItem, so any
        // other item class would fail with a ClassCastException.
        if (holder.itemViewType == TYPE_TEXT) {
            val binding: LayoutSearchLibTextItemBinding =
                holder.binding as LayoutSearchLibTextItemBinding
            binding.tvMsg.text = item as String

        } else {
            val binding: LayoutSearchLibraryMyBinding =
                holder.binding as LayoutSearchLibraryMyBinding
            val item = item as LibraryListItem
            // A missing key gives an empty string through ?: "". Any non-null value is shown
            // through its toString().
            val detail = item.detail as Map<String, Any>
            val title = (detail["title"] ?: "").toString()
            val name = (detail["name"] ?: "").toString()
            var titleText: CharSequence = title
            // Example: title "" with name "Report" and keyword "rep" shows "Report" with "Rep"
            // coloured. With no keyword, the plain text is shown.
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(this.keyword)) {
                    titleText = name
                } else {
                    titleText = highlightKeywords(name, keyword ?: "")
                }
            } else {
                if (!TextUtils.isEmpty(this.keyword)) {
                    titleText = highlightKeywords(title, keyword ?: "")
                }
            }

            binding.let {
                it.tvLibTitle.text = titleText
                val parsingResult = (detail["parsing_result"] ?: "").toString()
                val content = (detail["content"] ?: "").toString()
                // The description prefers content and falls back to parsing_result. Only the text
                // actually shown is highlighted.
                if (TextUtils.isEmpty(content)) {
                    var desc: CharSequence = parsingResult
                    if (!TextUtils.isEmpty(keyword)) {
                        desc = highlightKeywords(parsingResult, keyword ?: "")
                    }
                    it.tvLibDesc.text = desc
                } else {
                    var desc: CharSequence = content
                    if (!TextUtils.isEmpty(keyword)) {
                        desc = highlightKeywords(content, keyword ?: "")
                    }
                    it.tvLibDesc.text = desc
                }

                val type = item.entry_type
                // Numbers in detail may arrive as doubles, so "42.0" becomes "42". A missing key
                // turns into the text "null", which does not parse, so the result is "".
                val channel_type =
                    detail["channel_type"].toString().toDoubleOrNull()?.toInt()?.toString()
                        ?: ""
                it.ivImage.setImageResource(getImageRes(type, channel_type))
            }
        }

    }

    //item图片
    fun getImageRes(entryType: Int, channel_type: String): Int {
        // The channel check runs first and overrides the entry type. Example: entry_type 10 with
        // channel "30" gets the wx icon, not the pdf icon.
        if (listOf("30", "40", "42", "50").contains(channel_type)) {
            return R.drawable.mian_icon_lib_wx
        }
        return when (entryType) {
            10 -> {
                R.drawable.mian_icon_lib_pdf
            }

            12 -> {
                R.drawable.mian_icon_lib_note
            }

            else -> {
                // Any entry type other than 10 or 12 gets the link icon.
                R.drawable.mian_icon_lib_link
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
     * The keyword is quoted, so characters such as "." or "*" match literally. Matching ignores
     * case. Example: "Java and java" with keyword "JAVA" colours 0–4 and 9–13.
     */
    private fun highlightKeywords(text: String, keyword: String): SpannableString {
        if (text.isEmpty() || keyword.isEmpty()) {
            return SpannableString(text)
        }
        val spannable = SpannableString(text)
        try {
            val pattern =
                Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                val start: Int = matcher.start()
                val end: Int = matcher.end()
                val colorSpan = ForegroundColorSpan(R.color.Color_339eff.getColorFromResource())
                // Each match gets its own span. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                // either edge of a match uncoloured.
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
        }
        return spannable
    }

    /**
     * TYPE_TEXT is the only value that getItemViewType, getViewBinding and onBindDefViewHolder
     * compare against to route text rows.
     */
    companion object {
        /**
         * 文字
         */
        const val TYPE_TEXT = 1002
    }
}

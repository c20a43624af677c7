/*
 * Shows annotation search results. String entries render as plain text rows, and every other entry
 * is a LibraryListItem whose detail map fills a card with a note, title, content and source icon.
 * The flow is the same three steps: getItemViewType chooses the type, getViewBinding inflates the
 * layout, and onBindDefViewHolder fills it. Only the note is highlighted with the adapter's
 * keyword.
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
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.search.databinding.LayoutSearchLibTextItemBinding
import com.vallatix.search.databinding.LayoutSearchLibraryMyBinding
import java.util.regex.Pattern

class MyLibrarySearchAnnotationsAdapter :
    BaseRecyclerViewAdapter<Any, ViewBinding>() {

    companion object {
        const val TYPE_TEXT = 1002
    }

    /**
     * Header and footer types are returned as-is, and only data positions are checked for String
     * entries.
     */
    override fun getItemViewType(position: Int): Int {
        val ty = super.getItemViewType(position)
        // view types reserved by the base adapter
        if (ty == HEAD_VIEW_TYPE || ty == FOOT_VIEW_TYPE) {
            return ty
        }
        val item = getItem(position)
        if (item is String) {
            return TYPE_TEXT
        }
        return ty
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        if (TYPE_TEXT == viewType) {
            return LayoutSearchLibTextItemBinding.inflate(layoutInflater, parent, false)
        }
        return LayoutSearchLibraryMyBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: Any?,
        position: Int
    ) {
        // The binding cast depends on getViewBinding having used the same view type.
        if (holder.itemViewType == TYPE_TEXT) {
            holder.binding.let {
                it as LayoutSearchLibTextItemBinding
                it.tvMsg.text = item as String
            }
        } else {
            holder.binding.let {
                it as LayoutSearchLibraryMyBinding
                val myItem = item as LibraryListItem
                // The cast throws if detail is null or not a Map.
                val detail = myItem.detail as Map<*, *>
                val note = detail["note"].toString()
                // With no keyword the note is shown as plain text, and otherwise it is shown with
                // matches coloured.
                if (TextUtils.isEmpty(keyword)) {
                    it.tvLibDesc.text = detail["note"].toString()
                } else {
                    it.tvLibDesc.text = highlightKeywords(note, keyword ?: "")
                }
                // A missing title becomes empty text. Title and content are never highlighted.
                it.tvLibTitle.text = (detail["title"] ?: "").toString()
                // Content goes through urlPatternCheck before display.
                it.tvLibContent.text = Utils.getInstance().urlPatternCheck(
                    detail["content"].toString()
                )
                // The content block is made visible on every bind, so a recycled row never keeps
                // an earlier hidden state.
                it.rlLibContent.visible()
                // source_type is parsed through Double, so 10.0 maps to 10 and the PDF icon.
                // Unparsable values become 0 and, like any unlisted type, get the wx icon. No
                // channel_type check is made here.
                it.ivImage.setImageResource(
                    when (detail["source_type"].toString().toDoubleOrNull()?.toInt() ?: 0) {
                        //笔记类型
                        12 -> {
                            R.drawable.mian_icon_lib_note
                        }
                        //pdf
                        10 -> {
                            R.drawable.mian_icon_lib_pdf
                        }
                        //url
                        7 -> {
                            R.drawable.mian_icon_lib_link
                        }
                        else -> {
                            R.drawable.mian_icon_lib_wx
                        }
                    }
                )
            }
        }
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
            // The quoted keyword is matched literally and case-insensitively, and each match is
            // coloured separately.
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

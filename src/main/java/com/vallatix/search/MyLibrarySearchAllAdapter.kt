/*
 * Renders a mixed search-result list. Plain String entries become single text rows, and every
 * other entry is cast to LibraryAllType and shown as a group card with a title, a "search more"
 * link and up to three result rows. getItemViewType picks TYPE_TEXT for Strings, getViewBinding
 * inflates the matching layout, and onBindDefViewHolder fills it. The two listeners are read only
 * when a click happens, so setting them after binding still takes effect. Keyword highlighting
 * uses the adapter's keyword, matched literally and case-insensitively.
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
import com.vallatix.common.model.LibraryAllType
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.search.databinding.LayoutSearchLibTextItemBinding
import com.vallatix.search.databinding.LayoutSearchLibraryAllItemBinding
import com.vallatix.search.databinding.LayoutSearchLibraryMyAllBinding
import java.util.regex.Pattern

class MyLibrarySearchAllAdapter :
    BaseRecyclerViewAdapter<Any, ViewBinding>() {

    /**
     * The JvmName on the generated setter avoids a clash with the explicit setOnLookMoreListener
     * below, which would otherwise have the same JVM signature.
     */
    @set:JvmName("assignOnLookMoreListener")
    var onLookMoreListener: ((status: Int) -> Unit)? = null
    @set:JvmName("assignOnSubItemClickListener")
    var onSubItemClickListener: ((item: LibraryListItem, type: Int) -> Unit)? = null

    fun setOnLookMoreListener(listener: (status: Int) -> Unit) {
        onLookMoreListener = listener
    }

    fun setOnSubItemClickListener(listener: (item: LibraryListItem, type: Int) -> Unit) {
        onSubItemClickListener = listener
    }

    companion object {
        /**
         * getItemViewType returns this for String entries, and getViewBinding and
         * onBindDefViewHolder both test against it, so the three must agree.
         */
        const val TYPE_TEXT = 1002
    }

    /**
     * Header and footer types from the base adapter pass through unchanged. Every other position
     * is decided by the data entry's runtime class.
     */
    override fun getItemViewType(position: Int): Int {
        val ty = super.getItemViewType(position)
        return when (ty) {
            // view types reserved by the base adapter
            HEAD_VIEW_TYPE,
            FOOT_VIEW_TYPE,
            -> ty

            else -> {
                when (getData()[position]) {
                    is String -> TYPE_TEXT
                    else -> ty
                }
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Any view type other than TYPE_TEXT, including the base adapter's default, gets the group
        // card layout.
        if (TYPE_TEXT == viewType) {
            return LayoutSearchLibTextItemBinding.inflate(layoutInflater, parent, false)
        }
        return LayoutSearchLibraryMyAllBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: Any?,
        position: Int
    ) {
        // The binding cast relies on getViewBinding having inflated the matching layout for this
        // same view type.
        if (holder.itemViewType == TYPE_TEXT) {
            holder.binding.let {
                it as LayoutSearchLibTextItemBinding
                it.tvMsg.text = item as String
            }
        } else {
            holder.binding.let {
                it as LayoutSearchLibraryMyAllBinding
                val type: LibraryAllType = item as LibraryAllType
                val list = type.data.list
                // Types 1 and 2 get their own titles, and any other value falls through to the
                // third title.
                it.tvTitle.text = when (type.type) {
                    1 -> "文章"
                    2 -> "摘录"
                    else -> "批注"
                }
                // The subtitle reuses the title that was just set, so it always names the same
                // group.
                it.tvSubTitle.text = "在${it.tvTitle.text}中搜索更多"
                // The group's type code is passed rather than the position, so the listener knows
                // which group to expand.
                it.tvSubTitle.setOnClickListener {
                    onLookMoreListener?.invoke(type.type)
                }
                // Rows are rebuilt from scratch because a recycled holder still holds rows from
                // the group it showed before.
                it.llContainer.removeAllViews()
                // At most three rows are shown, so 5 results give 3 rows and 2 give 2. An entry
                // with null detail is skipped and not replaced, so fewer rows can appear.
                val min = Math.min(3, list.size)
                for (index in 0 until min) {
                    val item = list[index]
                    val detail = item.detail ?: continue
                    // The cast throws if detail is not a Map.
                    val mDet = detail as Map<*, *>
                    val itemViewBinding = LayoutSearchLibraryAllItemBinding.inflate(
                        LayoutInflater.from(it.llContainer.context), it.llContainer, false
                    )
                    // Each row captures its own entry, so a click reports that entry together with
                    // the group type.
                    itemViewBinding.root.click {
                        onSubItemClickListener?.invoke(item, type.type)
                    }

                    // A missing title becomes an empty string, which highlightKeywords returns
                    // unstyled.
                    val title = mDet["title"]?.toString() ?: ""
                    itemViewBinding.tvMsg.text = if (!TextUtils.isEmpty(
                            keyword
                        )
                    ) {
                        highlightKeywords(title, keyword ?: "")
                    } else {
                        title
                    }
                    // parsing_result is preferred, and content is used only when parsing_result is
                    // absent or empty.
                    val parsingResult = mDet["parsing_result"]?.toString() ?: ""
                    val contentText = if (parsingResult.isEmpty()) {
                        mDet["content"]?.toString() ?: ""
                    } else {
                        parsingResult
                    }
                    // urlPatternCheck runs before highlighting, so the span offsets index into the
                    // processed text.
                    val processedText = Utils.getInstance().urlPatternCheck(contentText)
                    itemViewBinding.tvMsg2.text = if (!TextUtils.isEmpty(
                            keyword
                        )
                    ) {
                        highlightKeywords(processedText, keyword ?: "")
                    } else {
                        processedText
                    }
                    // Type 1 takes the icon kind from item.entry_type, while the other types read
                    // source_type from detail. It is parsed through Double, so a value of 12.0
                    // becomes 12. An unparsable value gives 0.
                    val entryType =
                        if (type.type == 1) item.entry_type else (mDet["source_type"].toString()
                            .toDoubleOrNull()?.toInt() ?: 0)
                    // The same parse turns 30.0 into "30". A missing key is rendered as the string
                    // "null", which fails to parse and yields "".
                    val channel_type =
                        mDet["channel_type"].toString().toDoubleOrNull()?.toInt()?.toString()
                            ?: ""
                    itemViewBinding.ivImage.setImageResource(
                        getImageRes(
                            entryType,
                            channel_type
                        )
                    )
                    it.llContainer.addView(itemViewBinding.root)
                }

            }
        }
    }

    /**
     * channel_type is checked first and overrides entryType, so entryType 10 with channel "40"
     * still gets the wx icon. An unlisted entryType falls back to the link icon.
     */
    fun getImageRes(entryType: Int, channel_type: String): Int {
        return when {
            channel_type in arrayOf("30", "40", "42", "50") -> R.drawable.mian_icon_lib_wx
            entryType == 7 -> R.drawable.mian_icon_lib_link  // URL类型
            entryType == 10 -> R.drawable.mian_icon_lib_pdf  // PDF类型
            entryType == 12 -> R.drawable.mian_icon_lib_note // 笔记类型
            else -> R.drawable.mian_icon_lib_link  // 默认
        }
    }

    /**
     * 高亮关键词
     */
    private fun highlightKeywords(text: String, keyword: String): SpannableString {
        // An empty text or keyword skips matching and returns an unstyled copy.
        if (text.isEmpty() || keyword.isEmpty()) {
            return SpannableString(text)
        }
        val spannableString = SpannableString(text)
        try {
            // Pattern.quote makes the keyword literal, so "." or "(" match only themselves.
            // CASE_INSENSITIVE lets "kotlin" match "Kotlin".
            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)
            // Each non-overlapping match gets its own span. EXCLUSIVE_EXCLUSIVE keeps a span from
            // growing when text is inserted at its edges.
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

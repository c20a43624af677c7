/*
 * Feeds a RecyclerView list of library entries that mixes plain String rows with LibraryListItem
 * article rows. getItemViewType tags String items as TYPE_TEXT and keeps the base header and
 * footer types. getViewBinding inflates the matching layout for each type, and onBindDefViewHolder
 * casts both the binding and the item by the holder's type. Article rows take their time, author,
 * title, description, excerpt and note counts, and icon from the item's detail map. Taps on the
 * delete icon are passed to onItemDeleteListener together with the item and its bound position.
 */
package com.welvinex.mylibrary.mylibrary.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.TimeUtils
import com.welvinex.mylibrary.R
import com.vallatix.main.databinding.LayoutHomeLibArticlesItemBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding

class LibraryArticleAdapter : BaseRecyclerViewAdapter<Any, ViewBinding>() {

    // 删除按钮点击回调
    @set:JvmName("assignOnItemDeleteListener")
    var onItemDeleteListener: ((LibraryListItem, Int) -> Unit)? = null

    fun setOnItemDeleteListener(listener: (LibraryListItem, Int) -> Unit) {
        onItemDeleteListener = listener
    }

    companion object {
        /**
         * Used both to tag text rows in getItemViewType and to pick the text layout in
         * getViewBinding.
         */
        const val TYPE_TEXT = 1002
    }

    override fun getItemViewType(position: Int): Int {
        // The base type is read first so that header and footer positions keep their own types
        // even when their item is a String.
        val definedType = super.getItemViewType(position)
        // 检查item是否为text类型（基类的两种特殊类型保持不变）
        return if (definedType == HEAD_VIEW_TYPE || definedType == FOOT_VIEW_TYPE || getItem(
                position
            ) !is String
        ) {
            definedType
        } else {
            TYPE_TEXT
        }
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: Any?,
        position: Int
    ) {
        // The type was derived from the item itself, so a TYPE_TEXT holder always gets a String
        // item, and any other type gets a LibraryListItem.
        if (holder.itemViewType == TYPE_TEXT) {

            val binding = holder.binding as LayoutHomeLibTextItemBinding
            binding.tvMsg.text = item as String
        } else {
            val binding = holder.binding as LayoutHomeLibArticlesItemBinding
            val libraryListItem = item as LibraryListItem
            val detail = libraryListItem.detail as Map<String, Any>

            binding.rightIvIcon1.click {
                // 删除按钮
                onItemDeleteListener?.invoke(libraryListItem, position)
            }

            // A missing update_time becomes an empty string, which hides the time view on the next
            // line.
            val createTime = (detail["update_time"] ?: "").toString()
            binding.infoSourceTime.text = TimeUtils.formatTimeTDayOrHour(createTime)

            binding.infoSourceTime.visibility = if (createTime.isEmpty()) View.GONE else View.VISIBLE
            val author = (detail["author"] ?: "").toString()
            binding.tvAuthorName.text = author
            binding.tvAuthorName.visibility =
                if (TextUtils.isEmpty(author)) View.GONE else View.VISIBLE
            // A missing key gives an empty title; the PDF branch below checks for empty as well as
            // for the text "null".
            binding.infoSourceTitle.text = (detail["title"] ?: "").toString()
            // A missing content key turns into the text "null", because Kotlin's toString on null
            // gives "null". All whitespace is then removed, so "a b\nc" shows as "abc".
            binding.infoSourceDesc.text =
                detail["content"].toString().replace(" ", "").replace("\\s".toRegex(), "")


            // For PDFs, blanks are filled in this order: description from name, title from name,
            // then each from title. With content missing and name "x.pdf", the description becomes
            // "x.pdf".
            if (libraryListItem.entry_type == 10) { // PDF
                if (TextUtils.isEmpty(binding.infoSourceDesc.text) || "null" == binding.infoSourceDesc.text) binding.infoSourceDesc.text =
                    (detail["name"] ?: "").toString()
                if (TextUtils.isEmpty(binding.infoSourceTitle.text) || "null" == binding.infoSourceTitle.text) binding.infoSourceTitle.text =
                    (detail["name"] ?: "").toString()
                if (TextUtils.isEmpty(binding.infoSourceDesc.text) || "null" == binding.infoSourceDesc.text) binding.infoSourceDesc.text =
                    (detail["title"] ?: "").toString()
                if (TextUtils.isEmpty(binding.infoSourceTitle.text) || "null" == binding.infoSourceTitle.text) binding.infoSourceTitle.text =
                    (detail["title"] ?: "").toString()

            }

            // Counts may arrive as decimals, so "3.0" parses to 3. A missing or non-numeric value
            // parses to null and falls back to 0.
            val extract_number = detail["extract_number"].toString().toDoubleOrNull()?.toInt() ?: 0
            val note_number = detail["note_number"].toString().toDoubleOrNull()?.toInt() ?: 0
            // Both counts at zero give an empty string, which hides the read-percent view.
            val statusStr = doNumber(extract_number, note_number)
            binding.infoSourceReadPercent.visibility = if (statusStr.isEmpty()) View.GONE else View.VISIBLE
            binding.infoSourceReadPercent.text = statusStr

            // The channel is normalised through a double, so 30.0 becomes "30". When it is
            // missing, the channel is "".
            val imageRes = getImageRes(
                libraryListItem.entry_type,
                detail["channel_type"].toString().toDoubleOrNull()?.toInt()?.toString() ?: ""
            )
            binding.infoSourceLogo.setImageResource(imageRes)
        }

    }

    fun getImageRes(entryType: Int, channel_type: String): Int {
        return when {
            // The channel check runs before the entry-type checks, so a channel such as "40" shows
            // the WeChat icon even when the entry type is 10.
            channel_type in arrayOf("30", "40", "42", "50") -> {
                // 微信公众号
                R.drawable.library_icon_lib_wx
            }
            entryType == 7 -> {
                // 链接
                R.drawable.library_icon_lib_link
            }
            entryType == 10 -> {
                // PDF
                R.drawable.library_icon_lib_pdf
            }
            entryType == 12 -> {
                // 笔记
                R.drawable.library_icon_lib_note
            }
            else -> {
                // Any other entry type shares the link icon used for type 7.
                R.drawable.library_icon_lib_link
            }
        }
    }


    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if (TYPE_TEXT == viewType) {
            LayoutHomeLibTextItemBinding.inflate(layoutInflater, parent, false)
        } else LayoutHomeLibArticlesItemBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * Builds the summary text from the two counts: (2, 0) gives "2条摘录", (0, 3) gives "3条批注", (2,
     * 3) gives "2条摘录 · 3条批注", and (0, 0) gives "".
     */
    private fun doNumber(n: Int, ni: Int): String {
        val tString = if (n > 0) "${n}条摘录" else ""
        val tiString = if (ni > 0) "${ni}条批注" else ""

        return when {
            tString.isEmpty() -> {
                tiString
            }
            tiString.isEmpty() -> {
                tString
            }
            else -> {
                "${tString} · $tiString"
            }
        }
    }

}

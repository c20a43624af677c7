/*
 * Shows a mixed list in which String items become plain text rows and the other items are cast to
 * LibraryListItem and drawn as article cards. getItemViewType picks the row type, getViewBinding
 * inflates the matching layout, and onBindDefViewHolder fills it from the item's detail map. Card
 * text falls back across several detail keys, and the icon comes from getImageRes. Tapping a
 * card's delete icon is reported through onItemDeleteListener.
 */
package com.vallatix.main.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.databinding.LayoutHomeLibArticlesItemBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding

class LibraryArticleAdapter: BaseRecyclerViewAdapter<Any,ViewBinding>() {

     /**
      * Gets the tapped item and the position it was bound at; when this is unset, taps do nothing.
      */
     var onItemDeleteListener: ((LibraryListItem,Int) -> Unit)? = null

  override fun getViewBinding(
      layoutInflater: LayoutInflater,
      parent: ViewGroup,
      viewType: Int
  ):ViewBinding {
      // Any view type other than TYPE_TEXT, including the base adapter's own types, inflates the
      // article card layout.
      return if (TYPE_TEXT == viewType) {
          LayoutHomeLibTextItemBinding.inflate(layoutInflater,parent,false)
      } else {
          LayoutHomeLibArticlesItemBinding.inflate(layoutInflater,parent,false)
      }
    }

    override fun getItemViewType(position: Int): Int {
        // Starts from the base adapter's type, and only a String item outside the two reserved
        // values becomes TYPE_TEXT.
        var type = super.getItemViewType(position)
        // skip the base adapter's reserved view types
        if (type != 268435729
            && type != 268436002
            && getItem(position) is String
        ) {
            type = TYPE_TEXT
        }

        return type
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: Any?, position: Int) {
        if (holder.itemViewType == TYPE_TEXT) {
            // The binding casts depend on getViewBinding and getItemViewType giving the same type
            // for the same item.
            val binding = holder.binding as LayoutHomeLibTextItemBinding
            val msg = item as String
            binding.tvMsg.text = msg
        } else {
            val binding = holder.binding as LayoutHomeLibArticlesItemBinding
            val info = item as LibraryListItem
            val detail = info.detail as Map<String,Any>

            binding.rightIvIcon1.click {
                onItemDeleteListener?.invoke(info,position)
            }

            // A missing update_time gives an empty string, so the time view is hidden instead of
            // showing a formatted blank.
            val updateTime = "${detail["update_time"] ?: ""}".toString()
            binding.infoSourceTime.text = TimeUtils.formatTimeTDayOrHour(updateTime)
            binding.infoSourceTime.isVisible = updateTime.isNotEmpty()
            val author =  "${detail["author"] ?: ""}".toString()
            binding.tvAuthorName.text = author
            binding.tvAuthorName.visibility = if (TextUtils.isEmpty(author)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // A missing key gives an empty title, which the entry_type 10 branch checks for.
            binding.infoSourceTitle.text = (detail["title"] ?: "").toString()
            // Unlike the title, a missing content key gives the text "null", which is why the
            // checks below compare against "null".
            binding.infoSourceDesc.text =  detail["content"].toString()
            // For entry_type 10, each field falls back to name and then to title. For example,
            // with no content, an empty title and a name of a.pdf, both fields end up as a.pdf.
            if (info.entry_type == 10){
                if (TextUtils.isEmpty(binding.infoSourceDesc.text) || "null" == binding.infoSourceDesc.text)
                    binding.infoSourceDesc.text =  ("${detail["name"] ?: ""}").toString()
                if (TextUtils.isEmpty(binding.infoSourceTitle.text) || "null" == binding.infoSourceTitle.text)
                    binding.infoSourceTitle.text =  ("${detail["name"] ?: ""}").toString()
                // 文章内容为空 时 将 "title" 的值 转为到 文章内容
                if (TextUtils.isEmpty(binding.infoSourceDesc.text) || "null" == binding.infoSourceDesc.text)
                    binding.infoSourceDesc.text =  ("${detail["title"] ?: ""}").toString()
                if (TextUtils.isEmpty(binding.infoSourceTitle.text) || "null" == binding.infoSourceTitle.text)
                    binding.infoSourceTitle.text =  ("${detail["title"] ?: ""}").toString()
            }
            val r =  doNumber( detail["extract_number"].toString().toDoubleOrNull()?.toInt()  ?:0 ,  detail["note_number"].toString().toDoubleOrNull()?.toInt()  ?:0)
            // When both counts are zero, doNumber returns an empty string and the view is hidden.
            binding.infoSourceReadPercent.isVisible = r.isNotEmpty()
            binding.infoSourceReadPercent.text = r


            //设置 logo
            val imgId = getImageRes(info.entry_type, "${detail["channel_type"].toString().toDoubleOrNull()?.toInt() ?: ""}")
            binding.infoSourceLogo.setImageResource(imgId)
        }
    }

    /**
     * Each count is shown only when it is positive; both are joined with a middle dot, and when
     * neither is positive the result is empty.
     */
    private fun doNumber(extract_number: Int, note_number: Int): String {
        return if (extract_number > 0 && note_number > 0) {
             "${extract_number}条摘录 · ${note_number}条批注"
        }else if (extract_number > 0) {
            "${extract_number}条摘录"
        }else if (note_number > 0) {
            "${note_number}条批注"
        }else ""
    }


    fun getImageRes(entryType: Int, channel_type: String): Int =
        when {
            // These channel types win over entryType, so an entry_type 10 item with channel type
            // "40" still gets this icon.
            arrayOf("30", "40", "42", "50").contains(channel_type) -> com.vallatix.search.R.drawable.mian_icon_lib_wx
            else -> {
                when (entryType) {
                    1 -> com.vallatix.search.R.drawable.mian_icon_lib_link
                    7 -> com.vallatix.search.R.drawable.mian_icon_lib_link
                    10 -> com.vallatix.search.R.drawable.mian_icon_lib_pdf
                    12 -> com.vallatix.search.R.drawable.mian_icon_lib_note
                    else -> com.vallatix.search.R.drawable.mian_icon_lib_link
                }
            }
        }

    companion object {
        /**
         * Returned by getItemViewType for String items and checked when inflating and binding.
         */
        const val TYPE_TEXT = 1002
    }
}

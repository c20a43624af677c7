/*
 * Lists finished or failed uploads, one row per UploadItem, with an icon by type and buttons
 * chosen by parse status. onBindDefViewHolder sets each row's views and wires its read, retry and
 * delete buttons. Retry and delete take the row out of data through retryUploadItem or deleteItem,
 * then pass the removed item to the UploadItemClickListener given to setUploadItemClickListener.
 * Click handlers capture the row position at bind time, so every change to data is followed by
 * notifications that rebind the rows whose index moved.
 */
package com.welvinex.mylibrary.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.UploadItem
import com.vallatix.common.model.UploadParseStatus
import com.vallatix.common.model.UploadType
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.getStringFromResource
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.ItemUploadHistoryBinding

class UploadHistoryAdapter :
    BaseRecyclerViewAdapter<UploadItem, ViewBinding>() {

    /**
     * The adapter handles a tap before it calls the listener, so retry and delete arrive after the
     * row has already left the list.
     */
    interface UploadItemClickListener {
        fun onReadClick(item: UploadItem)
        fun uploadRetryClick(item: UploadItem)
        fun uploadOtherClick(item: UploadItem)
        fun uploadDeleteClick(item: UploadItem)
    }

    override fun getItemViewType(position: Int): Int {
        val defType = super.getItemViewType(position)
        // view types reserved by the base adapter
        if (268435729 == defType) {
            return defType
        }
        if (268436002 == defType) {
            return defType
        }
        // Any position with a non-null item gets TYPE_UPLOAD_ITEM; a position without one keeps
        // the base adapter's type.
        val item = getItem(position)
        return if (item != null) {
            TYPE_UPLOAD_ITEM
        } else defType
    }

    private var uploadItemClickListener: UploadItemClickListener? = null

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if (TYPE_UPLOAD_ITEM == viewType) {
            ItemUploadHistoryBinding.inflate(layoutInflater, parent, false)
        } else {
            ItemUploadHistoryBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: UploadItem?, position: Int) {
        val binding = holder.binding as ItemUploadHistoryBinding
        // Fails on a null item; past this line, item is smart-cast to non-null.
        item as UploadItem

        // An empty fileName falls back to the url, e.g. a row with fileName "" shows item.url
        // instead.
        binding.textFileName.text = if (item.fileName.isEmpty()) item.url else item.fileName
        // The when is used as a value, so it must cover every UploadType; a new type will not
        // compile until it gets an icon here.
        binding.imageIcon.setImageResource(
            when (item.type) {
                UploadType.WEB -> R.drawable.library_icon_lib_link
                UploadType.PDF -> R.drawable.library_icon_lib_pdf
            }
        )
        // Rows are recycled, so each status sets the views it relies on; PARSE_FAILED re-shows the
        // divider and retry views that UPLOAD_FAILED and FILE_ERROE hide.
        when (item.status) {
            UploadParseStatus.PARSE_SUCCESS -> {
                binding.apply {
                    readButton.visibility = View.VISIBLE
                    deleteButton.visibility = View.GONE
                    uploadFailedViewGroup.visibility = View.GONE
                }
            }
            UploadParseStatus.PARSE_FAILED -> {
                binding.apply {
                    readButton.visibility = View.GONE
                    deleteButton.visibility = View.VISIBLE
                    uploadFailedViewGroup.visibility = View.VISIBLE
                    verticalDivider.visible()
                    otherMethod.visible()
                    otherMethodIcon.visible()

                    textFileStatus.text = when (item.type) {
                        UploadType.WEB -> R.string.parse_url_failed_text.getStringFromResource()
                        UploadType.PDF -> R.string.parse_failed_text.getStringFromResource()
                    }
                    otherMethodIcon.setImageResource(R.drawable.icon_upload_retry)
                    otherMethod.text = R.string.parse_failed_retry.getStringFromResource()
                    // position is captured now and is checked against data.size only when the
                    // button is tapped.
                    otherMethod.click {
                        retryUploadItem(position)
                    }
                }
            }
            UploadParseStatus.UPLOAD_FAILED-> {
                binding.apply {
                    readButton.visibility = View.GONE
                    deleteButton.visibility = View.VISIBLE
                    uploadFailedViewGroup.visibility = View.VISIBLE
                    textFileStatus.text = R.string.upload_failed_text.getStringFromResource()
                    verticalDivider.gone()
                    otherMethodIcon.gone()
                    otherMethod.gone()
                }
            }
            UploadParseStatus.FILE_ERROE -> {
                binding.apply {
                    readButton.visibility = View.GONE
                    deleteButton.visibility = View.VISIBLE
                    uploadFailedViewGroup.visibility = View.VISIBLE
                    verticalDivider.gone()
                    otherMethodIcon.gone()
                    otherMethod.gone()
                    textFileStatus.text = R.string.parse_file_error_text.getStringFromResource()
                }
            }
            else -> {
                binding.readButton.visibility = View.GONE
            }
        }
        binding.deleteButton.click {
            deleteItem(position)
        }
        binding.readButton.click {
            uploadItemClickListener?.onReadClick(item)
        }
        // Removes any row-level click handler, so taps act only through the buttons.
        holder.itemView.setOnClickListener(null)
    }


    /**
     * Replaces any earlier listener; until one is set, retry and delete still remove rows but no
     * one is told, and read does nothing.
     */
    fun setUploadItemClickListener(readClickListener: UploadItemClickListener) {
        uploadItemClickListener = readClickListener
    }

    fun addItemToBeginning(item: UploadItem) {
        data.add(0, item)
        // Tells the list of the new count and rebinds every row, so each captured position moves up
        // by one and the list keeps showing from the new item.
        notifyDataSetChanged()
    }

    /**
     * 重新上传或者解析
     */
    private fun retryUploadItem(position: Int) {
        // A stale or out-of-range position returns with no change instead of throwing.
        if (position < 0 || position >= data.size) {
            return
        }
        val uploadItem = data[position]
        data.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows after the removed one so their captured positions shift down, e.g. with
        // 5 items, removing position 1 leaves 4 and rebinds positions 1 to 3.
        notifyItemRangeChanged(position, data.size - position)
        uploadItemClickListener?.uploadRetryClick(uploadItem)
    }

    /**
     * 删除上传记录
     */
    private fun deleteItem(position: Int) {
        if (position < 0 || position >= data.size) {
            return
        }
        val uploadItem = data[position]
        data.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, data.size - position)
        uploadItemClickListener?.uploadDeleteClick(uploadItem)
    }

    companion object {
        /**
         * Returned by getItemViewType for item rows and checked in getViewBinding.
         */
        const val TYPE_UPLOAD_ITEM = 1002
    }
}

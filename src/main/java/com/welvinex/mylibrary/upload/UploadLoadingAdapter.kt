/*
 * Lists uploads still in progress, one row per UploadItem, with a type icon, a progress bar and a
 * cancel button. For web items and PDFs that already have a url, onBindDefViewHolder keeps one
 * ProgressBarUpdater per updateLocalId in progressBarUpdaters. It creates and starts that updater
 * on the first bind and hands it the progress bar of each later bind; other PDFs show
 * item.progress directly. deleteItem interrupts and drops the item's updater, removes the row and
 * reports the item through UploadCancelClickListener.
 */
package com.welvinex.mylibrary.upload

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.UploadItem
import com.vallatix.common.model.UploadType
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.welvinex.mylibrary.R
import com.welvinex.mylibrary.databinding.ItemUploadLoadingBinding

class UploadLoadingAdapter :
    BaseRecyclerViewAdapter<UploadItem, ViewBinding>() {

    interface UploadCancelClickListener {
        fun uploadCancelClick(item: UploadItem)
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
        val item = getItem(position)
        return if (item != null) {
            TYPE_UPLOAD_ITEM
        } else defType
    }

    private var uploadCancelClickListener: UploadCancelClickListener? = null
    fun setUploadCancelClickListener(cancelClickListener: UploadCancelClickListener) {
        uploadCancelClickListener = cancelClickListener
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if (TYPE_UPLOAD_ITEM == viewType) {
            ItemUploadLoadingBinding.inflate(layoutInflater, parent, false)
        } else {
            ItemUploadLoadingBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: UploadItem?, position: Int) {
        val binding = holder.binding as ItemUploadLoadingBinding
        item as UploadItem
        binding.textFileName.text = item.fileName
        when (item.type) {
            UploadType.WEB -> {
                binding.imageStatus.setImageResource(R.drawable.library_icon_lib_link)
            }
            UploadType.PDF -> {
                binding.imageStatus.setImageResource(R.drawable.library_icon_lib_pdf)
            }
        }
        // position is captured at bind; deleteItem ignores it if it is out of range by the time of
        // the tap.
        binding.deleteButton.setOnClickListener {
            deleteItem(position)
        }
        when (item.type) {
            UploadType.WEB -> {
                // Keyed by updateLocalId rather than by row, so a rebound or recycled row reuses
                // the running updater instead of starting a second one.
                if (progressBarUpdaters[item.updateLocalId] == null) {
                    progressBarUpdaters[item.updateLocalId] = ProgressBarUpdater(
                        binding.progressBar,
                        95
                    ).also {
                        it.start()
                    }
                } else {
                    // This bind's progressBar may be a different view from the one the updater
                    // started with.
                    progressBarUpdaters[item.updateLocalId]?.continueProgress(binding.progressBar)
                }
            }
            UploadType.PDF -> {
                // Only a PDF with a url gets an updater; one with a null or empty url skips it.
                if (!item.url.isNullOrEmpty()) {
                    //进度条走到百分之50
                    if (progressBarUpdaters[item.updateLocalId] == null) {
                        progressBarUpdaters[item.updateLocalId] = ProgressBarUpdater(
                            binding.progressBar,
                            50
                        ).also {
                            it.start()
                        }
                    } else {
                        progressBarUpdaters[item.updateLocalId]?.continueProgress(binding.progressBar)
                    }
                } else {
                    // Clears the tag under R.id.progressBar on this view and shows item.progress
                    // as it is.
                    binding.progressBar.setTag(R.id.progressBar, null)
                    binding.progressBar.setProgress(item.progress)
                }
            }
        }
        holder.itemView.setOnClickListener(null)
    }

    fun addItemToBeginning(item: UploadItem) {
        data.add(0, item)
        // Tells the list of the new count and rebinds every row, so each captured position moves up
        // by one and the list keeps showing from the new item.
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        if (position < 0 || position >= data.size) {
            return
        }
        val uploadItem = data[position]
        val uploadWeb = uploadItem.type == UploadType.WEB
        // Same conditions as the bind that creates updaters, so only items that could own one are
        // looked up.
        val uploadPdf = (uploadItem.type == UploadType.PDF && !uploadItem.url.isNullOrEmpty())
        if (uploadWeb || uploadPdf) {
            // The ?. skips an item that was never bound and so has no updater.
            progressBarUpdaters[uploadItem.updateLocalId]?.interrupt()
            progressBarUpdaters.remove(uploadItem.updateLocalId)
        }

        data.removeAt(position)
        notifyItemRemoved(position)
        // e.g. with 3 items, removing position 0 rebinds positions 0 and 1 so their delete
        // handlers capture the new indices.
        notifyItemRangeChanged(position, data.size - position)
        uploadCancelClickListener?.uploadCancelClick(uploadItem)
    }

    /**
     * Entries stay until deleteItem removes them; no other code here clears the map.
     */
    private val progressBarUpdaters = mutableMapOf<String, ProgressBarUpdater>()

    companion object {
        const val TYPE_UPLOAD_ITEM = 1002
    }
}

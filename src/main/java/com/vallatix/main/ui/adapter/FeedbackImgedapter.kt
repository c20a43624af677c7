/*
 * Adapter for the feedback image grid. Position 0 is always the add-picture button, and every
 * later position shows an ImageInfo picture loaded from its path with a delete control.
 * getItemViewType picks the layout for each position, getViewBinding inflates the matching
 * binding, and onBindDefViewHolder casts back to it. Taps go to OnPictureItemListener, which is
 * lateinit, so setOnPictureItemListener must run before any tap, or the tap throws
 * UninitializedPropertyAccessException.
 */
package com.vallatix.main.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.main.bean.ImageInfo
import com.vallatix.main.databinding.AdapterFeedbackAddImageBinding
import com.vallatix.main.databinding.AdapterFeedbackImageBinding

/**
 * FeedbackAdapter
 */
class FeedbackImgedapter: BaseRecyclerViewAdapter<ImageInfo, ViewBinding>() {

    companion object {
        const val  TYPE_IMAGE_ADD = 10020

        const val  TYPE_IMAGE_SHOW = 10021
    }

    private lateinit var onPictureItemListener: OnPictureItemListener

    // OnPictureItemListener
    interface OnPictureItemListener {

        // 选择图片
        fun addPicture()

        // 删除图片
        fun deletePicture(position: Int,imageInfo: ImageInfo)

    }

    fun setOnPictureItemListener(listener: OnPictureItemListener) {
        this.onPictureItemListener = listener
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Any viewType other than TYPE_IMAGE_ADD, including TYPE_IMAGE_SHOW, gets the image
        // layout.
        return if (TYPE_IMAGE_ADD == viewType) {
            AdapterFeedbackAddImageBinding.inflate(layoutInflater, parent, false)
        } else {
            AdapterFeedbackImageBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: ImageInfo?,
        position: Int
    ) {

        // The item at position 0 must also be non-null, or the add button is left without its
        // click handler.
        if (item == null) { return }

        // The casts below hold only because getItemViewType and getViewBinding use the same
        // position 0 rule to choose the layout.
        if (getItemViewType(position) == TYPE_IMAGE_ADD) {
            with(holder.binding as AdapterFeedbackAddImageBinding) {
                root.click {
                    onPictureItemListener.addPicture()
                }
            }
        } else {
            with(holder.binding as AdapterFeedbackImageBinding) {
                // The stored path is parsed as a URI string and handed to the ImageView as is.
                feedbackItemImage.setImageURI(Uri.parse(item.path))
                feedbackItemDelete.click {
                    // The position captured at bind time is what the listener receives, together
                    // with the same ImageInfo object.
                    onPictureItemListener.deletePicture(position,item)
                }
            }
        }

    }

    /**
     * 判断返回 position 位置的 viewType
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return TYPE_IMAGE_ADD
        }
        return TYPE_IMAGE_SHOW
    }



}

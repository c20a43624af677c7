/*
 * Feeds a RecyclerView of feedback images in which adapter position 0 renders the add-image button
 * and every later position renders one picture with a delete control. getItemViewType picks the
 * type from the position, getViewBinding inflates the matching binding, and onBindDefViewHolder
 * casts holder.binding back to that same type, so the three must stay in agreement. Taps are not
 * handled here but forwarded to the listener given to setOnPictureItemListener.
 */
package com.vallatix.user.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.user.databinding.AdapterFeedbackAddImageBinding
import com.vallatix.user.databinding.AdapterFeedbackImageBinding
import com.vallatix.user.model.ImageInfo

class FeedbackImgedapter: BaseRecyclerViewAdapter<ImageInfo, ViewBinding>() {

    /**
     * View-type codes returned by getItemViewType and read back in getViewBinding; any value other
     * than TYPE_IMAGE_ADD inflates the picture layout.
     */
    companion object{
        //图片添加
        const val TYPE_IMAGE_ADD = 10020
        //图片显示
        const val TYPE_IMAGE_SHOW = 10021
    }
    /**
     * This adapter never edits its own list, so adding or removing images is left entirely to
     * whoever implements these callbacks.
     */
    interface OnPictureItemListener{
        /**
         * 添加图片
         */
        fun addPicture()
        /**
         * 删除图片
         */
        fun deletePicture(position: Int, imageInfo: ImageInfo)
    }

    /**
     * 图片添加删除回调
     */
    private lateinit var onPictureItemListener: OnPictureItemListener

    /**
     * Must be called before any row is tapped, because the click lambdas read the lateinit field
     * at tap time.
     */
    fun setOnPictureItemListener(listener: OnPictureItemListener) {
        onPictureItemListener = listener
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return if(TYPE_IMAGE_ADD == viewType){
            AdapterFeedbackAddImageBinding.inflate(layoutInflater, parent, false)
        }else{
            AdapterFeedbackImageBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: ImageInfo?,
        position: Int
    ) {
        // Null items return before any click handler is set, so the data list needs a non-null
        // placeholder at index 0 for the add button to respond.
        if(null == item){
            return
        }
        if(TYPE_IMAGE_ADD == getItemViewType(position)){//新增图片按钮
            val addBinding: AdapterFeedbackAddImageBinding = holder.binding as AdapterFeedbackAddImageBinding
            addBinding.root.click {
                onPictureItemListener.addPicture()
            }
        }else{//图片显示
            val imageBinding: AdapterFeedbackImageBinding = holder.binding as AdapterFeedbackImageBinding

            imageBinding.feedbackItemImage.setImageURI(Uri.parse(item.path))
            imageBinding.feedbackItemDelete.click {
                // position is the one captured at bind time and counts the add button as 0, so the
                // first picture reports position 1.
                onPictureItemListener.deletePicture(position, item)
            }
        }
    }

    /**
     * Example: a list of three items yields ADD, SHOW, SHOW for positions 0, 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if(0 == position){
            TYPE_IMAGE_ADD
        }else{
            TYPE_IMAGE_SHOW
        }
    }
}

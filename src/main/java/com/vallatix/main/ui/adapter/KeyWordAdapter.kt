/*
 * Lists keyword strings as rows that show the text and hide the logo image. A tap on a row's
 * delete image reports that keyword and its position to an optional listener set through
 * setOnItemCollectListener.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.main.databinding.AdapterKeywordBinding
import java.text.SimpleDateFormat
import java.util.Locale

class KeyWordAdapter() : BaseRecyclerViewAdapter<String, AdapterKeywordBinding>() {
    var onItemCollectListener :  ((String, Int) -> Unit)? = null

    /** Setter form AddSourceActivity calls. */
    @JvmName("listenItemCollect")
    fun setOnItemCollectListener(listener: (String, Int) -> Unit) {
        onItemCollectListener = listener
    }
    private val format = SimpleDateFormat("yyyy-MM-dd:HH:mm", Locale.CHINA)

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterKeywordBinding {
        return AdapterKeywordBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<AdapterKeywordBinding>,
        item: String?,
        position: Int
    ) {
        if (item == null)
            return
        val itemViewBinding: AdapterKeywordBinding = holder.binding
        // The listener is read when the tap happens, so a listener set after binding still
        // receives taps.
        holder.binding.sourceDelImg.click {
            onItemCollectListener?.invoke(item, position)
        }
        holder.binding.sourceNameTv.text = item
        // Keyword rows never show a logo.
        itemViewBinding.sourceLogoImg.gone()
    }
}

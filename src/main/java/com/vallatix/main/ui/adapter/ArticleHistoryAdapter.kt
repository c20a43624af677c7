/*
 * RecyclerView adapter for reading-history rows. Each ArticleListData item shows its title and its
 * last read time, formatted by TimeUtils.formatTimeLocalChina. An optional collect callback can be
 * stored and read through the getter and setter.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallatix.common.model.ArticleListData
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.databinding.LayoutHomeArticlesHistoryItemBinding

class ArticleHistoryAdapter :
    BaseRecyclerViewAdapter<ArticleListData, LayoutHomeArticlesHistoryItemBinding>() {

    private var onItemCollectListener: ((v: View, position: Int) -> Unit)? = null

    fun getOnItemCollectListener(): ((v: View, position: Int) -> Unit)? {

        return onItemCollectListener
    }

    fun setOnItemCollectListener(function: ((v: View, position: Int) -> Unit)?) {
        this.onItemCollectListener = function
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutHomeArticlesHistoryItemBinding {
        return LayoutHomeArticlesHistoryItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutHomeArticlesHistoryItemBinding>,
        item: ArticleListData?,
        position: Int
    ) {
        // A null item returns before any text is set, so a recycled row keeps whatever the
        // previous item showed.
        if (item == null) {
            return
        }
        val binding = holder.binding
        binding.readTitle.text = item.title
        val lastReadTime = item.last_read_time
        // A null last_read_time is passed to the formatter as an empty string rather than skipping
        // the call.
        val dateModel = TimeUtils.formatTimeLocalChina(lastReadTime ?: "")
        binding.readTime.text = dateModel

    }
}

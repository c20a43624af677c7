package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.common.R
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.main.databinding.ItemContentItemBinding

/**
 * Shows a parent item's entries as a numbered outline. A tap on any entry reports the parent view
 * and parentPosition, not the entry's own index.
 */
class ContentAdapter(
    private val items: List<String>,
    private var onItemClickListener: ((View, Int) -> Unit)?,
    private val parentItemView: View,
    private val parentPosition: Int,
    private val hasRead:Boolean
) : RecyclerView.Adapter<ContentAdapter.ContentViewHolder>() {

    private val MAX_VISIBLE_ITEMS = 5
    private var itemList: List<String> = items
    inner class ContentViewHolder(val binding: ItemContentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, position: Int) {
            binding.root.click {
                onItemClickListener?.invoke(parentItemView, parentPosition)

            }
            // Read content uses the secondary text colour and unread content the primary one.
            binding.contentText.setTextColor(
                ContextCompat.getColor(
                    binding.contentText.context,
                    if(hasRead) R.color.text_second else R.color.text_first
                )
            )

            // Five or fewer entries: all are numbered. The small connecting circles are hidden
            // only under the last entry.
            if (items.size <= MAX_VISIBLE_ITEMS) {
                binding.contentText.text = "${position + 1}. $item"
                binding.contentDot.setImageResource(com.vallatix.main.R.drawable.content_item_circle_fill)
                if (position == items.size-1){
                    binding.contentCircleSmall1.gone()
                    binding.contentCircleSmall2.gone()
                }else{
                    binding.contentCircleSmall1.visible()
                    binding.contentCircleSmall2.visible()
                }
            }else{
                // More than five entries: positions 0–3 are numbered and position 4 shows the
                // total. For 8 entries the rows are "1." to "4.", then "目录共 8 条".
                if (position < MAX_VISIBLE_ITEMS - 1) {
                    binding.contentText.text = "${position + 1}. $item"
                    binding.contentDot.setImageResource(com.vallatix.main.R.drawable.content_item_circle_fill)
                    binding.contentCircleSmall1.visible()
                    binding.contentCircleSmall2.visible()
                } else if (position == MAX_VISIBLE_ITEMS - 1) {
                    // 第五个位置显示目录总条数
                    binding.contentText.text = "目录共 ${items.size} 条"
                    binding.contentDot.setImageResource(com.vallatix.main.R.drawable.content_item_circle)
                    binding.contentCircleSmall1.gone()
                    binding.contentCircleSmall2.gone()
                } else {
                    // 其他位置不做任何显示
                    binding.contentText.gone()
                    binding.contentDot.gone()
                    binding.contentCircleSmall1.gone()
                    binding.contentCircleSmall2.gone()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val binding = ItemContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // 超出显示上限的位置不绑定
        if (position > MAX_VISIBLE_ITEMS) {
            return // 不绑定任何数据
        }

        val item = items[position]
        holder.bind(item, position)
    }
    /**
     * For example, 3 entries give 3 rows and 9 entries give 6 rows. The sixth row (position 5) is
     * bound but hidden by bind.
     */
    override fun getItemCount(): Int {
        // 限制显示的数量最多为 6 个
        return minOf(items.size, MAX_VISIBLE_ITEMS + 1)
    }
    fun setData(list:List<String>){
        itemList = list
        notifyDataSetChanged()
    }
}

/*
 * Lists a user's subscriptions as filter choices, marking the one whose id equals selectedId with
 * a checkmark and brand-colored name. updateData and setSelectedId each replace state and redraw
 * every row. A tap only passes the tapped item to onItemClick, so the caller must call
 * setSelectedId for the checkmark to move.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.common.R
import com.vallatix.common.model.UserSubscribe
import com.vallatix.main.databinding.ItemSubscribeFilterBinding

class SubscribeFilterAdapter(
    private var items: List<UserSubscribe>,
    private var selectedId: String?,
    private val onItemClick: (UserSubscribe) -> Unit
) : RecyclerView.Adapter<SubscribeFilterAdapter.ViewHolder>() {

    fun updateData(newItems: List<UserSubscribe>) {
        items = newItems
        // Full refresh with no diffing or item animations.
        notifyDataSetChanged()
    }

    fun setSelectedId(newSelectedId: String?) {
        selectedId = newSelectedId
        // Every row is rebound so the old selection loses its checkmark and the new one gains it.
        notifyDataSetChanged()
    }

    /**
     * Inner so the click handler can read the current items list and onItemClick.
     */
    inner class ViewHolder(private val binding: ItemSubscribeFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder; the item is looked up by adapterPosition at tap time, so after
            // updateData it resolves against the new list.
            itemView.setOnClickListener {
                onItemClick(items[adapterPosition])
            }
        }

        fun bind(item: UserSubscribe, isSelected: Boolean) {
            binding.tvName.text = item.showName()

            // 显示或隐藏群组标识
            if (item.isSubscriptionGroup()) {
                // Group chip appears only for subscription groups; the else branch hides it again
                // on recycled rows.
                binding.tvGroupChip.visibility = View.VISIBLE
            } else {
                binding.tvGroupChip.visibility = View.GONE
            }

            // 根据选中状态显示对勾
            if (isSelected) {
                binding.ivCheckmark.visibility = View.VISIBLE
                // 选中状态：主题色文字
                binding.tvName.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.brand_color_6)
                )
            } else {
                binding.ivCheckmark.visibility = View.GONE
                // 未选中状态：默认文字颜色
                binding.tvName.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.text_first)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSubscribeFilterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Selection is derived from the id on each bind rather than stored per row.
        holder.bind(item, item.id == selectedId)
    }

    override fun getItemCount(): Int = items.size
}

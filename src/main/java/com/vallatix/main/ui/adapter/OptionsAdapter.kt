/*
 * Shows novice-guide identity options as selectable cards with an emoji and a name, and marks at
 * most one of them as selected. A click only reports its adapter position to onItemClick. The
 * selection changes only when the caller then calls updateSelection, which rebinds the old and new
 * rows so onBindViewHolder redraws their background and check mark.
 */
package com.vallatix.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.common.model.NoviceGuideIdentityOption
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemOptionBinding

class OptionsAdapter(
    private val options: List<NoviceGuideIdentityOption>,
    private var selectedPosition: Int = -1,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    inner class OptionViewHolder(private val binding: ItemOptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // The position is read at click time, so it reflects moves that happened after
                // binding.
                onItemClick(adapterPosition)
            }
        }

        fun bind(option: String,emoji: String, isSelected: Boolean) {
            binding.tvProfessionName.text = option
            binding.tvIcon.text = emoji
            // Both branches set the background and the check visibility because a recycled holder
            // keeps the previous row's look.
            if (isSelected) {
                binding.professionContainer.background = ContextCompat.getDrawable(binding.root.context, R.drawable.profession_card_background_selected)
                binding.ivCheck.visibility = View.VISIBLE
            } else {
                binding.professionContainer.background = ContextCompat.getDrawable(binding.root.context, R.drawable.profession_card_background_normal)
                binding.ivCheck.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(options[position].identity,options[position].emoji, position == selectedPosition)
    }

    override fun getItemCount(): Int = options.size

    fun updateSelection(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position

        // 刷新之前的选中项和新的选中项
        if (previousPosition >= 0 && previousPosition < itemCount) {
            notifyItemChanged(previousPosition)
        }

        if (selectedPosition >= 0 && selectedPosition < itemCount) {
            notifyItemChanged(selectedPosition)
        }
    }
}

/*
 * Shows a row of text tabs as pill shapes: the selected one is filled with selectedColorStr and
 * has white text, the others use unSelectedColorStr and translucent white text. Selection lives in
 * selectedPosition. A tap moves it, rebinds the old and new rows so their colors swap, and reports
 * the new index through clickTab.
 */
package com.vallatix.main.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.common.R
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.databinding.ItemTabBinding

class TabsAdapter(
    private val tabs: List<String>,
    private var selectedPosition: Int,
    private val selectedColorStr : String,
    private val unSelectedColorStr : String,
    private val clickTab: (Int) -> Unit
) : RecyclerView.Adapter<TabsAdapter.TabViewHolder>() {

    /**
     * Holds the most recently built background; every bind overwrites it before use.
     */
    private var shapDrawable : GradientDrawable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val binding = ItemTabBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(tabs[position], position == selectedPosition)
    }

    override fun getItemCount(): Int = tabs.size

    inner class TabViewHolder(val binding: ItemTabBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tab: String, isSelected: Boolean) {
            binding.tabText.text = tab
            binding.tabText.isSelected = isSelected
            binding.root.setOnClickListener {
                // Keeps the old index so both rows get rebound; e.g. selected 0, tap 2 rebinds
                // rows 0 and 2, then calls clickTab(2).
                val item = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(item)
                notifyItemChanged(selectedPosition)
                clickTab(selectedPosition)
            }

            // Both branches set a color, so recycled views never keep the previous state's text
            // color.
            binding.tabText.setTextColor(
                ContextCompat.getColor(binding.root.context,
                if (isSelected) R.color.text_white else com.vallatix.main.R.color.color_80FFFFFF)
            )

            if(isSelected){
                val shap = GradientDrawable()
                // Color.parseColor throws IllegalArgumentException if the string is not a
                // recognised color such as "#RRGGBB".
                val colorInt = Color.parseColor(selectedColorStr)
                shap.setColor(colorInt)
                // A 16dp corner radius gives each tab its pill shape.
                shap.cornerRadius = DisplayUtil.dpToPx(16f)
                shapDrawable = shap
            }else{
                val shap = GradientDrawable()
                val colorInt = Color.parseColor(unSelectedColorStr)
                shap.setColor(colorInt)
                shap.cornerRadius = DisplayUtil.dpToPx(16f)
                shapDrawable = shap
            }

            binding.tabText.background = shapDrawable
        }
    }
}

/*
 * Shows a category list in which level-1 items are plain title rows and all other items are
 * expandable rows with a select-all checkbox and, for level 2, one chip per sub-category.
 * Selection state lives in the NoviceGuideCategory objects themselves. Chip and checkbox clicks
 * change isSelected on the item and its sub_categories and report through the two constructor
 * callbacks. The row's checkbox and "all" label are then brought back in line, either directly or
 * by rebinding the row.
 */
package com.vallatix.main.ui.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemGuideSelectCategoryBinding
import com.vallatix.main.databinding.ItemGuideSelectCategoryTitleBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CategoryAdapter(private val onCategorySelected: (NoviceGuideCategory, Int) -> Unit, private val onTagSelected: (NoviceGuideCategory, Int) -> Unit) : BaseRecyclerViewAdapter<NoviceGuideCategory, ViewBinding>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CATEGORY = 1
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the category row type rather than the header.
        val category = getItem(position) ?: return VIEW_TYPE_CATEGORY
        return if (category.level == 1) VIEW_TYPE_HEADER else VIEW_TYPE_CATEGORY
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            VIEW_TYPE_HEADER -> ItemGuideSelectCategoryTitleBinding.inflate(layoutInflater, parent, false)
            else -> ItemGuideSelectCategoryBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, category: NoviceGuideCategory?, position: Int) {
        category ?: return

        // The type is read again here, so it always matches the binding class that getViewBinding
        // inflated for this holder.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_HEADER) {
            val binding = holder.binding as ItemGuideSelectCategoryTitleBinding
            binding.categoryTitle.text = category.name
        } else {
            val binding = holder.binding as ItemGuideSelectCategoryBinding

            binding.titleText.text = category.name
            binding.iconExpand.rotation = if (category.isExpanded) 90f else 0f
            binding.tagGroup.visibility = if (category.isExpanded) View.VISIBLE else View.GONE

            // Chips are rebuilt from scratch on every bind, so recycled rows never keep chips from
            // another category.
            if (category.level == 2) {
                // 清除之前的所有标签
                binding.tagGroup.removeAllViews()
                // 添加子分类标签
                category.sub_categories.forEach { subCategory ->
                    val chip = Chip(binding.tagGroup.context)
                    chip.text = subCategory.name
                    chip.isCheckable = true
                    // The checked state is set before the listener is attached, so filling in the
                    // initial state does not fire onTagSelected.
                    chip.isChecked = subCategory.isSelected
                    chip.isClickable = true
                    chip.setTextColor(ContextCompat.getColorStateList(chip.context, R.color.chip_selector))
                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(chip.context, R.color.chip_background_selector))
                    chip.setOnCheckedChangeListener { buttonView, isChecked ->
                        subCategory.isSelected = isChecked

                        // The callback gets the tapped sub-category together with the parent row's
                        // adapter position as captured at bind time.
                        onTagSelected(subCategory, position)
                        // The parent counts as selected only when every sub-category is selected.
                        // Unchecking any one chip clears it.
                        if (subCategory.isSelected) {
                            if (isAllSubCategorySelected(category)) {
                                category.isSelected = true
                            } else {
                                category.isSelected = false
                            }
                        } else {
                            category.isSelected = false
                        }

                        // The checkbox and label are updated in place instead of rebinding, which
                        // would rebuild the chips mid-click.
                        checkGroupStatus(binding.tagGroup, binding.checkbox, binding.allText)
                    }

                    // 创建新的 ChipDrawable 并设置给 Chip
                    val chipDrawable = ChipDrawable.createFromAttributes(
                        binding.tagGroup.context, null, 0, R.style.CustomChipChoice
                    )
                    chip.setChipDrawable(chipDrawable)

                    binding.tagGroup.addView(chip)
                }
            }


            // Toggling expansion only flips the flag. The rebind applies the new arrow rotation
            // and tag-group visibility.
            binding.headerLayout.setOnClickListener {

                category.isExpanded = !category.isExpanded
                notifyItemChanged(position)
            }

            binding.checkbox.isChecked = category.isSelected
            binding.checkbox.setOnClickListener {
                // Select-all flips the parent and copies that state onto every sub-category before
                // the callback runs, so the callback sees consistent data.
                category.isSelected = !category.isSelected
                category.sub_categories.forEach {
                    it.isSelected = category.isSelected
                }
                onCategorySelected(category, position)

                // 使用协程延时回调 notifyItemChanged(position)
                GlobalScope.launch(Dispatchers.Main) {
                    val runnable = Runnable {
                        notifyItemChanged(position)
                    }
                    val handler = Handler()
                    // The rebind is posted on the main thread after 50 ms, and it redraws the
                    // chips from the updated sub-category flags.
                    handler.postDelayed(runnable, 50);
                }
            }

            // The "all" label follows the checkbox state set above.
            if (binding.checkbox.isChecked) {
                binding.allText.visible()
            } else {
                binding.allText.gone()
            }
        }
    }

    private fun checkGroupStatus(tagGroup: ChipGroup, checkbox: CheckBox, allText: TextView) {
        val childCount = tagGroup.childCount
        val childViews = (0 until childCount).map { tagGroup.getChildAt(it) }
        var status = true
        childViews.forEach {
            // Once a single chip is unchecked, status stays false. For example, chips checked,
            // unchecked, checked give true, false, false. An empty group leaves status true.
            if (status && (it as Chip).isChecked) {
                status = true
            } else {
                status = false
            }
        }

        if (status) {
            checkbox.isChecked = status
            allText.visible()
        } else {
            checkbox.isChecked = status
            allText.gone()
        }
    }


    private fun isAllSubCategorySelected(category: NoviceGuideCategory): Boolean {
        // all() returns true for an empty sub_categories list, so a category with no
        // sub-categories counts as fully selected.
        return category.sub_categories.all {
            it.isSelected
        }
    }
}

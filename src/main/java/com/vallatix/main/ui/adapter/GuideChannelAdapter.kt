/*
 * Renders each guide category as a collapsible row with a select-all checkbox and one checkable
 * chip per channel, keeping expansion and selection in the model objects rather than in the views.
 * Each bind rebuilds the row from those flags. A chip change updates its channel, recomputes the
 * category flag and checkbox, and then reports through onTagSelected. The checkbox pushes one new
 * state to every channel, reports through onCategorySelected, forces the row open and rebinds it
 * 50 ms later. Tapping the header flips expansion and rebinds.
 */
package com.vallatix.main.ui.adapter

import android.graphics.Typeface
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.NoviceGuideChannel
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.main.R
import com.vallatix.main.databinding.ItemGuideSelectCategoryBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Both callbacks run after the model flags have already been updated, so listeners read the new
 * selection state from the objects they receive.
 */
class GuideChannelAdapter constructor(
    private val onCategorySelected: (category: NoviceGuideChannel) -> Unit,
    // 标签选中回调
    private val onTagSelected: (channel: SubscriptionChannel, category: NoviceGuideChannel) -> Unit
) : BaseRecyclerViewAdapter<NoviceGuideChannel, ViewBinding>() {

    companion object {
        private const val VIEW_TYPE_CATEGORY = 1   // 一级分类
    }

    override fun getItemViewType(position: Int): Int {
        // There is one row style for every position, so getViewBinding ignores viewType.
        return VIEW_TYPE_CATEGORY // 全部使用一级分类样式
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return ItemGuideSelectCategoryBinding.inflate(layoutInflater, parent, false)
    }


    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: NoviceGuideChannel?,
        position: Int
    ) {
        if (item == null) {
            // A null item leaves whatever the recycled holder last showed untouched.
            return
        }

        // The cast relies on getViewBinding returning this binding type for every view type.
        val binding = holder.binding as ItemGuideSelectCategoryBinding

        binding.apply {
            titleText.text = item.domain

            // 展开/折叠状态
            iconExpand.rotation = if (item.isExpanded) 90f else 0f
            // GONE rather than INVISIBLE, so a collapsed row takes no space for its chips.
            tagGroup.visibility = if (item.isExpanded) View.VISIBLE else View.GONE

            // Holders are recycled, so chips from the previously bound category must be cleared or
            // they would pile up with this item's chips.
            tagGroup.removeAllViews()
            // 标签容器
            item.channels.forEach { channel ->
                val chip = Chip(tagGroup.context).apply {
                    text = channel.name
                    isCheckable = true
                    // The checked state is set before the listener is attached below, so restoring
                    // it from the model does not fire onTagSelected.
                    isChecked = channel.isSelected
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    textSize = 14f
                    isClickable = true

                    setTextColor(
                        ContextCompat.getColorStateList(
                            context,
                            R.color.chip_selector
                        )
                    )
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val defaultChipDrawable = ChipDrawable.createFromAttributes(
                        tagGroup.context,
                        null,
                        0,
                        R.style.CustomChipChoice
                    )
                    // Replaces the chip's background, icon and padding with the drawable built
                    // from CustomChipChoice.
                    setChipDrawable(defaultChipDrawable)
                    // 设置字体样式
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }


                // For example, with three channels of which two are selected, checking the third
                // makes every channel selected, so item.isSelected becomes true; unchecking any
                // chip always clears it.
                chip.setOnCheckedChangeListener { buttonView, isChecked ->
                    channel.isSelected = isChecked
                    if (channel.isSelected) {
                        // 检查是否所有标签都选中
                        if (isAllChannelSelected(item)) {
                            item.isSelected = true
                        } else {
                            item.isSelected = false
                        }

                    } else {
                        // 只要有一个标签被取消选中，父菜单的allText也不选中
                        item.isSelected = false
                    }
                    // Reads the chips' checked states, not the model, to decide the checkbox, so
                    // it reflects what is on screen right now.
                    checkGroupStatus(
                        binding.tagGroup,
                        binding.checkbox,
                        binding.allText
                    )
                    onTagSelected(channel, item) // 触发回调
                }

                tagGroup.addView(chip)
            }

            // 展开/折叠点击
            headerLayout.setOnClickListener {
                item.isExpanded = !item.isExpanded
                // Uses the position captured at bind time; the rebind recreates the chips and
                // applies the new rotation and visibility.
                notifyItemChanged(position)
            }

            // 分类全选状态
            checkbox.isChecked = item.isSelected
            checkbox.click {
                // 更新分类状态
                val newState = !item.isSelected
                item.isSelected = newState

                // 同步更新所有子标签状态
                item.channels.forEach { channel ->
                    channel?.isSelected = newState
                }

                // 立即触发回调（无延迟）
                onCategorySelected(item)

                // 更新UI显示（展开所有子项）
                item.isExpanded = true

                // The rebind is posted 50 ms later on the main looper, because Handler() takes the
                // looper of the Main dispatcher thread it is created on.
                GlobalScope.launch(Dispatchers.Main) {
                    // 延时50毫秒刷新
                    Handler().postDelayed(
                        {
                            notifyItemChanged(position)
                        },
                        50
                    )

                }
            }

            allText.click {
                // Routes taps on the label through the checkbox so both follow the same select-all
                // path.
                checkbox.performClick()
            }

        }


    }

    /**
     * 所有标签都选中时勾选分类复选框
     */
    private fun checkGroupStatus(
        tagGroup: ChipGroup,
        checkbox: CheckBox,
        allText: TextView
    ) {

        // With no chips the range is empty and all returns true, which checks the box.
        val allCheck = (0..<tagGroup.childCount).all { i ->
            (tagGroup.getChildAt(i) as Chip).isChecked
        }

        checkbox.isChecked = allCheck

    }

    /**
     * 是否所有频道都被选中了
     */
    private fun isAllChannelSelected(noviceGuideChannel: NoviceGuideChannel): Boolean {
        // An empty channel list also yields true, because all on an empty list is true.
        val filter = noviceGuideChannel?.channels?.all { it.isSelected } ?: true
        return filter
    }

}

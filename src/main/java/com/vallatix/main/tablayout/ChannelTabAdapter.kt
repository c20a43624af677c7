/*
 * Binds a horizontal strip of subscription tabs in which a group tab can be expanded, so that its
 * child tabs sit directly after it in the same list. Each bind registers a SensorsData exposure
 * for the tab. It then draws the selected or normal look with one of two layouts, chosen by
 * needShowAllType. Selection is kept as indices: selectTab rebinds the old and new tab, and
 * isTabReClicked compares a position against the last selected one. addTabs, addMoreTabs and
 * removeTabs edit data and record in positionPutCountMap how many children follow each group, so
 * later calls know which range to merge or remove.
 */
package com.vallatix.main.tablayout

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.glide.setMaskView
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutMainMyTabitemBinding
import com.vallatix.main.databinding.LayoutMainMyTabitemWithAllBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.min

class ChannelTabAdapter(private val onCenterItem : (Int)->Unit):BaseRecyclerViewAdapter<UserSubscribe,ViewBinding>() {
    companion object{
        /**
         * Arbitrary tags returned by getDefItemViewType and matched again in getViewBinding and
         * onBindDefViewHolder to pick the layout and binding class.
         */
        const val TYPE_COMMON_TYPE = 10021
        const val TYPE_COMMON_TYPE_ALL = 10022
    }
    /**
     * Index from the previous selectTab call, kept so the next call can rebind the tab that loses
     * its selected look.
     */
    private var oldSelectedPosition = 0
    /**
     * Index into data, not an id, compared with each bound position to choose the bold
     * brand-coloured style or the normal style.
     */
    private var selectedPosition = 0
    private var indicatorPosition = 0f

    /**
     * Group tab id mapped to the number of child tabs that currently follow it in data; written by
     * addTabs and addMoreTabs and dropped by removeTabs, with a missing key read as 0.
     */
    private val positionPutCountMap = mutableMapOf<String,Int>()

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>, model: UserSubscribe?, position: Int
    ) {
        // A null item binds nothing, so the recycled view keeps whatever it showed last.
        if (model == null) return
        try {
            // Exposure is registered on the root view each time a tab is bound, keyed by model.id;
            // type is 1 for a subscription group and 0 otherwise, and uid falls back to an empty
            // string when getUserInfo() returns null.
            val prop: JSONObject = EventTrack.getInstance().createPropWithPubParams()
            prop.put("sub_id", model.id)
            prop.put("name", model.showName())
            prop.put("uid", UserServiceProvider.getUserInfo()?.uid ?: "")
            prop.put("type", if(model.isSubscriptionGroup()) 1 else 0)
            val saExposureConfig = SAExposureConfig(0f, 0.0, true)
            val saExposureData = SAExposureData("App_Sub_Channel_Expose", prop, model.id, saExposureConfig)
            SensorsDataAPI.sharedInstance().addExposureView(holder.binding.root, saExposureData)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        holder.apply {
            when(getItemViewType(position)){
                TYPE_COMMON_TYPE_ALL->{
                    // getViewBinding inflates this binding class for the same view type, so the
                    // cast matches the holder.
                    val binding = binding as LayoutMainMyTabitemWithAllBinding
                    val isSelected = position == selectedPosition
                    binding.tabInfoSourceLayout.isSelected = isSelected
                    binding.tabInfoSourceLayout.setBackgroundResource(R.drawable.bg_tab_infosource_blue)
                    binding.tabInfoSourceTriangle.visibility =
                        if (isSelected) View.VISIBLE else View.INVISIBLE
                    if (isSelected) {
                        binding.tabInfoSourceName.setTextColor(
                            binding.tabInfoSourceName.context.getColor(
                                com.vallatix.common.R.color.brand_color_6
                            )
                        )
                        binding.tabInfoSourceName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        binding.tabInfoSourceName.setTextColor(
                            binding.tabInfoSourceName.context.getColor(
                                com.vallatix.common.R.color.text_third
                            )
                        )
                        binding.tabInfoSourceName.typeface =
                            Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    binding.tabInfoSourceName.text = model.showName()
                    binding.tabInfoSourceDot.visibility =
                        if (model.userUpdateCount > 0) View.VISIBLE else View.INVISIBLE
                    val feed = binding.tabInfoSourceIcon
                    feed.setMaskView(
                        model.showSurfaceImg(),
                        16,
                        R.drawable.icon_inforesource_default
                    )
                    // This layout hides arrows with INVISIBLE, which keeps their space, while the
                    // plain layout below uses GONE and collapses it.
                    binding.tabInfoSourceArrow.visibility =
                        if (model.isExpanded) View.VISIBLE else View.INVISIBLE
                    binding.tabInfoSourceTriangle.visibility =
                        if (isSelected) View.VISIBLE else View.INVISIBLE
                    val tabLayout = binding.tabInfoSourceGroup
                    setTabBackground(model, tabLayout)

                    binding.tabInfoSourceGroupAll.click {
                        // position is read when clicked, so earlier inserts or removals are counted.
                        val currentPosition = adapterPosition
                        if (currentPosition >= 0) {
                            // Nothing happens when no listener was set through
                            // setItemInternalAllViewClickListener.
                            itemInternalAllViewClickListener?.onItemInternalAllViewClick(itemView,currentPosition, model)
                        }
                    }

                }
                TYPE_COMMON_TYPE->{
                    val binding = binding as LayoutMainMyTabitemBinding
                    val isSelected = position == selectedPosition
                    binding.tabInfoSourceLayout.isSelected = isSelected
                    binding.tabInfoSourceLayout.setBackgroundResource(R.drawable.bg_tab_infosource_blue)
                    binding.tabInfoSourceTriangle.visibility =
                        if (isSelected) View.VISIBLE else View.INVISIBLE
                    if (isSelected) {
                        binding.tabInfoSourceName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        binding.tabInfoSourceName.setTextColor(
                            binding.tabInfoSourceName.context.getColor(
                                com.vallatix.common.R.color.brand_color_6
                            )
                        )
                        // A selected tab shows an action label in place of its name: the collapse
                        // text once expanded, the expand text for a collapsed group, else the
                        // plain name; unselected tabs always show the name.
                        binding.tabInfoSourceName.text = when {
                            model.isExpanded -> getStringFromResource(R.string.main_subscibe_tab_collapse)
                            model.isSubscriptionGroup() -> getStringFromResource(R.string.main_subscibe_tab_expand)
                            else -> model.showName()
                        }
                    } else {
                        binding.tabInfoSourceName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        binding.tabInfoSourceName.setTextColor(
                            binding.tabInfoSourceName.context.getColor(
                                com.vallatix.common.R.color.text_second
                            )
                        )
                        binding.tabInfoSourceName.text = model.showName()
                    }
                    // 添加关注图标
                    val isAttention = model.subscription_channel?.is_attention() ?: false
                    if (isAttention) {
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to its intrinsic size first; the else branch clears the icon because
                        // a recycled view would otherwise keep the previous tab's flag.
                        val drawable = ContextCompat.getDrawable(binding.tabInfoSourceName.context, R.drawable.icon_attention_flag)
                        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        binding.tabInfoSourceName.setCompoundDrawables(drawable, null, null, null)
                    } else {
                        binding.tabInfoSourceName.setCompoundDrawables(null, null, null, null)
                    }

                    // The expand hint shows only on the selected group that is still collapsed;
                    // GONE on every other tab removes its space.
                    binding.tabInfoSourceExpandArrow.visibility =
                    if (isSelected && model.isSubscriptionGroup() && !model.isExpanded) View.VISIBLE else View.GONE

                    binding.tabInfoSourceDot.visibility =
                        if (model.userUpdateCount > 0) View.VISIBLE else View.INVISIBLE
                    val feed = binding.tabInfoSourceIcon
                    feed.setMaskView(
                        model.showSurfaceImg(),
                        16,
                        R.drawable.icon_inforesource_default
                    )
                    binding.tabInfoSourceArrow.visibility =
                        if (model.isExpanded) View.VISIBLE else View.GONE
                    binding.tabInfoSourceTriangle.visibility =
                        if (isSelected) View.VISIBLE else View.INVISIBLE
                    val tabLayout = binding.tabInfoSourceGroup
                    setTabBackground(model, tabLayout)
                }
            }
        }
    }

    private fun updateIndicatorPosition(rootView: View, targetView: View, position: Int) {
        // 计算偏移量
        val tabWidth = rootView.width
        val offset = when {
            position < selectedPosition -> -tabWidth.toFloat()
            position > selectedPosition -> tabWidth.toFloat()
            else -> 0f
        }
        // 设置目标视图的位置
        // 根据indicatorPosition偏移目标视图
        val indicatorOffset = if (position == selectedPosition) (indicatorPosition - position) * tabWidth else 0f
        targetView.translationX = offset + indicatorOffset
        // 根据索引设置箭头可见性
        targetView.visibility = if (position == selectedPosition || position == selectedPosition + 1) View.VISIBLE else View.INVISIBLE
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // Any unknown view type falls back to the plain tab layout.
        return when(viewType){
            TYPE_COMMON_TYPE_ALL ->{
                LayoutMainMyTabitemWithAllBinding.inflate(layoutInflater, parent,false)
            }
            TYPE_COMMON_TYPE->{
                LayoutMainMyTabitemBinding.inflate(layoutInflater, parent,false)
            }
            else ->{
                LayoutMainMyTabitemBinding.inflate(layoutInflater, parent,false)
            }
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        // The type is taken from the item each time it is asked for, so a rebound item can switch
        // layouts when its needShowAllType result changes.
        val item = data[position]
        return if(item.needShowAllType()){
            TYPE_COMMON_TYPE_ALL
        }else{
            TYPE_COMMON_TYPE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }


    /**
     * @param groupPosition 位置
     * @param newItems 新增的数据
     */
    fun addTabs(groupPosition: Int, newItems: List<UserSubscribe>) {
        // Children go right after the group: a group at 2 with 3 new items puts them at 3, 4 and 5
        // and shifts the old item 3 to 6. The group itself is rebound, and its count is stored for
        // addMoreTabs and removeTabs; a second call without removeTabs adds another batch and
        // overwrites the count.
        data.addAll(groupPosition + 1, newItems)
        notifyItemRangeInserted(groupPosition + 1, newItems.size)
        notifyItemChanged(groupPosition)
        positionPutCountMap[data[groupPosition].id] = newItems.size
    }

    /**
     * @param groupPosition 点击的tab的位置
     * @param newItems 新增的数据，便于判断重复，避免用户上下切换去重复添加
     */
    fun addMoreTabs(groupPosition: Int, newItems: List<UserSubscribe>) {
        //获取某个组的值占几个位置
        val includeCount = positionPutCountMap[data[groupPosition].id]?:0
        //获取点击的tab后面紧挨着的includeCount条数据用于判断是否重复
        val subList = data.subList(groupPosition + 1, min(groupPosition + includeCount + 1,data.size))
        //过滤掉重复的数据，避免用户重复点击加载更多人跳转到该tab上后重复添加数据
        val filterSubList = newItems.filterNot { tab ->
            subList.any { it.id == tab.id }
        }
        //需要添加的位置
        val insertPosition = groupPosition +includeCount+ 1
        //添加后该组实际占用的位置数
        val shownCount = subList.size + filterSubList.size
        //真正执行添加操作
        data.addAll(insertPosition,filterSubList)
        // subList is a view backed by data, so the filter and shownCount were taken from it before
        // the addAll above changed data, and it is not read afterwards.
        notifyItemRangeInserted(insertPosition,filterSubList.size)
        //将新数据覆盖到老数据上面
        newItems.forEachIndexed { index, tab ->
            data[groupPosition + 1 + index] = tab
        }
        // Slots from groupPosition + 1 now hold newItems in their given order, so only this range
        // needs rebinding.
        notifyItemRangeChanged(groupPosition + 1,newItems.size)
        // Example: a group at 2 with count 3 (children at 3..5) gets 5 new items, 2 of whose ids
        // are already there; 3 are inserted at 6, giving 6 children, indices 3..7 are overwritten
        // by the 5 new items, and since shownCount 6 > 5, index 8 is removed, leaving exactly the
        // 5 new items with count 5.
        if (shownCount > newItems.size) {
            data.subList(groupPosition + 1 + newItems.size, groupPosition + 1 + shownCount).clear()
            notifyItemRangeRemoved(groupPosition + 1 + newItems.size, shownCount - newItems.size)
        }

        //占位数因为有的时候会点击加载更多的tab
        positionPutCountMap[data[groupPosition].id] = newItems.size
    }


    /**
     * Removes the children recorded for the group at position; the group is rebound first whether
     * or not anything is removed.
     */
    fun removeTabs(position: Int) {
        val tabId = data[position].id
        val removeCount =  positionPutCountMap[tabId]?:0
        val start = position+1
        notifyItemChanged(position)
        // Example: a group at 2 with count 3 in a list of 10 clears indices 3..5. When the group
        // is the last item, start equals data.size, nothing is removed and its count stays in the
        // map.
        if (start in 0 until data.size && removeCount >= 0 && start + removeCount <= data.size) {

            data.subList(start, start + removeCount).clear()
            notifyItemRangeRemoved(start, removeCount)
            positionPutCountMap.remove(tabId)
        }
    }


    /**
     * Rebinds the previous and the new selection so both redraw; oldSelectedPosition is set
     * afterwards, so selecting the same index again only rebinds that one tab.
     */
    fun selectTab(position: Int) {
        selectedPosition = position
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
        oldSelectedPosition = selectedPosition
    }

    /**
     * Compares with the index passed to the last selectTab call, which is 0 before any call.
     */
    fun isTabReClicked(position: Int) : Boolean{
        return oldSelectedPosition == position
    }

    /**
     * Stores the fractional position and rebinds the selected tab plus the tab at its truncated
     * integer part; for example, 3.7 with tab 2 selected rebinds tabs 2 and 3.
     */
    fun updateIndicatorPosition(position: Float) {
        indicatorPosition = position
        notifyItemChanged(selectedPosition)
        val tempItem = position.toInt()
        if (tempItem != selectedPosition){
            notifyItemChanged(tempItem)
        }
    }

    /**
     * totalTab counts the group plus its children. One shown child gets the single shape. Two or
     * more, but fewer than totalTab, get a left, middle or right shape by showIndex. Any other
     * count clears the view's background.
     */
    private fun setTabBackground(model: UserSubscribe,view: View) {
        val extraInfo = model.local_extra_info
        // Clearing matters because a recycled view may still carry the shape from another tab.
        if (null == extraInfo){
            view.background = null
            return
        }
        val currentTabIndex = extraInfo.showIndex
        // Example: totalChildCount 4 gives totalTab 5; with showChildCount 3, showIndex 0 gets the
        // left shape, 2 the right and 1 the middle, while showChildCount 5 clears the background.
        val totalTab = extraInfo.totalChildCount + 1
        val showChildTab = extraInfo.showChildCount

        if (showChildTab == 1) {
            view.setBackgroundResource(R.drawable.tab_background_single)
        } else if (2 <= showChildTab && showChildTab < totalTab) {
            if (currentTabIndex == 0) {
                view.setBackgroundResource(R.drawable.tab_background_left)
            } else if (currentTabIndex == showChildTab - 1) {
                view.setBackgroundResource(R.drawable.tab_background_right)
            } else {
                view.setBackgroundResource(R.drawable.tab_background_middle)
            }
        } else {
            view.background = null
        }


    }

    fun centerItem(iPosition : Int) {
        // Only forwards the index to the constructor callback; the adapter does not scroll
        // anything itself.
        onCenterItem(iPosition)
    }

    fun getPositionPutCount(position: Int): Int {
        // Returns the recorded child count for the item at position, or 0 when none is recorded;
        // an index outside data throws.
        return  positionPutCountMap[data[position].id]?:0
    }

    /**
     * Receives taps on the all-type tab's tabInfoSourceGroupAll area together with the holder's
     * position at tap time and the bound item.
     */
    interface ItemInternalAllViewClickListener {
        fun onItemInternalAllViewClick(view: View, position: Int, item:UserSubscribe)
    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private var itemInternalAllViewClickListener: ItemInternalAllViewClickListener? = null

    fun setItemInternalAllViewClickListener(listener: ItemInternalAllViewClickListener) {
        this.itemInternalAllViewClickListener = listener
    }


}

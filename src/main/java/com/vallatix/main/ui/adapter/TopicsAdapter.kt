/*
 * Binds Topic items into a RecyclerView list and registers each row for exposure tracking. It also
 * runs a per-row overlay mode that blurs the row content and shows two action buttons. A full bind
 * goes through onBindDefViewHolder: it applies the overlay state from Topic.isOverlayVisible,
 * registers exposure, then fills text, counters and logo. The overlay flag lives on the Topic
 * objects in data. A long press moves the flag to the pressed item, a tap clears it, and
 * closeOverlayIfInvisible clears it once the row leaves the screen. Adapter positions are shifted
 * by headerLayoutCount to reach data indices, and a PAYLOAD_OVERLAY partial bind only reapplies
 * the overlay state.
 */
package com.vallatix.main.ui.adapter

import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.Topic
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.adapter.BaseViewHolder
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.glide.setMaskView
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutMainTopicsListItemNoAbstractBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureListener
import org.json.JSONException

class TopicsAdapter : BaseRecyclerViewAdapter<Topic, LayoutMainTopicsListItemNoAbstractBinding>() {

    private var itemInternalViewClickListener: ItemInternalViewClickListener? = null
    /**
     * Gates the long-press overlay; when false the long-click handler returns false, so the press
     * is not consumed.
     */
    internal var isFeedbackEnable: Boolean = true
    /**
     * Notified from the exposure check with the position and item captured at bind time.
     */
    private var itemExposureListener: ItemExposureListener? = null
    /**
     * Receives the overlay button clicks; calls are null-safe, so without a listener the buttons
     * do nothing.
     */
    private var overlayActionListener: OverlayActionListener? = null

    companion object {
        const val TYPE_TOPIC_DEFAULT = 10022
        const val TYPE_TOPIC_NO_ABSTRACT = 10023
    }

    override fun getItemViewType(position: Int): Int {
        // Two specific type values from the base adapter pass through unchanged; any other value
        // is mapped to TYPE_TOPIC_NO_ABSTRACT, so all remaining rows share one view type.
        val itemViewType = super.getItemViewType(position)
        // 已知的话题类型原样返回，其余按无摘要类型处理
        if (itemViewType == 268435729 || itemViewType == 268436002) {
            return itemViewType
        }
        return TYPE_TOPIC_NO_ABSTRACT
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutMainTopicsListItemNoAbstractBinding {
        // Every view type inflates the same layout; attachToParent is false so RecyclerView does
        // the attaching.
        return LayoutMainTopicsListItemNoAbstractBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * 默认的item布局
     */
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>,
        item: Topic?,
        position: Int
    ) {
        // A null item leaves the holder's views exactly as they were last bound.
        item?:return
        // 更新蒙层状态
        updateOverlayView(holder.binding, item.isOverlayVisible)
        // JSONException from building the properties is caught and logged, so the row content
        // below is still bound.
        try {
            val prop = EventTrack.getInstance().createPropWithPubParams()
            prop.put("topic_id", item.topic_id)
            prop.put("uid", UserServiceProvider.getUserInfo()?.uid?: "")
            prop.put("list_index", position)
            prop.put("imei", DeviceInfoUtils.getImei())
            val exposureConfig =
                SAExposureConfig(0f, 0.0, true)
            val exposureData =
                SAExposureData("App_Topic_Exposure", prop, item.topic_id, exposureConfig)
            exposureData.setExposureListener(object : SAExposureListener {
                // position and item are captured when the row is bound, so the listener reports
                // the bind-time position, not a live adapter position.
                override fun shouldExposure(
                    view: View,
                    exposureData: SAExposureData
                ): Boolean {
                    //用户业务逻辑判断。如果返回 false， 则不触发和缓存曝光事件。
                    itemExposureListener?.onItemExposure(position, item)
                    // Always returns true, so every exposure the SDK detects is allowed to fire.
                    return true
                }

                override fun didExposure(view: View, exposureData: SAExposureData) {

                }

            })
            // Registered on the recycled row root; each rebind registers it again with the current
            // item's data.
            SensorsDataAPI.sharedInstance()
                .addExposureView(holder.binding.root, exposureData)
        } catch (e: JSONException) {
            e.printStackTrace()

        }

        // Runs outside the try, so view content is filled even when exposure setup throws.
        bindNoAbstractViewHolder(holder, item, position)

    }

    /**
     * Fills title, hook, bottom counters and logo, then rewires the overlay buttons so their
     * clicks carry this bind's item and position.
     */
    private fun bindNoAbstractViewHolder(
        holder: BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>,
        item: Topic,
        position: Int
    ) {
        val binding = holder.binding
        val topicTitle = binding.topicTitle
        val topicDesc = binding.topicDesc
        val topicJuheCount = binding.topicJuheCount
        val todayUpdateTv = binding.todayUpdateTv
        val topicTime = binding.topicTime
        val topicSubsCount = binding.topicSubsCount
        val topicLogo = binding.topicLogo
        val topicDivider = binding.topicDivider
        topicTitle.text = item.name
        topicDesc.text = item.hook
        // A null or empty hook hides the description line instead of leaving a blank gap.
        topicDesc.visibility = if (item.hook.isNullOrEmpty()) View.GONE else View.VISIBLE
        updateBottomInfo(item, topicJuheCount, todayUpdateTv, topicTime, topicSubsCount, topicDivider)
        topicLogo.setMaskView(
            item.surface_url,
            12,
            R.drawable.icon_default_loading_radius16
        )
        // 设置蒙层点击事件
        val overlayView = binding.itemOverlay
        val centerButton = binding.btnOverlayCenter
        val bottomButton = binding.btnOverlayBottom
        setupOverlay(overlayView, centerButton, bottomButton, item, position)

    }

    /**
     * Shows or hides the overlay; on API 31 (S) and later it also blurs itemContent with a 30px
     * RenderEffect, which is cleared by passing null. Below S only the overlay visibility changes,
     * so the content stays sharp under it.
     */
    private fun updateOverlayView(binding: LayoutMainTopicsListItemNoAbstractBinding, isVisible: Boolean) {
        try {
            if (isVisible) {
                binding.itemOverlay.visibility = View.VISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    binding.itemContent.setRenderEffect(
                        RenderEffect.createBlurEffect(
                            30f, 
                            30f, 
                            Shader.TileMode.CLAMP
                        )
                    )
                }
            } else {
                // INVISIBLE rather than GONE keeps the overlay measured in the layout while
                // hidden.
                binding.itemOverlay.visibility = View.INVISIBLE
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    binding.itemContent.setRenderEffect(null)
                }
            }
        } catch (e: Exception) {
            // Any failure here is logged, and the overlay may stay in its previous state.
            e.printStackTrace()
        }
    }

    private fun updateBottomInfo(
        item: Topic,
        topicJuheCount: TextView,
        todayUpdateTv: TextView,
        topicTime: TextView,
        topicSubcCount: TextView,
        topicDivider: View
    ) {
        //信息卡片数
        topicJuheCount.text = item.single_doc_cnt.toString()
        //更新时间
        topicTime.text = TimeUtils.formatTimeAgoForTopic(item.last_update_time)
        // Rows are recycled, so the 新增 badge's text, bold style, brand color and cleared compound
        // drawables (id 0) are all set each time it is shown.
        if (item.is_new_since_last_view) {
            todayUpdateTv.visible()
            todayUpdateTv.text = "新增"
            todayUpdateTv.setTypeface(null, Typeface.BOLD)
            todayUpdateTv.setTextColor(
                ContextCompat.getColor(
                    todayUpdateTv.context,
                    com.vallatix.common.R.color.brand_color_5
                )
            )
            todayUpdateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            todayUpdateTv.gone()
        }
        // Example: user_subscribe_cnt = 3 shows the divider and "已订阅 3 篇"; 0 or a negative count
        // hides both views.
        if (item.user_subscribe_cnt > 0) {
            topicDivider.visible()
            topicSubcCount.visible()
            topicSubcCount.text = String.format("已订阅 %d 篇", item.user_subscribe_cnt)
        } else {
            topicDivider.gone()
            topicSubcCount.gone()
        }

    }

    private fun setupOverlay(
        overlayView: View,
        centerButton: View,
        bottomButton: View,
        item: Topic,
        position: Int
    ) {
        overlayView.setOnClickListener {
            // 防止点击穿透到底下的view
        }
        
        // Listeners are replaced on every bind, so item and position always refer to the most
        // recent bind of this row.
        centerButton.setOnClickListener {
            overlayActionListener?.onOverlayCenterClick(item, position)
        }
        
        bottomButton.setOnClickListener {
            overlayActionListener?.onOverlayBottomClick(item, position)
        }
    }
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // A partial bind with PAYLOAD_OVERLAY only reapplies the overlay and blur from the item's
        // flag. Other payloads, an empty payload list, a non-data position or a null item all fall
        // through to the full bind in super.
        if (payloads.isNotEmpty() && holder is BaseBindViewHolder<*>) {
            // Example: with one header, adapter position 3 maps to data index 2.
            val dataPosition = position - headerLayoutCount
            if (dataPosition in data.indices) {
                val item = getItem(dataPosition) ?: return
                // Checked with contains, so other entries in the payload list are ignored once
                // PAYLOAD_OVERLAY is present.
                if (payloads.contains("PAYLOAD_OVERLAY")) {
                    @Suppress("UNCHECKED_CAST")
                    val bindHolder = holder as BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>
                    updateOverlayView(bindHolder.binding, item.isOverlayVisible)
                    return
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun bindViewClickListener(holder: BaseViewHolder) {
        holder.itemView.setOnClickListener { v ->
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val pos = adapterPosition - headerLayoutCount
                val item = getItem(pos)
                if (item != null) {
                    // 优先级1: 如果当前项处于mask状态，关闭它
                    if (item.isOverlayVisible) {
                        // A tap on a masked row only dismisses the mask and is consumed; the item
                        // click listener fires only on a later tap.
                        item.isOverlayVisible = false
                        if (holder is BaseBindViewHolder<*>) {
                            @Suppress("UNCHECKED_CAST")
                            updateOverlayView(
                                (holder as BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>).binding, false
                            )
                        }
                        return@setOnClickListener
                    }
                    // 优先级2: 触发详情点击事件（通过基类接口回调）
                    onItemClickListener?.invoke(holder.itemView, pos)
                }
            }
        }
        holder.itemView.setOnLongClickListener { 
            // 根据是否启用反馈来决定是否处理长按事件
            if (!isFeedbackEnable) {
                return@setOnLongClickListener false
            }
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return@setOnLongClickListener false
            }
            val pos = adapterPosition - headerLayoutCount
            val item = getItem(pos) ?: return@setOnLongClickListener false
            // Keeps the overlay on at most one row: the first flagged item is cleared before the
            // pressed item gets the flag. If the old row is off-screen, no holder is found and
            // only its flag changes; its view picks up the state at its next bind.
            val currentMaskIndex = data.indexOfFirst { it.isOverlayVisible }
            if (currentMaskIndex != -1) {
                data[currentMaskIndex].isOverlayVisible = false
                // Converts the data index back to an adapter position by adding headerLayoutCount.
                val currentMaskAdapterPosition = currentMaskIndex + headerLayoutCount
                // The cast yields null when the row has no RecyclerView parent, and then the old
                // row's view is left untouched.
                val recyclerView = holder.itemView.parent as? RecyclerView
                val currentMaskHolder = recyclerView?.findViewHolderForAdapterPosition(currentMaskAdapterPosition) as? BaseBindViewHolder<*>
                currentMaskHolder?.let {
                    @Suppress("UNCHECKED_CAST")
                    updateOverlayView(
                        (it as BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>).binding, false
                    )
                }
            }
            // Long-pressing the row that already shows the overlay clears the flag and then sets
            // it again, so the overlay stays shown.
            item.isOverlayVisible = true
            if (holder is BaseBindViewHolder<*>) {
                @Suppress("UNCHECKED_CAST")
                updateOverlayView(
                    (holder as BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>).binding, true
                )
            }
            // Returning true consumes the long press, so releasing the finger does not also
            // trigger the click listener.
            true 
        }
    }

    /**
     * 关闭不在可视区域的 Overlay
     */
    fun closeOverlayIfInvisible(recyclerView: RecyclerView) {
        // Looks up the first flagged item and clears its flag when its row has no on-screen area.
        // A partly visible row keeps its overlay.
        try {
            // 找到当前显示 overlay 的项
            val overlayIndex = data.indexOfFirst { it.isOverlayVisible }
            if (overlayIndex == -1) return

            val adapterPosition = overlayIndex + headerLayoutCount
            val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
            // No holder means the row is not laid out, so only the flag is cleared;
            // onBindDefViewHolder resets the view when the row is bound again.
            if (holder == null) {
                // 不在可见 ViewHolder 中，直接关闭
                data[overlayIndex].isOverlayVisible = false
                return
            }

            // 使用 post 延迟执行后再判断可视性
            recyclerView.post {
                try {
                    val holderAfterLayout = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                    if (holderAfterLayout == null) {

                        data[overlayIndex].isOverlayVisible = false
                        return@post
                    }
                    
                    val itemView = holderAfterLayout.itemView
                    // A detached row only has its flag cleared, with no view update.
                    if (!itemView.isAttachedToWindow) {
                        data[overlayIndex].isOverlayVisible = false
                        return@post
                    }

                    // 判断 item 是否有任何部分在可视区域内
                    val rect = Rect()
                    // getGlobalVisibleRect returns false when no part of the row is visible in the
                    // window.
                    val hasVisibleArea = itemView.getGlobalVisibleRect(rect)
                    if (!hasVisibleArea) {
                        data[overlayIndex].isOverlayVisible = false
                        // 更新当前界面UI
                        (holderAfterLayout as? BaseBindViewHolder<*>)?.let {
                            @Suppress("UNCHECKED_CAST")
                            updateOverlayView(
                                (it as BaseBindViewHolder<LayoutMainTopicsListItemNoAbstractBinding>).binding, false
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * item内部控件点击事件
     */
    fun setItemInternalViewClickListener(listener: ItemInternalViewClickListener) {
        itemInternalViewClickListener = listener
    }

    fun setFeedbackEnable(enable: Boolean) {
        this.isFeedbackEnable = enable
    }

    fun setItemExposureListener(listener: ItemExposureListener) {
        itemExposureListener = listener
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setOverlayActionListener(listener: OverlayActionListener?) {
        overlayActionListener = listener
    }

    /**
     * Callbacks for the overlay's center and bottom buttons, given the item and its bind-time
     * position.
     */
    interface OverlayActionListener {
        fun onOverlayCenterClick(item: Topic, position: Int)
        fun onOverlayBottomClick(item: Topic, position: Int)
    }

    /**
     * Called from the exposure check each time the SDK evaluates an exposure for the row.
     */
    interface ItemExposureListener {
        fun onItemExposure(position: Int, item: Topic)
    }

    interface ItemInternalViewClickListener {
        /**
         * item内部控件点击事件
         */
        fun onItemInternalViewClick(view: View, position: Int, item: ArticleListData)
    }
}

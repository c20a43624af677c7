/*
 * Renders a mixed list in which String entries become plain text rows and LibraryListItem entries
 * become cards in one of two layouts, chosen by showType. getItemViewType picks the type for each
 * position and getViewBinding inflates the matching binding. onBindDefViewHolder then casts the
 * holder's binding back to that same class, so these three methods must stay in step. Card data
 * comes from the item's detail map: numeric fields are parsed leniently, and defaults are used
 * when keys are missing. Colored label backgrounds come from a per-color drawable cache that is
 * kept across binds.
 */
package com.welvinex.mylibrary.mylibrary.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.vallatix.common.Utils
import com.vallatix.common.model.LabelColor
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.TimeUtils
import com.welvinex.mylibrary.R
import com.vallatix.main.databinding.LayoutHomeLibExtractItem2Binding
import com.vallatix.main.databinding.LayoutHomeLibExtractItemBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import java.net.URL

class LibraryExtractAdapter :
    BaseRecyclerViewAdapter<Any, ViewBinding>() {

    /**
     * The JvmName stops the property's generated setter from clashing on the JVM with the explicit
     * setShowType(Int) below, which has the same signature.
     */
    @set:JvmName("assignShowType")
    var showType = 1

    fun setShowType(showType: Int) {
        this.showType = showType
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // view types reserved by the base adapter are passed through unchanged
        if (viewType == HEAD_VIEW_TYPE) return viewType
        if (viewType == FOOT_VIEW_TYPE) return viewType

        val item = getItem(position)
        // A String item is always a text row, whatever showType is. Otherwise, showType 1 sends
        // every item to TYPE_ITEM_2, and any other value leaves it on the base type, which binds
        // through the else branches.
        if (item is String) {
            return TYPE_TEXT
        } else if (showType == 1) {
            return TYPE_ITEM_2
        }
        return viewType
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: Any?,
        position: Int
    ) {
        // The binding casts below hold only because getViewBinding inflated the same class for
        // this view type. Items are cast the same way, so a String must only reach TYPE_TEXT.
        when (holder.itemViewType) {
            TYPE_TEXT -> {
                val binding = holder.binding as LayoutHomeLibTextItemBinding
                binding.tvMsg.text = item as String
            }

            TYPE_ITEM_2 -> {
                val binding = holder.binding as LayoutHomeLibExtractItem2Binding
                item as LibraryListItem
                val detail = item.detail as Map<String, Any?>

                // Parsing through Double accepts both "2" and "2.0" and gives 2. A missing key
                // turns into "null", fails to parse and falls back to 0.
                val colorValue =
                    detail.get("color").toString().toDoubleOrNull()?.toInt() ?: 0
                val color = LabelColor.fromValue(colorValue)
                binding.line.background = createShapeDrawable(color)

                val updateTime = (detail["update_time"] ?: "").toString()
                val timeText = TimeUtils.formatTimeTDayOrHour(updateTime)
                binding.infoSourceTime.text = timeText
                // An empty or missing update_time hides the time view instead of showing formatted
                // empty text.
                val timeVisible = updateTime.isNotEmpty()
                binding.infoSourceTime.visibility = if (timeVisible) View.VISIBLE else View.GONE

                binding.infoSourceTitle.text = (detail["title"] ?: "").toString()

                binding.infoSourceDesc.text =
                    Utils.getInstance().urlPatternCheck((detail["content"] ?: "").toString())

                // tags must be present as a list of maps, or the cast fails. In the empty case the
                // flow layout is also cleared, so a recycled row drops the previous item's tags.
                val mutableList = detail.get("tags") as ArrayList<Map<String, Any?>>
                if (mutableList.isEmpty()) {
                    binding.flowLayout.gone()
                    binding.flowLayout.removeAllViews()
                } else {
                    binding.flowLayout.visible()
                    binding.flowLayout.setMaxLine(1)

                    val gradientDrawable = GradientDrawable()
                    val color = Color.parseColor("#EEEEEE")
                    gradientDrawable.setColor(color)
                    val radius = DisplayUtil.dpToPx(4)
                    gradientDrawable.setCornerRadius(radius.toFloat())
                    binding.flowLayout.setAdapter(
                        LibTagAdapter(
                            binding.flowLayout.context,
                            mutableList
                        )
                    )
                }

                val source = binding.infoSourceLogo

                //来源
                val source_type = detail["source_type"].toString().toDoubleOrNull()?.toInt() ?: 0
                //渠道
                val channel_type_ = detail["channel_type"].toString().toDoubleOrNull()?.toInt()
                    ?.toString() ?: ""

                // source_type fills the entryType role here. channel_type was converted to Int and
                // back to String, so "40.0" becomes "40" and can match getImageRes's list, while a
                // missing value becomes "" and matches nothing.
                var ic = getImageRes(source_type, channel_type_)
                source.setBackgroundResource(ic)
                source.invalidate()
            }

            else -> {
                val binding = holder.binding as LayoutHomeLibExtractItemBinding
                item as LibraryListItem
                val detail = item.detail as Map<String, Any?>

                binding.infoSourceTitle.text = (detail["title"] ?: "").toString()
                // extract_list must be present as a list. Each element's own detail map supplies
                // that row's text and color.
                val list = detail.get("extract_list") as ArrayList<Map<String, Any?>>

                val extract =
                    detail["extract_number"].toString().toDoubleOrNull()?.toInt() ?: 0
                val note_number =
                    detail["note_number"].toString().toDoubleOrNull()?.toInt() ?: 0
                val s = doNumber(extract, note_number)

                binding.infosourceArticleCount.text = s
                // All three extract rows are hidden first, so a recycled holder does not keep rows
                // from a previous item. The entries at index 0, 1 and 2 then reveal their rows;
                // later entries are not displayed.
                binding.tvMsgp.gone()
                binding.tvMsgp2.gone()
                binding.tvMsgp3.gone()

                list.forEachIndexed { index, it ->
                    val detail = it["detail"] as Map<String, Any?>
                    // Here a missing or unparseable color falls back to 1, not 0 as in the
                    // TYPE_ITEM_2 branch.
                    val colorValue = detail["color"]?.toString()?.toDoubleOrNull()?.toInt() ?: 1
                    val color = LabelColor.fromValue(colorValue)
                    val drawable = createShapeDrawable(color)

                    if (index == 0) {
                        binding.tvMsgp.visible()
                        binding.line.background = drawable
                        binding.tvMsg.text =
                            Utils.getInstance().urlPatternCheck((detail["content"] ?: "").toString())
                    }

                    if (index == 1) {
                        binding.tvMsgp2.visible()
                        binding.line2.background = drawable
                        binding.tvMsg2.text =
                            Utils.getInstance().urlPatternCheck((detail["content"] ?: "").toString())
                    }

                    if (index == 2) {
                        binding.tvMsgp3.visible()
                        binding.line3.background = drawable
                        binding.tvMsg3.text =
                            Utils.getInstance().urlPatternCheck((detail["content"] ?: "").toString())
                    }
                }

                val source = binding.infoSourceLogo

                // This branch takes the icon type from item.entry_type. detail here is the item's
                // map again, because the loop's inner detail is out of scope.
                val entry_type = item.entry_type.toString().toDoubleOrNull()?.toInt() ?: 0
                val channel_type = detail["channel_type"].toString().toDoubleOrNull()?.toInt()?.toString() ?: ""
                val ic = getImageRes(entry_type, channel_type)
                source.setImageResource(ic)

                //-------url, 域名--------
                val url = detail.get("url") ?: ""
                // Text that java.net.URL rejects, such as empty text or text without a protocol,
                // yields null and is shown as empty.
                val domainName = getDomainName(url.toString())
                binding.infoSourceAddress.text = domainName ?: ""

                //-------update_time, 展示时长--------
                val update_time = (detail["update_time"] ?: "").toString()
                binding.infoSourceTime.text = TimeUtils.formatTimeTDayOrHour(update_time)
                val timeVisible = update_time.isNotEmpty()
                binding.infoSourceTime.visibility = if (timeVisible) View.VISIBLE else View.GONE
            }
        }
    }

    fun getImageRes(entryType: Int, channel_type: String): Int {
        // The channel check runs first, so a listed channel_type wins over any entryType. For
        // example, entryType 10 with channel "40" gets the wx icon, while 10 with "" gets the pdf
        // icon. Unlisted entry types get the link icon.
        if (arrayOf("30", "40", "42", "50").contains(channel_type)) return R.drawable.library_icon_lib_wx
        when (entryType) {
            10 -> return R.drawable.library_icon_lib_pdf
            12 -> return R.drawable.library_icon_lib_note
            7 -> return R.drawable.library_icon_lib_link
            else -> return R.drawable.library_icon_lib_link
        }
    }

    /**
     * Returns the host part of url, or null when the URL constructor throws; the exception is
     * printed, not rethrown.
     */
    fun getDomainName(url: String): String? {
        var domainName: String? = null
        try {
            val url = URL(url)
            domainName = url.host
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return domainName
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {


        // Must mirror getItemViewType: any type other than the two constants, including the base
        // default, inflates the extract card layout. attachToParent is false because the
        // RecyclerView attaches item views itself.
        return when (viewType) {
            TYPE_TEXT -> {
                LayoutHomeLibTextItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }

            TYPE_ITEM_2 -> {
                LayoutHomeLibExtractItem2Binding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }

            else -> {
                LayoutHomeLibExtractItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            }
        }
    }

    /**
     * Builds the count line and drops any part whose count is zero or less. For example, n=3, ni=0
     * gives only the extract text, and n=0, ni=0 gives an empty string. When both are positive,
     * the two parts are joined with " · ".
     */
    private fun doNumber(n: Int, ni: Int): String {
        val extractText = if (n > 0) "${n}条摘录" else ""
        val noteText = if (ni > 0) "${ni}条批注" else ""
        if (extractText.isEmpty()) return noteText
        if (noteText.isEmpty()) return extractText

        return "$extractText · $noteText"
    }


    /**
     * Keyed by color.toString(); each call returns its own drawable built from the cached one's
     * state, so views with that color do not share one instance.
     */
    val map = mutableMapOf<String, Drawable>()
    /**
     * A null color becomes the key "null" and gets the else fill. The first call for a key stores
     * the original and returns a copy, so the cached drawable itself is never placed on a view.
     */
    private fun createShapeDrawable(color: LabelColor?): Drawable {
        // GradientDrawable takes its corner radius in pixels, so this 10 is not scaled by screen
        // density.
        val radius = 10f
        val mapkey = color.toString()
        if (map.containsKey(mapkey)) {

            return map[mapkey]!!.let { it.constantState?.newDrawable() ?: it }
        }
        // 1. 定义颜色
        val solidColor = when (color) {
            LabelColor.ColorYellow -> Color.parseColor("#F9D898")
            LabelColor.ColorRed -> Color.parseColor("#F89DA7")
            LabelColor.ColorGreen -> Color.parseColor("#B1D5B5")
            else -> Color.parseColor("#F9D898")
        }
        // 2. 创建 GradientDrawable
        val shapeDrawable = GradientDrawable().apply {
            // 填充色
            setColor(ColorStateList.valueOf(solidColor))

            // 形状（可选，默认为 RECTANGLE）
            shape = GradientDrawable.RECTANGLE
            // 圆角
            cornerRadius = radius*1f
        }

        map[mapkey] = shapeDrawable
        return shapeDrawable.constantState?.newDrawable() ?: shapeDrawable
    }



    companion object {
        /**
         * getItemViewType, getViewBinding and onBindDefViewHolder all key on these two values.
         */
        const val TYPE_TEXT = 1002
        const val TYPE_ITEM_2 = 1003
    }
}

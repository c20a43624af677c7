/*
 * Binds a mixed list of plain strings and LibraryListItem records into a RecyclerView that uses
 * three row layouts. getItemViewType picks the layout, getViewBinding inflates the matching
 * binding, and onBindDefViewHolder casts both the item and the binding back according to that same
 * type. Record fields are read from the item's detail map, and numbers are parsed through Double,
 * so a stored "10.0" becomes 10. Colour strips come from createShapeDrawable, which keeps one
 * cached drawable per colour in map, shared by every row. getImageRes and getDomainName supply the
 * logo and the host text.
 */
package com.vallatix.main.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.viewbinding.ViewBinding
import com.vallatix.common.model.LabelColor
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.databinding.LayoutHomeLibExtractItem2Binding
import com.vallatix.main.databinding.LayoutHomeLibExtractItemBinding
import com.vallatix.main.databinding.LayoutHomeLibTextItemBinding
import com.vallatix.search.R
import com.vallatix.search.util.Utils
import java.net.URL

class LibraryExtractAdapter :
    BaseRecyclerViewAdapter<Any?, ViewBinding?>()
{
    /**
     * Read on every getItemViewType call. When it is 1, non-string items use the compact layout;
     * any other value leaves the base adapter's type in place.
     */
    var showType = 1
    /**
     * Colour-strip cache keyed by LabelColor.toString(). It is filled only by createShapeDrawable,
     * and nothing in this class clears it.
     */
    val map: ArrayMap<String, Drawable> = ArrayMap()

    override fun getItemViewType(position: Int): Int {
        val super_item_type = super.getItemViewType(position)
        // reserved view types of the base adapter are passed through unchanged
        if (super_item_type == 268435729 || super_item_type == 268436002) {
            return super_item_type
        }

        val item = getItem(position)
        // Strings are checked before showType, so text rows keep their layout in both modes.
        if (item is String) {
            return TYPE_TEXT
        }

        if (showType == 1) {
            return TYPE_ITEM_2
        }
        // Reached only when showType is not 1. getViewBinding's else branch then inflates the full
        // extract layout for whatever type the base adapter returned.
        return super_item_type
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {

        // Must stay in step with getItemViewType, because onBindDefViewHolder casts the binding by
        // the same type and a mismatch throws ClassCastException.
        return when (viewType) {
            TYPE_TEXT -> LayoutHomeLibTextItemBinding.inflate(layoutInflater, parent, false)
            TYPE_ITEM_2 -> LayoutHomeLibExtractItem2Binding.inflate(layoutInflater, parent, false)
            else -> LayoutHomeLibExtractItemBinding.inflate(layoutInflater, parent, false)
        }

    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding?>,
        item: Any?,
        position: Int
    ) {
        val viewType = holder.itemViewType
        when (viewType) {
            TYPE_TEXT -> {
                val ext2Binding: LayoutHomeLibTextItemBinding =
                    holder.binding as LayoutHomeLibTextItemBinding
                ext2Binding.tvMsg.setText(item as String)
            }

            TYPE_ITEM_2 -> {

                val ext2Binding: LayoutHomeLibExtractItem2Binding =
                    holder.binding as LayoutHomeLibExtractItem2Binding
                val data = item as LibraryListItem
                val map = data.detail as Map<String, Any?>
                // A stored "2.0" parses to 2.0 and then 2. A missing or non-numeric color gives 0
                // before LabelColor.fromValue.
                val colorValue = map?.get("color")?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                val lableColor = LabelColor.fromValue(colorValue)
                ext2Binding.line.setBackground(createShapeDrawable(lableColor))

                val updateTime = map?.get("update_time") ?: ""
                ext2Binding.infoSourceTime.setText(TimeUtils.formatTimeTDayOrHour(updateTime.toString()))
                // The time view is hidden when update_time is missing or empty, although
                // formatting still runs on the empty string first.
                ext2Binding.infoSourceTime.setVisibility(if (updateTime.toString()
                        .isEmpty()
                ) View.GONE else View.VISIBLE)


                ext2Binding.infoSourceTitle.setText((map?.get("title") ?: "").toString())

                ext2Binding.infoSourceDesc.text =
                    Utils.getInstance().urlPatternCheck((map?.get("content") ?: "").toString())

                val tagList = map?.get("tags") as ArrayList<Map<String, Any?>>

                // removeAllViews clears tag views left behind by a recycled row.
                if (tagList.isEmpty()) {
                    ext2Binding.flowLayout.gone()
                    ext2Binding.flowLayout.removeAllViews()
                } else {
                    ext2Binding.flowLayout.visible()
                    // Limits the flow layout to one line of tags.
                    ext2Binding.flowLayout.setMaxLine(1)
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.setColor(Color.parseColor("#EEEEEE"))
                    gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(4).toFloat())
                        /*数据适配器*/
                    val tagAdapter = LibTagAdapter(
                        ext2Binding.flowLayout.context,
                        tagList
                    )
                    ext2Binding.flowLayout.setAdapter(tagAdapter)
                }


                val type = map?.get("source_type").toString().toDoubleOrNull()?.toInt() ?: 0
                // A channel_type of 40.0 becomes "40", and that string form is what getImageRes
                // compares against. A missing value gives "null", which fails parsing and falls
                // back to "".
                val channel_type =
                    map?.get("channel_type").toString()?.toDoubleOrNull()?.toInt()?.toString() ?: ""

                ext2Binding.infoSourceLogo.setBackgroundResource(getImageRes(type, channel_type))
                ext2Binding.infoSourceLogo.invalidate()

            }

            else -> {

                val binding: LayoutHomeLibExtractItemBinding =
                    holder.binding as LayoutHomeLibExtractItemBinding
                val data = item as LibraryListItem
                val map = data.detail as Map<String, Any?>
                binding.infoSourceTitle.text = (map?.get("title") ?: "").toString()
                val extract_list = map.get("extract_list") as ArrayList<Map<String, Any?>>


                // For example, extract_number 3 with note_number 0 makes doNumber return only the
                // extract part.
                val extract_number = map?.get("extract_number").toString().toDoubleOrNull()?.toInt() ?: 0

                val note_number = map?.get("note_number").toString().toDoubleOrNull()?.toInt() ?: 0

                val str_number = doNumber(extract_number, note_number)

                binding.infosourceArticleCount.text = str_number

                // All three preview rows are hidden first, so a recycled holder keeps no rows from
                // an earlier item that had more extracts. The loop then shows one row per entry,
                // up to three.
                binding.tvMsgp.gone()
                binding.tvMsgp2.gone()
                binding.tvMsgp3.gone()

                // The loop variable map shadows the outer detail map only inside the loop. Entries
                // past index 2 are read but not shown.
                for ((index, map) in extract_list.withIndex()) {
                    val detailMap = map.get("detail") as Map<String, Any?>
                    val colorValue =
                        detailMap?.get("color")?.toString()?.toDoubleOrNull()?.toInt() ?: 1

                    val lableColor = LabelColor.fromValue(colorValue)
                    val shapeDrawable: Drawable = createShapeDrawable(lableColor)

                    if (index == 0) {
                        binding.tvMsgp.visible()
                        binding.line.background = shapeDrawable
                        binding.tvMsg.text = Utils.getInstance()
                            .urlPatternCheck((detailMap?.get("content") ?: "").toString())
                    }
                    if (index == 1) {
                        binding.tvMsgp2.visible()
                        binding.line2.background = shapeDrawable
                        binding.tvMsg2.text =
                            Utils.getInstance().urlPatternCheck((detailMap?.get("content") ?: "").toString())
                    }
                    if (index == 2) {
                        binding.tvMsgp3.visible()
                        binding.line3.background = shapeDrawable
                        binding.tvMsg3.text =
                            Utils.getInstance().urlPatternCheck((detailMap?.get("content") ?: "").toString())

                    }

                }

                // In this layout the logo depends on the item's own entry_type, not on source_type
                // from detail.
                val entry_type = data?.entry_type.toString().toDoubleOrNull()?.toInt() ?: 0
                val channel_type =
                    map?.get("channel_type").toString()?.toDoubleOrNull()?.toInt()?.toString() ?: ""
                binding.infoSourceLogo.setImageResource(getImageRes(entry_type, channel_type))
                // Only the host part of the url is shown. An empty or malformed url makes
                // getDomainName return null, which shows empty text.
                binding.infoSourceAddress.text = getDomainName((map?.get("url") ?: "").toString()) ?: ""

                val update_time = map?.get("update_time") ?: ""
                binding.infoSourceTime.text =
                    TimeUtils.formatTimeTDayOrHour(update_time.toString())
                binding.infoSourceTime.setVisibility(if (update_time.toString()
                        .isEmpty()
                ) View.GONE else View.VISIBLE)
            }
        }
    }

    fun getImageRes(entryType: Int, channel_type: String): Int {
        // The channel check runs first, so a matching channel overrides any entry type.
        val arr_channel_type = arrayOf("30", "40", "42", "50")

        if (channel_type in arr_channel_type)
            return R.drawable.mian_icon_lib_wx

        // 10 and 12 each get their own icon; every other value, including the 0 fallback, gets the
        // link icon.
        return when (entryType) {
            10 -> R.drawable.mian_icon_lib_pdf
            12 -> R.drawable.mian_icon_lib_note
            else -> R.drawable.mian_icon_lib_link
        }
    }

    /**
     * Parses with java.net.URL. A malformed or empty string throws MalformedURLException, which is
     * caught, logged to the stack trace and turned into null.
     */
    fun getDomainName(url: String): String? {
        return try {
            val ur = URL(url)
            ur.host
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Builds the count label, where each part appears only when its number is positive. With
     * e_number 3 and n_number 2 the result is both parts joined by " · ". With 0 and 2 it is only
     * the note part, and with 0 and 0 it is an empty string.
     */
    private fun doNumber(e_number: Int, n_number: Int): String {
        var sExtract = ""
        var sNote = ""
        if (e_number > 0) {
            sExtract = e_number.toString() + "条摘录"
        }

        if (n_number > 0) {
            sNote = n_number.toString() + "条批注"
        }
        if (sExtract.isEmpty()) {
            return sNote
        }

        if (sNote.isEmpty()) {
            return sExtract
        }

        return sExtract + " · " + sNote
    }

    /**
     * One drawable per colour is cached in `map`, keyed by the LabelColor's toString(), and each
     * call returns its own drawable built from that cached state. A null colour gets the key "null"
     * and the yellow fallback.
     */
    private fun createShapeDrawable(color: LabelColor?): Drawable {
        val key = color.toString()
        var drawable = map.get(key)
        if (null != drawable) {
            // newDrawable gives each view its own drawable, so bounds set by one row do not move
            // another, while the colour state stays shared.
            return drawable.constantState?.newDrawable() ?: drawable
        }

        // Unknown colours and null fall back to the same fill as ColorYellow.
        val mColorStateList = when (color) {
            LabelColor.ColorYellow -> {
                ColorStateList.valueOf(Color.parseColor("#F9D898"))
            }

            LabelColor.ColorRed -> {
                ColorStateList.valueOf(Color.parseColor("#F89DA7"))
            }

            LabelColor.ColorGreen -> {
                ColorStateList.valueOf(Color.parseColor("#B1D5B5"))
            }

            else -> ColorStateList.valueOf(Color.parseColor("#F9D898"))
        }

        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(mColorStateList)
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // This radius is in raw pixels, whereas the tag background above converts 4 dp with
        // DisplayUtil.
        gradientDrawable.cornerRadius = 10F


        // The first build for a colour is cached, and this call returns a copy as on the cached
        // path.
        map.put(key, gradientDrawable)
        return gradientDrawable.constantState?.newDrawable() ?: gradientDrawable
    }


    companion object {
        /**
         * These values differ from the two reserved types that getItemViewType passes through
         * unchanged.
         */
        const val TYPE_TEXT: Int = 1002
        const val TYPE_ITEM_2: Int = 1003
    }
}

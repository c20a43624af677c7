/*
 * Supplies the guide pages to the ViewPager2. Each page shows a title image chosen by its own
 * position and an indicator image chosen by the page currently selected. The activity pushes that
 * selection in through `setCurrentPage`. Because the indicator on every page depends on this one
 * shared index, each change rebinds all items.
 */
package com.vallatix.main.ui.guide.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.vallatix.main.R
import com.vallatix.main.databinding.ItemGuidePageBinding
import com.vallatix.main.ui.guide.model.GuidePage

class GuidePageAdapter(
    private val pages: List<GuidePage>
) : RecyclerView.Adapter<GuidePageAdapter.PageVH>() {

    /**
     * The selected page as reported by the activity; it is 0 until the first report.
     */
    private var currentPageIndex = 0

    fun setCurrentPage(index: Int) {
        currentPageIndex = index
        // A full refresh is needed because already-bound neighbour pages would otherwise keep the
        // old indicator.
        notifyDataSetChanged()
    }

    inner class PageVH(private val binding: ItemGuidePageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(page: GuidePage, position: Int, currentPageIndex: Int) {
            // Positions 3 and above all use the fourth title image.
            val titleResId = when (position) {
                0 -> R.drawable.img_guide_title1
                1 -> R.drawable.img_guide_title2
                2 -> R.drawable.img_guide_title3
                else -> R.drawable.img_guide_title4
            }
            binding.titleImg.setImageResource(titleResId)
            // The indicator follows the selected page, not this page's own position.
            setupIndicators(currentPageIndex)
        }

        /**
         * 创建彩色文本
         */
        private fun createColoredText(text: String): SpannableString {
            // Colours every occurrence of each target word with the brand colour and leaves the
            // rest of the text unstyled.
            val spannableString = SpannableString(text)

            val targetWords = listOf("·")

            val highlightColor = ContextCompat.getColor(binding.root.context, com.vallatix.common.R.color.brand_color_6)

            targetWords.forEach { word ->
                var startIndex = text.indexOf(word)
                while (startIndex != -1) {
                    val endIndex = startIndex + word.length
                    spannableString.setSpan(
                        ForegroundColorSpan(highlightColor),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The next search starts after the current match, so repeated matches are each
                    // coloured once and the loop ends.
                    startIndex = text.indexOf(word, endIndex)
                }
            }
            return spannableString
        }

        private fun setupIndicators(pageIndex: Int) {
            binding.indicatorImg.setImageResource(
                when (pageIndex) {
                    0 -> R.drawable.icon_guide_dot1
                    1 -> R.drawable.icon_guide_dot2
                    2 -> R.drawable.icon_guide_dot3
                    else -> R.drawable.icon_guide_dot4
                }
            )
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemGuidePageBinding.inflate(inflater, parent, false)
        return PageVH(binding)
    }

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        holder.bind(pages[position], position, currentPageIndex)
    }
}

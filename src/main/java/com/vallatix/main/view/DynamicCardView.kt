/*
 * Fills a feed card with a background image, a title, a description with bold segments, a time
 * label, a gradient overlay and an optional topic row. The init block inflates the layout and
 * binds the child views once. setContent then fills them in order: it removes marker tags from the
 * description and bolds the text between them, and it builds the overlay gradient from a hex color
 * string. The other public methods pass highlight, leading-image and title-prefix settings to the
 * child views; setContent always resets the leading image, so a custom one must be set after it.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallatix.common.view.CardTitleTextView
import com.vallatix.common.view.WrapImageTextView
import com.vallatix.framework.ext.click
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.glide.setMaskView
import com.vallatix.main.R

class DynamicCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val gradientOverlay: View
    val titleTextView: CardTitleTextView
    private val descriptionTextView: WrapImageTextView
    private val timeTextView: TextView
    private val dotDividerView: TextView
    private val topicInfoview: LinearLayout
    private val topicNameTv: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dynamic_card, this, true)
        // Each lookup uses !!, so construction throws a NullPointerException if the inflated
        // layout lacks any of these ids.
        imageView = findViewById<ImageView>(R.id.backgroundImage)!!
        gradientOverlay = findViewById<View>(R.id.gradientOverlay)!!
        titleTextView = findViewById<CardTitleTextView>(R.id.titleText)!!
        descriptionTextView = findViewById<WrapImageTextView>(R.id.descriptionText)!!
        timeTextView = findViewById<TextView>(R.id.timeText)!!
        dotDividerView = findViewById<TextView>(R.id.dot_divider_view)!!
        topicInfoview = findViewById<LinearLayout>(R.id.topic_infoview)!!
        topicNameTv = findViewById<TextView>(R.id.topic_name_tv)!!
    }

    /**
     * 设置内容
     */
    fun setContent(
        imageUrl: String?,
        title: String,
        description: String,
        time: String,
        bgColorStr: String,
        topicName: String,
        hasRead: Boolean,
        clickListener:OnClickListener
    ) {

        // A null URL clears the image the view already shows.
        imageView.setMaskView(imageUrl)

        titleTextView.setTexts(title,)
        titleTextView.setTitleRead(hasRead)
        val styledContent = processDescriptionWithBoldSpans(description)
         // Runs on every setContent call with a fixed 53×16 dp image and an 8 dp margin, replacing
         // any image set earlier through setDescriptionLeadingImage.
         descriptionTextView.setLeadingImage(context.getDrawable(R.drawable.ic_article_sulan),
             DisplayUtil.dpToPx(53f).toInt(),DisplayUtil.dpToPx(16f).toInt(),DisplayUtil.dpToPx(8f).toInt())
         descriptionTextView.setText(styledContent)
        // The read flag picks one of two fixed ARGB colors for the description.
        descriptionTextView.setTextColor(Color.parseColor(if (hasRead) "#80FFFFFF" else "#B2FFFFFF"))
        timeTextView.text = time

        setGradientOverlay(gradientOverlay, bgColorStr)

        // The dot divider and the topic row are shown or hidden together, and only a non-empty
        // topic name shows them.
        if (topicName.isNotEmpty()) {
            dotDividerView.visibility = View.VISIBLE
            topicInfoview.visibility = View.VISIBLE
            topicInfoview.setOnClickListener(clickListener)
            topicNameTv.text = getStringFromResource(R.string.main_feed_topic_info, topicName)
        } else {
            dotDividerView.visibility = View.GONE
            topicInfoview.visibility = View.GONE
            // Replaces the listener from an earlier call with an empty handler while the row is
            // hidden.
            topicInfoview.click { }
        }

        // 强制重新布局
        requestLayout()
    }

    /**
     * 设置描述文本的高亮关键词
     */
    fun setDescriptionHighlight(keyword: String, color: Int = Color.parseColor("#339EFE")) {
        // When no color is given, the highlight uses the default color from the signature.
        descriptionTextView.setHighlight(keyword, color)
    }

    /**
     * 设置描述文本的前置图片
     */
    fun setDescriptionLeadingImage(drawable: Drawable?, width: Int, height: Int, marginEnd: Int = DisplayUtil.dpToPx(4f).toInt()) {
        descriptionTextView.setLeadingImage(drawable, width, height, marginEnd)
    }

    fun setPrefixText(drawable: Drawable?,
                       text: String?,
                       textSize: Float,
                       textColor: Int,
                       bgColor: Int,
                       borderColor: Int,
                      clickListener: () -> Unit){
        titleTextView.setPrefixText(drawable,text,textSize,textColor,bgColor,borderColor)
        // Adapts the Kotlin lambda to the title view's prefix click callback.
        titleTextView.setOnPrefixClickListener {
           clickListener.invoke()
        }
    }

    fun clearPrefixText(){
        titleTextView.clearPrefixText()
    }


    /**
     * 设置渐变遮罩
     */
    private fun setGradientOverlay(view: View, bgColorStr: String) {
        try {
            // Expects six hex digits, with or without "#". The 00 and FF prefixes make the
            // gradient run from transparent at the top to opaque at the bottom. Any other length
            // or non-hex text makes parseColor throw; the catch then clears both backgrounds.
            val bgColor = if (bgColorStr.startsWith("#")) {
                // For example, "#1A2B3C" is trimmed to "1A2B3C", which gives the colors
                // "#001A2B3C" and "#FF1A2B3C".
                bgColorStr.substring(1)
            } else {
                bgColorStr
            }
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#00$bgColor"),
                    Color.parseColor("#FF$bgColor")
                )
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            view.background = gradientDrawable
            // A copy of the drawable is used as the background image view's background.
            findViewById<ImageView>(R.id.backgroundImage)!!.background = gradientDrawable.constantState!!.newDrawable()
        } catch (e: Exception) {
            // 颜色解析错误时清除背景
            view.background = null
            // The image view's background is also cleared, so an overlay from an earlier card does
            // not remain.
            imageView.background = null
        }
    }

    /**
     * Removes each start/end marker pair and bolds the text between them. Bold ranges are offsets
     * into the cleaned text, not the input. Example: "a<|vision_start|>bc<|vision_end|>d" gives
     * "abcd" with bold over 1..3. Empty input skips the loop and returns an empty string.
     */
    private fun processDescriptionWithBoldSpans(text: String): SpannableString {
        val cleanText = StringBuilder()
        val boldRanges = mutableListOf<Pair<Int, Int>>()

        // 循环查找多个标记
        try {
            var currentIndex = 0
            while (currentIndex < text.length) {
                // 找下一个开始标记
                val startIdx = text.indexOf("<|vision_start|>", currentIndex)
                // Each search starts at currentIndex, so text already consumed is never scanned
                // again.
                if (startIdx == -1) {
                    // 没有更多标记了，添加剩余文本
                    cleanText.append(text.substring(currentIndex))
                    break
                }

                // 添加开始标记之前的文本
                cleanText.append(text.substring(currentIndex, startIdx))

                // 找结束标记
                val endIdx = text.indexOf("<|vision_end|>", startIdx)
                // A start marker with no end marker is kept as literal text, together with the
                // rest of the string, and adds no bold range.
                if (endIdx == -1) {
                    // 没有结束标记，添加剩余文本
                    cleanText.append(text.substring(startIdx))
                    break
                }

                // 提取并记录加粗的内容
                val boldStart = cleanText.length
                cleanText.append(text.substring(startIdx + "<|vision_start|>".length, endIdx))
                val boldEnd = cleanText.length

                boldRanges.add(Pair(boldStart, boldEnd))

                // 移动到下一个位置
                currentIndex = endIdx + "<|vision_end|>".length
            }

            val spannableString = SpannableString(cleanText.toString())
            for (range in boldRanges) {
                // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of a range is not
                // bolded.
                spannableString.setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    range.first,
                    range.second,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannableString
        } catch (e: Exception) {
            // If anything throws, the original text is returned unchanged, markers included, with
            // no spans.
            LogUtil.e("DynamicCardView", "Error processing description: ${e.message}")
            // 解析失败时返回原文本
            return SpannableString(text)
        }
    }
}

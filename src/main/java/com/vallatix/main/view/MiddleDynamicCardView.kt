/*
 * Renders a feed card from its bound data. The card has a masked background image, a colour
 * gradient over it, a title with read state, a bold-marked description with a tinted leading icon,
 * a time label, and an optional topic link. setContent does the full bind and ends by rebuilding
 * the gradient from the same colour string used to tint the icon. The description text is first
 * stripped of its vision tags, and each tagged range becomes bold. The extra setters for
 * highlight, leading image and title prefix forward to the child views and can be called after
 * setContent; setContent itself resets the leading image on every bind.
 */
package com.vallatix.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.vallatix.common.view.CardTitleTextView
import com.vallatix.common.view.WrapImageTextView
import com.vallatix.framework.ext.click
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.glide.setMaskView
import com.vallatix.main.R

class MiddleDynamicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val gradientOverlay: View
    /**
     * Public so that callers can reach the title view directly.
     */
    val titleTextView: CardTitleTextView
    private val descriptionTextView: WrapImageTextView
    private val timeTextView: TextView
    private val dotDividerView: TextView
    private val topicInfoview: LinearLayout
    private val topicNameTv: TextView
    /**
     * mutate gives this card its own drawable state, so the per-bind setTint does not alter other
     * users of the same drawable resource.
     */
    private val leadingIcon : Drawable?


    init {

        LayoutInflater.from(context).inflate(R.layout.view_dynamic_card, this, true)

        imageView = findViewById<ImageView>(R.id.backgroundImage)!!
        gradientOverlay = findViewById<View>(R.id.gradientOverlay)!!
        titleTextView = findViewById<CardTitleTextView>(R.id.titleText)!!
        descriptionTextView = findViewById<WrapImageTextView>(R.id.descriptionText)!!
        timeTextView = findViewById<TextView>(R.id.timeText)!!
        dotDividerView = findViewById<TextView>(R.id.dot_divider_view)!!
        topicInfoview = findViewById<LinearLayout>(R.id.topic_infoview)!!
        topicNameTv = findViewById<TextView>(R.id.topic_name_tv)!!
        leadingIcon = context.getDrawable(R.drawable.ic_article_sulan)?.mutate()
    }

    fun setContent(
        imageUrl: String?,
        title: String,
        description: String,
        time: String,
        bgColorStr: String,
        topicName: String,
        hasRead: Boolean,
        clickListener: View.OnClickListener
    ) {
        imageView.setMaskView(imageUrl)
        titleTextView.setTexts(title)
        titleTextView.setTitleRead(hasRead)

        val processedDesc = processDescriptionWithBoldSpans(description)

        // Unread cards tint with bgColorStr, with or without its '#', as setGradientOverlay reads
        // it; read cards, and a colour that can't be parsed, use text_third.
        val readTint = ContextCompat.getColor(context, com.vallatix.common.R.color.text_third)
        leadingIcon?.setTint(if(hasRead) readTint else runCatching { Color.parseColor("#" + bgColorStr.removePrefix("#")) }.getOrDefault(readTint))
        // This runs on every bind, so it replaces any image set earlier through
        // setDescriptionLeadingImage, using a 53×16 dp size and an 8 dp end margin.
        descriptionTextView.setLeadingImage(leadingIcon, DisplayUtil.dpToPx(53f).toInt(), DisplayUtil.dpToPx(16f).toInt(), DisplayUtil.dpToPx(8f).toInt())
        descriptionTextView.text = processedDesc
        // Read cards use dimmer colours for the description and time: text_second instead of
        // text_first, and text_white_60 instead of text_white.
        descriptionTextView.setTextColor(ContextCompat.getColor(context, if(hasRead) com.vallatix.common.R.color.text_second else com.vallatix.common.R.color.text_first))
        timeTextView.text = time
        timeTextView.setTextColor(ContextCompat.getColor(context, if (hasRead) com.vallatix.common.R.color.text_white_60 else com.vallatix.common.R.color.text_white))

        setGradientOverlay(gradientOverlay, bgColorStr)

        // An empty topic name hides both the divider dot and the topic row.
        if(topicName.isNotEmpty()) {
            dotDividerView.visibility = VISIBLE
            topicInfoview.visibility = VISIBLE
            topicInfoview.setOnClickListener(clickListener)
            topicNameTv.text = getStringFromResource(R.string.main_feed_topic_info, topicName)
        } else {
            dotDividerView.visibility = GONE
            topicInfoview.visibility = GONE
            // Passes an empty lambda to click in place of clickListener, so a listener from an
            // earlier bind is not kept on the hidden row.
            topicInfoview.click {  }
        }
        // Asks for a new layout because the visibility and text changes above can change the
        // card's size.
        requestLayout()
    }

    /**
     * Delegates to the description view, so the keyword is matched against the text after the tags
     * were removed by setContent.
     */
    fun setDescriptionHighlight(
        keyword: String,
        @ColorInt highlightColor: Int = Color.parseColor("#339EFE")
    ) {
        descriptionTextView.setHighlight(keyword, highlightColor)
    }

    fun setDescriptionLeadingImage(
        leadingImage: Drawable?,
        widthPx: Int,
        heightPx: Int,
        marginEndPx: Int = DisplayUtil.dpToPx(4f).toInt()
    ) {
        descriptionTextView.setLeadingImage(leadingImage, widthPx, heightPx, marginEndPx)
    }

    /**
     * Clicks on the title prefix are wrapped and forwarded to listener; calling this again
     * replaces both the prefix and the listener.
     */
    fun setPrefixText(
        prefixImage: Drawable?,
        text: String?,
        textSize: Float,
        @ColorInt textColor: Int,
        @ColorInt bgColor: Int,
        @ColorInt borderColor: Int,
        listener: () -> Unit
    ) {
        titleTextView.setPrefixText(
            prefixImage,
            text,
            textSize,
            textColor,
            bgColor,
            borderColor
        )
        titleTextView.setOnPrefixClickListener {
            listener() // 回调给外部
        }

    }

    fun clearPrefixText() {
        titleTextView.clearPrefixText()
    }

    /**
     * Called at the end of every setContent, so each bind replaces both backgrounds with a new
     * gradient.
     */
    private fun setGradientOverlay(view: View, bgColorStr: String) {
        try {
            // The '#' is stripped so an alpha prefix can be added: "#1A2B3C" gives "#001A2B3C"
            // (transparent) at the top to "#FF1A2B3C" (opaque) at the bottom. Only six-digit RGB
            // yields a valid colour; anything else throws, and the catch clears the
            // backgrounds.
            val color = if (bgColorStr.startsWith("#")) {
                bgColorStr.substring(1)
            } else {
                bgColorStr
            }

            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#00${color}"),
                    Color.parseColor("#FF${color}")
                )
            ).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }

            view.background = gradient

            // A copy of the gradient also becomes the image view's background, so it shows behind
            // the image wherever the image is transparent or not yet loaded.
            val imageView = findViewById<ImageView>(R.id.backgroundImage)!!
            // newDrawable creates a separate instance from the same constant state, so each view
            // keeps its own bounds.
            imageView.background = gradient.constantState!!.newDrawable()
        } catch (e: Exception) {
            LogUtil.e("DynamicCardView", "Error setting gradient: ${e.message}")
            view.background = null
            imageView.background = null
        }
    }

    /**
     * Removes the vision tag pairs and bolds the text that was between them. Example:
     * "ab<|vision_start|>cd<|vision_end|>e" becomes "abcde" with a bold range from 2 to 4. Offsets
     * are taken from cleanedText, not from the input, so each range stays correct after earlier
     * tags are removed.
     */
    private fun processDescriptionWithBoldSpans(text: String): SpannableString {
        val cleanedText = StringBuilder()
        val boldRanges = mutableListOf<Pair<Int, Int>>()
        val startTag = "<|vision_start|>"
        val endTag = "<|vision_end|>"

        try {
            var currentIndex = 0
            while (currentIndex < text.length) {
                val startIndex = text.indexOf(startTag, currentIndex)
                if (startIndex == -1) {
                    // 如果没有更多开始标签，添加剩余文本
                    cleanedText.append(text.substring(currentIndex))
                    break
                }

                // 添加标签前的文本
                cleanedText.append(text.substring(currentIndex, startIndex))

                // The end tag is searched from the start tag's position, so a second start tag
                // inside a pair stays in the bold text as literal characters.
                val endIndex = text.indexOf(endTag, startIndex)
                if (endIndex == -1) {
                    // 如果没有结束标签，添加剩余文本
                    cleanedText.append(text.substring(startIndex))
                    break
                }

                // 计算加粗文本的范围
                val boldStart = cleanedText.length
                val boldText = text.substring(startIndex + startTag.length, endIndex)
                cleanedText.append(boldText)
                val boldEnd = cleanedText.length

                // 记录加粗范围
                boldRanges.add(Pair(boldStart, boldEnd))

                // 移动到结束标签后
                currentIndex = endIndex + endTag.length
            }

            // 创建 SpannableString 并应用加粗样式
            val spannableString = SpannableString(cleanedText.toString())

            // EXCLUSIVE_EXCLUSIVE spans do not grow to include text inserted at their edges.
            for ((boldStart, boldEnd) in boldRanges) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStart,
                    boldEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        } catch (e: Exception) {
            // 如果解析失败，返回原始文本
            LogUtil.e(
                "DynamicCardView",
                "Error processing description: ${e.message}"
            )
            // On any failure the input is returned unchanged, with its tags left visible and no
            // bold styling.
            return SpannableString(text)
        }
    }


}

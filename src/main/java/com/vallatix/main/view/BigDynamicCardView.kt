package com.vallatix.main.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.vallatix.common.view.CardTitleTextView
import com.vallatix.framework.ext.click
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.glide.setMaskView
import com.vallatix.main.R

/**
 * Card with a background image fading into a solid background colour, a title and time that change
 * colour once read, and an optional topic row.
 */
class BigDynamicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView
    private val gradientOverlay: View
    val titleTextView: CardTitleTextView
    private val timeTextView: TextView
    private val topicInfoview: LinearLayout
    private val topicNameTv: TextView
    private val topicArticleCountTv: TextView

    init {
        // attachToRoot is true, so the inflated views become direct children of this layout and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.bigcard_view_dynamic_card, this, true)

        // 查找视图引用
        imageView = findViewById<ImageView>(R.id.backgroundImage)!!
        gradientOverlay = findViewById<View>(R.id.gradientOverlay)!!
        titleTextView = findViewById<CardTitleTextView>(R.id.titleText)!!
        timeTextView = findViewById<TextView>(R.id.timeText)!!
        topicInfoview = findViewById<LinearLayout>(R.id.topic_infoview)!!
        topicNameTv = findViewById<TextView>(R.id.topic_name_tv)!!
        topicArticleCountTv = findViewById<TextView>(R.id.topic_article_count)!!

    }

    /**
     * 设置动态内容
     *
     * @param novelFormSurfaceUrl 图片URL
     * @param title 标题文字
     * @param readStatus 时间文字
     * @param bgColorLowLightness 背景颜色字符串 (例如 "#3D4357")
     */
    fun setContent(
        novelFormSurfaceUrl: String?,
        title: String,
        readStatus: String,
        bgColorLowLightness: String,
        bottomText: String,
        relatedCount: String,
        hasRead: Boolean,
        clickListener: View.OnClickListener,
    ) {
        // 设置图片
        // A null URL clears the image the view already shows.
        imageView.setMaskView(novelFormSurfaceUrl)

        // 设置标题
        titleTextView.setTexts(title)
        titleTextView.setTitleRead(hasRead)
        // 设置背景颜色
        // With or without its '#', as setGradientOverlay reads it; a colour that can't be parsed
        // leaves no background, as the overlay's catch does.
        setBackgroundColor(runCatching { Color.parseColor("#" + bgColorLowLightness.removePrefix("#")) }.getOrDefault(Color.TRANSPARENT))
        // 设置时间文字
        timeTextView.text = readStatus
        // Read cards dim the time to text_white_60; unread ones use full text_white.
        timeTextView.setTextColor(ContextCompat.getColor(context, if (hasRead) com.vallatix.common.R.color.text_white_60 else com.vallatix.common.R.color.text_white))
        // 设置渐变遮罩 - 从透明的背景颜色到完全不透明的背景颜色
        setGradientOverlay(gradientOverlay, bgColorLowLightness)
        // topic相关内容
        if (bottomText.isNotEmpty()) {
            topicInfoview.visibility = View.VISIBLE
            topicInfoview.setOnClickListener(clickListener)
            topicArticleCountTv.text = relatedCount
            topicNameTv.text = getStringFromResource(R.string.main_feed_topic_info, bottomText)
        } else {
            topicInfoview.visibility = View.GONE
            // The hidden row gets an empty click handler in place of the listener from earlier
            // content.
            topicInfoview.click {}
        }
        // Visibility and text of several children may have changed, so the card is measured again.
        requestLayout()
    }

    /**
     * 设置标题前缀
     */
    fun setPrefixText(
        iconDrawable: Drawable?,
        text: String?,
        textSize: Float,
        textColor: Int,
        bgColor: Int,
        borderColor: Int,
        onAction: () -> Unit
    ) {
        titleTextView.setPrefixText(iconDrawable, text, textSize, textColor, bgColor, borderColor)
        titleTextView.setOnPrefixClickListener {
            onAction.invoke()
        }
    }

    /**
     * 清除标题前缀
     */
    fun clearPrefixText() {
        titleTextView.clearPrefixText()
    }

    /**
     * 设置渐变遮罩效果
     */
    private fun setGradientOverlay(view: View, bgColorStr: String) {
        // Only six-digit hex works here: "#3D4357" gives "#003D4357" and "#FF3D4357". Eight-digit
        // or named colours make parseColor throw, which is caught and clears the overlay.
        try {
            // 解析背景颜色
            val colorStr = if (bgColorStr.startsWith("#")) bgColorStr.substring(1) else bgColorStr

            // 创建渐变Drawable - 从透明的背景颜色到完全不透明的背景颜色
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, // 从上到下渐变
                intArrayOf(
                    Color.parseColor("#00$colorStr"),    // 完全透明的背景颜色
                    Color.parseColor("#FF$colorStr")     // 完全不透明的背景颜色
                )
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

            // 应用到遮罩层
            view.background = gradientDrawable
            // backgroundImage is the same view as imageView, so the gradient is also set behind
            // the image.
            findViewById<ImageView>(R.id.backgroundImage)!!.background = gradientDrawable.constantState!!.newDrawable()

        } catch (e: Exception) {
            // 颜色解析失败时清除遮罩
            view.background = null
            imageView.background = null
        }
    }
}

/**
 * setPrefixText in the argument names RecommendAdapter calls it with (the member's names are the
 * ones ArticleNewAdapter uses).
 */
fun BigDynamicCardView.setPrefixText(
    prefixDrawable: Drawable?,
    prefixText: String?,
    prefixTextSize: Float,
    prefixDrawableColor: Int,
    prefixTextColor: Int,
    prefixRectColor: Int,
    onAction: () -> Unit
) = setPrefixText(prefixDrawable, prefixText, prefixTextSize, prefixDrawableColor, prefixTextColor, prefixRectColor, onAction = onAction)

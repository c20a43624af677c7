/*
 * Lays out one row of five child views found by id. The allReadTv label, the divider and the arrow
 * keep their natural widths, and when the rest of the row is too narrow the article count is
 * ellipsized first and then the subscribe name. onMeasure lets ConstraintLayout measure first,
 * then measures the three fixed views and compares the full widths of both texts with the space
 * that is left. onLayout then sets aside the constraint positions and places the children right to
 * left from the end padding, with the name filling whatever remains from the start padding. The
 * full texts are kept in fields because measuring overwrites the TextViews with shortened text.
 */
package com.vallatix.main.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.vallatix.framework.ext.dp2px
import com.vallatix.main.R
import kotlin.math.max

class CompressLayout : ConstraintLayout {
    private var subscribeNameTv: TextView? = null
    private var articleCountTv: TextView? = null
    private var allReadTv: TextView? = null
    private var selectArrow: View? = null
    private var divider: View? = null

    /**
     * When space is short the article count is ellipsized to fit within this width, and the final
     * re-measure in onMeasure never gives the count view less than it.
     */
    private var minArticleCountWidth: Int = dp2px(50f) // 最小显示宽度
    /**
     * Floor for the name's target width in the second compression step, so the name keeps at least
     * this much even when the two texts then need more than the row has left.
     */
    private var minSubscribeNameWidth: Int = dp2px(40f) // 最小显示宽度

    /**
     * Full, unshortened texts. onMeasure always starts from these, so text set directly on the
     * child TextViews is undone by the next measure pass; use setSubscribeName and setArticleCount
     * instead.
     */
    private var originalSubscribeName: String = ""
    private var originalArticleCount: String = ""

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        minArticleCountWidth = dp2px(50f)
        minSubscribeNameWidth = dp2px(40f)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are looked up once, after inflation. An id missing from the layout leaves its
        // field null, and measuring then treats that view as zero width.
        subscribeNameTv = findViewById(R.id.bigcard_subscribe_name_tv)
        articleCountTv = findViewById(R.id.bigcard_article_count)
        allReadTv = findViewById(R.id.bigcard_all_read_tv)
        selectArrow = findViewById(R.id.bigcard_select_arrow)
        divider = findViewById(R.id.bigcard_divider)

        // 保存原始文本
        originalSubscribeName = subscribeNameTv?.text?.toString() ?: ""
        // Captures the texts set in XML before any measure pass can replace them with ellipsized
        // versions.
        originalArticleCount = articleCountTv?.text?.toString() ?: ""
    }

    fun setSubscribeName(name: String) {
        // Updates the stored original as well as the view, and requestLayout makes the next
        // measure re-check the new text against the available width.
        originalSubscribeName = name
        subscribeNameTv?.text = name
        requestLayout()
    }

    fun setArticleCount(count: String) {
        originalArticleCount = count
        articleCountTv?.text = count
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs the ConstraintLayout pass first so measuredHeight is known. The fixed
        // children below are then re-measured at their unspecified natural width and exactly that
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Width comes from the spec size whatever its mode, and the padding is removed before the
        // fixed views' widths are subtracted.
        val availableWidth = totalWidth - paddingStart - paddingEnd

        // 测量固定宽度的View
        allReadTv?.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
        val allReadWidth = allReadTv?.measuredWidth ?: 0

        selectArrow?.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
        val arrowWidth = selectArrow?.measuredWidth ?: 0

        divider?.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )
        val dividerWidth = divider?.measuredWidth ?: 0

        // 计算剩余可用宽度
        val remainingWidth = availableWidth - (allReadWidth + arrowWidth + dividerWidth)

        // 测量文本宽度
        val subscribeNameFullWidth = measureTextWidth(originalSubscribeName, subscribeNameTv)
        // Widths come from each TextView's paint alone, without padding or drawables. Example:
        // with 400 px available and fixed views of 60, 20 and 1 px, remainingWidth is 319, so a
        // 200 px name and a 100 px count both keep their full text.
        val articleCountFullWidth = measureTextWidth(originalArticleCount, articleCountTv)

        // 检查是否需要压缩
        if (subscribeNameFullWidth + articleCountFullWidth <= remainingWidth) {
            // 不需要压缩，设置完整文本
            subscribeNameTv?.text = originalSubscribeName
            articleCountTv?.text = originalArticleCount
            // When both texts fit, the layout keeps the full spec width and the height from the
            // ConstraintLayout pass, and the count view keeps its measurement from that pass.
            setMeasuredDimension(totalWidth, measuredHeight)
            return
        }

        // 需要压缩，先将articleCount压缩到最小宽度
        val compressedArticleCount = compressTextToWidth(
            originalArticleCount,
            articleCountTv,
            minArticleCountWidth
        )
        // The count is shortened first, to at most minArticleCountWidth, and text already within
        // that width comes back unchanged. Example: with a 100 px minimum, a 150 px count becomes
        // an ellipsized string no wider than 100 px.
        val compressedArticleCountWidth = measureTextWidth(compressedArticleCount, articleCountTv)

        // If the full name fits beside the shortened count, only the count is ellipsized.
        if (subscribeNameFullWidth + compressedArticleCountWidth <= remainingWidth) {
            // subscribeName有足够空间显示完整
            subscribeNameTv?.text = originalSubscribeName
            articleCountTv?.text = compressedArticleCount
        } else {
            // 再压缩subscribeName到剩余宽度（不小于最小宽度）
            val compressedSubscribeName = compressTextToWidth(
                originalSubscribeName,
                subscribeNameTv,
                max(minSubscribeNameWidth, remainingWidth - compressedArticleCountWidth)
            )
            // The name was given the space left after the shortened count, but not less than
            // minSubscribeNameWidth. With 319 px left and a 100 px count it targets 219 px; with
            // 150 px left it targets max(80, 50) = 80 px.
            subscribeNameTv?.text = compressedSubscribeName
            articleCountTv?.text = compressedArticleCount
        }

        // 重新测量articleCount以确保使用更新后的文本
        articleCountTv?.measure(
            MeasureSpec.makeMeasureSpec(
                max(
                    minArticleCountWidth,
                    compressedArticleCountWidth + (articleCountTv?.compoundPaddingLeft ?: 0) +
                        (articleCountTv?.compoundPaddingRight ?: 0)
                ), MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        )

        // Only the count is re-measured, to exactly the larger of its minimum and its text plus
        // compound padding. The name view keeps its earlier measurement and gets its real width in
        // onLayout.
        setMeasuredDimension(totalWidth, measuredHeight)
    }

    /**
     * Returns the glyph width of text in the view's current paint, truncated to whole pixels, or 0
     * when the view is absent.
     */
    private fun measureTextWidth(text: String, textView: TextView?): Int {
        if (textView == null) return 0
        val paint = textView.paint
        return paint.measureText(text).toInt()
    }

    /**
     * Ellipsizes text at the end so that it fits maxWidth in the view's paint. A missing view, a
     * non-positive width or text already no wider than maxWidth all return the text untouched.
     */
    private fun compressTextToWidth(text: String, textView: TextView?, maxWidth: Int): String {
        if (textView == null || maxWidth <= 0) return text

        val paint = textView.paint
        val textWidth = paint.measureText(text).toInt()

        if (textWidth <= maxWidth) {
            return text
        }

        // 使用TextUtils.ellipsize进行压缩
        return TextUtils.ellipsize(text, paint, maxWidth.toFloat(), TextUtils.TruncateAt.END)
            .toString()
    }

    /**
     * super.onLayout places the children by their constraints first. The code below then overrides
     * the positions of the five known children, so the horizontal order here wins over the XML
     * constraints.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Coordinates are relative to this view, so right - left is its width. Children are placed
        // right to left from the end padding, each ending where the previous one begins, and each
        // is centered vertically in the padded area on centerY.
        val height = bottom - top
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2

        // 布局allReadTv在最右侧
        val allReadLeft = right - left - paddingEnd - (allReadTv?.measuredWidth ?: 0)
        val allReadTop = centerY - (allReadTv?.measuredHeight ?: 0) / 2
        allReadTv?.layout(
            allReadLeft,
            allReadTop,
            allReadLeft + (allReadTv?.measuredWidth ?: 0),
            allReadTop + (allReadTv?.measuredHeight ?: 0)
        )

        // 布局articleCountTv在allReadTv左侧
        val articleCountRight = allReadLeft - (articleCountTv?.measuredWidth ?: 0)
        // articleCountRight holds the count's left edge: the label's left edge minus the count's
        // width.
        val articleCountTop = centerY - (articleCountTv?.measuredHeight ?: 0) / 2
        articleCountTv?.layout(
            articleCountRight, articleCountTop,
            articleCountRight + (articleCountTv?.measuredWidth ?: 0),
            articleCountTop + (articleCountTv?.measuredHeight ?: 0)
        )

        // 布局divider在articleCountTv左侧
        val dividerRight = articleCountRight - (divider?.measuredWidth ?: 0)
        val dividerTop = centerY - (divider?.measuredHeight ?: 0) / 2
        divider?.layout(
            dividerRight, dividerTop,
            dividerRight + (divider?.measuredWidth ?: 0),
            dividerTop + (divider?.measuredHeight ?: 0)
        )

        // 布局selectArrow在divider左侧
        val arrowRight = dividerRight - (selectArrow?.measuredWidth ?: 0)
        val arrowTop = centerY - (selectArrow?.measuredHeight ?: 0) / 2
        selectArrow?.layout(
            arrowRight, arrowTop,
            arrowRight + (selectArrow?.measuredWidth ?: 0),
            arrowTop + (selectArrow?.measuredHeight ?: 0)
        )

        // 布局subscribeNameTv在最左侧
        val subscribeNameTop = centerY - (subscribeNameTv?.measuredHeight ?: 0) / 2
        // The name spans from the start padding to the arrow's left edge, so its width is whatever
        // the other four views leave, not its measured width.
        subscribeNameTv?.layout(
            paddingStart, subscribeNameTop,
            arrowRight,
            subscribeNameTop + (subscribeNameTv?.measuredHeight ?: 0)
        )
    }
}

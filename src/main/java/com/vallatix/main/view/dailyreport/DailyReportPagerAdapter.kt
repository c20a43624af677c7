/*
 * Feeds the daily report pager: each WelvinexDaily becomes one of three card layouts, chosen from
 * its daily_id and generate_status. Readable cards show the recommendation text with tagged parts
 * in bold, are styled by read state and open the audio player. Creatable cards forward taps to the
 * create listener, and generating cards run a progress animation. Animators live in a map keyed by
 * upper_time that outlives view holders, so a rebound card keeps its running animation, while
 * binding the same day as another type cancels the animation and drops it.
 */
package com.vallatix.main.view.dailyreport

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.R
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.databinding.LayoutGeneratingDataDailyItemBinding
import com.vallatix.main.databinding.LayoutHaveDataDailyItemBinding
import com.vallatix.main.databinding.LayoutNoDataDailyItemBinding
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.network.constant.BASE_H5_URL

class DailyReportPagerAdapter(createDailyReportListener: ((WelvinexDaily?, Int) -> Unit)?, queryDailyStatusListener: ((List<WelvinexDaily>, Int) -> Unit)?, private var typeface: Typeface?) :
    BaseRecyclerViewAdapter<WelvinexDaily, ViewBinding>() {

    private var onCreateDailyReportListener: ((WelvinexDaily?, Int) -> Unit)?
    private var onQueryDailyStatusListener: ((List<WelvinexDaily>, Int) -> Unit)?

    init {
        this.onCreateDailyReportListener = createDailyReportListener
        this.onQueryDailyStatusListener = queryDailyStatusListener
    }

    companion object {
        const val TYPE_DAILY_HAVE_DATA = 1 // 可以查阅的日报
        const val TYPE_DAILY_NO_DATA = 2 // 可以创建的日报
        const val TYPE_DAILY_GENERATING_DATA = 3 // 正在生成的日报
    }

    /**
     * A readable card needs both a non-empty daily_id and generate_status 0. Status 1 means
     * generating whatever the daily_id is. Everything else falls to NO_DATA, including a null
     * item, status 0 without an id, or any other status.
     */
    override fun getItemViewType(position: Int): Int {
        val bean = getItem(position)
        if (bean?.daily_id.isNullOrEmpty().not() && bean?.generate_status == 0) { // 可以查阅的日报
            return TYPE_DAILY_HAVE_DATA
        }
        if (bean != null && bean.generate_status == 1) { // 正在生成的日报
            return TYPE_DAILY_GENERATING_DATA
        }
        return TYPE_DAILY_NO_DATA // 可以创建的日报
    }

    // 生成中日报的进度动画，按 upper_time 区分
    private val animators: MutableMap<Long, ValueAnimator> = mutableMapOf()

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: WelvinexDaily?, position: Int) {
        // The type is recomputed from the position, the same way getViewBinding received it, so
        // each cast below matches the layout inflated for that type.
        when (getItemViewType(position)) {
            TYPE_DAILY_HAVE_DATA -> { // 可以查阅的日报
                val binding = holder.binding as LayoutHaveDataDailyItemBinding
                binding.bean = item

                // A null rec_reason gives a null text, which clears any description left by a
                // recycled holder.
                val spannableString = item?.rec_reason?.let {
                    processDescriptionWithBoldSpans(it)
                }
                binding.topicDesc.text = spannableString

                // Holders are reused across read and unread cards, so each branch sets every style
                // attribute the other one changes. The read look adds a 2dp stroke, and the unread
                // look sets the stroke width back to 0.
                if (item?.has_read == true) {
                    binding.rlContainer.setBackgroundColor(
                        ContextCompat.getColor(binding.cardView.context, R.color.bg_modal)
                    )
                    binding.cardView.strokeColor = android.graphics.Color.parseColor("#81C8FF")
                    binding.cardView.strokeWidth = DisplayUtil.dpToPx(2).toInt()
                    binding.tvReadStatus.text = "再去看看"
                    binding.emailImg.setImageResource(com.vallatix.main.R.drawable.icon_email_read)
                    binding.topicTitle.setTextColor(
                        ContextCompat.getColor(binding.cardView.context, R.color.text_first)
                    )
                    binding.topicDesc.setTextColor(
                        ContextCompat.getColor(binding.cardView.context, R.color.text_second)
                    )
                    binding.cardView.radius = DisplayUtil.dpToPx(16f)
                } else {
                    binding.tvReadStatus.text = "点击查看"
                    binding.emailImg.setImageResource(com.vallatix.main.R.drawable.icon_email_unread)
                    binding.rlContainer.setBackgroundResource(com.vallatix.main.R.drawable.bg_daily)
                    binding.topicTitle.setTextColor(android.graphics.Color.parseColor("#E5000000"))
                    binding.topicDesc.setTextColor(android.graphics.Color.parseColor("#99000000"))
                    binding.cardView.strokeWidth = DisplayUtil.dpToPx(0).toInt()
                    binding.cardView.radius = DisplayUtil.dpToPx(16f)
                }
                // The player URL is the H5 base plus "/daily/play/" plus daily_id. The tracked
                // timestamp turns upper_time seconds into milliseconds, for example 1000 becomes
                // 1000000.
                binding.dailyAudioPlay.click {
                    ARouter.getInstance().build(
                        "/main/player/AudioPlayerActivity"
                    ).withString("url", BASE_H5_URL + "/daily/play/" + item?.daily_id)
                        .withBoolean("hide_title", true)
                        .withInt("transitionType", 1)
                        .navigation()
                    EventTrackUtil.track("App_Enter_Daily_Play", mapOf("entry_id" to (item?.daily_id ?: ""), "timestamp" to (item?.upper_time ?: 0L) * 1000))
                }
                // A day that has become readable no longer needs its generating animation, so the
                // animator is cancelled and removed from the map.
                if (item != null) {
                    val animator = animators.remove(item.upper_time)
                    animator?.cancel()
                }
            }
            TYPE_DAILY_NO_DATA -> { // 可以创建日报
                val binding = holder.binding as LayoutNoDataDailyItemBinding
                binding.bean = item
                binding.dailyDate.text = item?.let { String.format("%s 专属日报", TimeUtils.getFormattedDayTime(it.upper_time)) }
                typeface?.let { binding.dailyDate.typeface = it }
                // position is captured at bind time, so the listener gets the index this card had
                // when it was last bound.
                binding.root.click {
                    onCreateDailyReportListener?.invoke(item, position)
                    EventTrackUtil.track("App_Click_Daily_Create", mapOf("timestamp" to (item?.upper_time ?: 0L) * 1000))
                }
                if (item != null) {
                    val animator = animators.remove(item.upper_time)
                    animator?.cancel()
                }
            }
            TYPE_DAILY_GENERATING_DATA -> { // 日报生成中
                val binding = holder.binding as LayoutGeneratingDataDailyItemBinding
                binding.bean = item
                binding.dailyCreateTitle.text = item?.let{ String.format("正在总结「%s」的订阅", TimeUtils.getFormattedDayTime(it.upper_time)) }
                // A null item falls back to animator key 0 and a starting progress of 0.
                val upperTime = item?.upper_time ?: 0L
                val start = item?.dailyCreateProgression ?: 0
                binding.progressBar.progress = start
                // The bar is tagged with the upper_time it currently shows, and the animator for
                // that upper_time drives only the holder bound most recently.
                binding.progressBar.tag = upperTime
                // Writing animatedValue back into dailyCreateProgression lets a later rebind start
                // the bar where the animation left it instead of at the old value.
                val updateListener = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    // 仅在 View 仍然 attach 且仍显示该日报时更新
                    if (binding.progressBar.isAttachedToWindow && binding.progressBar.tag == upperTime) {
                        binding.progressBar.progress = animatedValue
                        item?.dailyCreateProgression = animatedValue
                    }
                }
                // If this day already has an animator because the card was rebound or scrolled
                // back into view, only its listener is swapped. The bar then follows the running
                // animation without restarting it.
                animators[upperTime]?.let {
                    it.removeAllUpdateListeners()
                    it.addUpdateListener(updateListener)
                }
                if (!animators.containsKey(upperTime)) {
                    val targetProgress = 95
                    // The duration is 100 ms per remaining percent, with an 800 ms floor. A start
                    // of 40 gives 5500 ms. A start of 90 gives 500 ms, which is raised to 800. A
                    // start above 95 animates from 95 to 95 for 800 ms because the start value is
                    // capped.
                    val duration = ((targetProgress - start) * 100L).coerceAtLeast(800L)
                    val animator = ValueAnimator.ofInt(start.coerceAtMost(targetProgress), targetProgress)
                    animator.duration = duration
                    animator.addUpdateListener(updateListener)
                    animators[upperTime] = animator
                    // 在布局完成后启动动画，确保 attachedToWindow
                    binding.root.post {
                        animator.start()
                    }
                }
                binding.root.click { }
            }
        }
    }

    /**
     * Unknown view types fall back to the readable layout.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
           TYPE_DAILY_HAVE_DATA -> { // 有数据的日报
                LayoutHaveDataDailyItemBinding.inflate(layoutInflater, parent, false)
            }
            TYPE_DAILY_NO_DATA -> { // 没有数据的日报
                LayoutNoDataDailyItemBinding.inflate(layoutInflater, parent, false)
            }
            TYPE_DAILY_GENERATING_DATA -> { // 日报生成中
                LayoutGeneratingDataDailyItemBinding.inflate(layoutInflater, parent, false)
            }
           else -> LayoutHaveDataDailyItemBinding.inflate(layoutInflater, parent, false)
        }
    }

    /**
     * Removes each <|vision_start|>…<|vision_end|> pair and makes the enclosed text bold,
     * measuring offsets in the stripped text. For example, "ab<|vision_start|>cd<|vision_end|>e"
     * becomes "abcde" with bold from 2 to 4. A start tag without an end tag is kept literally
     * together with the rest of the text, and a lone end tag stays as plain text. On any exception
     * the raw text is returned with no spans.
     */
    private fun processDescriptionWithBoldSpans(text: String): SpannableString {
        try {
            // 用于保存纯文本（所有非样式标签字符）
            val strippedTextBuilder = StringBuilder()

            // 用于保存需要设置为加粗的文本范围（start, end）
            val boldRanges = mutableListOf<Pair<Int, Int>>()

            var currentIndex = 0

            while (currentIndex < text.length) {
                // 查找下一个 <|vision_start|> 的位置
                val startTagIndex = text.indexOf("<|vision_start|>", currentIndex)

                // 将当前标签之前的内容添加到纯文本中
                val nonTaggedText = if (startTagIndex == -1)
                    text.substring(currentIndex)
                else
                    text.substring(currentIndex, startTagIndex)

                strippedTextBuilder.append(nonTaggedText)

                if (startTagIndex == -1) break // 没有更多的标签

                // 查找对应的结束标签
                val endTagIndex = text.indexOf("<|vision_end|>", startTagIndex)
                if (endTagIndex == -1) {
                    // 找不到结束标签，把剩余的内容原样加入，并中断
                    strippedTextBuilder.append(text.substring(startTagIndex))
                    break
                }

                // 记录加粗文本在新字符串中的位置
                val boldStart = strippedTextBuilder.length
                val boldText = text.substring(
                    startTagIndex + "<|vision_start|>".length,
                    endTagIndex
                )
                strippedTextBuilder.append(boldText)
                val boldEnd = strippedTextBuilder.length

                // 添加加粗范围
                boldRanges.add(Pair(boldStart, boldEnd))

                // 继续处理下一个位置
                currentIndex = endTagIndex + "<|vision_end|>".length
            }

            // 创建 SpannableString 并设置样式
            val spannableString = SpannableString(strippedTextBuilder.toString())

            // 应用所有加粗范围
            for ((start, end) in boldRanges) {
                // The span is exclusive at both ends, so text inserted later at a boundary does
                // not become bold.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        } catch (e: Exception) {
            // 处理异常情况，返回原始文本
            LogUtil.e("DynamicCardView", "Error processing description: ${e.message}")
            return SpannableString(text)
        }
    }
}

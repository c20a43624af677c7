/*
 * Adapter for info-source rows. Each InfoSource shows an avatar loaded by Glide, cropped and
 * rounded, plus its description. Its name has case-insensitive matches of getKeyword colored red.
 * Either an add or a cancel control appears, chosen by has_subscribed. Taps report
 * TYPE_ADD_SUBSCRIPTION or TYPE_CANCEL_SUBSCRIPTION to onSubscriptionListener, together with the
 * item and the position it was bound at.
 */
package com.vallatix.main.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.InfoSource
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutHomeFindItemBinding
import java.util.regex.Pattern

/**
 * FindAdapter
 */
open class FindItemAdapter : BaseRecyclerViewAdapter<InfoSource, LayoutHomeFindItemBinding>() {

    companion object {
        const val TYPE_ADD_SUBSCRIPTION = 1
        const val TYPE_CANCEL_SUBSCRIPTION = 0
    }

    /**
     * While this is null, taps on either control do nothing, because it is invoked with a safe
     * call.
     */
    var onSubscriptionListener: ((type: Int, item: InfoSource, position: Int) -> Unit)? = null

    /** Setter form HomeFindSourceFragment calls. */
    @JvmName("listenSubscription")
    fun setOnSubscriptionListener(listener: (type: Int, item: InfoSource, position: Int) -> Unit) {
        // Java callers see this setter as listenSubscription because of @JvmName.
        onSubscriptionListener = listener
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutHomeFindItemBinding {
        return LayoutHomeFindItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutHomeFindItemBinding>,
        item: InfoSource?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        val binding = holder.binding
        // The same default icon shows while loading and on failure. CenterCrop runs before
        // RoundedCorners, so corners are cut on the cropped image, with 8dp converted to pixels.
        val options = RequestOptions.placeholderOf(R.drawable.icon_inforesource_default)
            .error(R.drawable.icon_inforesource_default)
            .transform(
                CenterCrop(),
                RoundedCorners(DisplayUtil.dpToPx(8))
            )

        Glide.with(binding.ivImage)
            .load(item.info_source_profile)
            .apply(options)
            .into(binding.ivImage)

        // A null or empty keyword shows the name unchanged. Otherwise the name, null taken as
        // empty, goes through highlightKeywords.
        binding.tvSubTitle.text = if (TextUtils.isEmpty(getKeyword())) {
            item.info_source_name
        } else {
            highlightKeywords(item.info_source_name ?: "", getKeyword() ?: "")
        }
        binding.tvSubDesc.text = item.info_source_description

        // A null has_subscribed counts as not subscribed and shows the add control.
        if (item.has_subscribed == true) {
            // Each branch clears and hides the other control, because a recycled row may still
            // carry the previous item's listener and visibility.
            binding.ivAdd.setOnClickListener(null)
            binding.ivAdd.visibility = View.GONE
            binding.tvCancel.visibility = View.VISIBLE
            binding.tvCancel.setOnClickListener {
                onSubscriptionListener?.invoke(TYPE_CANCEL_SUBSCRIPTION, item, position)
            }
        } else {
            binding.ivAdd.setOnClickListener {
                onSubscriptionListener?.invoke(TYPE_ADD_SUBSCRIPTION, item, position)
            }
            binding.tvCancel.setOnClickListener(null)
            binding.tvCancel.visibility = View.GONE
            binding.ivAdd.visibility = View.VISIBLE
        }
    }


    private fun highlightKeywords(text: String, keyword: String): SpannableString {
        val spanny = SpannableString(text)
        try {
            if (text.isNotEmpty() && keyword.isNotEmpty()) {
                // 构造正则表达式，按字面匹配关键字，忽略大小写
                val regex = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
                val matcher = regex.matcher(text)
                // 遍历所有匹配的关键字，并设置颜色
                while (matcher.find()) {
                    spanny.setSpan(ForegroundColorSpan(Color.RED), matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {

        }
        // Any exception is swallowed, so the text comes back unstyled or with only the spans set
        // before the failure.
        return spanny
    }

}

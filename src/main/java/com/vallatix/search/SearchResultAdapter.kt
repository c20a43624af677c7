/*
 * Binds InfoSource items to search result rows, each with a rounded image loaded by Glide, the
 * name, the description and a subscribe control. Parts of the name that match getKeyword() are
 * coloured. The value of type picks the control pair: 2 uses ivAddSource and ivAddSourceSuccess, 1
 * uses ivAdd and tvCancel, and any other value leaves both pairs as they are. A tap flips
 * item.has_subscribed on the shared item and reports the item and its position to
 * onSubscriptionListener. The row's views change only when the row is bound again.
 */
package com.vallatix.search

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.InfoSource
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.search.databinding.LayoutSearchResultItemBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class SearchResultAdapter : BaseRecyclerViewAdapter<InfoSource, LayoutSearchResultItemBinding>() {

    companion object {
        /**
         * These codes go to the listener as its first argument; they are separate from the layout
         * values 1 and 2 held in type.
         */
        val TYPE_CANCEL_SUBSCRIPTION = 0
        val TYPE_ADD_SUBSCRIPTION = 1
    }

    var type:Int? = null

    /**
     * Assigning a listener calls notifyDataSetChanged, so every visible row is bound again.
     */
    var onSubscriptionListener:((type: Int,data:InfoSource,position:Int)-> Unit)? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd:HH:mm", Locale.CHINA)

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSearchResultItemBinding {
        return LayoutSearchResultItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSearchResultItemBinding>,
        item: InfoSource?,
        position: Int
    ) {
        // A null item returns early, so a recycled row keeps whatever it last showed.
        if(item == null) return
        holder.binding.apply {
            Glide.with(ivImage)
                .load(item.info_source_profile)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCorners(DisplayUtil.dpToPx(
                            8
                        )))
                )
                .into(ivImage)
            // The plain name is shown when the keyword is null or empty; otherwise the name is
            // passed through highlightKeywords.
            tvSubTitle.setText(if(TextUtils.isEmpty(getKeyword())){
                item.info_source_name
            }else{
                highlightKeywords(item.info_source_name,getKeyword()?:"")
            })
            tvSubDesc.setText(item.info_source_description)
            // A null subscription state is stored as false, so the == true checks below treat an
            // unknown state as not subscribed.
            if(item.has_subscribed==null){
                item.has_subscribed=false
            }
            if(type != null && type == 2){
                ivAdd.visibility = View.GONE
                tvCancel.visibility = View.GONE
                if(item.has_subscribed == true){
                    // Each branch clears the handler on the control it hides, so a recycled view
                    // cannot fire the action of the other state.
                    ivAddSource.setOnClickListener(null)
                    ivAddSourceSuccess.setOnClickListener {
                        item.has_subscribed = false
                        onSubscriptionListener?.invoke(TYPE_CANCEL_SUBSCRIPTION, item, position)
                    }
                    ivAddSource.visibility = View.GONE
                    ivAddSourceSuccess.visibility = View.VISIBLE
                }else{
                    ivAddSource.setOnClickListener {
                        item.has_subscribed = true
                        onSubscriptionListener?.invoke(TYPE_ADD_SUBSCRIPTION,item,position)
                    }
                    ivAddSourceSuccess.setOnClickListener(null)
                    ivAddSource.visibility = View.VISIBLE
                    ivAddSourceSuccess.visibility = View.GONE
                }
            }else if(type != null && type == 1){
                ivAddSource.visibility = View.GONE
                ivAddSourceSuccess.visibility = View.GONE
                if(item.has_subscribed == true){
                    ivAdd.setOnClickListener(null)
                    tvCancel.setOnClickListener {
                        item.has_subscribed = false
                        onSubscriptionListener?.invoke(TYPE_CANCEL_SUBSCRIPTION, item, position)
                    }
                    ivAdd.visibility = View.GONE
                    tvCancel.visibility = View.VISIBLE
                }else{
                    ivAdd.setOnClickListener {
                        item.has_subscribed = true
                        onSubscriptionListener?.invoke(TYPE_ADD_SUBSCRIPTION,item,position)
                    }
                    tvCancel.setOnClickListener(null)
                    ivAdd.visibility = View.VISIBLE
                    tvCancel.visibility = View.GONE
                }
            }
        }
    }
    /**
     * Colours every literal, case-insensitive match of keywords in source with Color_339eff. For
     * example, source "Android News" with keyword "news" gets one span from 8 to 12. An empty
     * source or keyword returns the text without spans.
     */
    private fun highlightKeywords(source: String?, keywords: String): SpannableString {
        val spannableString = SpannableString(source)
        if (source!!.isNotEmpty() && keywords.isNotEmpty()) {
            try {
                // Keyword is matched literally, ignoring case
                val pattern = Pattern.compile(Pattern.quote(keywords), Pattern.CASE_INSENSITIVE)
                val matcher = pattern.matcher(source)
                // Matches are found one after another without overlap, and each gets its own
                // exclusive span, so text typed at either edge is not coloured.
                while (matcher.find()) {
                    spannableString.setSpan(
                        ForegroundColorSpan(getColorFromResource(R.color.Color_339eff)),
                        matcher.start(),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } catch (ignored: Exception) {
            }
        }
        // Any exception thrown while matching is swallowed, and the string is returned with the
        // spans set up to that point.
        return spannableString
    }
}

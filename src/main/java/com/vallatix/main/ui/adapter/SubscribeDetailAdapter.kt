/*
 * Shows a subscription detail list in a RecyclerView, made of a header row and two kinds of
 * article cards. getItemViewType picks a type from the item's runtime class: an InfoSource becomes
 * a title row, and an ArticleListData with feed_source 10 becomes a C item. getViewBinding
 * inflates the matching binding, and onBindDefViewHolder fills it by checking which binding class
 * the holder carries. Set viewModel and searchFrom before rows bind, because only the header reads
 * them. A top-level data binding adapter loads images with Glide from the url, placeholderOf,
 * errorOf and radius XML attributes.
 */
package com.vallatix.main.ui.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.InfoSource
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutHomeArticlesItem2Binding
import com.vallatix.main.databinding.LayoutSubscribeArticlesItemBinding
import com.vallatix.main.databinding.LayoutSubscribeTopBinding
import com.vallatix.main.ui.home.viewmodel.SubScribeDetailViewModel

class SubscribeDetailAdapter: BaseRecyclerViewAdapter<Any,ViewBinding>() {
    /**
     * Nullable; when unset, the add click skips the subscription call but still sends the tracking
     * event.
     */
    var viewModel:SubScribeDetailViewModel? = null
    /**
     * Passed only to the header binding; article rows never read it.
     */
    var searchFrom:String? = null
    override fun getItemViewType(position: Int): Int {
        // Starts from the base adapter's type, which is returned for any item not matched below;
        // getViewBinding maps such values to the subscribe article layout.
        var viewType = super.getItemViewType(position)
        // View types set by the base adapter pass through unchanged
        if (viewType == 268435729 ||
            viewType == 268436002){
            return viewType

        }
        val item = getItem(position)
        return when (item) {
            is InfoSource-> VIEW_TYPE_TITLE
            is ArticleListData-> {if (item.feed_source == 10){
                VIEW_TYPE_C_ITEM
            }else{
                viewType
            }
           }
            else -> {
                viewType
            }
        }
    }
    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ViewBinding>,
                                     item: Any?, position: Int) {
        // A null item leaves the holder showing whatever it was last bound with.
        if (item == null) return

        // Dispatch goes by binding class rather than view type, so the casts below hold only while
        // getViewBinding pairs each type with the item class getItemViewType checked.
        when(val bd = holder.binding){
            is LayoutSubscribeTopBinding ->{
                item as InfoSource
                bd.data = item
                bd.searchFrom = searchFrom
                bd.viewModel = viewModel
                bd.ivAdd.click {
                    viewModel?.addSubscription(item, 0,true)
                    // This is sent on the add click; uid falls back to "" when no user info
                    // is available.
                    EventTrack.getInstance().track("App_AddSubscribe",
                        mutableMapOf(
                            "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                            "action_type" to 0,
                            "entry_ids" to item.info_source_id
                        )
                    )
                }
            }
            is LayoutHomeArticlesItem2Binding ->{
                // Hidden on every bind, so a recycled view never shows them in this list.
                bd.ivDuo.gone()
                bd.tvDuo.gone()
                item as ArticleListData
                bd.bean = item
                val infoSourceList = item.related_article
                if (infoSourceList != null && infoSourceList.size > 0) {
                    // Cleared before adding so icons from the holder's earlier item do not pile
                    // up; a row reused for an item with 3 related articles ends with exactly 3
                    // icons.
                    bd.iconGroup.removeAllViews()
                    for (index in 0 until infoSourceList.size) {
                        // Only the first icon is inflated from a different layout than the rest.
                        val iconView: AppCompatImageView = if (index == 0) {
                            LayoutInflater.from(bd.root.context).inflate(
                                R.layout.layout_home_articles_item_infosource_icon_nomarigh,
                                bd.iconGroup, false
                            ) as AppCompatImageView
                        } else {
                            LayoutInflater.from(bd.root.context).inflate(
                                R.layout.layout_home_articles_item_infosource_icon, bd.iconGroup, false
                            ) as AppCompatImageView
                        }
                        Glide.with(iconView)
                            .load(infoSourceList[index].info_source.info_source_profile)
                            .placeholder(R.drawable.icon_inforesource_default)
                            .error(R.drawable.icon_inforesource_default)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dpToPx(4))))
                            .into(iconView)
                        bd.iconGroup.addView(iconView)
                    }
                    // For 3 related articles the label reads 的3篇文章.
                    bd.tvCount.text = "的" + infoSourceList.size + "篇文章"
                    bd.tvCount.visibility = View.VISIBLE
                    bd.tvCount1.visibility = View.VISIBLE
                } else {
                    // Cleared here too, because a recycled row may still hold icons from an item
                    // that had related articles.
                    bd.iconGroup.removeAllViews()
                    bd.tvCount.gone()
                    bd.tvCount1.gone()
                }
                // The cover is center-cropped and then rounded by 8 dp, and the default source
                // icon shows while loading and on error.
                val options = RequestOptions
                    .placeholderOf(R.drawable.icon_inforesource_default)
                    .error(R.drawable.icon_inforesource_default)
                    .transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(8)))
                Glide.with(bd.articleImage).load(item.surface_url).apply(options).into(bd.articleImage)
            }
            else->{
                bd as LayoutSubscribeArticlesItemBinding
                item as ArticleListData
                bd.data = item
                // True only when the row above is a title row, so only the first article directly
                // under an InfoSource row gets it.
                bd.visibility = getItemViewType(position - 1) == VIEW_TYPE_TITLE
                var options = RequestOptions()
                options.placeholder(R.drawable.icon_inforesource_default)
                options.error(R.drawable.icon_inforesource_default)
                options = options.transform(CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(8)))
                // Loaded at a fixed 60 by 60 dp size and at high priority, with both the source
                // and the transformed image kept in the disk cache.
                Glide.with(bd.infoSourceArticleImage)
                    .load(item.surface_url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(DisplayUtil.dpToPx(60),DisplayUtil.dpToPx(60))
                    .apply(options)
                    .into(bd.infoSourceArticleImage)
            }
        }


    }


    /**
     * The two constants map to their own layouts; any other value inflates the subscribe article
     * item.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
          VIEW_TYPE_TITLE -> LayoutSubscribeTopBinding.inflate(layoutInflater, parent, false)
          VIEW_TYPE_C_ITEM -> LayoutHomeArticlesItem2Binding.inflate(layoutInflater, parent, false)
            else ->  LayoutSubscribeArticlesItemBinding.inflate(layoutInflater, parent, false)
        }
    }
companion object{
    /**
     * These values stay distinct from the two types that getItemViewType passes through from the
     * base adapter.
     */
    const val VIEW_TYPE_TITLE = 0x2711
    const val VIEW_TYPE_C_ITEM = 0x2712
}
}
@BindingAdapter(
    requireAll = false,
    value = ["url", "placeholderOf", "errorOf","radius"])
/**
 * All four attributes are optional. A null placeholder or error drawable falls back to the default
 * source icon. A radius that is null, 0 or negative means no rounding; a radius of 6 rounds the
 * corners by 6 dp converted to pixels.
 */
fun bindImageView(
    image: ImageView, url: String?, placeholderOf: Drawable?, errorOf: Drawable?, radius: Int?
) {
    var options = RequestOptions()
    options = if (placeholderOf != null) {
        options.placeholder(placeholderOf)

    } else {
        options.placeholder(R.drawable.icon_inforesource_default)
    }
    options = if (errorOf == null) {
        options.error(R.drawable.icon_inforesource_default)
    } else {
        options.error(errorOf)

    }
    if ((radius ?: 0) > 0)
        options = options.transform(RoundedCorners(DisplayUtil.dpToPx(radius ?: 0)))
    Glide.with(image).load(url ?: "null").apply(options).into(image)
}

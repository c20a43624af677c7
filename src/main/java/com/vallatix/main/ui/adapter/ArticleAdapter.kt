/*
 * Binds a mixed list of article rows for a RecyclerView, choosing one of four row layouts per
 * item. getItemViewType inspects each item's feed_source, divider_text and guide_text,
 * getViewBinding inflates the matching binding, and onBindDefViewHolder recomputes the type for
 * the position and casts the holder's binding to that layout before filling it. Two flags, set
 * through setShowSubscriptTitle and setShowMoreArticleView, are read at bind time to show or hide
 * the source title and the more-articles badge. Titles are coloured by highlightKeywords when the
 * base adapter's getKeyword returns text, and images load through Glide. Closing the guide row
 * removes it, stores a flag and sends a local broadcast.
 */
package com.vallatix.main.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.template.IProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.vallatix.common.model.ArticleListData
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getColorFromResource
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutHomeArticlesItem2Binding
import com.vallatix.main.databinding.LayoutHomeArticlesItemBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemDividerTextBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemGuideBinding
import com.vallatix.storage.Storage
import java.util.regex.Pattern

/**
 * Items are ArticleListData and bindings are held as the generic ViewBinding, so every bind branch
 * casts to the concrete binding that its view type inflated.
 */
class ArticleAdapter : BaseRecyclerViewAdapter<ArticleListData, ViewBinding>(), IProvider {

    /**
     * Read on each bind; when false, both the default and multi-doc rows hide the source logo or
     * icon and the name. Changing it sends no notify, so only rows bound afterwards reflect it.
     */
    private var isShowSubscriptTilte = true
    /**
     * When true, multi-doc rows show a count badge for items with more than one unique
     * subscription update; when false, bind leaves the badge views as they were.
     */
    private var isShowMoreArticleView = false

    override fun getItemViewType(position: Int): Int {
        val defType = super.getItemViewType(position)
        // Header and footer types of the base adapter are kept as they are
        if (defType == 268435729 || defType == 268436002) return defType
        val mItem = getData()[position]
        mItem.let {
            // The checks run in order, so feed_source 10 wins: an item with feed_source 10 and a
            // non-empty divider_text is still TYPE_MULTI_DOC. In the same way, divider_text wins
            // over guide_text.
            if (it.feed_source == 10) return TYPE_MULTI_DOC
            if (!it.divider_text.isNullOrEmpty())
                return TYPE_DIVIDER_HISTORY_VIEW
            if (!it.guide_text.isNullOrEmpty())
                return TYPE_MULTI_DOC_GUIDE
        }
        // Items matching none of the three checks fall back to the base type, which getViewBinding
        // maps to the default row layout.
        return defType
    }

    /**
     * Maps each custom type to its layout binding; every other type, including the base adapter's
     * own, inflates the default article row. attachToParent is false so that the RecyclerView adds
     * the view itself.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        if (TYPE_MULTI_DOC == viewType) {
            LayoutHomeArticlesItem2Binding.inflate(layoutInflater, parent, false)
        } else if (TYPE_DIVIDER_HISTORY_VIEW == viewType) {
            LayoutHomeArticlesItemDividerTextBinding.inflate(layoutInflater, parent, false)
        } else if (TYPE_MULTI_DOC_GUIDE == viewType) {
            LayoutHomeArticlesItemGuideBinding.inflate(layoutInflater, parent, false)
        } else {
            LayoutHomeArticlesItemBinding.inflate(layoutInflater, parent, false)
        }

    @SuppressLint("SetTextI18n")
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>, item: ArticleListData?, position: Int
    ) {
        // A null item leaves the holder showing whatever it was last bound with.
        if (item == null) return
        // The type is recomputed rather than read from the holder; it matches the type used when
        // the view was created, which is what keeps the binding casts below valid.
        when (getItemViewType(position)) {
            TYPE_MULTI_DOC -> {
                (holder.binding as LayoutHomeArticlesItem2Binding).let { binding ->
                    binding.run {
                        bean = item

                        // Both branches set visibility, so a recycled row never keeps the previous
                        // item's state.
                        if (isShowSubscriptTilte) {
                            ivDuo.visible()
                            tvDuo.visible()
                            // Lingo items show a fixed string resource instead of the source name.
                            tvDuo.text = if (item.isLingoType()) {
                                getStringFromResource(R.string.article_lingo_summary_title)
                            } else {
                                item.info_source.info_source_name
                            }
                        } else {
                            ivDuo.gone()
                            tvDuo.gone()
                        }
                        infoSourceDot.visibility = if (item.is_update()) View.VISIBLE else View.GONE

                        articleTitle.let {
                            setUpArticleTitle(item, it)
                        }

                        articleImage.let {
                            setUpArticleImage(item, it)
                        }
                        // With related articles, the row shows source icons and a count and hides
                        // the read percent. Without them, the icons are cleared and the percent
                        // label is shown, though setUpReadProgress may hide it again.
                        val originRelatedArticleList = item.related_article
                        if (!originRelatedArticleList.isNullOrEmpty()) {
                            infoSourceReadPercent.gone()
                            iconGroup.let {
                                setUpInfoSourceIconGroup(
                                    originRelatedArticleList, it as ViewGroup, binding.root.context
                                )
                                // The count is the full related list size, not the number of
                                // distinct icons: three articles from two sources show two icons
                                // and a count of 3.
                                tvCount.text = "的${originRelatedArticleList.size}篇文章"
                                tvCount.visible()
                                tvCount1.visible()
                            }
                        } else {
                            (iconGroup as ViewGroup).removeAllViews()
                            infoSourceReadPercent.visible()
                            tvCount.gone()
                            tvCount1.gone()
                        }

                        if (isShowMoreArticleView) {
                            // A null count becomes 0, which hides the badge.
                            val uniqTagCount = item.uniq_subscription_update_cnt ?: 0
                            if (uniqTagCount > 1) {
                                moreArtileViewGroup.visible()
                                // A count of 5 shows "5"; a count of 150 shows "99+".
                                textArticleCount.text =
                                    (if (uniqTagCount > 99) "99+" else uniqTagCount.toString())
                                // The click sends a local broadcast with action
                                // action_home_change_subscreption_tab, carrying
                                // uniq_subscription_id under subscription_id.
                                moreArtileViewGroup.click {
                                    LocalBroadcastManager.getInstance(
                                        moreArtileViewGroup.context
                                    )
                                        .sendBroadcast(
                                            Intent("action_home_change_subscreption_tab")
                                                .putExtra(
                                                    "subscription_id",
                                                    item.uniq_subscription_id
                                                )
                                        )
                                }
                            } else {
                                moreArtileViewGroup.gone()
                                // The empty listener replaces any listener set while this recycled
                                // row showed another item, so a hidden badge cannot send a stale
                                // subscription id.
                                moreArtileViewGroup.click {}
                            }
                        }
                        // This runs only when the read percent label is shown, which means the
                        // item has no related articles.
                        if (infoSourceReadPercent.visibility == View.VISIBLE) {
                            setUpReadProgress(
                                item, infoSourceArticleProgress, infoSourceReadPercent
                            )
                        }
                        // read_progress is treated as a fraction: 0.456 becomes 45 after
                        // truncation and is set with animation. A value of zero or less hides the
                        // bar.
                        if (item.read_progress > 0.0) {
                            infoSourceArticleProgress.visibility = View.VISIBLE
                            infoSourceArticleProgress.setProgress(
                                (item.read_progress * 100).toInt(), true
                            )
                        } else {
                            infoSourceArticleProgress.visibility = View.GONE
                        }
                    }
                }
            }
            TYPE_MULTI_DOC_GUIDE -> {
                (holder.binding as LayoutHomeArticlesItemGuideBinding).let { binding ->
                    binding.root.click {

                    }
                    binding.ivCloseGuide.click {
                        // remove returns the item's index, which notifyItemRemoved needs. The item
                        // is removed from the data before the removal is announced.
                        val index = remove(item)
                        notifyItemRemoved(index)
                        // Stores 1 under show_home_lingo_guide_view and then broadcasts
                        // action_close_lingotype_guide_show, after the row has been removed from
                        // the list.
                        Storage.getInstance().put("show_home_lingo_guide_view", 1)
                        LocalBroadcastManager.getInstance(binding.root.context)
                            .sendBroadcast(Intent("action_close_lingotype_guide_show"))
                    }
                }
            }
            // This branch sets no text or data on the divider binding; it only attaches an empty
            // click listener to the root.
            TYPE_DIVIDER_HISTORY_VIEW -> {
                (holder.binding as LayoutHomeArticlesItemDividerTextBinding).let {
                    it.root.click {

                    }
                }
            }
            else -> {
                (holder.binding as LayoutHomeArticlesItemBinding).let { binding ->
                    binding.run {
                        // bean hands the item to the layout's data binding; the code below sets
                        // the parts that depend on the flags, the keyword and the image URLs.
                        bean = item

                        if (isShowSubscriptTilte) {
                            infoSourceLogo.visible()
                            infoSourceName.visible()

                            // An empty profile URL hides the logo with INVISIBLE and squeezes its
                            // width to 1 pixel instead of using GONE. A present URL restores the
                            // 12dp width, since a recycled row may have been squeezed.
                            if (TextUtils.isEmpty(item.info_source.info_source_profile)) {
                                binding.infoSourceLogo.visibility = View.INVISIBLE
                                binding.infoSourceLogo.layoutParams.width = 1
                            } else {
                                binding.infoSourceLogo.visibility = View.VISIBLE
                                binding.infoSourceLogo.layoutParams.width = DisplayUtil.dpToPx(12)
                                // The logo is loaded with 8dp rounded corners and has no
                                // placeholder or error image.
                                Glide.with(binding.infoSourceLogo.context)
                                    .load(item.info_source.info_source_profile)
                                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dpToPx(8))))
                                    .into(binding.infoSourceLogo)
                            }

                            infoSourceName.text = if (item.isLingoType()) {
                                getStringFromResource(R.string.article_lingo_summary_title)
                            } else {
                                item.info_source.info_source_name
                            }

                        } else {
                            infoSourceLogo.gone()
                            infoSourceName.gone()
                        }

                        infoSourceDot.visibility =
                            if (item.is_update()) View.VISIBLE else View.GONE

                        // With a keyword set, an empty item.title comes back from
                        // highlightKeywords without colour.
                        infoSourceTitle.text = if (TextUtils.isEmpty(getKeyword())) {
                            item.title
                        } else {
                            highlightKeywords(item.title, getKeyword() ?: "")
                        }

                        // This uses the same squeeze as the logo. An empty surface_url leaves a
                        // 1-pixel invisible slot; otherwise the slot is 60dp wide and the image
                        // loads at 60x60dp.
                        if (TextUtils.isEmpty(item.surface_url)) {
                            infoSourceArticleImage.visibility = View.INVISIBLE
                            infoSourceArticleImage.layoutParams.width = 1
                        } else {
                            infoSourceArticleImage.visibility = View.VISIBLE
                            infoSourceArticleImage.layoutParams.width = DisplayUtil.dpToPx(60)

                            // run yields the options returned by transform, which also carry the
                            // placeholder and error drawables set just before.
                            val options = RequestOptions().run {
                                placeholder(R.drawable.icon_inforesource_default)
                                error(R.drawable.icon_inforesource_default)
                                transform(
                                    CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(8))
                                )
                            }
                            // DiskCacheStrategy.ALL caches both the source image and the resized
                            // 60x60dp result.
                            Glide.with(binding.infoSourceArticleImage.context).load(item.surface_url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60))
                                .apply(options).into(binding.infoSourceArticleImage)
                        }

                        val originRelatedArticleList = item.related_article
                        // Icons are cleared on every bind, so a recycled row never keeps the
                        // previous item's icons.
                        iconGroup.removeAllViews()
                        if (originRelatedArticleList != null && originRelatedArticleList.isNotEmpty()) {
                            infoSourceReadPercent.gone()
                            // Builds a list of distinct profile URLs in first-seen order; null
                            // articles, null sources and null URLs are skipped.
                            val iconSet = mutableListOf<String>()
                            originRelatedArticleList.forEachIndexed { index, article ->
                                if (article != null && article.info_source != null && !iconSet.contains(
                                        article.info_source.info_source_profile
                                    )
                                ) {
                                    article.info_source.info_source_profile?.let {
                                        iconSet.add(it)
                                    }
                                }
                            }
                            // The first icon uses the
                            // layout_home_articles_item_infosource_icon_nomarigh layout and each
                            // later icon uses the plain one. Both are inflated without attaching
                            // and are then added by addView.
                            iconSet.forEachIndexed { index, s ->
                                val view = if (index == 0) {
                                    LayoutInflater.from(binding.root.context).inflate(
                                        R.layout.layout_home_articles_item_infosource_icon_nomarigh,
                                        binding.iconGroup,
                                        false
                                    ) as AppCompatImageView
                                } else {
                                    LayoutInflater.from(binding.root.context).inflate(
                                        R.layout.layout_home_articles_item_infosource_icon,
                                        binding.iconGroup,
                                        false
                                    ) as AppCompatImageView
                                }
                                Glide.with(view).load(s)
                                    .placeholder(R.drawable.icon_inforesource_default)
                                    .error(R.drawable.icon_inforesource_default)
                                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dpToPx(4))))
                                    .into(view)
                                binding.iconGroup.addView(view)
                            }
                            tvCount.text = "的${originRelatedArticleList.size}篇文章"
                            tvCount.visible()
                            tvCount1.visible()
                        } else {
                            infoSourceReadPercent.visible()
                            tvCount.gone()
                            tvCount1.gone()
                        }
                        if (binding.infoSourceReadPercent.visibility == View.VISIBLE) {
                            setUpReadProgress(
                                item, infoSourceArticleProgress, infoSourceReadPercent
                            )
                        }
                        // Same bar rule as the multi-doc row: a fraction of 0.3 sets the bar to
                        // 30, and zero hides it.
                        if (item.read_progress > 0.0) {
                            infoSourceArticleProgress.visibility = View.VISIBLE
                            infoSourceArticleProgress.setProgress(
                                (item.read_progress * 100).toInt(), true
                            )
                        } else {
                            infoSourceArticleProgress.visibility = View.GONE
                        }

                    }
                }
            }
        }
    }

    /**
     * Required by IProvider; nothing is set up here.
     */
    override fun init(context: Context?) {
    }

    /**
     * Clears the group, collects distinct profile URLs in first-seen order, then adds one image
     * per URL. The first image takes the _nomarigh layout and the rest the plain icon layout, each
     * with 4dp rounded corners.
     */
    private fun setUpInfoSourceIconGroup(
        originRelatedArticleList: List<ArticleListData>,
        iconGroup: ViewGroup,
        context: Context
    ) {
        iconGroup.removeAllViews()
        val iconSet = mutableListOf<String>()
        originRelatedArticleList.forEachIndexed { index, article ->
            if (!iconSet.contains(article.info_source.info_source_profile)) {
                article.info_source.info_source_profile?.let {
                    iconSet.add(it)
                }
            }
        }
        iconSet.forEachIndexed { index, s ->
            val view = if (index == 0) {
                LayoutInflater.from(context).inflate(
                    R.layout.layout_home_articles_item_infosource_icon_nomarigh,
                    iconGroup,
                    false
                ) as AppCompatImageView
            } else {
                LayoutInflater.from(context).inflate(
                    R.layout.layout_home_articles_item_infosource_icon, iconGroup, false
                ) as AppCompatImageView
            }
            Glide.with(view).load(s)
                .placeholder(R.drawable.icon_inforesource_default)
                .error(R.drawable.icon_inforesource_default)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtil.dpToPx(4))))
                .into(view)
            iconGroup.addView(view)
        }

    }

    /**
     * Unlike the default row, this does not resize or hide the image slot. surface_url goes
     * straight to Glide with center crop, 8dp corners and a 60x60dp size, and the default drawable
     * is used as both placeholder and error image.
     */
    private fun setUpArticleImage(
        item: ArticleListData, articleImage: AppCompatImageView
    ) {
        val options = RequestOptions().run {
            placeholder(R.drawable.icon_inforesource_default)
            error(R.drawable.icon_inforesource_default)
            transform(
                CenterCrop(), RoundedCorners(DisplayUtil.dpToPx(8))
            )
        }
        Glide.with(articleImage.context).load(item.surface_url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(DisplayUtil.dpToPx(60), DisplayUtil.dpToPx(60)).apply(options)
            .into(articleImage)
    }

    /**
     * Same keyword rule as the default row: with a keyword set, an empty title comes back from
     * highlightKeywords without colour.
     */
    private fun setUpArticleTitle(item: ArticleListData, tvTitle: AppCompatTextView) {
        tvTitle.text = if (TextUtils.isEmpty(getKeyword())) {
            item.title
        } else {
            highlightKeywords(item.title, getKeyword() ?: "")
        }
    }

    /**
     * Callers invoke this only while the label is visible. A positive read_progress shows the
     * string resource followed by the truncated percent, so 0.456 gives the resource text plus
     * "45%"; otherwise the label is hidden.
     */
    private fun setUpReadProgress(
        item: ArticleListData,
        infoSourceArticleProgress: ProgressBar,
        infoSourceReadPercent: AppCompatTextView
    ) {
        if (item.read_progress > 0.0) {
            infoSourceReadPercent.visibility = View.VISIBLE
            infoSourceReadPercent.text =
                (getStringFromResource(R.string.home_main_aritcle_hasread_percent) + (((item.read_progress * 100)).toInt()) + "" + "%")
        } else {
            infoSourceReadPercent.visibility = View.GONE
        }
    }

    /**
     * Takes effect at the next bind of each row; no notify is sent.
     */
    fun setShowSubscriptTitle(isShow: Boolean) {
        isShowSubscriptTilte = isShow
    }

    /**
     * Takes effect at the next bind of each row; no notify is sent.
     */
    fun setShowMoreArticleView(isShow: Boolean) {
        isShowMoreArticleView = isShow
    }

    /**
     * Colours every case-insensitive match of keyword in text. Pattern.quote makes characters such
     * as "." or "+" match literally. For example, keyword "ai" colours "AI" and the "ai" in
     * "Chain". An empty text or keyword returns the text without colour. An exception raised during
     * matching is swallowed, and the text comes back without colour.
     */
    private fun highlightKeywords(text: String, keyword: String): SpannableString {
        // Returning early means an empty keyword never reaches the matcher, where a quoted empty
        // pattern would match at every index.
        if (text.isEmpty() || keyword.isEmpty()) {
            return SpannableString(text)
        }

        val spannableString = SpannableString(text)
        try {
            val pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(text)

            // find resumes after the previous match, so matches never overlap: keyword "aa" in
            // "aaa" colours only the first two letters.
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a match
                // uncoloured, and each match gets its own span object.
                spannableString.setSpan(
                    ForegroundColorSpan(getColorFromResource(R.color.Color_339EFE)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

        } catch (e: Exception) {
            // On failure the text is returned without highlighting
        }

        return spannableString
    }

    /**
     * View type ids for the three custom rows. They have to differ from the base adapter's own
     * types, which getItemViewType passes through unchanged.
     */
    companion object {
        // 多文档相似文章
        const val TYPE_MULTI_DOC = 10020
        const val TYPE_DIVIDER_HISTORY_VIEW = 10022
        const val TYPE_MULTI_DOC_GUIDE = 10021
    }

}

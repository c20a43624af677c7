/*
 * Binds a mixed recommendation feed of FeedItem rows to four card layouts: a hot-topic group of up
 * to three topics, a single topic card, an article card and a quote card. getItemViewType picks
 * the layout from whichever FeedItem payload is present, getViewBinding inflates it, and
 * onBindDefViewHolder resets the row and dispatches to one create*ViewHolder method per type.
 * Those methods fill the views through shared setUp* helpers and send every user action to the
 * onItemInternalViewClickListener or ItemTranslateClickListener set from outside. The flags
 * isDarkMode and isShowTranslateView, the optional bigCardHeight and the last touch coordinates
 * are adapter-wide state that each bind reads. Article cards size their viewpoint and
 * original-text areas only after the row has a measured height, so that part of the bind may run
 * later in a pre-draw callback.
 */
package com.vallatix.main.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.R
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.FeedItem
import com.vallatix.common.model.RecSentence
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.model.Topic
import com.vallatix.common.view.WrapImageTextView
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.longClick
import com.vallatix.framework.ext.visible
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.glide.setMaskView
import com.vallatix.main.databinding.LayoutRecommendArticlesItemBinding
import com.vallatix.main.databinding.LayoutRecommendHotTopicItemBinding
import com.vallatix.main.databinding.LayoutRecommendQuoteItemBinding
import com.vallatix.main.databinding.LayoutRecommendTopicItemBinding
import com.vallatix.main.utils.SpanUtils
import com.vallatix.main.view.BigDynamicCardView
import com.vallatix.main.view.setPrefixText
import com.vallatix.main.view.BulletTextListView
import com.vallatix.main.view.MetaGroupItemView
import com.vallatix.network.constant.BASE_H5_URL
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Also implements ARouter's IProvider; its init hook is empty, so getting the adapter through
 * ARouter adds no setup beyond construction.
 */
class RecommendAdapter : BaseRecyclerViewAdapter<FeedItem, ViewBinding>(), IProvider {

    /**
     * Single receiver for every in-card action (subscribe, collect, share, feedback, navigation);
     * while it is null, those taps do nothing.
     */
    private var itemInternalViewClickListener: onItemInternalViewClickListener? = null
    private var itemTranslateClickListener: ItemTranslateClickListener? = null
    private var isShowSubscriptTilte = true
    /**
     * Read only when an article title is bound; a translated title shows the translate prefix only
     * while this is true.
     */
    private var isShowTranslateView = true
    /**
     * Read at bind time only, so rows already on screen keep their old colors until they are bound
     * again.
     */
    private var isDarkMode = false  // 当前是否是夜间模式

    // 存储卡片高度
    private var bigCardHeight: Int? = null
    /**
     * Called as (view, position, rawX, rawY) and must return whether the long press was consumed;
     * a null listener makes long presses report false.
     */
    var onItemLongPressListener: ((View, Int, Int, Int) -> Boolean)? = null
    
    // 记录最后一次触摸的位置
    private var lastTouchX: Int = 0
    /**
     * Both coordinates are screen-absolute (rawX/rawY) from the most recent ACTION_DOWN on any
     * row, because every bound row writes to the same two fields.
     */
    private var lastTouchY: Int = 0

    /**
     * View-type values returned by getItemViewType; any other value is treated as a base-class
     * type.
     */
    companion object {
        const val TYPE_HOT_TOPIC: Int = 1
        const val TYPE_TOPIC: Int = 2
        const val TYPE_ARTICLE: Int = 3
        const val TYPE_QUOTE: Int = 4
    }

    /**
     * Resolves the layout for a row. Both the bind dispatch and the hot-topic grouping depend on
     * this result, so changing the precedence below changes which card a FeedItem renders as.
     */
    override fun getItemViewType(position: Int): Int {
        val superType = super.getItemViewType(position)
        // 基类保留的特殊类型直接返回
        if (superType == 268435729 || superType == 268436002) {
            return superType
        }
        // A position with no item keeps the base type, which getViewBinding then inflates as an
        // article layout.
        val bean = getItem(position) ?: return superType
        // The first non-null payload wins in this order, so a FeedItem carrying both article and
        // sentence becomes TYPE_ARTICLE and its sentence is never shown.
        return when {
            bean.article != null -> TYPE_ARTICLE
            bean.topic != null -> TYPE_TOPIC
            bean.topic_card != null -> TYPE_HOT_TOPIC
            bean.sentence != null -> TYPE_QUOTE
            else -> superType
        }
    }

    /**
     * Unknown types fall back to the article layout; onBindDefViewHolder has no branch for them,
     * so such rows are inflated but left unfilled.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return when (viewType) {
            TYPE_HOT_TOPIC -> LayoutRecommendHotTopicItemBinding.inflate(layoutInflater, parent, false)
            TYPE_TOPIC -> LayoutRecommendTopicItemBinding.inflate(layoutInflater, parent, false)
            TYPE_ARTICLE -> LayoutRecommendArticlesItemBinding.inflate(layoutInflater, parent, false)
            TYPE_QUOTE -> LayoutRecommendQuoteItemBinding.inflate(layoutInflater, parent, false)
            else -> LayoutRecommendArticlesItemBinding.inflate(layoutInflater, parent, false)
        }
    }

    /**
     * Runs the reset and listener setup before the null check on bean, so even an empty row gets
     * default transforms and long-press handling. Exceptions anywhere in binding are caught and
     * logged, which can leave a row partly filled.
     */
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        bean: FeedItem?,
        position: Int
    ) {
        // Puts visibility, alpha, scale and translations back to defaults so a reused holder does
        // not keep values that a previous binding or animation left on the root view.
        try {
            // 重置视图状态
            holder.binding.root.apply {
                visibility = View.VISIBLE
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
                translationX = 0f
                translationY = 0f
                translationZ = 0f
                // Returns false so the touch is not consumed and the click and long-click handlers
                // still fire; it only records where the finger went down for the long-press
                // callback.
                setOnTouchListener { view, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        lastTouchX = event.rawX.toInt()
                        lastTouchY = event.rawY.toInt()
                    }
                    false
                }
            }
            
            // 设置长按事件
            holder.itemView.longClick {
                // The position is the one captured at bind time, and the coordinates come from the
                // shared touch fields written by the listener above.
                onItemLongPressListener?.invoke(it, position, lastTouchX, lastTouchY) ?: false
            }

            // Stops after the generic setup when there is no item, so no type-specific views are
            // filled.
            bean ?: return
            // Calls getItemViewType again rather than using the holder's type; both agree as long
            // as the item has not changed since the holder was created.
            when (getItemViewType(position)) {
                TYPE_HOT_TOPIC -> {
                    // 热门话题
                    createRecommendHotTopicItemViewHolder(holder, bean, position)
                }

                TYPE_TOPIC -> {
                    // 话题
                    createRecommendTopicViewHolder(holder, bean, position)
                }

                TYPE_ARTICLE -> {
                    // 文章
                    createArticlesItemViewHolder(holder, bean, position)
                }

                TYPE_QUOTE -> {
                    // 金句摘录
                    createQuoteItemViewHolder(holder, bean, position)
                }
            }
        } catch (e: Exception) {
            // Only the message is logged; the row stays in whatever state it reached before the
            // failure.
            LogUtil.e("RecommendAdapter", "onBindDefViewHolder error: ${e.message}")
        }
    }

    /**
     * Fills three fixed topic slots from topic_card. Slots beyond the list size get empty
     * listeners, so a recycled slot cannot still open a topic from an earlier item.
     */
    private fun createRecommendHotTopicItemViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        bean: FeedItem?,
        position: Int,
    ) {
        if (bean == null || bean.topic_card == null) return
        val vh = (holder as? BaseBindViewHolder<LayoutRecommendHotTopicItemBinding>) ?: return
        // Safe to force here because the null case returned just above.
        val container = bean.topic_card!!
        // 设置卡片高度（如果已计算）
        if (bigCardHeight != null) {
            // Changes the existing layout params in place; when no height has been set, the
            // layout's own height stays in effect.
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = bigCardHeight as Int
        }
        val binding = vh.binding

        // 配置第一个卡片 contentGroup1
        if (container.size > 0) {
            // The time text must be set first because the count text below checks it. With a time
            // such as 3天前 the count reads " · 聚合12篇文章"; with an empty time it drops the separator
            // and reads "聚合12篇文章".
            binding.contentGroup1.timeText.text =
                TimeUtils.formatTimeAgoInWeek(container[0].last_update_time)

            // 聚合文章数
            binding.contentGroup1.topicCountTv.text = String.format(
                if (!binding.contentGroup1.timeText.text.isNullOrEmpty()) " · 聚合%d篇文章" else "聚合%d篇文章",
                container[0].single_doc_cnt
            )

            binding.contentGroup1.titleText.text = container[0].name
            binding.contentGroup1.descText.text = container[0].hook

            // When surface_url is null nothing is loaded, so the image view keeps whatever it
            // showed before.
            container[0].surface_url?.let {
                binding.contentGroup1.topicImageview.setMaskView(it, 8)
            }


            // The lambda captures this bind's container and position; the trailing 3 is the card
            // type handed to jumpTopicDetail for hot-topic slots.
            binding.contentGroup1.root.click {
                itemInternalViewClickListener?.jumpTopicDetail(
                    binding.contentGroup1.root,
                    position,
                    container[0],
                    3
                )
            }
            binding.contentGroup1.root.longClick {
                onItemLongPressListener?.invoke(binding.contentGroup1.root, position, lastTouchX, lastTouchY) ?: false
            }
        } else {
            // Replaces any earlier listeners with no-ops, and the long-press no-op returns false
            // so the press is not consumed.
            binding.contentGroup1.root.click { }
            binding.contentGroup1.root.longClick { false }
        }

        // 配置第二个卡片 contentGroup2
        if (container.size > 1) {
            binding.contentGroup2.timeText.text =
                TimeUtils.formatTimeAgoInWeek(container[1].last_update_time)

            // 聚合文章数
            binding.contentGroup2.topicCountTv.text = String.format(
                if (!binding.contentGroup2.timeText.text.isNullOrEmpty()) " · 聚合%d篇文章" else "聚合%d篇文章",
                container[1].single_doc_cnt
            )

            binding.contentGroup2.titleText.text = container[1].name
            binding.contentGroup2.descText.text = container[1].hook

            container[1].surface_url?.let {
                binding.contentGroup2.topicImageview.setMaskView(it, 8)
            }


            binding.contentGroup2.root.click {
                itemInternalViewClickListener?.jumpTopicDetail(
                    binding.contentGroup2.root,
                    position,
                    container[1],
                    3
                )
            }
            binding.contentGroup2.root.longClick {
                onItemLongPressListener?.invoke(binding.contentGroup2.root, position, lastTouchX, lastTouchY) ?: false
            }
        } else {
            binding.contentGroup2.root.click { }
            binding.contentGroup2.root.longClick { false }
        }

        // 配置第三个卡片 contentGroup3
        if (container.size > 2) {
            binding.contentGroup3.timeText.text =
                TimeUtils.formatTimeAgoInWeek(container[2].last_update_time)

            // 聚合文章数
            binding.contentGroup3.topicCountTv.text = String.format(
                if (!binding.contentGroup3.timeText.text.isNullOrEmpty()) " · 聚合%d篇文章" else "聚合%d篇文章",
                container[2].single_doc_cnt
            )

            binding.contentGroup3.titleText.text = container[2].name
            binding.contentGroup3.descText.text = container[2].hook

            container[2].surface_url?.let {
                binding.contentGroup3.topicImageview.setMaskView(it, 8)
            }


            binding.contentGroup3.root.click {
                itemInternalViewClickListener?.jumpTopicDetail(
                    binding.contentGroup3.root,
                    position,
                    container[2],
                    3
                )
            }
            binding.contentGroup3.root.longClick {
                onItemLongPressListener?.invoke(binding.contentGroup3.root, position, lastTouchX, lastTouchY) ?: false
            }
        } else {
            binding.contentGroup3.root.click { }
            binding.contentGroup3.root.longClick { false }
        }

        // 更多按钮的点击事件
        binding.topicMoreButton.click {
            // Only the button and row position are passed; the receiver works out which list to
            // open.
            itemInternalViewClickListener?.jumpHotTopicList(
                binding.topicMoreButton,
                position
            )
        }

        //反馈相关
        setUpFeedBackView(bean, binding.feedbackImg, position)
    }

    /**
     * Fills a single topic card whose background, stroke and gradient all come from the topic's
     * theme_color, falling back to fixed defaults when it is missing.
     */
    private fun createRecommendTopicViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        bean: FeedItem?,
        position: Int,
    ) {
        if (bean == null || bean.topic == null) return
        val vh = (holder as? BaseBindViewHolder<LayoutRecommendTopicItemBinding>) ?: return
        // 设置卡片高度（如果已计算）
        if (bigCardHeight != null) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = bigCardHeight as Int
        }
        val binding = vh.binding
        // Forced non-null because the null case returned at the top.
        val item = bean.topic!!

        // 加载封面背景
        item.surface_url?.let { binding.backgroundImage.setMaskView(it) }

        // 时间
        binding.timeText.text = TimeUtils.formatTimeAgoInWeek(item.last_update_time)

        // 内容数量
        binding.topicCountTv.text = String.format(
            if (!binding.timeText.text.isNullOrEmpty()) " · 聚合%d篇文章" else "聚合%d篇文章",
            item.single_doc_cnt
        )

        // 标题
        binding.titleText.text = item.name

        // 描述（摘要）带粗体支持
        binding.descriptionText.text = SpanUtils.processDescriptionWithBoldSpans(item.abstract,Color.parseColor(item.theme_color?.high_lightness_rgb ?: "#FFFFFF"))

        // Color.parseColor throws IllegalArgumentException for a malformed server color; that
        // throw reaches the catch in onBindDefViewHolder and stops the rest of this bind.
        binding.cardView.setCardBackgroundColor(Color.parseColor(item.theme_color?.low_lightness_rgb ?: "#E6E4D4"))
        binding.cardView.setStrokeColor(Color.parseColor(item.theme_color?.low_lightness_rgb ?: "#E6E4D4"))
        // Stroke and background use the same low-lightness color, so the 6dp stroke is a border in
        // the card's own color.
        binding.cardView.setStrokeWidth(DisplayUtil.dpToPx(6))
        // The overlay fades from fully transparent to the same opaque color; see
        // setGradientOverlay for how the alpha is prefixed.
        setGradientOverlay(binding.gradientOverlay,item.theme_color?.low_lightness_rgb ?: "#E6E4D4")

        // 查看详情按钮点击
        binding.topicDetailButton.click {
            // Both the detail button and the whole card report card type 2, unlike the hot-topic
            // slots, which report 3.
            itemInternalViewClickListener?.jumpTopicDetail(
                binding.topicDetailButton,
                position,
                item,
                2
            )
        }

        // 卡片整体点击
        binding.cardView.click {
            itemInternalViewClickListener?.jumpTopicDetail(binding.cardView, position, item, 2)
        }

        // 收藏功能
        setUpCollectionView(bean, binding.collectImg, position)

        // 分享功能
        setUpShareView(bean, binding.shareImg, position)

        // 反馈功能
        setUpFeedBackView(bean, binding.feedbackImg, position)
    }

    /**
     * Fills an article card. Most parts are bound at once, but the viewpoint, original-text and
     * empty views need the row's real height, so they are bound either now or in a one-time
     * pre-draw callback.
     */
    private fun createArticlesItemViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        bean: FeedItem?,
        position: Int,
    ) {
        if (bean == null || bean.article == null) return
        val vh = (holder as? BaseBindViewHolder<LayoutRecommendArticlesItemBinding>) ?: return
        // 设置卡片高度（如果已计算）
        if (bigCardHeight != null) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = bigCardHeight as Int
        }
        val article = bean.article!!

        val binding = vh.binding
        // Hands the article to the layout's data-binding variable; other fields are set by hand
        // below.
        binding.bean = article

        //mata数据设置
        setUpMetaDataView(article, binding.metadataGroup, false)
        
        //设置卡片相关内容
        setUpBigCardTitleView(article, binding.dynamicCardView)

        //速览，详情，原文，观点相关逻辑

        //速览
        setUpSulanView(article, binding.descriptionText)

        //信息源相关逻辑设置
        setUpInfoSourceInfoView(position, article, binding.infoSourceLogo, binding.infoSourceName, true)

        //聚合信息源相关设置
        setUpMultiInfoSourceView(article, position, binding.iconGroup, binding.tvCount)

        //订阅按钮相关
        setUpSubscribeView(article, position, binding.subcribeView)

        //详情和观点
        // 如果RecyclerView已经有高度，直接设置
        if (binding.root.height > 0 && !binding.root.isLayoutRequested) {
            // The height is trusted only when a layout has run and none is pending, so a stale
            // height from a recycled row is not used to size the content.
            setViewPointAndOriginViewWithMeasuredHeight(binding, article)
        } else {
            // 否则等待RecyclerView测量完成后再设置
            binding.root.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    // Runs once before the next draw, after the RecyclerView has measured and laid
                    // out this row.
                    override fun onPreDraw(): Boolean {
                        // Removed first so the listener runs a single time; otherwise it would
                        // size the views again on every frame.
                        binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                        setViewPointAndOriginViewWithMeasuredHeight(binding, article)
                        // Returning true lets the frame draw; false would cancel this draw pass.
                        return true
                    }
                }
            )
        }

        //收藏相关
        setUpCollectionView(bean, binding.collectImg, position)

        //分享相关
        setUpShareView(bean, binding.shareImg, position)

        //反馈相关
        setUpFeedBackView(bean, binding.feedbackImg, position)

        //跳转文章详情
        binding.root.click {
            // Reads bean.article when tapped, not at bind time; an empty channel id is sent when
            // the article has no channel.
            itemInternalViewClickListener?.jumpArticleDetail(
                binding.root,
                position,
                bean.article!!.entry_id,
                bean.article!!.entry_type,
                bean.article!!.channel?.channel_id ?: "",
                bean.cardType
            )
        }

    }

    /**
     * Fills a quote card from bean.sentence. Stroke, background and text size are set on every
     * bind so a recycled holder does not keep the other variant's styling.
     */
    private fun createQuoteItemViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        bean: FeedItem?,
        position: Int,
    ) {
        if (bean == null || bean.sentence == null) return
        val vh = (holder as? BaseBindViewHolder<LayoutRecommendQuoteItemBinding>) ?: return
        // 设置卡片高度（如果已计算）
        if (bigCardHeight != null) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.height = bigCardHeight as Int
        }

        val binding = vh.binding
        // A fixed gray 2dp stroke, unlike topic cards, whose stroke follows the theme color.
        binding.cardView.setStrokeColor(ContextCompat.getColor(binding.cardView.context, R.color.color_gray_5))
        binding.cardView.setStrokeWidth(DisplayUtil.dpToPx(2))
        // The sentence background is the only part of this card that follows isDarkMode.
        binding.llContainer.setBackgroundResource(if(isDarkMode) com.vallatix.main.R.drawable.bg_recommend_sentence_night else com.vallatix.main.R.drawable.bg_recommend_sentence)
        val sentence: RecSentence = bean.sentence!!
        // Statistic sentences use a large 64 font with a 0.4 highlight ratio; ordinary quotes use
        // 28 with 0.3. Plain setTextSize(float) reads these as sp.
        if(sentence.isStatistics) {
            binding.tvTips.text = "关键数字"
            binding.quoteText.textSize = 64f
            binding.quoteText.setHighlightHeightRatio(0.4f)
        } else {
            binding.tvTips.text = "金句摘录"
            binding.quoteText.textSize = 28f
            binding.quoteText.setHighlightHeightRatio(0.3f)
        }

        // The highlight color is set after the text, and the ratio was set above.
        binding.quoteText.text = sentence.stunt
        binding.quoteText.setBgHighlightColor(ContextCompat.getColor(binding.quoteText.context, R.color.brand_color_3))
        binding.quoteDesc.text = sentence.explanation
        binding.quoteResc.text = sentence.title
        binding.ivAuthorAvatar.setMaskView(
            sentence.channel?.surface_url, 10,
            com.vallatix.main.R.drawable.icon_inforesource_default
        )
        binding.ivAuthorAvatar.click {
            itemInternalViewClickListener?.jumpChannelDetail(
                binding.ivAuthorAvatar,
                position,
                sentence.channel
            )
        }
        binding.tvChannelName.text = sentence.channel?.name ?: ""
        binding.tvChannelName.click {
            itemInternalViewClickListener?.jumpChannelDetail(
                binding.tvChannelName,
                position,
                sentence.channel
            )
        }
        // A subscribed channel shows the subscribed icon and gets a no-op click, so tapping it
        // does not unsubscribe.
        if(sentence.channel?.has_subscribed == true) {
            val drawable =
                binding.ivSubscribe.context.getDrawable(com.vallatix.main.R.drawable.icon_recommend_article_subscribed)
            binding.ivSubscribe.setImageDrawable(drawable)
            binding.ivSubscribe.click {

            }
        } else {
            val drawable =
                binding.ivSubscribe.context.getDrawable(com.vallatix.main.R.drawable.icon_recommend_sentence_add)
            binding.ivSubscribe.setImageDrawable(drawable)
            binding.ivSubscribe.click {
                itemInternalViewClickListener?.subscribe(
                    binding.ivSubscribe,
                    position,
                    sentence.channel
                )
            }
        }
        // Share and feedback pass the whole FeedItem, the same as the shared setUp* helpers used
        // by the other card types.
        binding.shareImg.click {
            itemInternalViewClickListener?.share(
                binding.shareImg,
                position,
                bean
            )
        }
        binding.feedbackImg.click {
            itemInternalViewClickListener?.feedback(
                binding.feedbackImg,
                position,
                bean
            )
        }

        //跳转文章详情
        binding.root.click {
            // Reads bean.sentence at tap time; the channel id falls back to an empty string.
            itemInternalViewClickListener?.jumpArticleDetail(binding.root, position, bean.sentence!!.entry_id, bean.sentence!!.entry_type,
                bean.sentence!!.channel?.channel_id ?: "", bean.cardType)
        }
    }

    /**
     * 设置订阅按钮
     */
    private fun setUpSubscribeView(
        item: ArticleListData,
        position: Int,
        subcView: ImageView,
    ) {
        // Articles with related_article entries are aggregated cards and have no subscribe button;
        // setUpInfoSourceInfoView and setUpMultiInfoSourceView test the same condition.
        if (item.related_article != null && item.related_article!!.size > 0) {
            subcView.gone()
        } else {
            subcView.visible()
            //设置订阅按钮的状态
            if (item.channel != null && item.channel!!.has_subscribed) {
                //是否订阅
                val drawable = subcView.context.getDrawable(com.vallatix.main.R.drawable.icon_recommend_article_subscribed)
                // setTint may throw on some drawables; the catch leaves the drawable untinted
                // instead of failing the bind.
                drawable?.let {
                    try {
                        it.setTint(
                            ContextCompat.getColor(subcView.context, R.color.text_second)
                        )
                    } catch (e: IllegalArgumentException) {
                        // 如果染色失败，使用默认颜色
                    }
                }
                subcView.setImageDrawable(drawable)
                // Replaces any earlier subscribe listener so a recycled, now-subscribed row does
                // not subscribe again.
                subcView.click {}
            } else {
                val drawable = subcView.context.getDrawable(com.vallatix.main.R.drawable.mian_find_item_add)
                drawable?.let {
                    try {
                        it.setTint(
                            ContextCompat.getColor(subcView.context, R.color.text_second)
                        )
                    } catch (e: IllegalArgumentException) {
                        // 如果染色失败，使用默认颜色
                    }
                }
                subcView.setImageDrawable(drawable)
                // Passes the channel captured at bind time, which may be null.
                subcView.click {
                    itemInternalViewClickListener?.subscribe(subcView, position, item.channel)
                }
            }
        }
    }

    /**
     * 设置收藏相关的点击事件
     */
    private fun setUpCollectionView(item: FeedItem, collectImg: ImageView, position: Int) {

        // The icon shows the collected state as of this bind; nothing here updates it after a tap,
        // so it changes only when the row is bound again.
        if (item.hasCollected()) {
            collectImg.setImageResource(com.vallatix.main.R.drawable.icon_recommend_collect)
        } else {
            collectImg.setImageResource(com.vallatix.main.R.drawable.icon_recommend_uncollect)
        }

        // The receiver gets the FeedItem itself and is responsible for changing and reporting the
        // collected state.
        collectImg.click {
            itemInternalViewClickListener?.changeCollectStatus(collectImg, position, item)
        }
    }

    /**
     * 设置分享相关的点击事件
     */
    private fun setUpShareView(item: FeedItem, shareImg: ImageView, position: Int) {
        // Only sets the click listener; the icon and visibility come from the layout.
        shareImg.click {
            itemInternalViewClickListener?.share(shareImg, position, item)
        }
    }

    /**
     * 设置反馈相关的点击事件
     *
     * @param feedbackImg 反馈图tag
     */
    private fun setUpFeedBackView(item: FeedItem, feedbackImg: ImageView, position: Int) {
        //反馈相关
        feedbackImg.click {
            // The feedback view, position and FeedItem are passed through unchanged.
            itemInternalViewClickListener?.feedback(feedbackImg, position, item)
        }
    }

    /**
     * 设置观点视图，使用提供的容器高度
     */
    private fun setViewPointView(
        item: ArticleListData,
        bulletView: BulletTextListView,
        targetAvailableHeight: Int
    ) {

        // Clears items, max height and read state first so a recycled bullet list never shows the
        // previous article's points. It then decides visibility and fills the points only when
        // there are some.
        var viewPoint = item.viewPoint ?: listOf()
        // Clearing before the visibility check means an article with no points shows an empty
        // list, not stale ones.
        bulletView.setItems(listOf()) // 清空列表
        bulletView.setMaxHeightPx(0)
        // 设置已读样式参数
        bulletView.setHasRead(false)

        // 先设置基础可见性
        if (!item.sulanText.isNullOrBlank()) {
            // The list stays visible when there is summary text even if there are no points.
            // Otherwise it is visible only when there are points.
            bulletView.visible()
        } else {
            if (viewPoint.isEmpty()) {
                bulletView.gone()
            } else {
                bulletView.visible()
            }
        }

        // This leaves max height at 0 and has-read false from the reset above.
        if (viewPoint.isEmpty()) return

        // 处理观点的显示逻辑
        // 获取主题色，为空时使用默认色
        val colorRgb4 = if (isDarkMode) {
            // 夜间模式使用固定的蓝色 #2174FF
            "#2174FF"
        } else {
            // 日间模式使用主题色
            item.theme_color?.rgb_4 ?: "#3A82AC"
        }

        // Negative heights are clamped to 0; setViewPointAndOriginViewWithMeasuredHeight already
        // passes values of at least 0.
        bulletView.setMaxHeightPx(targetAvailableHeight.coerceAtLeast(0))
        bulletView.setHasRead(item.has_read)
        // 已读内容的颜色使用 0.4 透明度
        val colorWithAlpha = if (item.has_read) {
            // For a read article, buildColorWithAlpha turns the bullet color into the same color
            // at 0.4 alpha before parsing.
            Color.parseColor(SpanUtils.buildColorWithAlpha(colorRgb4, 0.4f))
        } else {
            Color.parseColor(colorRgb4)
        }
        bulletView.setBulletPaintColor(colorWithAlpha)

        val currentItems: MutableList<String> = mutableListOf()
        //设置观点内容
        for (viewPoint in viewPoint) {
            // Blank points become a single space, so the number of items always equals the number
            // of points.
            val textItem = if (viewPoint.isEmpty()) {
                " "
            } else {
                viewPoint
            }

            currentItems.add(textItem)
        }
        bulletView.setItems(currentItems)
    }

    /**
     * Sets up the big card's title, optional translate badge, bottom line and topic summary. Its
     * click handler opens the first recommended article's topic page and sends two tracking
     * events.
     */
    private fun setUpBigCardTitleView(item: ArticleListData, bigDynamicCardView: BigDynamicCardView) {
        // 设置图片和文本内容
        val hasTopicInfo = hasTopicInfo(item)
        val mainTitleStr = if (hasTopicInfo) {
            // Topic title only when the first recommended entry is a topic; all CR/LF runs are
            // removed, so "Rise\r\nof AI" becomes "Riseof AI".
            item.recommend_article?.get(0)?.title?.replace("[\\r\\n]+".toRegex(), "") ?: ""
        } else {
            ""
        }
        //是否显示翻译控件
        val titleStr = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title
        // The badge needs both a translated title and isShowTranslateView. Without them
        // clearPrefixText runs, so a recycled card loses an old badge.
        if (!item.translated_title.isNullOrEmpty() && isShowTranslateView) {
            // 显示翻译控件
            val drawable = bigDynamicCardView.context.getDrawable(com.vallatix.main.R.drawable.icon_card_translate_done)
            // The badge text is a formatted resource with item.source_language filled in; tapping
            // the badge reports the card's title text view and the article.
            bigDynamicCardView.setPrefixText(
                prefixDrawable = drawable,
                prefixText = getStringFromResource(com.vallatix.main.R.string.home_main_aritcle_translate,item.source_language),
                prefixTextSize = DisplayUtil.spToPx(bigDynamicCardView.context,10f),
                prefixDrawableColor = Color.parseColor("#99000000"),
                prefixTextColor = Color.parseColor("#CCFFFFFF"),
                prefixRectColor = Color.parseColor("#EEEEEE")
            ) {
                // 处理翻译点击事件
                itemTranslateClickListener?.onItemTranslateViewClick(bigDynamicCardView.titleTextView, item)
            }
        } else {
            // 不显示翻译控件时，清除所有自定义控件
            bigDynamicCardView.clearPrefixText()
        }
        //处理图片链接地址
        val imageUrl = item.novel_form_surface_url
        // A read article gets the 已读 prefix, giving for example "已读 · 2小时前"; unread shows only the
        // formatted time.
        val bottomStr = (if (item.has_read) "已读 · " else "")+ TimeUtils.formatTimeAgoInWeek(item.pub_time)
        val arrowColorHex =  item.theme_color?.rgb_4 ?: "#E6E4D4"
        // Falls back to 0 when there is no recommended article, so the string is never empty.
        val topicCountStr = (item.recommend_article?.firstOrNull()?.topic_single_doc_cnt ?: 0).toString()

        // The trailing lambda is the card's click action; it receives the clicked view as it.
        bigDynamicCardView.setContent(
            imageUrl,
            titleStr,
            bottomStr,
            arrowColorHex,
            mainTitleStr,
            topicCountStr,
            item.has_read
        ) {
            // jumpToTopicDetail indexes recommend_article[0] without a guard, so it needs at least
            // one recommended entry.
            jumpToTopicDetail(item, "recommend_card")
            val map: Map<String, Any> = mutableMapOf(
                Pair("page_type", 2),
                Pair("card_type", 3)

            )

            // Sends the click event with page_type 2 and card_type 3 to EventTrack, then reports
            // the view to the Sensors auto-track helper.
            EventTrack.getInstance().track("App_Article_Card_Topic_Click", map)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 设置速览相关控件
     */
    private fun setUpSulanView(item: ArticleListData, descriptionTextView: WrapImageTextView) {

            // Summary text decides visibility. The leading icon, bold-span color and body color
            // all depend on both dark mode and has_read.
            if (!item.sulanText.isNullOrBlank()) {
                //显示速览
                descriptionTextView.visibility = View.VISIBLE

                // 创建速览图片
                val context = descriptionTextView.context
                
                // May be null, in which case the tint is skipped and null is passed as the leading
                // image.
                val drawable = context.getDrawable(com.vallatix.main.R.drawable.ic_article_sulan)
                // 从 item 中获取 rgb_4 颜色
                val colorRgb4 = if (isDarkMode) {
                    // 夜间模式使用固定的蓝色 #2174FF
                    "#2174FF"
                } else {
                    // 日间模式使用主题色
                    item.theme_color?.rgb_4?:"#E6E4D4"
                }
                val rgb4Color = Color.parseColor(colorRgb4)

                // A 0.4-alpha version of the same color; it is used for bold spans and, in day
                // mode, for the icon once the article is read.
                val alphaColor = Color.parseColor(SpanUtils.buildColorWithAlpha(colorRgb4, 0.4f))


                // 使用带粗体样式的亮色文本，图片使用粗体文字的颜色

                val displayText = item.sulanText ?: ""
                // Bold spans use the full color when unread and the 0.4-alpha color when read.
                val spannableText = if (displayText.isNotEmpty()) {
                    SpanUtils.processDescriptionWithBoldSpans(
                        displayText,
                        if(item.has_read) alphaColor else rgb4Color
                    )
                } else {
                    displayText
                }

                val colorSecond = ContextCompat.getColor(context, R.color.text_first)
                // Dark mode uses a fixed blue at full or 0.4 alpha. In day mode an unread article
                // tries theme rgb_4 and falls back to colorSecond, which holds R.color.text_first,
                // when the color is missing or malformed.
                val imageColor = if(isDarkMode) {
                    // 夜间模式：已读状态时添加透明度
                    if (item.has_read) {
                        Color.parseColor(SpanUtils.buildColorWithAlpha("#2174FF", 0.4f))
                    } else {
                        Color.parseColor("#2174FF")
                    }
                } else {
                    // 日间模式：未读使用主题色，已读使用主题色 0.4 透明度
                    if (!item.has_read) {
                        val themeRgb4 = item.theme_color?.rgb_4
                        if (themeRgb4 != null) {
                            try {
                                Color.parseColor(themeRgb4)
                            } catch (e: IllegalArgumentException) {
                                colorSecond
                            }
                        } else {
                            colorSecond
                        }
                    } else {
                        alphaColor
                    }
                }
                // Tinted before it is attached, so the icon appears in its final color.
                drawable?.setTint(imageColor)
                // Width, height and gap are given in dp (86, 18, 8) and converted to whole pixels
                // here.
                descriptionTextView.setLeadingImage(drawable, 
                    DisplayUtil.dpToPx(86f).toInt(), 
                    DisplayUtil.dpToPx(18f).toInt(), 
                    DisplayUtil.dpToPx(8f).toInt())
                // Set after the leading image so the text is laid out around it.
                descriptionTextView.setText(spannableText)
                // The plain text color follows read state; the bold spans above keep their own
                // color.
                descriptionTextView.setTextColor(ContextCompat.getColor(context,if(item.has_read) R.color.text_second else R.color.text_first))
            } else {
                //不显示速览
                descriptionTextView.visibility = View.GONE
            }

    }

    /**
     * 设置文章原文内容
     */
    private fun setOriginalContentView(item: ArticleListData, articleOriginalContent: View, bulletView: View) {
        // 只在需要隐藏速览和观点且有内容时显示
        if (item.hideSulanAndViewPoint() &&
            !item.content.isNullOrBlank()) {
            // Shown only when summary and viewpoints are hidden and there is content; this then
            // hides the viewpoint list.
            articleOriginalContent.visible()
            bulletView.gone()
            // 设置原文内容
            val textView = articleOriginalContent.findViewById<TextView>(com.vallatix.main.R.id.tv_original_content)!!
            // Max lines and ellipsize are reset right after so the text view first measures at
            // full size before trimming.
            textView.text = item.content
            // 设置已读样式
            textView.setTextColor(if (item.has_read)
                ContextCompat.getColor(articleOriginalContent.context, R.color.text_second)
            else
                ContextCompat.getColor(articleOriginalContent.context, R.color.text_first)
            )
            // Removing any earlier line limit lets the next layout measure the whole text, and
            // bindTextMaxLines then decides the limit from the height it gets.
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null

            // Works out how many whole lines fit the text view's measured inner box and ends the
            // text with an ellipsis after the last one.
            fun bindTextMaxLines() {
                val hostView = textView
                // Inner size is the measured size minus padding; the StaticLayout below must wrap
                // at this width to match the view.
                val availableWidth = hostView.measuredWidth - hostView.paddingLeft - hostView.paddingRight
                val availableHeight = hostView.measuredHeight - hostView.paddingTop - hostView.paddingBottom

                // Before a real layout these values are 0, so the line limit is not changed.
                if (availableWidth <= 0 || availableHeight <= 0) return

                val source = hostView.text ?: return
                val textPaint = hostView.paint

                // Builds a layout with the view's own paint, line spacing and font padding, so its
                // line positions match what the TextView would draw.
                val layout = StaticLayout.Builder.obtain(source, 0, source.length, textPaint, availableWidth)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(hostView.lineSpacingExtra, hostView.lineSpacingMultiplier)
                    .setIncludePad(hostView.includeFontPadding)
                    .build()

                // Android 14(API34)+ 可用高度加上行间距
                val effectiveHeightForBisect =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        // On Android 14 and later the extra line spacing is added to the height
                        // budget before comparing.
                        availableHeight + hostView.lineSpacingExtra.toInt()
                    } else {
                        availableHeight
                    }

                // 文本全部内容在有效高度内： 不折叠
                if (layout.height <= effectiveHeightForBisect) {
                    hostView.maxLines = Int.MAX_VALUE
                    hostView.ellipsize = null
                    return
                }

                // 文本高度大于父布局剩余高度的情况：避免半截行，末尾"..."
                val lastVisibleLine = run {
                    // getLineForVertical returns the line that contains the given y; the check
                    // below keeps it within the line range.
                    val candidate = layout.getLineForVertical(effectiveHeightForBisect)
                    // coerce到有效区间
                    if (candidate >= layout.lineCount) layout.lineCount - 1 else candidate
                }
                // 最后一行底部超出可用高度时不显示该行
                val lastFullLine =
                    if (layout.getLineBottom(lastVisibleLine) > effectiveHeightForBisect) lastVisibleLine - 1 else lastVisibleLine

                hostView.maxLines = kotlin.math.max(1, lastFullLine + 1)
                hostView.ellipsize = android.text.TextUtils.TruncateAt.END
            }

            // 布局完成后计算最大行数
            textView.doOnLayout { bindTextMaxLines() }
        } else {
            // 隐藏原文
            articleOriginalContent.visibility = View.GONE
            // 显示观点
            bulletView.visible()
        }
    }

    /**
     * 设置文章空框原文内容
     */
    private fun setContentEmptyView(item: ArticleListData, articleOriginalContent: View, bulletView: View) {
        // Three cases: hidden summary with blank content shows the empty view; hidden summary with
        // content shows the list here, although setOriginalContentView hides it next; otherwise
        // the list shows and the empty view hides.
        if (item.hideSulanAndViewPoint()) {
            if(item.content.isNullOrBlank()) {
                articleOriginalContent.visible()
                bulletView.gone()
            } else {
                bulletView.visible()
                articleOriginalContent.gone()
            }
        } else {
            // 隐藏空内容视图
            bulletView.visible()
            articleOriginalContent.gone()
        }
    }

    /**
     * 根据卡片测量高度设置空内容、原文和观点视图
     */
    private fun setViewPointAndOriginViewWithMeasuredHeight(binding: LayoutRecommendArticlesItemBinding, article: ArticleListData) {
        // 计算内容区域高度（卡片高度 - 除contentGroup外所有区域的高度）
        val cardHeight = binding.root.height
        // The description counts only when not GONE; INVISIBLE still takes space, so its height is
        // subtracted.
        val detailInfoHeight =
            (if (binding.descriptionText.visibility != View.GONE) binding.descriptionText.height else 0)
        val bottomInfosourceHeight = binding.bottomInfosourceGroup.height


        fun getAvailableHeight(): Int {
            // Example: if the card is 1200px, dpToPx(200) is 600px, the description is 180px and
            // the bottom bar is 120px, then 300px is left; results below 0 become 0.
            val availableHeight = cardHeight - DisplayUtil.dpToPx(200) - detailInfoHeight - bottomInfosourceHeight

            return maxOf(0, availableHeight)
        }

        val availableHeightPx = getAvailableHeight()

        // Order matters: all three calls change contentContainer's visibility, and
        // setViewPointView runs last, so its rule decides whether the list is shown.
        setContentEmptyView(article, binding.contentEmptyView, binding.contentContainer)

        // 设置原文视图
        setOriginalContentView(article, binding.articleOriginalContent, binding.contentContainer)

        // 设置观点视图，使用计算好的内容区域高度
        setViewPointView(article, binding.contentContainer, availableHeightPx)
    }
    
    /**
     * 设置卡片高度
     *
     * @param height 卡片高度，大于0时生效
     */
    fun setBigCardHeight(height: Int) {
        
        // Zero or negative values are ignored, so once a height is set it cannot go back to null
        // through this method.
        if (height > 0) {
            bigCardHeight = height
        }
    }

    /**
     * Only the first recommended entry is checked; later entries do not count.
     */
    private fun hasTopicInfo(item: ArticleListData): Boolean {
        // 53 为话题类型
        return item.recommend_article != null && item.recommend_article!!.size > 0 && item.recommend_article!!.get(
            0
        ).entry_type == 53
    }

    private fun jumpToTopicDetail(item: ArticleListData, sourcePostion: String) {
        // Forces recommend_article and reads index 0, so a null or empty list throws here.
        val topicId = item.recommend_article!!.get(0).entry_id
        // 跳转到H5详情页
        val webUrl = BASE_H5_URL + "/topic/" + topicId + "?sourcePosition=" + sourcePostion
        // Opens the in-app web page through ARouter with the title bar hidden; for topic id 42 the
        // URL is BASE_H5_URL + "/topic/42?sourcePosition=recommend_card".
        ARouter.getInstance().build("/main/article/WebPageActivity")
            .withString("url", webUrl)
            .withBoolean("hide_title", true) // 隐藏标题栏
            .navigation()
    }



    /**
     * 更新metadata信息（机构、页数等）
     */
    private fun setUpMetaDataView(item: ArticleListData, metadataGroup: LinearLayout, isSimpleCard: Boolean) {
        // Old items are removed first so a rebound row does not stack up metadata views.
        metadataGroup.removeAllViews()


        // 添加股票信息
        item.stock_name?.let { stockName ->
            val stockView = MetaGroupItemView(metadataGroup.context).apply {
                // isSimpleCard picks dark icons with text_third or white icons with text_white;
                // article cards pass false, so they get the white set.
                val stockResId = if (isSimpleCard) com.vallatix.main.R.drawable.icon_stock_gupiao else com.vallatix.main.R.drawable.icon_stock_gupiao_white
                setContent(stockResId, stockName)
                setContentColor(ContextCompat.getColor(metadataGroup.context, if (isSimpleCard) R.color.text_third else R.color.text_white))
            }
            metadataGroup.addView(stockView)
        }


        // 添加机构信息
        item.organizations?.let { organizations ->
            val orgView = MetaGroupItemView(metadataGroup.context).apply {
                val orgResId = if (isSimpleCard) com.vallatix.main.R.drawable.icon_organizations else com.vallatix.main.R.drawable.icon_organizations_white

                // Organization names are joined with commas and no spaces; an empty list still
                // adds a view with empty text.
                setContent(orgResId, organizations.joinToString(","))
                setContentColor(ContextCompat.getColor(metadataGroup.context, if (isSimpleCard) R.color.text_third else R.color.text_white))
            }
            metadataGroup.addView(orgView)
        }

        // 添加页数信息
        item.page_num?.let { pageNum ->
            if (pageNum > 0) {
                val pageView = MetaGroupItemView(metadataGroup.context).apply {
                    val pageResId = if (isSimpleCard) com.vallatix.main.R.drawable.icon_article_page else com.vallatix.main.R.drawable.icon_article_page_white
                    // Only page counts above 0 are shown, as for example "12页".
                    setContent(pageResId, "$pageNum"+"页")
                    setContentColor(ContextCompat.getColor(metadataGroup.context, if (isSimpleCard) R.color.text_third else R.color.text_white))
                }
                // The group is visible only if at least one of stock, organizations or page count
                // produced a view.
                metadataGroup.addView(pageView)
            }
        }

        // 显示或隐藏整个MetadataGroup
        metadataGroup.visibility = if (metadataGroup.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Shows the single channel's logo and name when isShow is true. An aggregated article always
     * ends with both hidden, whatever isShow was.
     */
    private fun setUpInfoSourceInfoView(
        position: Int,
        item: ArticleListData,
        infoLogoView: AppCompatImageView,
        infoNameView: AppCompatTextView,
        isShow: Boolean
    ) {
        if (isShow) {
            infoLogoView.visible()
            infoNameView.visible()
            // 信息源logo
            infoLogoView.setMaskView(
                item.channel?.surface_url, 7,
                com.vallatix.main.R.drawable.icon_inforesource_default
            )
            // Both listeners pass the channel captured at bind time, which may be null, to
            // jumpChannelDetail.
            infoLogoView.click {
                itemInternalViewClickListener?.jumpChannelDetail(
                    infoLogoView,
                    position,
                    item.channel
                )
            }

            infoNameView.click {
                itemInternalViewClickListener?.jumpChannelDetail(
                    infoLogoView,
                    position,
                    item.channel
                )
            }
        } else {
            infoLogoView.gone()
            infoNameView.gone()
        }

        // Runs after the isShow branch so aggregation overrides it; setUpMultiInfoSourceView shows
        // the icon row in its place.
        if (item.related_article != null && item.related_article!!.size > 0) {
            infoLogoView.gone()
            infoNameView.gone()
        }
    }


    /**
     * 设置多信息源视图
     */
    private fun setUpMultiInfoSourceView(
        item: ArticleListData,
        position: Int,
        iconGroup: LinearLayout,
        tvCount: AppCompatTextView,
    ) {

        // For aggregated articles, shows up to 10 distinct channel logos and the total
        // related-article count; otherwise hides both views.
        if (item.related_article != null && item.related_article!!.size > 0) {
            //显示聚合信息源
            iconGroup.visible()
            // 清空现有视图
            iconGroup.removeAllViews()
            // 显示数量文本
            tvCount.visible()
            // Collects each channel once, keeping the order in which they first appear.
            val IconUrls = ArrayList<SubscriptionChannel>()
            for (relatedItem in item.related_article!!) {
                if (relatedItem.channel != null) {
                    var exists = false

                    // Duplicates are matched by channel_id; entries with no channel are skipped.
                    for (channel in IconUrls) {
                        if (channel.channel_id == relatedItem.channel!!.channel_id) {
                            exists = true
                            break
                        }
                    }
                    if (!exists) {
                        IconUrls.add(relatedItem.channel!!)
                    }
                }
            }
            // 最多显示10个信息源
            val currentItems = ArrayList(IconUrls.take(10))
            // 动态添加信息源图标
            for (i in currentItems.indices) {
                // The first icon uses a different layout from the rest, so spacing applies only
                // between icons.
                val layoutResource: Int = if (i == 0) {
                    com.vallatix.main.R.layout.layout_home_articles_item_infosource_icon_nomarigh
                } else {
                    com.vallatix.main.R.layout.layout_home_articles_item_infosource_icon
                }
                val iconView =
                    LayoutInflater.from(iconGroup.context).inflate(layoutResource, iconGroup, false)
                // The inflated root must be an AppCompatImageView; any other root throws
                // ClassCastException, which the bind's catch logs.
                val iconImageView = iconView as AppCompatImageView

                //加载信息源的logo

                iconImageView.setMaskView(
                    currentItems.get(i).surface_url, 5,
                    com.vallatix.main.R.drawable.icon_inforesource_default
                )
                iconGroup.addView(iconImageView)
            }

            // The popup receives the deduplicated list of at most 10 channels, not every related
            // article.
            iconGroup.click {
                itemInternalViewClickListener?.showChannelList(
                    it, position,
                    currentItems
                )
            }

            // The count comes from all related articles, not distinct channels: 5 articles from 3
            // channels show 3 icons and "聚合自5篇文章  ".
            val size = item.related_article!!.size
            tvCount.text = "聚合自${size.toString()}" + "篇文章  "

        } else {
            iconGroup.gone()
            tvCount.gone()
        }
    }


    fun setShowSubscriptTitle(isShow: Boolean) {
        isShowSubscriptTilte = isShow
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    fun setShowTranslateView(isShow: Boolean) {
        isShowTranslateView = isShow
    }

    /**
     * Replaces any earlier listener; rows already bound call this one, because their lambdas read
     * the field when tapped.
     */
    fun setItemInternalViewClickListener(listener: onItemInternalViewClickListener) {
        itemInternalViewClickListener = listener
    }

    /**
     * The field is read when tapped, so rows bound earlier use the new listener too.
     */
    fun setItemTranslateClickListener(listener: ItemTranslateClickListener) {
        itemTranslateClickListener = listener
    }

    override fun init(context: Context?) {

    }

    /**
     * 设置夜间模式
     */
    fun setDarkMode(isDark: Boolean) {
        // Affects the quote background, the summary color and the bullet color on the next bind.
        isDarkMode = isDark
    }

    /**
     * 处理文本中的粗体标记，将 <|vision_start|>标签 和 <|vision_end|>标签 之间的文本加粗显示
     */
    private fun processDescriptionWithBoldSpans(text: String): SpannableString {
        // Removes the start/end marker pairs and makes the text between them bold. Example:
        // "a<|vision_start|>b<|vision_end|>c" becomes "abc" with bold over offsets 1 to 2.
        val cleanText = StringBuilder()
        val boldRanges = mutableListOf<Pair<Int, Int>>()


        try {
            var startIndex = 0
            while (startIndex < text.length) {
                // 查找 <|vision_start|>
                val languageStartIndex = text.indexOf("<|vision_start|>", startIndex)
                // Searching from startIndex means each loop handles one marker pair and moves
                // forward, so the loop always ends.
                if (languageStartIndex == -1) {
                    // 没有找到开始标签，添加剩余文本
                    cleanText.append(text.substring(startIndex))
                    break
                }
                
                // 添加 <|vision_start|> 之前的文本
                cleanText.append(text.substring(startIndex, languageStartIndex))
                
                // 查找 <|vision_end|>
                val languageEndIndex = text.indexOf("<|vision_end|>", languageStartIndex)
                // A start marker with no end is copied as it is, marker included, and that text
                // stays plain.
                if (languageEndIndex == -1) {
                    // 没有找到结束标签，添加剩余文本
                    cleanText.append(text.substring(languageStartIndex))
                    break
                }
                
                // 记录加粗区间的起止位置
                val languageStartPos = cleanText.length
                // Bold offsets are taken from the output buffer, not the input, because the
                // removed markers shift later positions.
                val languageContent = text.substring(languageStartIndex + "<|vision_start|>".length, languageEndIndex)
                cleanText.append(languageContent)
                val languageEndPos = cleanText.length
                
                // 保存需要加粗的区间
                boldRanges.add(Pair(languageStartPos, languageEndPos))
                
                // 继续循环，从 <|vision_end|> 之后开始
                startIndex = languageEndIndex + "<|vision_end|>".length
            }
            
            // 创建 SpannableString 并应用粗体样式
            val spannableString = SpannableString(cleanText.toString())
            
            // 应用粗体样式
            for ((startIndex, endIndex) in boldRanges) {
                // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading to text inserted at either
                // edge.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
            
        } catch (e: Exception) {
            // On failure the unchanged input is returned as plain text, markers included.
            LogUtil.e("DynamicCardView", "Error processing description: ${e.message}")
            return SpannableString(text)
        }
    }

    /**
     *  设置渐变遮罩效果
     *  @param bgRgb rgb颜色
     */
    private fun setGradientOverlay(view: View, bgRgb: String) {
        // Builds a vertical gradient from a 6-digit hex color, transparent at the top and opaque
        // at the bottom.
        try {

            // 移除可能的 # 前缀，确保颜色格式正确
            val cleanBgRgbColor = if (bgRgb.startsWith("#")) {
                bgRgb.substring(1)
            } else {
                bgRgb
            }

            // 创建渐变背景
            val transparentColor = Color.parseColor("#00$cleanBgRgbColor")
            // Example: "#E6E4D4" gives "#00E6E4D4" at the top and "#FFE6E4D4" at the bottom. A
            // color already carrying alpha makes an invalid 10-digit string, which the catch
            // ignores and leaves the old background.
            val gradientColor = Color.parseColor("#FF$cleanBgRgbColor")
            
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(transparentColor, gradientColor)
            ).apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
            }
            view.background = gradientDrawable
        } catch (e: Exception) {
            // 颜色解析失败时忽略
        }
    }

    /**
     * Every position passed to these callbacks is the adapter position captured when the row was
     * bound.
     */
    interface onItemInternalViewClickListener {
        /**
         * 修改订阅状态
         */
        fun subscribe(subView: View, position: Int, item: SubscriptionChannel?)

        /**
         * 修改收藏状态
         */
        fun changeCollectStatus(collectView: View, position: Int, item: FeedItem)

        /**
         * 分享
         */
        fun share(shareView: View, position: Int, item: FeedItem)

        /**
         * 反馈
         */
        fun feedback(feedbackView: View, position: Int, item: FeedItem)

        /**
         * 显示信息源弹出窗口
         */
        fun showChannelList(shareView: View, position: Int, relatedList: ArrayList<SubscriptionChannel>)

        /**
         * 跳转信息源详情
         */
        fun jumpChannelDetail(
            infoSourceView: View,
            position: Int,
            channel: SubscriptionChannel?
        )

        /**
         * 跳转文章详情
         */
        fun jumpArticleDetail(
            articleView: View,
            position: Int,
            entryId: String,
            entryType: Int,
            channelId: String,
            cardType: Int
        )


        /**
         * 跳转话题详情
         */
        fun jumpTopicDetail(topicView: View, position: Int, item: Topic, cardType: Int)

        /**
         * 跳转对应热点话题的全部文章列表
         */
        fun jumpHotTopicList(view: View, position: Int)
    }

    /**
     * Receives the title text view of the big card whose translate badge was tapped, along with
     * its article.
     */
    interface ItemTranslateClickListener{
        /**
         * 翻译控件的点击事件
         */
        fun onItemTranslateViewClick(view: View, item: ArticleListData)
    }
}

/*
 * Binds ArticleListData rows into one of three card layouts (simple, middle, big), chosen by the
 * adapter-wide cardType rather than by each item. onBindDefViewHolder first resets the recycled
 * root, records touch coordinates for the long-press callback and registers an exposure-tracking
 * event. It then dispatches to a per-type builder, and each builder calls shared setUp helpers
 * that fill metadata chips, titles, sulan text, source logos and collect/share buttons. The flags
 * isDarkMode, isShowTranslateView and isShowSubscriptTilte, plus bigCardHeight, are read only
 * while binding, so a change shows only on rows bound afterwards. The big card waits until its
 * root is laid out, because its viewpoint list needs the measured heights.
 */
package com.vallatix.main.ui.adapter

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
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
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.R as CommonR
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.common.view.ThreeLineTextView
import com.vallatix.common.view.WrapImageTextView
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.glide.setMaskView
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutHomeArticlesItemBigFindtabBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemMiddleFindtabBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemNewBinding
import com.vallatix.main.utils.SpanUtils
import com.vallatix.main.view.BigDynamicCardView
import com.vallatix.main.view.BulletTextListView
import com.vallatix.main.view.MetaGroupItemView
import com.vallatix.network.constant.BASE_H5_URL
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData

import org.json.JSONException

import kotlin.math.max

/**
 * The route path lets ARouter look this adapter up as an IProvider; init is empty, so all
 * configuration goes through the setters below.
 */
@Route(path = "/main/article/adapternew")
class ArticleNewAdapter : BaseRecyclerViewAdapter<ArticleListData, ViewBinding>(), IProvider {
    
    // 用来存储触摸事件的坐标
    private var lastTouchX: Int = 0
    private var lastTouchY: Int = 0
    /**
     * The callback receives the pressed view, the position captured at bind time and the raw
     * screen X/Y from the last ACTION_DOWN. Its Boolean result becomes the long-click result, and
     * a null listener counts as not consumed.
     */
    var onItemLongPressListener: ((View, Int, Int, Int) -> Boolean)? = null

    /**
     * The JVM name is renamed because this function and the generated setter of the property above
     * both take one Function4, which would otherwise clash on the JVM.
     */
    @JvmName("setOnItemLongPressListenerCall")
    fun setOnItemLongPressListener(listener: (View, Int, Int, Int) -> Boolean) { onItemLongPressListener = listener }
    
    // 当前卡片类型
    @get:JvmName("cardTypeValue") var cardType: Int = TYPE_SIMPLE_CARD
    
    // 添加一个布尔标志变量，标记是否是深色模式
    private var isDarkMode: Boolean = false
    /**
     * When false, translated titles are still shown, but the translate prefix badge is cleared
     * instead of drawn.
     */
    private var isShowTranslateView = true

    private val mapSelectPosition = mutableMapOf<String, Int>()

    // 大卡片的高度，默认为 null
    var bigCardHeight: Int? = null

    /**
     * Read only by simple cards, where it decides whether the single source logo and name are
     * shown; middle and big cards always pass true.
     */
    private var isShowSubscriptTilte = true

    // 重写 getItemViewType 方法
    override fun getItemViewType(position: Int): Int {
        // 获取父类的返回值
        var parentViewType =  super.getItemViewType(position)

        // 父类返回的特殊 viewType 原样返回，否则返回 cardType
        if (parentViewType == 268435729 || parentViewType == 268436002) {
            return parentViewType
        } else {
            // Every ordinary row gets the same view type, so switching cardType needs a full
            // rebind (see changeCardType) for new layouts to be inflated.
            return cardType // 使用 cardType 作为默认的 viewType
        }
    }

    /**
     * Receives collect and share taps from all three card types; while it is null those taps do
     * nothing.
     */
    private var itemInternalViewClickListener: ItemInternalViewClickListener? = null

    // 翻译标签点击监听
    private var itemTranslateClickListener: ItemTranslateClickListener? = null

    // 定义卡片类型常量
    companion object {
        /**
         * These values are both the view types returned by getItemViewType and the keys used by
         * getViewBinding and the bind dispatch.
         */
        const val TYPE_SIMPLE_CARD = 1
        const val TYPE_MIDDLE_CARD = 2
        const val TYPE_BIG_CARD = 3
    }

    /**
     * Any view type other than 2 or 3 inflates the simple layout, including the two special parent
     * types passed through by getItemViewType.
     */
    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            TYPE_MIDDLE_CARD -> {
                LayoutHomeArticlesItemMiddleFindtabBinding.inflate(layoutInflater, parent, false)
            }
            TYPE_BIG_CARD -> LayoutHomeArticlesItemBigFindtabBinding.inflate(layoutInflater, parent, false)
            else -> LayoutHomeArticlesItemNewBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: ArticleListData?,
        position: Int
    ) {
        // A recycled root can keep the visibility, alpha, scale and translation values it had
        // while showing another row, so they are restored before new content is applied.
        holder.binding.root.apply {
            visibility = View.VISIBLE
            // Reset animation-related properties
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
            // Clear transform properties
            translationX = 0f
            translationY = 0f
            translationZ = 0f
        }

        // The listener returns false, so the touch still reaches normal click and long-click
        // handling. Its only job is to store raw screen coordinates on ACTION_DOWN, which the
        // long-click listener below reads.
        holder.binding.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // 保存触摸的坐标
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
            }
            false // 继续处理事件
        }
        // The listener is installed before the null check, so rows with a null item still report
        // long presses. The position passed on is the one captured at this bind.
        holder.itemView.setOnLongClickListener { v ->
            // 调用长按回调，传递点击的坐标信息
            onItemLongPressListener?.invoke(v, position, lastTouchX, lastTouchY) ?: false
        }

        // A null item keeps the reset root and the listeners, but gets no exposure tracking and no
        // content.
        if(item == null) {
            return
        }

        // Each put can throw JSONException. When one does, exposure registration for this row is
        // skipped, while the card content below still binds.
        try {
            val propJson = EventTrack.getInstance().createPropWithPubParams()
            propJson.put("entry_id", item.entry_id)
            propJson.put("entry_type", item.entry_type)
            propJson.put("card_type", cardType)
            propJson.put("uid", UserServiceProvider.getUserInfo()?.uid ?: "")
            // For an aggregated item, channel_id joins the channel ids of the related articles and
            // skips null channels. Related channels 3, null and 7 give "3,7"; otherwise the item's
            // own channel id is used, or an empty string.
            if ((item.related_article?.size ?: 0) > 0) {
                // 拼接所有的 channel_id
                val channelIds = item.related_article!!.mapNotNull { articleListData ->
                    articleListData.channel?.channel_id
                }.joinToString(",")

                propJson.put("channel_id", channelIds)
            } else {
                propJson.put("channel_id",  item.channel?.channel_id ?: "")
            }
            propJson.put("page_type",0)
            propJson.put("list_index",position)
            // topic is 1 with the first recommended article's entry_id when hasTopicInfo holds;
            // otherwise it is 2 with an empty topic_id.
            if(hasTopicInfo(item)) {
                propJson.put("topic",1)
                propJson.put("topic_id", item.recommend_article!![0].entry_id)
            } else {
                propJson.put("topic",2)
                propJson.put("topic_id","")
            }

            // 创建曝光埋点数据
            val exposure = SAExposureConfig(0f, 0.0, true)
            val exposureData =
                SAExposureData(
                    "App_Atricle_Exposure",
                    propJson,
                    item.entry_id,
                    exposure
                )

            // Registering the root view hands visibility detection to the analytics SDK, which
            // reports the event name with the property set built above.
            SensorsDataAPI.sharedInstance().addExposureView(holder.binding.root, exposureData);

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The view type is recomputed here, so the two special parent types match no branch and
        // receive no card content.
        when (getItemViewType(position)) {
            TYPE_SIMPLE_CARD -> createSimpleCardItemViewHolder(holder, item, position)
            TYPE_MIDDLE_CARD -> createMiddleCardItemViewHolder(holder, item, position)
            TYPE_BIG_CARD -> createBigCardItemViewHolder(holder, item, position)
        }

    }

    /**
     * Fills the plain list card. The single source logo follows isShowSubscriptTilte, and the
     * collect button uses the thin outline icon.
     */
    private fun createSimpleCardItemViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: ArticleListData?, position: Int) {
        if(item == null) {
            return
        }
        // The cast holds because getViewBinding inflates this layout for every view type that
        // reaches this branch.
        val binding = (holder.binding as LayoutHomeArticlesItemNewBinding)
        binding.bean = item
        val contentGroup = binding.contentGroup
        contentGroup.bean = item

        setUpMetaDataView(item, contentGroup.metadataGroup, true)

        setUpTopicInfoView(item, contentGroup.topicInfoview, contentGroup.topicNameTv, contentGroup.topicArticleCount)

        setUpArticleTitle(item, contentGroup.infoSourceContent)

        setUpArticleImage(item, contentGroup.infoSourceArticleImage)

        //是否显示媒体logo
        setUpInfoSourceInfoView(item, contentGroup.infoSourceLogo, contentGroup.infoSourceName, isShowSubscriptTilte)

        //是否显示多个媒体logo
        setUpMultiInfoSourceView(item, contentGroup.iconGroup, contentGroup.tvCount)

        // The relative time is computed at bind time, so it changes only when the row is bound
        // again.
        contentGroup.infoSourceTime.text = TimeUtils.formatTimeAgo(item.pub_time)

        contentGroup.shareImg.click {
            itemInternalViewClickListener?.share(contentGroup.shareImg, position, item)
        }

        setUpCollectView(item, contentGroup.collectImg, position)
    }

    /**
     * Fills the middle card: a dynamic title card, sulan text with HTML tags stripped, a
     * background taken from the item's theme, and collect/share icons tinted to contrast with that
     * background.
     */
    private fun createMiddleCardItemViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: ArticleListData?, position: Int) {
        if(item == null) {
            return
        }
        val contentGroup = (holder.binding as LayoutHomeArticlesItemMiddleFindtabBinding)
        contentGroup.bean = item

        setUpMetaDataView(item, contentGroup.metadataGroup, false)

        setUpMiddleCardTitleView(item, contentGroup.dynamicCardView)

        // With true, the sulan text is only stripped of HTML and gets no bold spans.
        setUpSulanView(item, contentGroup.descriptionText, true)

        setUpCardBackgroudColor(item, contentGroup.cardView)

        //视点区域背景颜色
        setBottomGroupBgColor(item, contentGroup.bottomGroupview)

        //是否显示媒体logo
        setUpInfoSourceInfoView(item, contentGroup.infoSourceLogo, contentGroup.infoSourceName, true)

        //是否显示多个媒体logo
        setUpMultiInfoSourceView(item, contentGroup.iconGroup, contentGroup.tvCount);

        setUpCollectionView(item, contentGroup.collectImg, position)
        setUpShareView(item, contentGroup.shareImg, position)

        // This call must come after setUpCollectionView. It replaces the collect image with a
        // tinted drawable, and calling it earlier would let the untinted image overwrite the tint.
        setUpShareAndCollectViewColor(item, contentGroup.collectImg, contentGroup.shareImg)
    }

    /**
     * Fills the big card. If bigCardHeight is set, the item view's height is forced to it. The
     * viewpoint list is bound only once the card's real heights are known.
     */
    private fun createBigCardItemViewHolder(holder: BaseBindViewHolder<ViewBinding>, item: ArticleListData?, position: Int) {
        if(item == null) {
            return
        }
        // 如果设置了大卡片高度，则更新 itemView 的高度
        bigCardHeight?.let { height ->
            // 使用 LayoutParams 来设置高度
            holder.itemView.layoutParams.height = height
        }

        val contentGroup = (holder.binding as LayoutHomeArticlesItemBigFindtabBinding)
        contentGroup.bean = item

        setUpMetaDataView(item, contentGroup.metadataGroup, false)

        setUpBigCardTitleView(item, contentGroup.dynamicCardView)

        // With false, the sulan text gets bold spans coloured with the icon tint.
        setUpSulanView(item, contentGroup.descriptionText, false)

        //是否显示媒体logo
        setUpInfoSourceInfoView(item, contentGroup.infoSourceLogo, contentGroup.infoSourceName, true)

        //是否显示多个媒体logo
        setUpMultiInfoSourceView(item, contentGroup.iconGroup, contentGroup.tvCount)

        setUpCollectionView(item, contentGroup.collectImg, position)
        setUpShareView(item, contentGroup.shareImg, position)

        // 定义延迟计算逻辑
        val computeAndBind: () -> Unit = {
            val rootH = contentGroup.root.height
            val sulanH =
                if (contentGroup.descriptionText.visibility != View.GONE)
                    contentGroup.descriptionText.height else 0
            val bottomH = contentGroup.bottomInfosourceGroup.height
            val targetAvail = max(0, rootH - DisplayUtil.dpToPx(200) - sulanH - bottomH)

            setContentEmptyView(item, contentGroup.contentEmptyView, contentGroup.contentContainer)
            setOriginalContentView(item, contentGroup.articleOriginalContent, contentGroup.contentContainer)
            setViewPointView(item, contentGroup.contentContainer, targetAvail)

        }
        // The root, description and bottom group heights are valid only after layout, so the
        // computation runs now only if the root has a height and no layout is pending. Example:
        // root 1200px, 200dp at density 3 = 600px, sulan 300px, bottom 120px leave 180px for
        // viewpoints; a negative result clamps to 0.
        if (contentGroup.root.height > 0 && !contentGroup.root.isLayoutRequested) {
            computeAndBind()
        } else {
            // The listener removes itself before running, so it computes once per registration.
            // Returning true lets the pending draw go ahead.
            contentGroup.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (contentGroup.root.viewTreeObserver.isAlive) {
                        contentGroup.root.viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    computeAndBind()
                    return true
                }
            })
        }
    }

    /**
     * Collect button for simple cards: is_tag selects the filled icon, otherwise the thin outline
     * icon is shown. Each tap goes to the internal click listener with the bound position.
     */
    private fun setUpCollectView(
        item: ArticleListData,
        collectImg: ImageView,
        position: Int
    ) {
        if (item.is_tag) {
            collectImg.setImageResource(R.drawable.icon_recommend_collect)
        } else {
            collectImg.setImageResource(R.drawable.icon_recommend_uncollect_thin)
        }

        collectImg.click {
            itemInternalViewClickListener?.changeCollectStatus(collectImg, position, item)
        }
    }

    /**
     * Fills the bullet list of viewpoints, capped to the height that remains on the big card, with
     * bullet colours that fade for read items.
     */
    private fun setViewPointView(
        item: ArticleListData,
        contentContainer: BulletTextListView,
        targetAvailableHeight: Int
    ) {
        val list = item.viewPoint ?: emptyList()

        // 恢复默认，避免上一个item的状态影响后续绑定
        contentContainer.setItems(emptyList())
        contentContainer.setMaxHeightPx(0)
        contentContainer.setHasRead(false)

        // The container stays visible whenever sulan text exists, even with no viewpoints, and is
        // hidden only when both are empty. This runs last in computeAndBind, so its visibility
        // overrides what setContentEmptyView and setOriginalContentView set.
        if (!item.sulanText.isNullOrBlank()) {
            contentContainer.visible();
        } else if (list.isEmpty()) {
            contentContainer.gone();
        } else {
            contentContainer.visible();
        }

        // 空数据：不填充直接返回
        if (list.isEmpty()) {
            return
        }
        // Dark mode forces a fixed blue. Otherwise the theme's rgb_4 is used, with a default when
        // the theme or that field is null.
        val cardThemeColor = if (isDarkMode) "#2174FF" else item.theme_color?.rgb_4 ?: "#3A82AC"
        contentContainer.setMaxHeightPx(max(0, targetAvailableHeight))
        contentContainer.setHasRead(item.has_read)
        // Read items get the theme colour at 0.4 alpha through buildColorWithAlpha, and unread
        // items get it at full strength. parseColor throws IllegalArgumentException when rgb_4 is
        // not a valid colour string.
        contentContainer.setBulletPaintColor(
            if (item.has_read) Color.parseColor(
                SpanUtils.buildColorWithAlpha(
                    cardThemeColor,
                    0.4f
                )
            ) else Color.parseColor(cardThemeColor)
        )

        // 空字符串替换为空格
        val safe = list.map { if (it.isEmpty()) " " else it }
        contentContainer.setItems(safe)
    }

    /**
     * Builds the middle card's title area. The bottom text is the first recommended article's
     * title, and only when hasTopicInfo holds.
     */
    private fun setUpMiddleCardTitleView(item: ArticleListData, middleDynamicCardView: BigDynamicCardView) {
        val bottomText = if(hasTopicInfo(item)) {
            // Runs of CR/LF are removed rather than replaced, so "A\r\nB" becomes "AB".
            item.recommend_article?.get(0)?.title?.replace(Regex("[\\r\\n]+"), "") ?: ""
        } else {
            ""
        }
        // A null or empty translated_title falls back to title, and the prefix is then hidden.
        val title = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title;
        // The translate badge appears only for a non-empty translated_title while
        // isShowTranslateView is on. Otherwise it is cleared, so a recycled card does not keep the
        // badge of an earlier row.
        if(!item.translated_title.isNullOrEmpty() && isShowTranslateView) {
            middleDynamicCardView.setPrefixText(
                iconDrawable = middleDynamicCardView.context.getDrawable(R.drawable.icon_card_translate_done),
                text = getStringFromResource(
                    R.string.home_main_aritcle_translate,
                    item.source_language
                ),
                textSize = DisplayUtil.spToPx(middleDynamicCardView.context, 10f),
                textColor = "#99000000".toColorInt(),
                "#CCFFFFFF".toColorInt(),
                "#EEEEEE".toColorInt(),
                onAction = {
                    itemTranslateClickListener?.onItemTranslateViewClick(middleDynamicCardView.titleTextView, item)
                }
            )
        } else {
            middleDynamicCardView.clearPrefixText()
        }

        // Read items get "已读 · " in front of the relative time. Tapping the card opens the topic
        // page and then reports the click to the auto-track helper.
        middleDynamicCardView.setContent(
            novelFormSurfaceUrl = item.novel_form_surface_url,
            title = title,
            readStatus = (if (item.has_read) "已读 · " else "") + TimeUtils.formatTimeAgo(item.pub_time),
            bgColorLowLightness = item.theme_color?.low_lightness_rgb ?: "#E6E4D4",
            bottomText = bottomText,
            relatedCount = (item.recommend_article?.firstOrNull()?.topic_single_doc_cnt ?: 0).toString(),
            hasRead = item.has_read
        ) {
            jumpToTopicDetail(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Same as the middle card title setup, but applied to the big card's BigDynamicCardView
     * instance.
     */
    private fun setUpBigCardTitleView(item: ArticleListData, bigDynamicCardView: BigDynamicCardView) {
        val bottomText = if(hasTopicInfo(item)) {
            item.recommend_article?.get(0)?.title?.replace(Regex("[\\r\\n]+"), "") ?: ""
        } else {
            ""
        }
        val title = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title;
        if(!item.translated_title.isNullOrEmpty() && isShowTranslateView) {
            bigDynamicCardView.setPrefixText(
                iconDrawable = bigDynamicCardView.context.getDrawable(R.drawable.icon_card_translate_done),
                text = getStringFromResource(
                    R.string.home_main_aritcle_translate,
                    item.source_language
                ),
                textSize = DisplayUtil.spToPx(bigDynamicCardView.context, 10f),
                textColor = "#99000000".toColorInt(),
                "#CCFFFFFF".toColorInt(),
                "#EEEEEE".toColorInt(),
                onAction = {
                    itemTranslateClickListener?.onItemTranslateViewClick(bigDynamicCardView.titleTextView, item)
                }
            )
        } else {
            bigDynamicCardView.clearPrefixText()
        }
        bigDynamicCardView.setContent(
            novelFormSurfaceUrl = item.novel_form_surface_url,
            title = title,
            readStatus = (if (item.has_read) "已读 · " else "") + TimeUtils.formatTimeAgo(item.pub_time),
            bgColorLowLightness = item.theme_color?.low_lightness_rgb ?: "#E6E4D4",
            bottomText = bottomText,
            relatedCount = (item.recommend_article?.firstOrNull()?.topic_single_doc_cnt ?: 0).toString(),
            hasRead = item.has_read
        ) {
            jumpToTopicDetail(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Shows the sulan description with a tinted leading icon, or hides the view when the text is
     * null or blank.
     */
    private fun setUpSulanView(item: ArticleListData, descriptionTextView: WrapImageTextView, isMiddleCard: Boolean = false) {
        // 如果 sulanText 不为空且不为空白，则显示描述文本
        if (!item.sulanText.isNullOrBlank()) {
            descriptionTextView.visibility = View.VISIBLE
            val itemContext = descriptionTextView.context

            // 获取描述图标并应用颜色
            val originalDrawable = itemContext.getDrawable(R.drawable.ic_article_sulan)
            // The light-mode fallback here is #E6E4D4, while setViewPointView falls back to
            // #3A82AC, so the icon and bullets differ when the theme has no rgb_4.
            val cardThemeColor = if (isDarkMode) "#2174FF" else item.theme_color?.rgb_4 ?: "#E6E4D4"
            var iconTintColor = Color.parseColor(cardThemeColor)
            if (item.has_read) {
                iconTintColor = Color.parseColor(
                    SpanUtils.buildColorWithAlpha(cardThemeColor, 0.4f)
                )
            }
            // Middle cards strip HTML tags only. Big cards keep the text's bold parts as spans
            // coloured with iconTintColor.
            val finalSpannable = if (isMiddleCard) {
                SpanUtils.removeHtmlTags(item.sulanText ?: "")
            } else {
                SpanUtils.processDescriptionWithBoldSpans(
                    item.sulanText ?: "",
                    iconTintColor
                )
            }
            // Icon tint: dark mode uses the fixed blue, faded to 0.4 alpha when read. Light mode
            // unread uses the parsed rgb_4, or text_first when it is absent or invalid. Light mode
            // read keeps iconTintColor, which is the theme colour at 0.4 alpha.
            val tintedDrawable = originalDrawable?.also {
                var first_sulan_text_color = ContextCompat.getColor(itemContext, CommonR.color.text_first)
                if(item.theme_color?.rgb_4 != null) {
                    // A malformed rgb_4 is caught here, so first_sulan_text_color keeps the
                    // text_first resource colour.
                    try {
                        first_sulan_text_color = Color.parseColor(item.theme_color?.rgb_4)
                    } catch (e: IllegalArgumentException) {
                        // 解析失败时使用默认颜色
                    }
                }

                var textColor = iconTintColor;
                if(isDarkMode) {
                    textColor = if(item.has_read) {
                        Color.parseColor(
                            SpanUtils.buildColorWithAlpha("#2174FF", 0.4f)
                        )
                    } else {
                        Color.parseColor("#2174FF")
                    }
                } else {
                    if(!item.has_read) {
                        textColor = first_sulan_text_color;
                    }
                }
                it.setTint(textColor)
            }

            // The leading image has a fixed size of 86x18dp with an 8dp gap before the text,
            // converted to pixels.
            descriptionTextView.setLeadingImage(
                drawable = tintedDrawable,
                widthPx = DisplayUtil.dpToPx(86f).toInt(),
                heightPx = DisplayUtil.dpToPx(18f).toInt(),
                gapPx = DisplayUtil.dpToPx(8f).toInt()
            )
            descriptionTextView.setText(finalSpannable)
            // Read items switch the body text to text_second, the same rule used for the original
            // content view.
            descriptionTextView.setTextColor(
                ContextCompat.getColor(
                    itemContext,
                    if (item.has_read) CommonR.color.text_second else CommonR.color.text_first
                )
            )
        } else {
            // 如果 sulanText 为空，隐藏描述文本
            descriptionTextView.visibility = View.GONE
        }
    }

    /**
     * Shows the raw article content in place of the viewpoint list only when
     * hideSulanAndViewPoint() is true and the content is not blank. In every other case it hides
     * itself and makes the container visible.
     */
    private fun setOriginalContentView(
        item: ArticleListData,
        articleOriginalContent: View,
        contentContainer: View
    ) {
        if (!item.hideSulanAndViewPoint() || item.content.isNullOrBlank()) {
            articleOriginalContent.visibility = View.GONE
            contentContainer.visible()
            return
        }

        articleOriginalContent.visible()
        contentContainer.gone()
        // The !! relies on the original content layout always containing tv_original_content.
        val tv = articleOriginalContent.findViewById<TextView>(R.id.tv_original_content)!!
        tv.text = item.content

        tv.setTextColor(
            if (item.has_read) ContextCompat.getColor(articleOriginalContent.context, CommonR.color.text_second)
            else ContextCompat.getColor(articleOriginalContent.context, CommonR.color.text_first)
        )

        // 重置，避免 TextView 在 RecyclerView 中换绑时残留上次的省略/行数配置
        tv.maxLines = Int.MAX_VALUE
        tv.ellipsize = null

        // 测量校正：优先在布局完成后再测量；如未就绪，使用 OnLayoutChangeListener 异步校正
        fun updateFitMaxLines() {
            val avail =
                (tv.measuredWidth - tv.paddingLeft - tv.paddingRight)
            var availHeight =
                (tv.measuredHeight - tv.paddingTop - tv.paddingBottom)
            if (avail <= 0 || availHeight <= 0) return
            val text = tv.text ?: return
            // Lays out the whole text at the inner width with the TextView's own paint, spacing
            // and padding flag, to learn its true height before deciding on truncation.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, tv.paint, avail)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
                .setIncludePad(tv.includeFontPadding)
                .build()
            // On API 34 and above, one lineSpacingExtra is added to the height allowance before
            // comparing.
            if (Build.VERSION.SDK_INT >= 34) {
                availHeight += tv.lineSpacingExtra.toInt()
            }
            // If all lines fit, there is no line limit and no ellipsis.
            if (layout.height <= availHeight) {
                tv.maxLines = Int.MAX_VALUE
                tv.ellipsize = null
                return
            }
            // 保守截断：dy <= availHeight 内完整可见的行数
            var kept = layout.getLineForVertical(availHeight)
            if (kept >= layout.lineCount) kept = layout.lineCount - 1
            // 末行超出可用高度时回退一行
            if (layout.getLineBottom(kept) > availHeight) kept--
            tv.maxLines = max(1, kept + 1)
            tv.ellipsize = TextUtils.TruncateAt.END
        }

        // If the TextView is already laid out with nothing pending, it is fitted now. Otherwise a
        // one-shot layout listener repeats the same fitting once the size is known.
        if (ViewCompat.isLaidOut(tv) && !tv.isLayoutRequested) {
            updateFitMaxLines()
        } else {
            // 尚未完成布局时，注册一次性监听在测量后校正
            tv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed first, so only the first layout pass after binding
                    // runs the fit.
                    v.removeOnLayoutChangeListener(this)
                    val avail = tv.measuredWidth - tv.paddingLeft - tv.paddingRight
                    var availHeight =
                        tv.measuredHeight - tv.paddingTop - tv.paddingBottom
                    if (avail <= 0 || availHeight <= 0) return
                    val text = tv.text ?: return
                    val layout = StaticLayout.Builder.obtain(text, 0, text.length, tv.paint, avail)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
                        .setIncludePad(tv.includeFontPadding)
                        .build()
                    if (Build.VERSION.SDK_INT >= 34) {
                        availHeight += tv.lineSpacingExtra.toInt()
                    }
                    if (layout.height <= availHeight) {
                        tv.maxLines = Int.MAX_VALUE
                        tv.ellipsize = null
                    } else {
                        var kept = layout.getLineForVertical(availHeight)
                        if (kept >= layout.lineCount) kept = layout.lineCount - 1
                        if (layout.getLineBottom(kept) > availHeight) kept--
                        tv.maxLines = max(1, kept + 1)
                        tv.ellipsize = TextUtils.TruncateAt.END
                    }
                }
            })
        }
    }

    /**
     * Shows the placeholder only when sulan and viewpoints are to be hidden and there is no
     * content. Both later calls in computeAndBind can change the container's visibility again.
     */
    private fun setContentEmptyView(
        item: ArticleListData,
        contentEmptyView: View,
        contentContainer: BulletTextListView
    ) {
        // 仅在隐藏 sulan 和视点且正文为空时显示空内容视图
        val shouldShow = item.hideSulanAndViewPoint()
                && (item.content.isNullOrBlank())

        if (shouldShow) {
            contentEmptyView.apply { visible() }
            contentContainer.apply { gone() }
        } else {
            contentContainer.apply { visible() }
            contentEmptyView.apply { gone() }
        }
    }

    /**
     * Middle card background from the theme's low-lightness colour, or a default when it is null.
     * A parse failure is swallowed, and the card keeps the colour it already had.
     */
    private fun setUpCardBackgroudColor(item: ArticleListData, cardView: CardView) {

        try {
            val bgColorLowLightness = item.theme_color?.low_lightness_rgb ?: "#E6E4D4"
            val cardThemeColor = (bgColorLowLightness)
            cardView.setCardBackgroundColor(Color.parseColor(cardThemeColor))
        } catch (e: Exception) {
            // 保持应用默认颜色
        }
    }

    /**
     * Applies a vertical linear gradient to the overlay, from fully transparent at the top to
     * opaque white at the bottom.
     */
    private fun setUpBottomBackgroudColor(bottomGradientOverlay: View) {
        try {
            // 创建从上到下渐变的透明到白色的渐变背景
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#00FFFFFF"), // 上方透明
                    Color.parseColor("#FFFFFFFF")  // 下方白色
                )
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT

            // 设置背景
            bottomGradientOverlay.background = gradientDrawable

        } catch (e: Exception) {
            // 保持应用默认颜色
        }
    }

    /**
     * The theme branch falls back to white when low_lightness_rgb is null. A parse failure leaves
     * the previous background in place.
     */
    private fun setBottomGroupBgColor(item: ArticleListData, bottomViewGroup: ViewGroup) {
        //如果sulan不为空，则视点的背景色为 bg_modal
        //如果sulan为空，则视点的背景色为theme_color

        try {
            if (!item.sulanText.isNullOrBlank()) {
                // 有sulan文本时，使用 bg_modal 颜色
                bottomViewGroup.setBackgroundColor(ContextCompat.getColor(bottomViewGroup.context, CommonR.color.bg_modal))
            } else {
                // 没有sulan文本时，使用theme_color作为背景色
                val bgColor = item.theme_color?.low_lightness_rgb ?: "#FFFFFF"
                bottomViewGroup.setBackgroundColor(Color.parseColor(bgColor))
            }
        } catch (e: Exception) {
            // 保持应用默认颜色
        }
    }

    // 添加方法来更新布局类型
    @SuppressLint("NotifyDataSetChanged")
    fun changeCardType(newType: Int) {
        // 如果新类型大于TYPE_BIG_CARD，则设置为TYPE_SIMPLE_CARD
        cardType = if (newType > TYPE_BIG_CARD) TYPE_SIMPLE_CARD else newType
        // A full refresh is needed because every row's view type changes at once. Values above 3
        // fall back to the simple card; values below 1 are kept, inflate the simple layout, and
        // match no content branch.
        notifyDataSetChanged()
    }

    // 添加设置 bigCardHeight 的方法
    fun setBigCardHeight(height: Int) {
        // 如果高度大于 0，则赋值给 bigCardHeight
        if (height > 0) {
            // Non-positive heights are ignored, so once a height is set this method cannot clear
            // it.
            bigCardHeight = height
        }
    }

    /**
     * Exists because the cardType getter is renamed to cardTypeValue on the JVM; without that
     * rename both would compile to getCardType and clash.
     */
    fun getCardType(): Int {
        return this.cardType
    }

    /**
     * Topic row for simple cards: it shows the first recommended article's title in a formatted
     * string and its document count, and opens the topic page on tap.
     */
    private fun setUpTopicInfoView(item: ArticleListData, topicInfoView: LinearLayout, topicInfoNameView: TextView, topicArticleCount: TextView) {
        if(hasTopicInfo(item)) {
            topicInfoView.visible()
            topicInfoView.click {
                jumpToTopicDetail(item)
            }

            topicInfoNameView.text = getStringFromResource(R.string.main_feed_topic_info, item.recommend_article?.get(0)?.title?.replace(Regex("[\\r\\n]+"), ""))
            topicArticleCount.text = (item.recommend_article?.get(0)?.topic_single_doc_cnt ?: 0).toString()
        } else {
            topicInfoView.gone()
        }

    }

    /**
     * The Elvis operator binds tighter than >, so this reads (size ?: 0) > 0. A null or empty list
     * yields false before get(0) runs, because && short-circuits.
     */
    private fun hasTopicInfo(item: ArticleListData) : Boolean{
        return item.recommend_article?.size?:0 > 0 && item.recommend_article?.get(0)?.entry_type == 53
    }

    /**
     * Expects recommend_article to hold at least one entry; the !! and [0] throw otherwise.
     */
    private fun jumpToTopicDetail(item: ArticleListData) {
        val topicId = item.recommend_article!![0].entry_id
        // For entry_id 42 the URL is BASE_H5_URL + "/topic/42?sourcePosition=follow_card", opened
        // in the web page route with its title bar hidden.
        val topicDetailUrl = BASE_H5_URL + "/topic/" + topicId + "?sourcePosition=follow_card"

        ARouter.getInstance()
            .build("/main/article/WebPageActivity")
            .withString("url", topicDetailUrl)
            .withBoolean("hide_title",true)
            .navigation()

        // After navigating, records a topic-click event with page_type 0 and the adapter's current
        // card type.
        val props = mutableMapOf<String, Any>()
        props["page_type"] = 0
        props["card_type"] = getCardType()
        EventTrack.getInstance().track("App_Article_Card_Topic_Click", props)
    }

    /**
     * Rebuilds the metadata chips from scratch on each bind: stock name, comma-joined
     * organizations and a page count. Simple cards use dark icons and text; the other cards use
     * white ones.
     */
    private fun setUpMetaDataView(item: ArticleListData, metadataGroup: LinearLayout, isSimple: Boolean) {
        // 清空现有的视图
        metadataGroup.removeAllViews()

        // 设置 stock_name
        item.stock_name?.let {
            val metaGroupItemView = MetaGroupItemView(metadataGroup.context)
            val contentIcon = if(isSimple) R.drawable.icon_stock_gupiao else R.drawable.icon_stock_gupiao_white
            metaGroupItemView.setContent(
                contentIcon,
                it
            )
            metaGroupItemView.setContentColor(
                ContextCompat.getColor(metadataGroup.context, if(isSimple) CommonR.color.text_third else CommonR.color.text_white)
            )
            metadataGroup.addView(metaGroupItemView)
        }

        // 设置 organizations
        item.organizations?.let {
            val metaGroupItemView = MetaGroupItemView(metadataGroup.context)
            val contentIcon = if(isSimple) R.drawable.icon_organizations else R.drawable.icon_organizations_white
            metaGroupItemView.setContent(
                contentIcon,
                it.joinToString(",")
            )
            metaGroupItemView.setContentColor(
                ContextCompat.getColor(metadataGroup.context, if(isSimple) CommonR.color.text_third else CommonR.color.text_white)
            )
            metadataGroup.addView(metaGroupItemView)
        }

        // 设置 page_num
        item.page_num?.let { pageNum ->
            if (pageNum > 0) {
                val metaGroupItemView = MetaGroupItemView(metadataGroup.context)
                val contentIcon = if(isSimple) R.drawable.icon_article_page else R.drawable.icon_article_page_white
                metaGroupItemView.setContent(
                    contentIcon,
                    "${pageNum}页"
                )
                metaGroupItemView.setContentColor(
                    ContextCompat.getColor(metadataGroup.context, if(isSimple) CommonR.color.text_third else CommonR.color.text_white)
                )
                metadataGroup.addView(metaGroupItemView)
            }
        }

        // 检查子视图数量

        val childCount = (0 until metadataGroup.childCount)
            .map { metadataGroup.getChildAt(it) }
        // The group is hidden when no chip was added, for example when stock_name and
        // organizations are null and page_num is 0.
        if (childCount.isNotEmpty()) {
            metadataGroup.visibility = View.VISIBLE
        } else {
            metadataGroup.visibility = View.GONE
        }
    }

    /**
     * Shows the single source logo and name, the logo masked with corner value 7. Aggregated items
     * (non-empty related_article) always hide both, whatever isShow says, because the multi-source
     * row replaces them.
     */
    private fun setUpInfoSourceInfoView(item: ArticleListData, infoLogoView: AppCompatImageView, infoNameView: AppCompatTextView, isShow:Boolean) {
        if(isShow) {
            infoLogoView.visible()
            infoNameView.visible()

            infoLogoView.setMaskView(
                item.channel?.surface_url,
                7,
                R.drawable.icon_inforesource_default
            )

            // 仅 TYPE_MIDDLE_CARD (value==2) 区分有无 sulan
            if (cardType == TYPE_MIDDLE_CARD) {
                val hasSulan = !item.sulanText.isNullOrEmpty()
                val colorRes = if (hasSulan) CommonR.color.text_first else CommonR.color.text_white

                val color = ContextCompat.getColor(infoNameView.context, colorRes)
                infoNameView.setTextColor(color)
            }
        } else {
            infoLogoView.gone()
            infoNameView.gone()
        }

        if(item.related_article != null && item.related_article!!.size > 0) {
            infoLogoView.gone()
            infoNameView.gone()
        }

    }

    /**
     * For aggregated items, shows one avatar per distinct channel_id, at most 10, and a count
     * line. Otherwise the row is hidden.
     */
    private fun setUpMultiInfoSourceView(item: ArticleListData, iconGroup: LinearLayout, tvCount: AppCompatTextView) {
        if(item.related_article != null && item.related_article!!.size > 0) {
            iconGroup.visible()
            iconGroup.removeAllViews()
            tvCount.visible()

            val articles = item.related_article!!

            // 1. 去重：根据 channel 的 channel_id 进行去重
            val uniqueArticles = articles
                .map { it.channel }
                .filterNotNull()
                .distinctBy { it.channel_id } // 根据 channel_id 去重

            // 2. 限制显示的头像数量
            val avatarArticles = uniqueArticles.take(10)

            val layoutInflater = LayoutInflater.from(iconGroup.context)

            for (i in avatarArticles.indices) {
                val article = avatarArticles[i]

                // The first avatar uses the no-margin layout and the rest use the regular one.
                val imageView: AppCompatImageView = if(i == 0) {
                     layoutInflater.inflate(R.layout.layout_home_articles_item_infosource_icon_nomarigh, iconGroup, false) as AppCompatImageView
                } else {
                    layoutInflater.inflate(R.layout.layout_home_articles_item_infosource_icon, iconGroup, false) as AppCompatImageView
                }

                imageView.setMaskView(
                    article.surface_url,
                    5,
                    R.drawable.icon_inforesource_default
                )
                iconGroup.addView(imageView)
            }

            // The count uses the full related_article size, not the number of distinct channels.
            // For example, 12 related articles from 4 channels give 4 icons and "聚合自12篇文章".
            tvCount.text = "聚合自" + articles.size + "篇文章  "

        } else {
            iconGroup.gone()
            tvCount.gone()
        }

    }

    /**
     * A null or empty surface_url hides the cover; otherwise it loads with corner value 12 and a
     * loading placeholder.
     */
    private fun setUpArticleImage(item: ArticleListData, articleImage: AppCompatImageView) {
        if(TextUtils.isEmpty(item.surface_url)) {
            articleImage.visibility = View.GONE
        } else {
            articleImage.visibility = View.VISIBLE
            articleImage.setMaskView(
                item.surface_url,
                12,
                R.drawable.icon_default_loading
            )
        }
    }

    /**
     * Simple card title: translated_title when non-empty, else title. The translate badge is
     * clickable and reports to the translate listener. The content part is always passed as an
     * empty string.
     */
    private fun setUpArticleTitle(item: ArticleListData, tvTitle: ThreeLineTextView) {
        val title = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title;
        val description = item.translated_description ?: item.description;
        val context:Context = tvTitle.context

        if(!item.translated_title.isNullOrEmpty() && isShowTranslateView) {

            tvTitle.setPrefixText(
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.icon_translate_done),
                text = getStringFromResource(
                    R.string.home_main_aritcle_translate,
                    item.source_language
                ),
                textSize = DisplayUtil.spToPx(context, 10f),
                textColor = ContextCompat.getColor(context, CommonR.color.text_second),
                prefixPaddingPx = 0,
                bgColor = ContextCompat.getColor(context, CommonR.color.border_secondary)
            )

            tvTitle.setOnPrefixClickListener {
                itemTranslateClickListener?.onItemTranslateViewClick(tvTitle, item)
            }

        } else {
            tvTitle.clearPrefixText()
        }

        val titleSize = DisplayUtil.spToPx(context, 16f)
        val contentSize = DisplayUtil.spToPx(context, 14f)
        // Read items dim the title to text_third; unread items use text_first.
        val titleColor = ContextCompat.getColor(context, if(item.has_read) CommonR.color.text_third else CommonR.color.text_first)
        val contentColor = ContextCompat.getColor(context, CommonR.color.text_third)

        // A null keyword is passed on as an empty string.
        val mKeyword = keyword

        tvTitle.setTexts(
            title = title,
            content = "",
            titleSize = titleSize,
            contentSize = contentSize,
            titleColor = titleColor,
            contentColor = contentColor,
            keyword = mKeyword ?: "",
        )
    }

    /**
     * Aggregated items never show read progress. Otherwise read_progress is treated as a fraction:
     * 0.456 gives "45" and "%" in the formatted string; zero or less hides the label.
     */
    private fun setUpReadProgress(item: ArticleListData, readPercent: AppCompatTextView) {
        if(item.related_article?.isNotEmpty() == true) {
            readPercent.gone()
            return
        }

        if(item.read_progress > 0) {
            readPercent.apply {
                visibility = View.VISIBLE
                this.text = getStringFromResource(
                    R.string.home_main_aritcle_hasread_percent,
                    (item.read_progress * 100).toInt().toString(),
                    "%"
                )
            }
        } else {
            readPercent.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Collect button for middle and big cards. It uses the regular outline icon when the item is
     * not collected, unlike the thin icon on simple cards.
     */
    private fun setUpCollectionView(item: ArticleListData, collectImg: ImageView, position:Int) {
        if (item.is_tag) {
            collectImg.setImageResource(R.drawable.icon_recommend_collect)
        } else {
            collectImg.setImageResource(R.drawable.icon_recommend_uncollect)
        }

        collectImg.click {
            itemInternalViewClickListener?.changeCollectStatus(collectImg, position, item)
        }

    }



    /**
     * Forwards share taps with the bound position and item to the internal click listener.
     */
    private fun setUpShareView(item: ArticleListData, shareImg: ImageView, position: Int) {
        shareImg.click {
            itemInternalViewClickListener?.share(shareImg, position, item)
        }
    }

    /**
     * 根据是否有 sulan 设置收藏和分享图标的颜色
     */
    private fun setUpShareAndCollectViewColor(item: ArticleListData, collectImg: ImageView,shareImg: ImageView) {
        val hasSulan = !item.sulanText.isNullOrEmpty()

        // The same colour tints both icons: text_second over the sulan background, or a
        // translucent white over the theme-coloured background.
        val colorRes = if (hasSulan) CommonR.color.text_second else CommonR.color.text_white_80
        val colorInt = ContextCompat.getColor(collectImg.context, colorRes)

        val themeDrawable = if (item.is_tag) R.drawable.icon_recommend_collect else R.drawable.icon_recommend_uncollect
        collectImg.setImageDrawable(collectImg.context.getDrawable(themeDrawable)?.apply { setTint(colorInt) })
        shareImg.setImageDrawable(shareImg.context.getDrawable(R.drawable.icon_recommend_share)?.apply { setTint(colorInt) })
    }

    fun setShowSubscriptTitle(isShowSubscriptTilte:Boolean) {
        this.isShowSubscriptTilte = isShowSubscriptTilte
    }

    /**
     * Required by IProvider; nothing is set up here.
     */
    override fun init(context: Context?) {
    }

    // 设置 dark mode 标志
    fun setDarkMode(isDarkMode: Boolean) {
        // The flag is read only while binding, so rows already on screen change only after they
        // are bound again.
        this.isDarkMode = isDarkMode
    }

    fun setShowTranslateView(isShow: Boolean) {
        // Read while binding both the simple and dynamic card titles.
        isShowTranslateView = isShow
    }

    fun setItemInternalViewClickListener(itemInternalViewClickListener: ItemInternalViewClickListener) {
        this.itemInternalViewClickListener = itemInternalViewClickListener
    }

    /**
     * Implemented by the host to handle collect toggling and sharing; each call carries the tapped
     * view, the bound position and the item.
     */
    interface ItemInternalViewClickListener {
        fun changeCollectStatus(view: View, position: Int, datum: ArticleListData)
        fun share(view: View, position: Int, item: ArticleListData)
    }

    fun setItemTranslateClickListener(listener: ItemTranslateClickListener) {
        this.itemTranslateClickListener = listener
    }

    // 接口定义
    interface ItemTranslateClickListener {
        /**
         * Called when the translate badge is tapped. The view is the title view that carries the
         * badge.
         */
        fun onItemTranslateViewClick(view: View, item: ArticleListData)
    }
}

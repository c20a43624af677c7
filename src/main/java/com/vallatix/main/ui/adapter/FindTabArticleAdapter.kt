/*
 * Binds feed article entries into one of three card layouts, with the layout chosen for the whole
 * adapter by cardType, and registers each bound item for exposure tracking with the Sensors
 * analytics SDK. getItemViewType gives every ordinary position the current cardType, and
 * getViewBinding inflates the matching binding. onBindDefViewHolder casts that binding back using
 * the same cardType, then calls the private setUp helpers that fill the topic, metadata, title,
 * image, source, progress, time, subscription and delete views. Taps inside a card go to the two
 * listener interfaces, while card and topic taps open a topic page through ARouter. The display
 * flags and listeners are plain fields read at bind time, so a change shows only when rows are
 * bound again.
 */
package com.vallatix.main.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.common.view.ThreeLineTextView
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.framework.adapter.BaseRecyclerViewAdapter
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.visible
import com.vallatix.framework.utils.DisplayUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.glide.setMaskView
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutHomeArticlesItemBigFindtabBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemFindtabBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemMiddleFindtabBinding
import com.vallatix.main.databinding.LayoutHomeArticlesItemNewBinding
import com.vallatix.main.view.BigDynamicCardView
import com.vallatix.main.view.DynamicCardView
import com.vallatix.main.view.MetaGroupItemView
import com.vallatix.network.constant.BASE_H5_URL
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import org.json.JSONException

/**
 * Also implements ARouter's IProvider, so it can be looked up as a routed service; the init it
 * requires has an empty body.
 */
class FindTabArticleAdapter :
    BaseRecyclerViewAdapter<ArticleListData, ViewBinding>(), IProvider {

    /**
     * Callbacks for taps inside a card. The adapter passes only the tapped view, the adapter
     * position captured at bind time and the item; deleting, subscribing and navigating are left
     * to the implementer.
     */
    interface onFindTabItemClickListener {
        fun delete(view: View, position: Int, item: ArticleListData)

        fun subscribe(view: View, position: Int, item: ArticleListData)
        fun jumpChannelDetail(view: View, position: Int, item: ArticleListData)
        /**
         * Receives the deduplicated channel list of at most ten entries that
         * setUpMultiInfoSourceView builds for aggregated articles.
         */
        fun showChannelList(view: View, position: Int, list: ArrayList<SubscriptionChannel>)
    }

    /**
     * Fired when the translation tag in front of a title is tapped, from either the simple card
     * title or a dynamic card title.
     */
    interface ItemTranslateClickListener {
        fun onItemTranslateViewClick(view: View, item: ArticleListData)
    }

    /**
     * Read by setUpArticleDeleteView on every bind. It is false by default, so delete buttons stay
     * hidden until setShowDeleteView(true) is called and the rows are bound again.
     */
    private var isShowDeleteView = false

    /**
     * Read by the title setup methods. The translation tag is shown only while this is true and
     * the item has a non-empty translated_title.
     */
    private var isShowTranslateView = true

    private var findTabItemClickListener: onFindTabItemClickListener? = null

    private var itemTranslateClickListener: ItemTranslateClickListener? = null

    /**
     * Starts as TYPE_MIDDLE_CARD. The getter is renamed on the JVM because the explicit
     * getCardType() below would otherwise clash with the property's generated getter signature.
     */
    var cardType = 2
        @JvmName("cardTypeValue") get
        private set

    companion object {
        const val TYPE_SIMPLE_CARD = 1
        const val TYPE_MIDDLE_CARD = 2
        const val TYPE_BIG_CARD = 3
    }

    /**
     * Every position in the list gets the same view type, so switching cardType changes the layout
     * of all article rows at once.
     */
    override fun getItemViewType(position: Int): Int {
        var type = super.getItemViewType(position)
        // Only these two values coming from the base class are passed through unchanged; any other
        // base value is replaced by cardType.
        type = if (type == 268435729 ||
            type == 268436002
        )  // 基类的特殊 view type 保持不变
            type
        else
            cardType // 文章类型
        return type
    }

    override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
    ): ViewBinding {

        // Any view type other than 1 to 3 gets the fallback layout. That covers the two base-class
        // values, and also 0 or a negative cardType, which changeCardType lets through.
        return when (viewType) {
            TYPE_SIMPLE_CARD -> LayoutHomeArticlesItemFindtabBinding.inflate(layoutInflater, parent, false)
            TYPE_MIDDLE_CARD -> LayoutHomeArticlesItemMiddleFindtabBinding.inflate(layoutInflater, parent, false)
            TYPE_BIG_CARD -> LayoutHomeArticlesItemBigFindtabBinding.inflate(layoutInflater, parent, false)
            else -> LayoutHomeArticlesItemNewBinding.inflate(layoutInflater, parent, false)
        }

    }

    override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ViewBinding>,
        item: ArticleListData?,
        position: Int
    ) {
        if (item == null)
            return

        // Exposure registration runs before the layout branch, so it happens for every non-null
        // item, including cardType values that match no branch below.
        try {
            // 埋点：文章曝光
            val prop = EventTrack.getInstance().createPropWithPubParams()
            prop.put("entry_id", item.entry_id)
            prop.put("entry_type", item.entry_type)
            prop.put("card_type", cardType)
            val uid = UserServiceProvider.getUserInfo()?.uid ?: ""
            prop.put("uid", uid)
            // For aggregated items the channel ids of all related articles are joined, skipping
            // null channels. For example, related channels "a", null and "b" give "a,b". Other
            // items report their own channel id, or "" when it is missing.
            if ((item.related_article?.size ?: 0) > 0) {
                val channelList =
                    item.related_article!!.mapNotNull { it.channel?.channel_id }.toList()
                prop.put("channel_id", channelList.joinToString(","))
            } else {
                val channel_id = item.channel?.channel_id ?: ""
                prop.put("channel_id", channel_id)
            }
            prop.put("page_type", 1)
            val sarExposureConfig = SAExposureConfig(0F, 0.0, true)
            val sarExposureData =
                SAExposureData("App_Atricle_Exposure", prop, item.entry_id, sarExposureConfig)
            // Attaches the exposure data to the row's root view, keyed by entry_id, so the SDK
            // reports the exposure against that view.
            SensorsDataAPI.sharedInstance().addExposureView(holder.binding.root, sarExposureData)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }

        // The branch uses the adapter-wide cardType, not the holder's view type. Each cast below
        // depends on the holder having been created for that same cardType; changeCardType keeps
        // the two in step by rebinding everything.
        if (TYPE_SIMPLE_CARD == cardType) {
            // Simple cards fill their nested contentGroup in a fixed order. Each helper sets its
            // own views to visible or gone, because the row may be a recycled one.
            val binding = holder.binding as LayoutHomeArticlesItemFindtabBinding

            binding.setBean(item)
            binding.contentGroup.setBean(item)
            //内容填充view

            //1 topic
            val topicInfoLayout = binding.contentGroup.topicInfoview
            val topicInfoText = binding.contentGroup.topicNameTv
            setUpTopicInfoView(item, topicInfoLayout, topicInfoText)

            //2 meta data
            val metaDataGroup = binding.contentGroup.metadataGroup
            setUpMetaDataView(item, metaDataGroup,true)

            //3 文章标题和图片
            val articleTitle = binding.contentGroup.infoSourceContent
            setUpArticleTitle(item, articleTitle)

            val articleImage = binding.contentGroup.infoSourceArticleImage
            setUpArticleImage(item, articleImage)

            //4信息源
            val infoLogoView = binding.contentGroup.infoSourceLogo
            val infoNameView = binding.contentGroup.infoSourceName
            setUpInfoSourceInfoView(position, item, infoLogoView, infoNameView)
            val multiInfoLogoGroup = binding.contentGroup.iconGroup
            val infoTvGroup = binding.contentGroup.tvCount
            setUpMultiInfoSourceView(position, item, multiInfoLogoGroup, infoTvGroup)

            val readProgressView = binding.contentGroup.infoSourceReadPercent
            setUpReadProgress(item, readProgressView)

            //6发布时间
            val timeView = binding.contentGroup.infoSourceTime
            setupTimeView(item, timeView)

            //7订阅状态
            val subscibeStatusView = binding.contentGroup.subscribeStatusView
            val subscibeStatusTextView = binding.contentGroup.subscribeStatusTextview
            setUpSubscStausView(item, position, subscibeStatusView, subscibeStatusTextView)

            //8删除订阅源
            val deleteView = binding.contentGroup.articleDeleteView
            setUpArticleDeleteView(item, position, deleteView)
        } else if (TYPE_MIDDLE_CARD == cardType) {
            val binding = holder.binding as LayoutHomeArticlesItemMiddleFindtabBinding
            binding.setBean(item)
            //1 meta data
            val metaDataGroup = binding.metadataGroup
            setUpMetaDataView(item, metaDataGroup,false)

            val dynamicCardView = binding.dynamicCardView
            setUpCardTitleView(item, dynamicCardView)

            //2 设置卡片背景色
            val cardView = binding.cardView
            setUpCardBackgroudColor(item, cardView)

            //4信息源
            val infoLogoView = binding.infoSourceLogo
            val infoNameView = binding.infoSourceName
            setUpInfoSourceInfoView(position, item, infoLogoView, infoNameView)
            val multiInfoLogoGroup = binding.iconGroup
            val infoTvGroup = binding.tvCount
            setUpMultiInfoSourceView(position, item, multiInfoLogoGroup, infoTvGroup)

            //7订阅状态
            val subscibeStatusView = binding.subscribeStatusView
            val subscibeStatusTextView = binding.subscribeStatusTextview
            setUpSubscStausView(item, position, subscibeStatusView, subscibeStatusTextView)

            //8删除订阅源
            val deleteView = binding.articleDeleteView
            setUpArticleDeleteView(item, position, deleteView)

        } else if (TYPE_BIG_CARD == cardType){
            val binding = holder.binding as LayoutHomeArticlesItemBigFindtabBinding

            binding.setBean(item)

            //1 meta data
            val metaDataGroup = binding.metadataGroup
            setUpMetaDataView(item, metaDataGroup,false)

            val dynamicCardView = binding.dynamicCardView
            setUpCardTitleView(item, dynamicCardView)

            //2 设置卡片背景色
            val cardView = binding.itemView
            setUpCardBackgroudColor(item, cardView)

            //4信息源
            val infoLogoView = binding.infoSourceLogo
            val infoNameView = binding.infoSourceName
            setUpInfoSourceInfoView(position, item, infoLogoView, infoNameView)
            val multiInfoLogoGroup = binding.iconGroup
            val infoTvGroup = binding.tvCount
            setUpMultiInfoSourceView(position, item, multiInfoLogoGroup, infoTvGroup)

            //7订阅状态
            val subscibeStatusView = binding.subscribeStatusView
            val subscibeStatusTextView = binding.subscribeStatusTextview
            setUpSubscStausView(item, position, subscibeStatusView, subscibeStatusTextView)

            //8删除订阅源
            val deleteView = binding.articleDeleteView
            setUpArticleDeleteView(item, position, deleteView)

            // Both lists are hidden first so that a recycled row never keeps the tabs or content
            // of the item it showed before.
            binding.tabRecycleview.gone()
            binding.contentRecycleview.gone()

            if (!item.multi_subjects.isNullOrEmpty()) {
                // Tab titles are the map's keys in the map's own iteration order. A tab index
                // therefore stands for the same subject only while that order stays the same.
                val tabTitles = item.multi_subjects?.map { it.key }.apply { this!! }
                if (item.multi_subjects != null) {
                    // 当前文章已选中的 tab 下标
                    val selectPosition = mapSelectPosition[item.entry_id] ?: 0
                    binding.tabRecycleview.visible()
                    // The content list shows the subjects under the selected key. If that key maps
                    // to null, the content list stays hidden.
                    val data = item.multi_subjects?.get(tabTitles!![selectPosition])
                    if (data != null) {
                        binding.contentRecycleview.visible()
                        binding.contentRecycleview.layoutManager =
                            LinearLayoutManager(binding.contentRecycleview.context)
                        val adapter =
                            ContentAdapter(data,
                                onItemClickListener,
                                binding.itemView, position, item.has_read)
                        binding.contentRecycleview.adapter = adapter
                    }

                    binding.tabRecycleview.layoutManager =
                        LinearLayoutManager(binding.tabRecycleview.context, LinearLayoutManager.HORIZONTAL, false)
                    val bgColor = item.theme_color?.high_lightness_rgb ?: ""
                    // On a tab tap, the choice is saved in mapSelectPosition before the content
                    // list gets a new ContentAdapter, so that later binds of this entry open on
                    // the same tab.
                    binding.tabRecycleview.adapter =
                        TabsAdapter(tabTitles as MutableList<String>, selectPosition,
                        bgColor,
                        "#0DFFFFFF",
                        clickTab = {
                            mapSelectPosition[item.entry_id] = it
                            val title = tabTitles[it]
                            val content = item.multi_subjects?.get(title)!!
                            binding.contentRecycleview.layoutManager = LinearLayoutManager(binding.contentRecycleview.context)
                            val adapter =
                                ContentAdapter(content,
                                    onItemClickListener,
                                    binding.itemView, position, item.has_read)
                            binding.contentRecycleview.adapter = adapter
                        })
                }

                // This overrides the visible() call above: the tab row appears only when there are
                // at least two subject groups. With a single group, its content is shown without
                // any tabs.
                if ((item.multi_subjects?.size ?: 0) > 1)
                    binding.tabRecycleview.visible()
                else
                    binding.tabRecycleview.gone()

            } else {
                binding.tabRecycleview.gone()

                // When there are no multi_subjects, the flat subjects list fills the content list
                // directly, and the content list is hidden when that list is empty or null.
                if (!item.subjects.isNullOrEmpty()) {
                    if (null != item.subjects) {
                        binding.contentRecycleview.visible()
                        binding.contentRecycleview.layoutManager =
                            LinearLayoutManager(binding.contentRecycleview.context)
                        val adapter =
                            ContentAdapter(item.subjects!!,
                                onItemClickListener,
                                binding.itemView, position, item.has_read)
                        binding.contentRecycleview.adapter = adapter
                    }
                } else {
                    binding.contentRecycleview.gone()
                }

            }
        }
    }

    /**
     * Selected tab index per entry_id, shared by all big-card rows for the life of the adapter.
     * Nothing in this class removes entries from it.
     */
    private var mapSelectPosition: MutableMap<String, Int> = mutableMapOf()

    // 设置元数据信息（股票、机构、页数）
    private fun setUpMetaDataView(
        item: ArticleListData,
        metaDataGroup: LinearLayout,
        isSimpleCard: Boolean
        ) {
        // Cleared first because rows are recycled; otherwise items from an earlier bind would pile
        // up in the group.
        metaDataGroup.removeAllViews()
        if(item.stock_name != null) {
            val metaDataItem = MetaGroupItemView(metaDataGroup.context)
            val icon = if(isSimpleCard) R.drawable.icon_stock_gupiao else R.drawable.icon_stock_gupiao_white
            metaDataItem.setContent(icon, item.stock_name!!)
            metaDataItem.setContentColor(ContextCompat.getColor(
                metaDataGroup.context,
                if (isSimpleCard) com.vallatix.common.R.color.text_third else com.vallatix.common.R.color.text_white
            ))
            metaDataGroup.addView(metaDataItem)
        }
        if(item.organizations != null) {
            val metaDataItem = MetaGroupItemView(metaDataGroup.context)

            val icon = if(isSimpleCard) R.drawable.icon_organizations else R.drawable.icon_organizations_white
            metaDataItem.setContent(icon, item.organizations!!.joinToString(","))
            metaDataItem.setContentColor(ContextCompat.getColor(
                metaDataGroup.context,
                if (isSimpleCard) com.vallatix.common.R.color.text_third else com.vallatix.common.R.color.text_white
            ))
            metaDataGroup.addView(metaDataItem)
        }
        // The page count is added only when it is positive. For example, page_num 12 gives "12页",
        // while 0 or null adds nothing.
        if(item.page_num != null && item.page_num!! > 0) {
            val metaDataItem = MetaGroupItemView(metaDataGroup.context)
            val icon = if(isSimpleCard) R.drawable.icon_article_page else R.drawable.icon_article_page_white
            metaDataItem.setContent(icon, "${item.page_num}页")
            metaDataItem.setContentColor(ContextCompat.getColor(
                metaDataGroup.context,
                if (isSimpleCard) com.vallatix.common.R.color.text_third else com.vallatix.common.R.color.text_white)
            )
            metaDataGroup.addView(metaDataItem)
        }
        // The group ends up with zero to three children, in the order stock, organizations, pages,
        // and is hidden when none were added.
        val childList = metaDataGroup.children.toList()
        if(childList.isNotEmpty()) {
            metaDataGroup.visibility = View.VISIBLE
        } else {
            metaDataGroup.visibility = View.GONE
        }
    }

    // 设置快照卡片文章内容标题
    private fun setUpCardTitleView(
        item: ArticleListData,
        dynamicCardView: DynamicCardView
    ) {

        // The topic line uses the first recommended article's title with every run of CR/LF
        // characters removed, and only when hasTopicInfo holds. Otherwise it is empty.
        val topic = if(hasTopicInfo(item)) {
            item.recommend_article?.get(0)?.title?.replace(Regex("[\\r\\n]+"), "") ?: ""
        } else {
            ""
        }
        // An empty translated_title counts as absent, so the original title is used instead.
        val title = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title
        if(item.translated_title != null && item.translated_title?.length!! > 0 && isShowTranslateView) {
            val drawable = dynamicCardView.context!!.getDrawable(R.drawable.icon_card_translate_done)
            val text = getStringFromResource(R.string.home_main_aritcle_translate, item.source_language)
            val fontSize = DisplayUtil.spToPx(dynamicCardView.context, 10F)
            val bgColor = Color.parseColor("#99000000")
            val textColor = Color.parseColor("#CCFFFFFF")
            val pressedBgColor = Color.parseColor("#EEEEEE")
            dynamicCardView.setPrefixText(drawable, text, fontSize, bgColor, textColor, pressedBgColor, clickListener = {
                itemTranslateClickListener?.apply {
                    onItemTranslateViewClick(dynamicCardView.titleTextView, item)
                }
            })
        } else {
            // The tag is cleared explicitly so that a recycled view does not keep the tag from its
            // previous item.
            dynamicCardView.clearPrefixText()
        }

        val coverUrl = item.novel_form_surface_url
        val abstract = item.abstract ?: ""
        // The footer reads "已读 · " followed by the relative time for read items, and just the
        // relative time otherwise.
        val readStatus = if(item.has_read) "已读 · " else ""
        val timeInfo = TimeUtils.formatTimeAgo(item.pub_time)
        val footer = "$readStatus$timeInfo"
        val backgroundColor = item.theme_color?.low_lightness_rgb ?: ""
        // Tapping the card content opens the topic page and then reports the tap to Sensors
        // auto-tracking.
        dynamicCardView.setContent(
            coverUrl,
            title,
            abstract,
            footer,
            backgroundColor,
            topic,
            item.has_read) {
            jumpToTopicDetail(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


    }

    // The middle and big card bindings hold a BigDynamicCardView: the same title setup through its
    // API. It shows no abstract; its topic line gives the first recommended article's count.
    private fun setUpCardTitleView(
        item: ArticleListData,
        dynamicCardView: BigDynamicCardView
    ) {
        val topic = if(hasTopicInfo(item)) {
            item.recommend_article?.get(0)?.title?.replace(Regex("[\\r\\n]+"), "") ?: ""
        } else {
            ""
        }
        val title = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title
        if(!item.translated_title.isNullOrEmpty() && isShowTranslateView) {
            dynamicCardView.setPrefixText(
                dynamicCardView.context.getDrawable(R.drawable.icon_card_translate_done),
                getStringFromResource(R.string.home_main_aritcle_translate, item.source_language),
                DisplayUtil.spToPx(dynamicCardView.context, 10F),
                Color.parseColor("#99000000"),
                Color.parseColor("#CCFFFFFF"),
                Color.parseColor("#EEEEEE"),
                onAction = {
                    itemTranslateClickListener?.onItemTranslateViewClick(dynamicCardView.titleTextView, item)
                }
            )
        } else {
            dynamicCardView.clearPrefixText()
        }
        val readStatus = if(item.has_read) "已读 · " else ""
        dynamicCardView.setContent(
            novelFormSurfaceUrl = item.novel_form_surface_url,
            title = title,
            readStatus = readStatus + TimeUtils.formatTimeAgo(item.pub_time),
            bgColorLowLightness = item.theme_color?.low_lightness_rgb ?: "#E6E4D4",
            bottomText = topic,
            relatedCount = (item.recommend_article?.firstOrNull()?.topic_single_doc_cnt ?: 0).toString(),
            hasRead = item.has_read
        ) {
            jumpToTopicDetail(item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setUpCardBackgroudColor(
        item: ArticleListData,
        cardView: CardView
    ) {
        try {
            // Color.parseColor throws for text it cannot parse. In that case
            // setCardBackgroundColor is skipped and the card keeps the colour it already had.
            val bgColor = item.theme_color?.low_lightness_rgb ?: "#E6E4D4"
            cardView.setCardBackgroundColor(Color.parseColor(bgColor))
        } catch (error: Exception) {

        }
    }

    // 设置文章内容标题
    private fun setUpArticleTitle(
            item: ArticleListData,
            tvTitle: com.vallatix.common.view.ThreeLineTextView
    ) {
        val title = item.translated_title?.takeIf { it.isNotEmpty() } ?: item.title
        val content = item.translated_description ?: item.description
        // The same rule as the dynamic cards: the tag needs a non-empty translated title and
        // isShowTranslateView set to true.
        if(item.translated_title != null && item.translated_title?.length!! > 0 && isShowTranslateView) {
            val icon = ContextCompat.getDrawable(tvTitle.context, R.drawable.icon_translate_done)
            val text = getStringFromResource(R.string.home_main_aritcle_translate, item.source_language)
            val fontSize = DisplayUtil.spToPx(tvTitle.context, 10F)
            val textColor = ContextCompat.getColor(tvTitle.context, com.vallatix.common.R.color.text_second)
            val pressedBgColor = 0X00000000
            val pressedTextColor = ContextCompat.getColor(tvTitle.context, com.vallatix.common.R.color.border_secondary)
            tvTitle.setPrefixText(icon, text, fontSize, textColor, pressedBgColor, pressedTextColor)
            tvTitle.setOnPrefixClickListener {
                itemTranslateClickListener?.apply {
                    onItemTranslateViewClick(tvTitle, item)
                }
            }
        } else {
            // Clearing here removes a tag left on a recycled view by its previous item.
            tvTitle.clearPrefixText()
        }

        val titleSize = DisplayUtil.spToPx(tvTitle.context, 16f)
        val contentSize = DisplayUtil.spToPx(tvTitle.context, 14f)
        // Read articles draw their title in the dimmer text_third colour; unread ones use
        // text_first.
        val titleColor = ContextCompat.getColor(
            tvTitle.context,
            if (item.has_read) com.vallatix.common.R.color.text_third else com.vallatix.common.R.color.text_first
        )
        val contentColor = ContextCompat.getColor(tvTitle.context, com.vallatix.common.R.color.text_third)
        // keyword is not declared in this class; when it is null, an empty string is passed to
        // setTexts.
        val keywprd = keyword

        tvTitle.setTexts(
            title,
            "",
            titleSize,
            contentSize,
            titleColor,
            contentColor,
            keywprd ?: ""
        )
    }

    // 设置文章内容图片
    private fun setUpArticleImage(
            item: ArticleListData,
            articleImage: AppCompatImageView
    ) {
        // TextUtils.isEmpty is true for both null and "", so either one hides the image.
        if(TextUtils.isEmpty(item.surface_url)){
            articleImage.visibility = View.GONE
        } else {
            articleImage.visibility = View.VISIBLE
            setMaskView(
                articleImage,
                url = item.surface_url,
                radius = 8,
                placeHolder = R.drawable.icon_default_loading
            )
        }
    }

    // 设置主要信息源的设置
    private fun setUpInfoSourceInfoView(
            pos: Int,
            item: ArticleListData,
            infoLogoView: AppCompatImageView,
            infoNameView: AppCompatTextView
    ) {
        // The single-source logo and name are shown only for non-aggregated items.
        // setUpMultiInfoSourceView shows its icons in exactly the opposite case, so only one of
        // the two groups is visible.
        if(item.related_article != null && (item.related_article?.size ?: 0) > 0) {
            infoLogoView.gone()
            infoNameView.gone()
        } else {
            infoLogoView.visible()
            infoNameView.visible()
            try {
                setMaskView(
                    infoLogoView,
                    url = item.channel?.surface_url,
                    radius = 5,
                    placeHolder = R.drawable.icon_inforesource_default
                )
            }catch (e: Exception) {
                e.printStackTrace()
            }
            // Both the logo and the name report infoLogoView as the tapped view, so the listener
            // sees the same view for either tap.
            infoLogoView.click {
                findTabItemClickListener?.apply {
                    jumpChannelDetail(infoLogoView, pos, item)
                }
            }

            infoNameView.click {
                findTabItemClickListener?.apply {
                    jumpChannelDetail(infoLogoView, pos, item)
                }
            }
        }
    }

    // 设置多信息源的信息
    private fun setUpMultiInfoSourceView(
            pos: Int,
            item: ArticleListData,
            infoSourceListContainer: LinearLayout,
            infoSourceCount: AppCompatTextView
    ) {
        // This is the same aggregation test as setUpInfoSourceInfoView, reversed.
        if(item.related_article == null || (item.related_article?.size ?: 0) <= 0){
            infoSourceListContainer.gone()
            infoSourceCount.gone()
        } else {
            infoSourceListContainer.visible()
            infoSourceListContainer.removeAllViews()
            infoSourceCount.visible()
            val channelList = arrayListOf<SubscriptionChannel>()
            // Channels are deduplicated by channel_id, keeping the first one seen, and related
            // articles without a channel are skipped.
            for (article in item.related_article!!) {
                article.channel?.apply {
                    if(channelList.none { it.channel_id == this.channel_id }) {
                        channelList.add(this)
                    }
                }
            }

            // At most ten icons are drawn. The first icon uses its own layout and the rest share
            // another.
            val displayList = ArrayList(channelList.take(10))

            for (i in displayList.indices) {
                val itemView =
                    LayoutInflater.from(infoSourceListContainer.context).inflate(
                        if (i == 0) R.layout.layout_home_articles_item_infosource_icon_nomarigh else R.layout.layout_home_articles_item_infosource_icon,
                        infoSourceListContainer,
                        false
                    ) as AppCompatImageView
                setMaskView(
                    itemView,
                    url = displayList[i].surface_url,
                    radius = 5,
                    placeHolder = R.drawable.icon_inforesource_default
                )
                infoSourceListContainer.addView(itemView)
            }

            // The listener receives the capped list of up to ten channels, not every channel of
            // the related articles.
            infoSourceListContainer.click {
                findTabItemClickListener?.apply {
                    showChannelList(it, pos, displayList)
                }
            }

            // The count is of all related articles, not of distinct channels. For example, 5
            // articles from 3 channels draw 3 icons and read "聚合自5篇文章".
            infoSourceCount.text = "聚合自${item.related_article?.size ?: 0}篇文章"
        }
    }

    // 设置文章阅读进度
    private fun setUpReadProgress(
            item: ArticleListData,
            infoSourceReadPercent: AppCompatTextView
    ) {
        if(item.related_article != null && (item.related_article?.size ?: 0) > 0){
            infoSourceReadPercent.gone()
        } else {
            // read_progress is treated as a fraction. It is multiplied by 100 and truncated, so
            // 0.456 gives "45", which is formatted together with "%". Zero or negative progress
            // hides the view.
            if(item.read_progress > 0) {
                infoSourceReadPercent.visibility = View.VISIBLE
                infoSourceReadPercent.text = getStringFromResource(
                    R.string.home_main_aritcle_hasread_percent,
                    ((item.read_progress * 100).toInt()).toString(),
                    "%"
                )
            } else {
                infoSourceReadPercent.visibility = View.GONE
            }
        }
    }

    // 设置文章发布时间
    private fun setupTimeView(
            item: ArticleListData,
            timeView: AppCompatTextView
    ) {
        // The view is hidden whenever the formatter returns null or an empty string.
        val timeStr = TimeUtils.formatTimeAgoIn48hour(item.pub_time)
        if(timeStr == null || timeStr.isEmpty()) {
            timeView.gone()
        } else {
            timeView.visible()
            timeStr.apply {
                timeView.text = this
            }
        }
    }

    // 设置订阅按钮状态和行为
    private fun setUpSubscStausView(
            item: ArticleListData,
            pos: Int,
            subscibeStatusView: AppCompatTextView,
            subscibeStatusTextView: AppCompatTextView
    ) {

        // The subscribe views are hidden for aggregated items and for items with no channel; the
        // method returns early in both cases, so no click handler is attached.
        if((item.related_article != null && item.related_article?.isNotEmpty() == true) || item.channel == null) {
            subscibeStatusView.gone()
            subscibeStatusTextView.gone()
            return
        }
        // Exactly one of the two views is visible. A missing has_subscribed counts as not
        // subscribed, which shows the subscribe button.
        val isSub = item.channel?.has_subscribed ?: false
        subscibeStatusView.visibility = if(isSub) View.GONE else View.VISIBLE
        subscibeStatusTextView.visibility = if(isSub) View.VISIBLE else View.GONE
        // The adapter does not change the subscription state itself. The listener must update the
        // item and trigger a rebind for the views to switch.
        subscibeStatusView.click {
            findTabItemClickListener?.apply {
                subscribe(subscibeStatusView, pos, item)
            }
        }
    }

    // 设置文章删除按钮行为
    private fun setUpArticleDeleteView(
            item: ArticleListData,
            pos: Int,
            deleteView: AppCompatImageView
    ) {
        // The flag is read at bind time, so toggling it shows only on rows bound afterwards.
        if (isShowDeleteView) deleteView.visible() else deleteView.gone()
        deleteView.click {
            findTabItemClickListener?.apply {
                delete(deleteView, pos, item)
            }
        }
    }

    // 是否展示文章翻译
    public fun setShowTranslateView(isShow: Boolean) {
        // Only stores the flag; no rebind is triggered, so the caller has to refresh the list for
        // the change to show.
        isShowTranslateView = isShow
    }

    // 是否展示删除按钮
    public fun setShowDeleteView(isShow: Boolean) {
        // Only stores the flag; the delete buttons change only on the next bind.
        isShowDeleteView = isShow
    }

    // 设置卡片内部控件点击回调
    public fun setItemInternalViewClickListener(listener: onFindTabItemClickListener) {
        findTabItemClickListener = listener
    }

    // 设置翻译标记点击回调
    public fun setItemTranslateClickListener(listener: ItemTranslateClickListener) {
        itemTranslateClickListener = listener
    }

    // 设置卡片样式
    public fun changeCardType(type: Int) {
        // Values above 3 fall back to the simple card. For example, 7 becomes 1, while 2 stays 2.
        // Values of 3 or below are stored unchanged, including 0 or negative ones.
        cardType = if(type > 3) TYPE_SIMPLE_CARD else type
        // A full refresh is needed because every position's view type changes, and
        // onBindDefViewHolder casts each binding according to the new cardType.
        notifyDataSetChanged()
    }

    /**
     * This is the Kotlin-visible getter; the property's own getter is exposed on the JVM as
     * cardTypeValue.
     */
    public fun getCardType(): Int = cardType

    // 首个推荐文章的类型为 53 时视为话题
    private fun hasTopicInfo(item: ArticleListData): Boolean{
        // The checks run in order, and each later one runs only when the earlier ones passed, so
        // an empty or null list returns false without indexing into it.
        return item.recommend_article != null &&
                item.recommend_article!!.size > 0 &&
                item.recommend_article!![0].entry_type == 53
    }

    // 设置话题信息
    private fun setUpTopicInfoView(
        item: ArticleListData,
        topicInfoView: LinearLayout,
        topicInfoNameView: TextView
    ) {
        val hasTopic = hasTopicInfo(item)

        // The whole topic row is tappable and leads to the same page as tapping a dynamic card.
        if(hasTopic) {
            topicInfoView.visible()
            topicInfoView.click {
                jumpToTopicDetail(item)
            }

            // The title goes through the same CR/LF stripping as the dynamic card topic line
            // before it is inserted into the main_feed_topic_info string.
            topicInfoNameView.text =  getStringFromResource(
                R.string.main_feed_topic_info,
                item.recommend_article?.get(0)?.title?.replace(Regex("[\\r\\n]+"), "") ?: ""
            )
        } else {
            topicInfoView.gone()
        }
    }

    /**
     * Requires at least one recommended article; the !! and the index throw when recommend_article
     * is null or empty.
     */
    private fun jumpToTopicDetail(item: ArticleListData) {
        val id = item.recommend_article!![0].entry_id
        // The page is the first recommended article's topic page on the H5 host, tagged
        // sourcePosition=feed. It is opened in the routed web page activity with its title bar
        // hidden.
        val url = BASE_H5_URL + "/topic/$id?sourcePosition=feed"
        ARouter.getInstance()
            .build("/main/article/WebPageActivity")
            .withString("url", url)
            .withBoolean("hide_title", true)
            .navigation()
    }

    /**
     * Required by IProvider; this adapter needs no context-based setup.
     */
    override fun init(context: Context?) {

    }
}

package com.vallatix.main.ui.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.gson.Gson
import com.vallatix.common.model.FeedItem
import com.vallatix.common.view.CardTitleTextView
import com.vallatix.framework.adapter.BaseBindViewHolder
import com.vallatix.main.R
import com.vallatix.main.databinding.LayoutRecommendArticlesItemBinding
import com.vallatix.main.databinding.LayoutRecommendHotTopicItemBinding
import com.vallatix.main.databinding.LayoutRecommendQuoteItemBinding
import com.vallatix.main.databinding.LayoutRecommendTopicItemBinding
import com.vallatix.main.view.MiddleDynamicCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecommendAdapterTest {

    @Test
    fun eachCardGetsItsViewTypeAndLayout() {
        // an item with several payloads is read as article, then topic, then topic card, then quote
        val items = Gson().fromJson(
            """[{"sentence":{}}, {"topic_card":[], "sentence":{}}, {"topic":{}, "topic_card":[]}, {"article":{}, "topic":{}}]""",
            Array<FeedItem>::class.java
        ).toList()
        val adapter = RecommendAdapter()
        adapter.setData(items)
        val types = items.indices.map { adapter.getItemViewType(it) }
        assertEquals(listOf(RecommendAdapter.TYPE_QUOTE, RecommendAdapter.TYPE_HOT_TOPIC, RecommendAdapter.TYPE_TOPIC, RecommendAdapter.TYPE_ARTICLE), types)

        val bindings = types.map { (adapter.onCreateViewHolder(parent(), it) as BaseBindViewHolder<*>).binding.javaClass.superclass }
        assertEquals(listOf(LayoutRecommendQuoteItemBinding::class.java, LayoutRecommendHotTopicItemBinding::class.java,
            LayoutRecommendTopicItemBinding::class.java, LayoutRecommendArticlesItemBinding::class.java), bindings)
    }

    @Test
    fun anArticleWithAnEmptyRecommendedListIsBoundInFull() {
        val (_, holder) = articleCard(
            """[{"article":{"entry_id":"a1","title":"T","url":"u","surface_url":"","description":"",
                "info_source":{}, "recommend_article":[], "related_article":[{"entry_id":"a2","channel":{"channel_id":"c1"}}]}}]"""
        )
        // the related-article count is bound after the card title, so an aborted bind leaves it unset
        val row = holder.binding as LayoutRecommendArticlesItemBinding
        assertEquals("聚合自1篇文章  ", row.tvCount.text.toString())
    }

    @Test
    fun aRecycledArticleCardWithNoCoverAndAnEightDigitColourKeepsNothingOfThePreviousArticle() {
        val (adapter, holder) = articleCard(
            """[{"article":{"entry_id":"a1","title":"Open models","theme_color":{"rgb_4":"#3A82AC"}}}, {"article":{"entry_id":"a2","title":"Who releases next","theme_color":{"rgb_4":"#FF3A82AC"}}}]"""
        )
        val card = (holder.binding as LayoutRecommendArticlesItemBinding).dynamicCardView
        val cover = card.findViewById<ImageView>(R.id.backgroundImage)!!
        cover.setImageDrawable(ColorDrawable(Color.RED))   // the first article's cover, once loaded
        adapter.onBindViewHolder(holder, 1)
        assertNull(cover.drawable)
        assertNull(card.findViewById<View>(R.id.gradientOverlay)!!.background)
    }

    /** An unread big card whose colour comes without its '#' is bound in full, on that colour. */
    @Test
    fun anUnreadCardWhoseColourLacksItsHashIsBoundInThatColour() {
        val (_, holder) = articleCard("""[{"article":{"entry_id":"a1","title":"Open models","has_read":false,"theme_color":{"rgb_4":"1A2B3C"}}}]""")
        val card = (holder.binding as LayoutRecommendArticlesItemBinding).dynamicCardView
        assertEquals(Color.parseColor("#1A2B3C"), (card.background as? ColorDrawable)?.color)
        // the middle card reads its colour the same way
        MiddleDynamicCardView(parent().context).setContent(null, "Open models", "Why it matters", "1h", "1A2B3C", "", false) {}
    }

    /** A card title's search keyword is matched as plain text, so "a.c" does not also highlight "abc". */
    @Test
    fun aTitleKeywordWithARegexCharacterHighlightsOnlyItsOwnText() {
        val title = CardTitleTextView(parent().context)
        title.setTexts("abc a.c", 40f, Color.WHITE, "a.c")
        val text = CardTitleTextView::class.java.getDeclaredField("combinedFirstText").apply { isAccessible = true }.get(title) as Spanned
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        // the text's own span and its copy lie over the same characters
        assertEquals(setOf(4 to 7), spans.map { text.getSpanStart(it) to text.getSpanEnd(it) }.toSet())
    }

    /** A RecommendAdapter holding [json]'s feed items, and an article card made and bound to the first of them. */
    private fun articleCard(json: String): Pair<RecommendAdapter, BaseBindViewHolder<*>> {
        val adapter = RecommendAdapter()
        adapter.setData(Gson().fromJson(json, Array<FeedItem>::class.java).toList())
        val holder = adapter.onCreateViewHolder(parent(), RecommendAdapter.TYPE_ARTICLE)
        adapter.onBindViewHolder(holder, 0)
        return adapter to holder as BaseBindViewHolder<*>
    }

    private fun parent() = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light))
}

/*
 * Wraps one feed entry that carries one of four optional payloads (article, topic, topic list or
 * sentence) and derives ids, types and a bookmark flag from whichever payload is set. Each
 * accessor checks the payloads in its own fixed order, so if several are set, the first one
 * present in that order decides the result. setColledcted writes the flag onto the held article or
 * topic object itself, so later reads of the flag through either checker see the change.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedItem(val article: ArticleListData? = null,
                    val topic: Topic? = null,
                    val topic_card: List<Topic>? = null,
                    val sentence: RecSentence? = null) : Parcelable {

    /**
     * Builds a new array on every read. Article, topic or sentence each give one id, while
     * topic_card gives one id per topic, so three topics give three ids. The array is empty when
     * all payloads are null.
     */
    val entryIds: Array<String>
        get() {
            var entryIds = arrayOf<String>()
            if (article != null) {
                entryIds += article!!.entry_id
            } else if (topic != null) {
                entryIds += topic!!.topic_id
            } else if (topic_card != null) {
                for (topic: Topic in topic_card!!) {
                    entryIds += topic.topic_id
                }
            } else if (sentence != null) {
                entryIds += sentence!!.entry_id
            }
            return entryIds
        }

    val isArticleType: Boolean
        get() = article != null

    /**
     * Only article and sentence supply a type; topic, topic_card and empty items fall back to 53.
     */
    val entryType: Int
        get() = when {
            article != null -> article!!.entry_type
            sentence != null -> sentence!!.entry_type
            else -> 53
        }

    /**
     * Here topic_card outranks topic, unlike entryIds. An item with only an article, or with
     * nothing set, gives 1. A sentence gives 5 or 4 depending on isStatistics.
     */
    val cardType: Int
        get() = when {
            topic_card != null -> 3
            topic != null -> 2
            sentence != null -> if (sentence!!.isStatistics) 5 else 4
            else -> 1
        }

    fun hasColledcted(): Boolean {
        return  when {
            article != null -> article!!.is_tag
            topic != null -> topic!!.is_tag
            else -> false
        }
    }

    /**
     * Has no effect when only topic_card or sentence is set, since neither has a flag written
     * here.
     */
    fun setColledcted(isColledcted: Boolean) {
        if (article != null) {
            article!!.is_tag = isColledcted

        }
        else if (topic != null) {
            topic!!.is_tag = isColledcted
        }
    }

    val originalId: String
        /**
         * JvmName keeps this getter's JVM signature from clashing with the getOriginalId()
         * function below.
         */
        @JvmName("originalId") get() = getOriginalId()

    /**
     * A topic yields the entry_id of its first related article. A missing or empty list, or a null
     * id, falls through to "".
     */
    fun getOriginalId(): String {
        if (article != null) {
            return article!!.entry_id ?: ""
        }
        else if (topic != null) {
            if (topic!!.related_article?.size ?: 0 > 0) {
                topic!!.related_article?.get(0)?.entry_id?.let {
                    return it
                }
            }
        }
        else if (sentence != null) {
            return sentence!!.entry_id ?: ""
        }

        return ""
    }

    /**
     * Follows the same order as getOriginalId. It returns 12 when a topic has no usable related
     * article or no payload is set.
     */
    fun getOriginalEntryType(): Int {
        if (article != null) {
            return article!!.entry_type
        }
        else if (topic != null) {
            if (topic!!.related_article?.size ?: 0 > 0) {
                topic!!.related_article?.get(0)?.entry_type?.let {
                    return it
                }
            }
        }
        else if (sentence != null) {
            return sentence!!.entry_type
        }

        return 12
    }

    fun hasCollected(): Boolean {
        return  when {
            article != null -> article!!.is_tag
            topic != null -> topic!!.is_tag
            else -> false
        }
    }
}

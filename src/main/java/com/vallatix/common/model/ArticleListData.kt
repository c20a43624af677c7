/*
 * Holds one entry of an article list and copies it across Android component boundaries through a
 * hand-written Parcelable implementation. writeToParcel writes the fields in a fixed order, and
 * createFromParcel reads them back in exactly that order. Nullable non-string fields get an int
 * marker first: 0 means null, and 1 means a value follows. Nested related and recommended articles
 * are written and read recursively through the same two methods. The derived getters and the
 * JvmName call forms give adapters and activities boolean flags and alternate names for the stored
 * fields.
 */
package com.vallatix.common.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a data class, equals, hashCode, copy and toString cover only these constructor parameters.
 * So divider_text and guide_text, declared in the body, are ignored by all of them and are also
 * not parcelled.
 */
data class ArticleListData(
    val entry_id: String,
    var entry_type: Int,
    var feed_source: Int,
    var title: String,
    val url: String,
    val category: List<String>?,
    var pub_time: Long,
    val surface_url: String,
    val novel_form_surface_url: String?,
    val organization: String?,
    val info_source: InfoSource,
    var has_read: Boolean,
    var description: String,
    val is_hot: Boolean?,
    var is_update: Boolean,
    var is_tag: Boolean,
    var read_progress: Double,
    var related_article: List<ArticleListData>?,
    val has_novel_form: Boolean?,
    val recommend_article: List<ArticleListData>?,
    var abstract: String?,
    var viewpoint: List<String>?,
    var content: String?,
    val subjects: List<String>?,
    val multi_subjects: Map<String, List<String>>?,
    val theme_color: ThemeColor?,
    val industry: String?,
    val organizations: List<String>?,
    val stock_name: String?,
    val page_num: Int?,
    var last_read_time: String?,
    var create_time:String?,
    var uniq_subscription_update_cnt: Int?,
    var uniq_subscription_id: String?,
    var channel: SubscriptionChannel?,
    var has_open_daily: Boolean?,
    var source_language: String?,
    var target_language: String?,
    var translated_title: String?,
    var translated_description: String?,
    var topic_single_doc_cnt: Int?,
) : Parcelable {

    /**
     * Returns abstract unchanged, so changing abstract changes what hideSulanAndViewPoint sees.
     */
    val sulanText: String?
        get() = abstract

    val viewPoint: List<String>?
        get() {
            return viewpoint
        }

    /**
     * True only when feed_source is exactly 10; for example 10 gives true and 11 gives false.
     */
    val isLingoType: Boolean
        get() = feed_source == 10

    // The call forms ArticleAdapter uses for isLingoType and is_update
    @JvmName("isLingoTypeCall")
    fun isLingoType(): Boolean = isLingoType

    /**
     * The JvmName gives this function a JVM name different from the generated getter of the
     * is_update property, so the two do not clash on the JVM.
     */
    @JvmName("isUpdateCall")
    fun is_update(): Boolean = is_update

    /** History divider and guide rows of the article list (not parcelled). */
    var divider_text: String? = null
    var guide_text: String? = null

    /**
     * True only when entry_type is exactly 54.
     */
    val isDailyType: Boolean
        get() = entry_type == 54

    /** is_update under the name SubscriptionInfoActivity writes. */
    var _update: Boolean
        /**
         * There is no backing field; both accessors go straight to is_update, so a write here is
         * parcelled and counted in equals.
         */
        @JvmName("updateFlag") get() = is_update
        @JvmName("setUpdateFlag") set(value) { is_update = value }


    /**
     * Both null and false map to false, so an unknown state is treated as not open.
     */
    val isDailyOpen: Boolean
        get() {
            return has_open_daily == true
        }

    // 摘要和观点都为空时隐藏
    fun hideSulanAndViewPoint(): Boolean {
        // A whitespace-only abstract counts as empty, but a viewpoint list holding one blank
        // string is not empty and keeps the section visible.
        return sulanText.isNullOrBlank() && viewPoint.isNullOrEmpty()
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is a contract with createFromParcel. Adding, removing or reordering any
     * field here without the same change there shifts every later read and corrupts the object.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entry_id)
        dest.writeInt(entry_type)
        dest.writeInt(feed_source)
        dest.writeString(title)
        dest.writeString(url)
        // writeStringList accepts a null list, so no presence marker is needed;
        // createStringArrayList turns it back into null.
        dest.writeStringList(category)
        dest.writeLong(pub_time)
        dest.writeString(surface_url)
        dest.writeString(novel_form_surface_url)
        dest.writeString(organization)
        // info_source is non-null, so it is written inline with no marker, and the reader calls
        // InfoSource.CREATOR directly.
        info_source.writeToParcel(dest, flags)
        // Non-null booleans are stored as an int: 1 for true and 0 for false.
        dest.writeInt(if (has_read) 1 else 0)
        dest.writeString(description)
        // A nullable Boolean takes one or two ints: null writes 0; true writes 1,1; false writes
        // 1,0.
        if (is_hot == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (is_hot == true) 1 else 0)
        }
        dest.writeInt(if (is_update) 1 else 0)
        dest.writeInt(if (is_tag) 1 else 0)
        dest.writeDouble(read_progress)
        // Writes the marker, then the count, then each nested article in full, including its own
        // nested lists. For example, two related articles give 1, 2, item, item.
        if (related_article == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(related_article!!.size)
            related_article!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (has_novel_form == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (has_novel_form == true) 1 else 0)
        }
        if (recommend_article == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommend_article!!.size)
            recommend_article!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // Nullable strings go through writeString directly, which encodes null itself.
        dest.writeString(abstract)
        dest.writeStringList(viewpoint)
        dest.writeString(content)
        dest.writeStringList(subjects)
        // Each entry is written as its key followed by its string list. The reader rebuilds a
        // LinkedHashMap, so the entries come back in the order this iteration wrote them.
        if (multi_subjects == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(multi_subjects!!.size)
            multi_subjects!!.forEach {
                dest.writeString(it.key)
                dest.writeStringList(it.value)
            }
        }
        if (theme_color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // theme_color is a val, so it smart-casts after the null check. The var fields below
            // need !! instead.
            theme_color.writeToParcel(dest, flags)
        }
        dest.writeString(industry)
        dest.writeStringList(organizations)
        dest.writeString(stock_name)
        // A nullable Int takes the same marker scheme: null writes 0, and 7 writes 1,7.
        if (page_num == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(page_num!!)
        }
        dest.writeString(last_read_time)
        dest.writeString(create_time)

        if (uniq_subscription_update_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(uniq_subscription_update_cnt!!)
        }
        dest.writeString(uniq_subscription_id)
        if (channel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            channel!!.writeToParcel(dest, flags)
        }
        if (has_open_daily == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (has_open_daily == true) 1 else 0)
        }
        dest.writeString(source_language)
        dest.writeString(target_language)
        dest.writeString(translated_title)
        dest.writeString(translated_description)
        if (topic_single_doc_cnt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topic_single_doc_cnt!!)
        }
    }

    /**
     * Android looks up a static field named CREATOR, which naming the companion CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<ArticleListData> {
        override fun createFromParcel(parcel: Parcel): ArticleListData {
            // The !! throws NullPointerException if the parcel holds null where a non-null string
            // is required, for example a parcel written by a different field order.
            val entry_id = parcel.readString()!!
            val entry_type = parcel.readInt()
            val feed_source = parcel.readInt()
            val title = parcel.readString()!!
            val url = parcel.readString()!!
            // createStringArrayList returns null when the writer wrote a null list.
            val category = parcel.createStringArrayList()
            val pub_time = parcel.readLong()
            val surface_url = parcel.readString()!!
            val novel_form_surface_url = parcel.readString()
            val organization = parcel.readString()
            val info_source = InfoSource.CREATOR.createFromParcel(parcel)
            val has_read = parcel.readInt() != 0
            val description = parcel.readString()!!
            // A marker of 0 yields null; any other marker means the next int holds the value.
            val is_hot = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    parcel.readInt() != 0
                }
            }
            val is_update = parcel.readInt() != 0
            val is_tag = parcel.readInt() != 0
            val read_progress = parcel.readDouble()
            val related_article = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    // The list is preallocated to the stored size, and repeat reads exactly that
                    // many nested articles, each through this same method.
                    val size = parcel.readInt()
                    val list = ArrayList<ArticleListData>(size)
                    repeat(size) {
                        val subItem = ArticleListData.CREATOR.createFromParcel(parcel)
                        list.add(subItem)
                    }
                    list
                }
            }
            val has_novel_form = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    parcel.readInt() != 0
                }
            }
            val recommend_article = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    val size = parcel.readInt()
                    val list = ArrayList<ArticleListData>(size)
                    repeat(size) {
                        val subItem = ArticleListData.CREATOR.createFromParcel(parcel)
                        list.add(subItem)
                    }
                    list
                }
            }
            val abstract = parcel.readString()
            val viewpoint = parcel.createStringArrayList()
            val content = parcel.readString()
            val subjects = parcel.createStringArrayList()
            val multi_subjects = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    val size = parcel.readInt()
                    // The LinkedHashMap keeps the written order. The !! on each value relies on
                    // the writer only emitting non-null lists, since the map's values are
                    // non-null.
                    val map = LinkedHashMap<String, List<String>>(size)
                    repeat(size) {
                        val key = parcel.readString()!!
                        val value = parcel.createStringArrayList()!!
                        map[key] = value
                    }
                    map
                }
            }
            val theme_color = when (parcel.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    // ThemeColor reads its own fields from the current parcel position, so it must
                    // consume exactly what its writeToParcel wrote.
                    ThemeColor.CREATOR.createFromParcel(parcel)
                }
            }
            val industry = parcel.readString()
            val organizations = parcel.createStringArrayList()
            val stock_name = parcel.readString()
            val page_num = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val last_read_time = parcel.readString()
            val create_time = parcel.readString()
            val uniq_subscription_update_cnt = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val uniq_subscription_id = parcel.readString()
            val channel = when (parcel.readInt()) {
                0 -> null
                else -> SubscriptionChannel.CREATOR.createFromParcel(parcel)
            }
            val has_open_daily = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            val source_language = parcel.readString()
            val target_language = parcel.readString()
            val translated_title = parcel.readString()
            val translated_description = parcel.readString()
            val topic_single_doc_cnt= when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }

            // The arguments are positional and must follow the constructor's declaration order.
            // divider_text and guide_text start as null on the new object.
            return ArticleListData(
                entry_id,
                entry_type,
                feed_source,
                title,
                url,
                category,
                pub_time,
                surface_url,
                novel_form_surface_url,
                organization,
                info_source,
                has_read,
                description,
                is_hot,
                is_update,
                is_tag,
                read_progress,
                related_article,
                has_novel_form,
                recommend_article,
                abstract,
                viewpoint,
                content,
                subjects,
                multi_subjects,
                theme_color,
                industry,
                organizations,
                stock_name,
                page_num,
                last_read_time,
                create_time,
                uniq_subscription_update_cnt,
                uniq_subscription_id,
                channel,
                has_open_daily,
                source_language,
                target_language,
                translated_title,
                translated_description,
                topic_single_doc_cnt
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ArticleListData?> {
            return arrayOfNulls(size)
        }

    }
}

/*
 * Builds share payloads as JSON strings whose data object carries the link under BASE_H5_URL,
 * title, description, thumbnail, copy text and the list of offered channels. A bare image URL is
 * built for a sentence. The class holds no state and is reached through the lazily created shared
 * instance.
 */
package com.vallatix.main.utils

import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.Topic
import com.vallatix.network.constant.BASE_H5_URL
import org.json.JSONArray
import org.json.JSONObject

class ShareDataUtils {

  fun buildShareArticleLink(
    item: ArticleListData,
    shareId: String,
    copyEntryId: String,
    copyEntryType: Int
  ): String {
    // Articles offer five channels, with an image link built from copyEntryId and copyEntryType
    // and a Markdown-style text body.
    var jsonObject = JSONObject().apply {
      put("data", JSONObject().apply {
        put("link", "${BASE_H5_URL}/s/${shareId}")
        put("title", item.title)
        put("desc", item.abstract ?: "")
        put("thumbnailUrl", item.surface_url)
        put(
          "generateImageUrl",
          "${BASE_H5_URL}/image?entryId=${copyEntryId}&entryType=${copyEntryType}"
        )
        put("text", buitlShareText(item))
        put(
          "copyLink",
          "《${item.title}》\n我正在使用【语鲸】阅读这篇文章，点击链接" +
            "${BASE_H5_URL}/s/${shareId}" +
            "查看全文总结，支持准确定位原文，阅读效率提升十倍！"
        )
        put(
          "shareItems",
          JSONArray(listOf("WeChat", "WeChatMoments", "GenerateImage", "CopyLink", "CopyText"))
        )
      })
    }
    return jsonObject.toString()
  }

  fun buildShareTopicLink(
    item: Topic,
    shareId: String,
  ): String {
    // Topics offer only three channels and carry no image link or text body.
    var jsonObject = JSONObject().apply {
      put("data", JSONObject().apply {
        put("link", "${BASE_H5_URL}/s/${shareId}")
        put("title", item.name)
        put("desc", item.abstract)
        put("thumbnailUrl", item.surface_url)
        put(
          "copyLink",
          "《${item.name}》\n我正在使用【语鲸】阅读此内容，已聚合全网同主题文章并生成总结，" +
            "点击链接${BASE_H5_URL}/s/${shareId}查看，阅读效率提升十倍！"
        )
        put(
          "shareItems",
          JSONArray(listOf("WeChat", "WeChatMoments", "CopyLink"))
        )
      })
    }
    return jsonObject.toString()
  }

  fun buildShareSentenceLink(
    copyEntryId: String,
    copyEntryType: Int
  ): String {
    // Same image endpoint as the article's generateImageUrl, with contentType=2 appended.
    return "${BASE_H5_URL}/image?entryId=${copyEntryId}&entryType=${copyEntryType}&contentType=2"
  }

  private fun buitlShareText(item: ArticleListData): String {
    val topic = item.title
    // Falls back from abstract to content to an empty string; e.g. title A, no abstract, content B
    // and viewpoint [x, y] give "# A\nB\n## x\n## y\n".
    val content = item.abstract ?: item.content ?: ""
    val summaryPoints = item.viewpoint

    var section2 = "# $topic\n"
    section2 += "$content\n"
    summaryPoints?.forEach {
      section2 += "## $it\n"
    }
    return section2
  }

  companion object {
    /**
     * SYNCHRONIZED makes concurrent first accesses create a single instance.
     */
    val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      ShareDataUtils()
    }

    /** The same instance, for callers that ask for it by call. */
    @JvmName("instanceOf")
    fun getInstance(): ShareDataUtils = instance
  }
}

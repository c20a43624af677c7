/*
 * Routes a page's share request to Share. Name "WeChat" calls shareToWeChat and "WeChatMoments"
 * calls shareToMoments, each with the link, title, description and image URL taken from the JSON.
 * Other names are ignored, missing fields are passed as "", and parse errors are printed and
 * swallowed.
 */
package com.vallatix.main.ui.article

import com.vallatix.share.share.Share
import org.json.JSONObject

private class NavigateToHandler(private val data: String, private val activity: ArticleDetailActivity) {

    fun execute() {
        try {
            val jsonObject = JSONObject(data)
            val name = jsonObject.optString("name")
            val title = jsonObject.optString("title")
            val desc = jsonObject.optString("desc")
            val link = jsonObject.optString("link")
            val imgUrl = jsonObject.optString("imgUrl")

            when (name) {
                "WeChat" -> Share.getInstance().shareToWeChat(activity, link, title, desc, imgUrl)
                "WeChatMoments" -> Share.getInstance().shareToMoments(activity, link, title, desc, imgUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ArticleDetailActivity's `android.navigateTo` runs here. */
internal fun runNavigateTo(data: String, activity: ArticleDetailActivity) = NavigateToHandler(data, activity).execute()

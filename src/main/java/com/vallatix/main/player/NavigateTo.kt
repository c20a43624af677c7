/*
 * Shares a link with its title, description and image through the Share helper, to one of two
 * targets chosen by the request's name field; other names do nothing.
 */
package com.vallatix.main.player

import com.vallatix.share.share.Share
import org.json.JSONObject

fun AudioPlayerActivity.navigateTo(data: String) {
    try {
        val jsonObject = JSONObject(data)
        val name = jsonObject.optString("name")
        val title = jsonObject.optString("title")
        val desc = jsonObject.optString("desc")
        // Missing fields are read as empty strings and passed on unchanged.
        val link = jsonObject.optString("link")
        val imgUrl = jsonObject.optString("imgUrl")
        if ("WeChat" == name) {
            Share.getInstance().shareToWeChat(this, link, title, desc, imgUrl);
        }else if ("WeChatMoments" == name){
            Share.getInstance().shareToMoments(this, link, title, desc, imgUrl);
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.navigateTo` runs here. */
internal fun handleNavigateTo(data: String, activity: AudioPlayerActivity) = activity.navigateTo(data)

/*
 * Saves an image named in the page's JSON request by handing its URL to the Share helper, with
 * this activity as context; parse errors are printed and dropped.
 */
package com.vallatix.main.player

import com.vallatix.share.share.Share
import org.json.JSONObject

fun AudioPlayerActivity.downloadImage(data: String) {
    try {
        val jsonObject = JSONObject(data)
        val imgUrl = jsonObject.optString("imgUrl")
        Share.getInstance().saveImage(this,imgUrl)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** AudioPlayerActivity's `android.downloadImage` runs here. */
internal fun handleDownloadImage(data: String, activity: AudioPlayerActivity) = activity.downloadImage(data)

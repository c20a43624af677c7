/*
 * Reads "imgUrl" from the page's JSON and hands it, with the activity, to Share.saveImage. A
 * missing field is passed on as "", and a malformed payload is printed and dropped.
 */
package com.vallatix.main.ui.article

import com.vallatix.share.share.Share
import org.json.JSONObject

private class DownloadImageHandler(private val data: String, private val activity: ArticleDetailActivity) {

    fun execute() {
        try {
            val jsonObject = JSONObject(data)
            val imgUrl = jsonObject.optString("imgUrl")
            Share.getInstance().saveImage(activity, imgUrl)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ArticleDetailActivity's `android.downloadImage` runs here. */
internal fun runDownloadImage(data: String, activity: ArticleDetailActivity) = DownloadImageHandler(data, activity).execute()

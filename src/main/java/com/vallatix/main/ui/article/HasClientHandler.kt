/*
 * Answers a web page's question of whether a named client app is installed, and replies through
 * the JS callback. Only the name "WeChat" is checked, using DeviceInfoUtils. Any other name gets
 * no reply, as does a request that has no callback.
 */
package com.vallatix.main.ui.article

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.DeviceInfoUtils
import org.json.JSONObject

private class HasClientHandler(private val data: String, private val jsCallback: String?, private val activity: ArticleDetailActivity) {
    fun execute() {
        try {
            val jsonObject = JSONObject(data)
            val name = jsonObject.optString("name")

            // The comparison is exact and case-sensitive, so "wechat" does not match.
            if ("WeChat" == name) {
                val hasWechatClient = DeviceInfoUtils.isWeChatInstalled(VallaTixAppHelper.getApplication())

                jsCallback?.let { callback ->
                    activity.webView?.evaluateJavascript("$callback('${if (hasWechatClient) "true" else "false"}')", null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ArticleDetailActivity's `android.hasClient` runs here. */
internal fun runHasClient(data: String, jsCallback: String?, activity: ArticleDetailActivity) =
    HasClientHandler(data, jsCallback, activity).execute()

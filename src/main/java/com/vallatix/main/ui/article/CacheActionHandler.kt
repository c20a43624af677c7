/*
 * Handles a web page's cache request by parsing a JSON payload and then storing, reading or
 * deleting a string in one of two places: VallaTixAppHelper's cache or SPStorageUtil storage.
 * runCacheAction builds a CacheActionHandler and runs it at once. For "get", the value is sent
 * back through the page's named JS callback. A parse failure is printed and swallowed, so in that
 * case the page gets no reply.
 */
package com.vallatix.main.ui.article

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import org.json.JSONObject

/**
 * Every key from the page gets this prefix, so "token" is stored as "h5_cache_token". "removeAll"
 * uses the same prefix to clear only these entries from SPStorageUtil storage.
 */
private const val CACHE_PREFIX = "h5_cache_"

private class CacheActionHandler(private val data: String, private val jsCallback: String?, private val activity: ArticleDetailActivity) {

    fun execute() {
        try {
            val jsonObject = JSONObject(data)
            val actionName = jsonObject.optString("actionName")
            // optString returns "" for a missing field, so a request without "key" maps to the
            // bare prefix "h5_cache_".
            val key = CACHE_PREFIX + jsonObject.optString("key")
            val cacheType = jsonObject.optString("cacheType")
            val value = jsonObject.optString("value")

            // Any actionName other than the four below matches no branch and does nothing.
            when (actionName) {
                "set" -> {
                    // Only cacheType "0" selects VallaTixAppHelper; any other value, including a
                    // missing one (""), uses SPStorageUtil.
                    if (cacheType == "0") {
                        VallaTixAppHelper.putCache(key, value)
                    } else {
                        SPStorageUtil.getInstance().putStringValueBySP(key, value)
                    }
                }

                "get" -> {
                    val cacheValue = if (cacheType == "0") {
                        VallaTixAppHelper.getCache(key)
                    } else {
                        // A missing entry comes back here as the default "".
                        SPStorageUtil.getInstance().getStringValueBySP(key, "")
                    }
                    // With no callback name, the value is read but nothing is sent to the page.
                    jsCallback?.let {
                        // Quote the stored value so it is passed to the page as a plain JS string
                        activity.webView?.evaluateJavascript("$it(${JSONObject.quote(cacheValue.toString())})", null)
                    }
                }

                "remove" -> {
                    if (cacheType == "0") {
                        VallaTixAppHelper.removeCache(key)
                    } else {
                        SPStorageUtil.getInstance().removeValueBySP(key)
                    }
                }

                "removeAll" -> {
                    if (cacheType == "0") {
                        VallaTixAppHelper.removeAllCache()
                    } else {
                        SPStorageUtil.getInstance().removeKeysWithPrefix(CACHE_PREFIX)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/** ArticleDetailActivity's `android.cacheAction` runs here. */
internal fun runCacheAction(data: String, jsCallback: String?, activity: ArticleDetailActivity) =
    CacheActionHandler(data, jsCallback, activity).execute()

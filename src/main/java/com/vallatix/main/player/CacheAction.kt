/*
 * Handles a cache request from the page's script. The JSON payload names an action, a key, a
 * storage type and a value. The action stores, reads, deletes or clears entries in either the app
 * helper's cache or shared-preference storage. Reads answer by running the named JavaScript
 * callback in the activity's webView.
 */
package com.vallatix.main.player

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import org.json.JSONObject

fun AudioPlayerActivity.cacheAction(data: String, callBack: String?) {
    try {
        val jsonObject = JSONObject(data)
        val actionName = jsonObject.optString("actionName")
        // Every key gets a prefix, so page entries share one namespace. For example, key "token"
        // becomes "h5_cache_token", and a missing key yields just "h5_cache_".
        val key = "h5_cache_" + jsonObject.optString("key")
        // Only "0" selects the helper cache; any other value, including a missing one read as "",
        // selects shared-preference storage.
        val cacheType = jsonObject.optString("cacheType")
        val value = jsonObject.optString("value")

        when (actionName) {
            "set" -> if ("0" == cacheType) VallaTixAppHelper.putCache(
                key,
                value
            ) else SPStorageUtil.getInstance()
              .putStringValueBySP(key, value)

           "get" -> {
               val callbackValue = if ("0" == cacheType){
                   VallaTixAppHelper.getCache(key)
               } else{
                   SPStorageUtil.getInstance().getStringValueBySP(key,"")
               }
               if (callBack != null){
                   // Quote the value as a JS string literal so cached text cannot break the script
                   webView?.evaluateJavascript("${callBack}(${JSONObject.quote(callbackValue)})",null)
               }
           }

            "remove" -> if ("0" == cacheType) {
               VallaTixAppHelper.removeCache(key)
            } else{
                SPStorageUtil.getInstance().removeValueBySP(key)
            }

            "removeAll" ->
                if ("0" == cacheType) {
                    VallaTixAppHelper.removeAllCache()
                } else{
                    // Clears only keys carrying the page prefix that is added to every key above.
                    SPStorageUtil.getInstance().removeKeysWithPrefix("h5_cache_")
                }

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/** AudioPlayerActivity's `android.cacheAction` runs here. */
internal fun handleCacheAction(data: String, jsCallback: String?, activity: AudioPlayerActivity) = activity.cacheAction(data, jsCallback)

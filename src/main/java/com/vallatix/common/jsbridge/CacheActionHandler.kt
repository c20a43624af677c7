/*
 * Lets web pages set, get and remove string values in either the app cache or SharedPreferences. A
 * cacheType of "0" selects the app cache, and anything else selects SharedPreferences. Every key
 * is prefixed, so clearing SharedPreferences removes only keys with that prefix. Only "get" sends
 * a reply, and any exception is printed and ignored.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class CacheActionHandler() : BridgeHandler {
    /**
     * Marks keys stored by web pages; for example, key "token" is stored as "h5_cache_token".
     */
    private val PREFIX = "h5_cache_" //缓存前缀
    private var mActivity: Activity? = null

    constructor(activity: Activity) : this() {
        this.mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            // Null or malformed data throws here and is caught below.
            val jsonObject = JSONObject(data)
            val actionName = jsonObject.optString("actionName")
            // A missing key gives an empty string, so the stored key is just the prefix.
            val key = PREFIX + jsonObject.optString("key")
            val cacheType = jsonObject.optString("cacheType") //缓存类型 "0": 应用缓存; 其他: SP 存储
            val value = jsonObject.optString("value")
            actionName?.let {
                when (it) {
                    "set" -> {
                        if (cacheType == "0") {
                            VallaTixAppHelper.putCache(key, value)
                        } else {
                            SPStorageUtil.getInstance().putStringValueBySP(key, value)
                        }
                    }
                    "get" -> {
                        if (cacheType == "0") {
                            function?.onCallBack(VallaTixAppHelper.getCache(key))
                        } else {
                            // A missing SharedPreferences entry replies with an empty string.
                            function?.onCallBack(SPStorageUtil.getInstance().getStringValueBySP(key, ""))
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
                            // Unlike the SharedPreferences branch, this call gets no prefix.
                            VallaTixAppHelper.removeAllCache()
                        } else {
                            SPStorageUtil.getInstance().removeKeysWithPrefix(PREFIX)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

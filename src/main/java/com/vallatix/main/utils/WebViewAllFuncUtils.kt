/*
 * Exposes native handlers to a page in a BridgeWebView and reroutes the page's bridge calls to
 * them. addAllFuncJavascriptInterface registers one anonymous object under the name "android".
 * Most of its methods take a JSON string, parse it with org.json and move the work onto the main
 * thread through a Handler or MainScope. The work is one of: start a screen, send a local
 * broadcast, read or write a cache, or show a toast. evaluateAllFuncJavascript injects a script
 * that wraps WebViewJavascriptBridge.callHandler, so named calls go to window.android instead of
 * the library's own channel. Results come back by evaluateJavascript calling a one-shot global
 * function whose name the script generated, and the script must run before the page assigns
 * window.WebViewJavascriptBridge.
 */
package com.vallatix.main.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.LoadingUtils
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.player.AudioPlayerActivity
import com.vallatix.main.ui.article.WebPageActivity
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * webview重新对外提供的方法
 */
object WebViewAllFuncUtils {

    /**
     * Registers the handlers on webView under the JavaScript name "android", which is the name the
     * injected script looks for on window. The LoadingUtils built here is captured by the
     * anonymous object, so every toastAction call from this page shares one loading indicator.
     * With a null webView nothing is registered, but the LoadingUtils is still created. closePage
     * is used only by closeWebview.
     */
    fun addAllFuncJavascriptInterface(activity: Activity, webView: BridgeWebView?, closePage: () -> Unit) {
        // 初始化 LoadingUtils 实例（在 Activity 中创建）
        val loadingUtils = LoadingUtils(activity)
        // Only the methods marked @JavascriptInterface are reachable from the page. The WebView
        // calls them on its own thread rather than the main thread, which is why most handlers
        // below post or launch onto the main thread before touching views or starting screens.
        webView?.addJavascriptInterface(object : Any() {
            // Reached either directly as window.android.closeWebview() or through
            // callHandler('closeWebview') as rewritten by the injected script.
            @JavascriptInterface
            fun closeWebview() {
                // Unlike the other handlers this one does not switch threads, so the closePage
                // lambda runs on the thread the WebView uses for interface calls.
                closePage.invoke()
            }

            /**
             * 外层输入参数：
             * data: String: {
             * "url": "",      String Yes   H5页面地址
             * "title": "",    String Yes   导航标题
             * "navBarHidden": Boolean,    是否隐藏导航栏 true:是 | false:否
             * "entryInfos": "", 携带json参数
             * "needPopToRoot": "",  关闭返回主页
             * "transitionType":"",   页面跳转类型
             * }
             */
            @JavascriptInterface
            fun openWebview(data: String) {
                // Every handler logs its raw payload with the tag "console" before checking it; an
                // empty string is then dropped without any reply to the page.
                LogUtil.e("console", "接收到openWebview参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // Parsing happens before any thread switch here, so text that is not a
                        // JSON object throws JSONException straight to the catch below.
                        val jsonObject = JSONObject(data)
                        // Missing keys fall back to the opt defaults: "" for the strings, false
                        // for the two booleans and 0 for transitionType.
                        val url = jsonObject.optString("url")
                        val title = jsonObject.optString("title")
                        val navBarHidden = jsonObject.optBoolean("navBarHidden")
                        // If entryInfos is itself a JSON object, optString returns its JSON text,
                        // so the target screen receives it as a string.
                        val entryInfos = jsonObject.optString("entryInfos")
                        val needPopToRoot = jsonObject.optBoolean("needPopToRoot")
                        val transitionType = jsonObject.optInt("transitionType", 0)

                        // 在主线程执行跳转操作
                        val handler = Handler(Looper.getMainLooper())
                        // A new Handler on the main looper is made per call, and post returns at
                        // once, so the page does not wait for the screen to open.
                        handler.post {
                            if (url.isNotEmpty() && url.contains("/play/", true)) {
                                //音频播放页面
                                AudioPlayerActivity.start(
                                    activity, url, title, navBarHidden, entryInfos, needPopToRoot,
                                    transitionType = transitionType
                                )
                            } else {
                                WebPageActivity.start(
                                    activity, url, title, navBarHidden, entryInfos, needPopToRoot,
                                    transitionType = transitionType
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        // Only malformed JSON lands here; an empty url or title is passed on
                        // unchanged.
                        LogUtil.e("openWebview", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 跳转原网页（在app的内部浏览器中打开）
             * 外层输入参数：
             * data: String:
             * {
             * "originalUrl": "", // 原网页地址
             * "sourceUrl" : "",  // 资讯地址
             * "title": "", //标题
             * }
             */
            @JavascriptInterface
            fun openOriginalPage(data: String) {
                // The payload also carries trackId, infoId and source beyond the documented
                // fields; each missing key becomes "".
                LogUtil.e("console", "接收到openOriginalPage参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        val jsonObject = JSONObject(data)
                        val originalUrl = jsonObject.optString("originalUrl")
                        val sourceUrl = jsonObject.optString("sourceUrl")
                        val title = jsonObject.optString("title")
                        val trackId = jsonObject.optString("trackId")
                        val infoId = jsonObject.optString("infoId")
                        val source = jsonObject.optString("source")
                        // MainScope dispatches on the main thread, so the route navigation runs
                        // there after this method has already returned to the page.
                        MainScope().launch {
                            // All six values are passed as string extras on this route, empty or
                            // not.
                            ARouter.getInstance().build("/vallatix/jsbridge/activity")
                                .withString("originalUrl", originalUrl)
                                .withString("sourceUrl", sourceUrl)
                                .withString("title", title)
                                .withString("trackId", trackId)
                                .withString("infoId", infoId)
                                .withString("source", source)
                                .navigation()
                        }
                    } catch (e: JSONException) {
                        // Reached only for a payload that is not a JSON object, because parsing
                        // precedes the launch.
                        LogUtil.e("openOriginalPage", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Records a share event built from the payload, then opens the share panel with the
            // same payload.
            @JavascriptInterface
            fun share(data: String) {
                LogUtil.e("console", "接收到share参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // Everything, including parsing, happens inside the coroutine, so a bad
                        // payload is handled by the inner catch rather than the JSONException
                        // catch below.
                        MainScope().launch {
                            try {
                                // The event map starts with uid (empty when no user info is
                                // returned) and imei; payload keys are then written over it.
                                val map = mutableMapOf<String, Any?>()
                                val userInfo = UserServiceProvider.getUserInfo()
                                map["uid"] = userInfo?.uid ?: ""
                                map["imei"] = DeviceInfoUtils.getImei()
                                // The payload must wrap its fields in a "data" object; without it
                                // getJSONObject throws, and neither the event nor the panel
                                // happens.
                                val jsonObject = JSONObject(data).getJSONObject("data")
                                // 遍历JSONObject的所有键
                                val keys = jsonObject.keys()
                                // Top-level keys are copied as is, while trackInfo is flattened
                                // one level into the same map. For data
                                // {"title":"t","trackInfo":{"infoId":"9"}} the map ends as uid,
                                // imei, title="t", infoId="9". A payload key named uid or imei
                                // replaces the native value. When trackInfo and a top-level field
                                // share a name, the one read last wins.
                                while (keys.hasNext()) {
                                    val key = keys.next()

                                    when (key) {
                                        "trackInfo" -> {
                                            // 处理嵌套的trackInfo对象
                                            val nestedObject = jsonObject.getJSONObject(key)
                                            // getJSONObject throws if trackInfo is not an object,
                                            // which also stops both the event and the panel.
                                            val nestedKeys = nestedObject.keys()

                                            // 遍历嵌套对象的键
                                            while (nestedKeys.hasNext()) {
                                                // Values are stored as the org.json types returned
                                                // by get (strings, numbers, nested JSONObject or
                                                // JSONArray) without conversion.
                                                val nestedKey = nestedKeys.next()
                                                // 将嵌套对象的键值对添加到map中
                                                map[nestedKey] = nestedObject.get(nestedKey)
                                            }
                                        }

                                        else -> {
                                            // 处理其他键值对
                                            map[key] = jsonObject.get(key)
                                        }
                                    }
                                }
                                // Tracking runs before the panel, so an exception thrown while
                                // tracking also skips the panel.
                                EventTrack.instance.track("App_Trigger_Share", map)
                                // The panel receives the whole original string, not only the
                                // "data" object, and is anchored on the activity's root view.
                                Share.instance.showSharePanel(
                                    activity.window.decorView.rootView,
                                    activity,
                                    data
                                )
                            } catch (e: Exception) {
                                // Catches parse errors as well as failures from tracking or the
                                // panel, printing only the stack trace.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("share", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Turns channel changes made in the page into a navigation or a local broadcast; an
            // unknown actionType does nothing.
            @JavascriptInterface
            fun channelAction(data: String) {
                LogUtil.e("console", "接收到channelAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                //params: {channelId:渠道ID}
                                val jsonObject = JSONObject(data)
                                // Expected shape is
                                // {"actionType":"create","params":{"channelId":"42"}}.
                                val actionType = jsonObject.optString("actionType")
                                val params = jsonObject.optJSONObject("params")
                                // channelId is null when params is missing or not an object; a
                                // missing channelId inside params gives "".
                                val channelId = params?.optString("channelId")
                                when (actionType) {
                                    "create" -> { //创建了渠道
                                        // With channelId "42" this builds BASE_H5_URL +
                                        // "/channel/detail?id=42"; a null channelId is joined as
                                        // the text "null".
                                        val url = BASE_H5_URL + "/channel/detail?id=" + channelId
                                        // Opens the channel's detail page through the router,
                                        // passing home_action_operate_key,
                                        // home_action_operate_channelId and hide_title=true as
                                        // extras for that screen to read.
                                        ARouter.getInstance().build("/main/article/WebPageActivity")
                                            .withString("url", url)
                                            .withString("home_action_operate_key", "page_operate_backhome")
                                            .withString("home_action_operate_channelId", channelId)
                                            .withBoolean("hide_title", true)
                                            .navigation()
                                    }

                                    "update" -> { //更新了渠道
                                        // A local broadcast reaches only receivers registered with
                                        // LocalBroadcastManager in this process; this one carries
                                        // no extras.
                                        LocalBroadcastManager.getInstance(VallaTixAppHelper.application)
                                            .sendBroadcast(Intent("action_refresh_home"))
                                    }

                                    "subscribe" -> { //订阅了渠道
                                        // Subscribe and unsubscribe use different actions, but
                                        // both carry channelId, which may be null.
                                        LocalBroadcastManager.getInstance(VallaTixAppHelper.application)
                                            .sendBroadcast(
                                                Intent("action_add_subscribe_refresh")
                                                    .putExtra("channelId", channelId)
                                            )
                                    }

                                    "unsubscribe" -> { //取消了渠道
                                        LocalBroadcastManager.getInstance(VallaTixAppHelper.application)
                                            .sendBroadcast(
                                                Intent("action_cancel_subscribe_refresh")
                                                    .putExtra("channelId", channelId)
                                            )
                                    }
                                }
                            } catch (e: Exception) {
                                // Also catches parse errors from the payload, printing only the
                                // stack trace.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("channelAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }

                }
            }

            //data:{"actionName": "isOpen"}
            // the page calls it with and without a callback, and JavaScript finds a method by its argument count
            @JavascriptInterface
            fun pushAction(data: String) = pushAction(data, null)

            // Reports or requests the notification permission. jsCallback is the name of a global
            // function the injected script creates, such as pushCallback_ followed by a random
            // number below 1000000, which removes itself after one call. The one-argument form
            // passes null, so an "isOpen" query then gets no reply.
            @JavascriptInterface
            fun pushAction(data: String, jsCallback: String?) {
                LogUtil.e("console", "接收到pushAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                val jsonObject = JSONObject(data)
                                // 获取通知权限状态
                                val actionName = jsonObject.optString("actionName")
                                // Matching uses contains, and "isOpen" is tested first, so any
                                // name holding it is treated as a query even if it also holds
                                // "openPush".
                                if (actionName.contains("isOpen")) {
                                    // Only POST_NOTIFICATIONS is checked.
                                    val hasNotificationPermission = XXPermissions.isGranted(
                                        activity,
                                        Permission.POST_NOTIFICATIONS
                                    )
                                    // The boolean is sent as a quoted string, for example
                                    // pushCallback_4821('true'); this runs on the main thread,
                                    // which evaluateJavascript requires.
                                    jsCallback?.let { callback ->
                                        // 通过JS回调传输结果
                                        webView?.evaluateJavascript(
                                            "$callback('$hasNotificationPermission')", null
                                        )
                                    }
                                } else if (actionName.contains("openPush")) {
                                    //跳转到推送设置页面
                                    XXPermissions.startPermissionActivity(
                                        activity, Permission.POST_NOTIFICATIONS
                                    )
                                }
                            } catch (e: Exception) {
                                // Catches parse and permission failures, printing only the stack
                                // trace; the page's callback is then never called.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("pushAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

//            {
//                "name": "WeChat", //客户端类型  'WeChat：微信 | WeChatMoments：微信朋友圈'
//                "title": "标题", //标题
//                "desc": "描述", //描述
//                "link": "", //分享地址
//                "imgUrl": "" //分享图标
//            }
            @JavascriptInterface
            fun navigateTo(data: String) {
                // Shares a link card straight to one client chosen by name; fields default to ""
                // and any name other than the two below is ignored.
                LogUtil.e("console", "接收到navigateTo参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                val jsonObject = JSONObject(data)
                                val name = jsonObject.optString("name")
                                val title = jsonObject.optString("title")
                                val desc = jsonObject.optString("desc")
                                val link = jsonObject.optString("link")
                                val imgUrl = jsonObject.optString("imgUrl")
                                // Names are compared exactly, so a lower-case "wechat" does
                                // nothing.
                                when (name) {
                                    "WeChat" -> {
                                        // For "WeChat" the chat share gets link, title, desc and
                                        // imgUrl in that order.
                                        Share.instance.shareToWeChat(
                                            activity,
                                            link,
                                            title,
                                            desc,
                                            imgUrl
                                        )
                                    }

                                    "WeChatMoments" -> {
                                        // For "WeChatMoments" the same arguments go to the moments
                                        // share.
                                        Share.instance.shareToMoments(
                                            activity,
                                            link,
                                            title,
                                            desc,
                                            imgUrl
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Also catches parse errors, printing only the stack trace.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("navigateTo", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // the page calls it with and without a callback, and JavaScript finds a method by its argument count
            @JavascriptInterface
            fun hasClient(data: String) = hasClient(data, null)

            // Answers whether a client app is installed. Only the name "WeChat" is handled; for
            // any other name, or in the one-argument form, the page gets no reply.
            @JavascriptInterface
            fun hasClient(data: String, jsCallback: String?) {
                LogUtil.e("console", "接收到hasClient参数: $data")

                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                //params: {name:"WeChat"}
                                val jsonObject = JSONObject(data)
                                val name = jsonObject.optString("name")
                                when (name) {
                                    "WeChat" -> {
                                        // The check uses the application context rather than the
                                        // activity.
                                        val isWeChatInstalled = DeviceInfoUtils.isWeChatInstalled(
                                            VallaTixAppHelper.application
                                        )
                                        // The reply is a quoted string, for example
                                        // hasClientCallback_17('false').
                                        jsCallback?.let { callback ->
                                            // 通过JS回调传输结果
                                            webView?.evaluateJavascript(
                                                "$callback('${if (isWeChatInstalled) "true" else "false"}')",
                                                null
                                            )
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Also catches parse errors, printing only the stack trace; no
                                // reply is sent.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("hasClient", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Saves the image at imgUrl through Share; a missing imgUrl is passed on as "".
            @JavascriptInterface
            fun downloadImage(data: String) {
                LogUtil.e("console", "接收到downloadImage参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                //params: {imgUrl:"https://xxxx"}
                                val jsonObject = JSONObject(data)
                                val imgUrl = jsonObject.optString("imgUrl")
                                // Runs on the main thread through MainScope.
                                Share.instance.saveImage(activity, imgUrl)
                            } catch (e: Exception) {
                                // Catches parse and save failures, printing only the stack trace.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("downloadImage", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // the page calls it with and without a callback, and JavaScript finds a method by its argument count
            @JavascriptInterface
            fun cacheAction(data: String) = cacheAction(data, null)

            // A key-value store for the page with the actions set, get, remove and removeAll.
            // cacheType "0" selects VallaTixAppHelper's cache; any other value, including a
            // missing one, selects SPStorageUtil. Only "get" replies, and only in the two-argument
            // form.
            @JavascriptInterface
            fun cacheAction(data: String, jsCallback: String?) {
                LogUtil.e("console", "接收到cacheAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                //params: {actionName:"set",key:"key",value:"value"}
                                val jsonObject = JSONObject(data)
                                val actionName = jsonObject.optString("actionName")
                                // Every key gets a prefix that keeps page entries in their own
                                // name range, which removeAll relies on for SPStorageUtil; "token"
                                // becomes "h5_cache_token" and a missing key becomes "h5_cache_".
                                val key = "h5_cache_" + jsonObject.optString("key")
                                val cacheType = jsonObject.optString("cacheType")
                                // The value is read as a string, so {"value":5} is stored as "5"
                                // and a missing value as "".
                                val value = jsonObject.optString("value")
                                when (actionName) {
                                    "set" -> {
                                        if (cacheType == "0") {
                                            VallaTixAppHelper.putCache(key, value)
                                        } else {
                                            SPStorageUtil.instance.putStringValueBySP(key, value)
                                        }
                                    }

                                    "remove" -> {
                                        if (cacheType == "0") {
                                            VallaTixAppHelper.removeCache(key)
                                        } else {
                                            SPStorageUtil.instance.removeValueBySP(key)
                                        }
                                    }

                                    "get" -> {
                                        // This local value shadows the outer one; a missing
                                        // SPStorageUtil entry reads as "".
                                        val value = if (cacheType == "0") {
                                            VallaTixAppHelper.getCache(key)
                                        } else {
                                            SPStorageUtil.instance.getStringValueBySP(key, "")
                                        }
                                        // For a stored value He said "hi" the page runs
                                        // cacheCallback_9("He said \"hi\""), so quotes and
                                        // backslashes in the value cannot end the literal early.
                                        jsCallback?.let { callback ->
                                            // 通过JS回调传输结果，值作为转义后的字符串字面量传入
                                            webView?.evaluateJavascript(
                                                "$callback(${JSONObject.quote(value.toString())})", null
                                            )
                                        }
                                    }

                                    "removeAll" -> {
                                        // removeAllCache takes no prefix, while the SPStorageUtil
                                        // branch removes only keys starting with "h5_cache_".
                                        if (cacheType == "0") {
                                            VallaTixAppHelper.removeAllCache()
                                        } else {
                                            SPStorageUtil.instance.removeKeysWithPrefix("h5_cache_")
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Catches parse and storage failures, printing only the stack
                                // trace; a "get" then sends no reply.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("cacheAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            //            {
//                "action":"subscribe", //'subscribe: 订阅,unsubscribe: 退订'
//                "params": {
//                    "topicId": "话题ID",
//                    "topicDetail": "话题详情"
//                }
//            }
            @JavascriptInterface
            fun topicAction(data: String) {
                // Takes the payload shape shown above; an action other than subscribe or
                // unsubscribe does nothing.
                LogUtil.e("console", "接收到topicAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                val jsonObject = JSONObject(data)
                                val action = jsonObject.optString("action")
                                val params = jsonObject.optJSONObject("params")
                                val topicId = params?.optString("topicId")
                                val topicDetail = params?.optString("topicDetail")
                                // Both actions send the same broadcast, and the actionType extra
                                // tells receivers which one happened; topicId and topicDetail are
                                // null when params is missing.
                                when (action) {
                                    "subscribe", "unsubscribe" -> {
                                        LocalBroadcastManager.getInstance(VallaTixAppHelper.application)
                                            .sendBroadcast(
                                                Intent("action_topic_list_refresh")
                                                    .putExtra("topicId", topicId)
                                                    .putExtra("topicDetail", topicDetail)
                                                    .putExtra("actionType", action)
                                            )
                                    }
                                }
                            } catch (e: Exception) {
                                // Also catches parse errors, printing only the stack trace.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("topicAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

//            {
//                "status": "0 ,1 ,2 ,3 ,4", //状态 0：普通文本类型，1：加载状态，2：成功状态，3：失败状态，4：警告状态
//                "action": "", //当status为1有效,0：关闭loading，1：打开loading
//                "msg": "规则文字"
//            }
            @JavascriptInterface
            fun toastAction(data: String) {
                // Maps status to a toast style or to the shared loading indicator; the page gets
                // no reply.
                LogUtil.e("console", "接收到toastAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            try {
                                val jsonObject = JSONObject(data)
                                val msg = jsonObject.optString("msg")
                                val action = jsonObject.optString("action")
                                // status is compared as a string, so a numeric 2 in the JSON also
                                // matches "2" through optString.
                                when (jsonObject.optString("status")) {
                                    "0" -> {
                                        TipsToast.showTips(msg)
                                    }

                                    "1" -> {
                                        // Only action "0" hides the indicator; "1", any other
                                        // value or a missing action shows it with msg as its text.
                                        if (action == "0") {
                                            // The same LoadingUtils serves every call from this
                                            // page, so a show from one call can be hidden by a
                                            // later one.
                                            loadingUtils.dismissLoading()
                                        } else {
                                            loadingUtils.showLoading(msg)
                                        }
                                    }

                                    "2" -> {
                                        TipsToast.showSuccessTips(msg)
                                    }

                                    "3" -> {
                                        TipsToast.showFailedTips(msg)
                                    }

                                    "4" -> {
                                        TipsToast.showWarningTips(msg)
                                    }

                                    else -> {
                                        // An unknown or missing status hides the loading indicator
                                        // instead of showing a message.
                                        loadingUtils.dismissLoading()
                                    }
                                }
                            } catch (e: Exception) {
                                // Also catches parse errors, printing only the stack trace.
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("toastAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
        }, "android")
    }

    /**
     * 要执行的JS片段
     */
    fun evaluateAllFuncJavascript(webView: WebView?) {
        // Defines an accessor for window.WebViewJavascriptBridge that keeps the current value and
        // wraps callHandler on each later assignment of an object that has one. Wrapped calls
        // named after an android method go to window.android with data as JSON text, so {url:"a"}
        // becomes '{"url":"a"}'. If that method is absent, the call falls through to the original
        // callHandler. getLoginStatus and getUserInfo answer from the globals nativeIsUserLoggedIn
        // and UserInfo. A value assigned before this runs stays unwrapped.
        webView?.evaluateJavascript(
            """
            (function() {
                console.log('页面开始加载，设置全局监听');
            
                // 设置全局监听，拦截WebViewJavascriptBridge的创建
                var originalWebViewJavascriptBridge = window.WebViewJavascriptBridge;
                Object.defineProperty(window, 'WebViewJavascriptBridge', {
                    configurable: true,
                    enumerable: true,
                    get: function() {
                        return originalWebViewJavascriptBridge;
                    },
                    set: function(newValue) {
                        console.log('WebViewJavascriptBridge被设置');
                        // 如果新值有callHandler方法，修改它
                        if (newValue && typeof newValue.callHandler === 'function') {
                            console.log('拦截WebViewJavascriptBridge.callHandler设置');
                            var originalCallHandler = newValue.callHandler;
                            newValue.callHandler = function(name, data, callback) {
                                console.log('拦截WebViewJavascriptBridge.callHandler调用: ' + name + 'data=='+data);
                                if (name === 'closeWebview') {
                                    console.log('拦截到closeWebview调用，检查android接口');
                                    if (window.android && typeof window.android.closeWebview === 'function') {
                                        console.log('使用android.closeWebview');
                                        window.android.closeWebview();
                                        return;
                                    }
                                } else if (name === 'openWebview') {
                                    console.log('openWebview，检查android接口：'+ data);
                                    if (window.android && typeof window.android.openWebview === 'function') {
                                        console.log('使用android.openWebview');
                                        try {
                                            // 确保data是正确的JSON字符串
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.openWebview(jsonData);
                                        } catch(e) {
                                            console.error('openWebview数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'getLoginStatus') {
                                    console.log('拦截到getLoginStatus调用');
                                    // 使用全局变量获取登录状态
                                    if (callback) {
                                        console.log('返回登录状态:', window.nativeIsUserLoggedIn);
                                        callback(window.nativeIsUserLoggedIn.toString());
                                    }
                                    return;
                                } else if (name === 'getUserInfo') {
                                    console.log('拦截到getUserInfo调用');
                                    // 使用全局变量获取登录状态
                                    if (callback) {
                                        console.log('返回用户信息:', window.UserInfo);
                                        callback(JSON.stringify(window.UserInfo));
                                    }
                                    return;
                                } else if (name === 'openOriginalPage') {
                                    console.log('拦截到openOriginalPage调用');
                                    if (window.android && typeof window.android.openOriginalPage === 'function') {
                                        console.log('使用android.openOriginalPage');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.openOriginalPage(jsonData);
                                        } catch(e) {
                                            console.error('openOriginalPage数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'share') {
                                    console.log('拦截到share调用');
                                    if (window.android && typeof window.android.share === 'function') {
                                        console.log('使用android.share');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.share(jsonData);
                                        } catch(e) {
                                            console.error('share数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'pushAction') {
                                    console.log('拦截到pushAction调用');
                                    if (window.android && typeof window.android.pushAction === 'function') {
                                        console.log('使用android.pushAction');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            if (callback) {
                                                // 为每个回调创建唯一的回调函数名
                                                const callbackName = "pushCallback_" + Math.floor(Math.random() * 1000000);
                                                // 定义全局回调函数
                                                window[callbackName] = function(result) {
                                                    // 调用后立即删除该回调函数
                                                    delete window[callbackName];
                                                    callback(result);
                                                };
                                                window.android.pushAction(jsonData, callbackName);
                                            } else {
                                                window.android.pushAction(jsonData);
                                            }
                                        } catch(e) {
                                            console.error('pushAction数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'channelAction') {
                                    console.log('拦截到channelAction调用');
                                    if (window.android && typeof window.android.channelAction === 'function') {
                                        console.log('使用android.channelAction');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.channelAction(jsonData);
                                        } catch(e) {
                                            console.error('channelAction数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'navigateTo') {
                                    console.log('拦截到navigateTo调用');
                                    if (window.android && typeof window.android.navigateTo === 'function') {
                                        console.log('使用android.navigateTo');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.navigateTo(jsonData);
                                        } catch(e) {
                                            console.error('navigateTo数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'hasClient') {
                                    console.log('拦截到hasClient调用');
                                    if (window.android && typeof window.android.hasClient === 'function') {
                                        console.log('使用android.hasClient');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            if (callback) {
                                                const callbackName = "hasClientCallback_" + Math.floor(Math.random() * 1000000);
                                                window[callbackName] = function(result) {
                                                    delete window[callbackName];
                                                    callback(result);
                                                };
                                                window.android.hasClient(jsonData, callbackName);
                                            } else {
                                                window.android.hasClient(jsonData);
                                            }
                                        } catch(e) {
                                            console.error('hasClient数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'downloadImage') {
                                    console.log('拦截到downloadImage调用');
                                    if (window.android && typeof window.android.downloadImage === 'function') {
                                        console.log('使用android.downloadImage');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.downloadImage(jsonData);
                                        } catch(e) {
                                            console.error('downloadImage数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'cacheAction') {
                                    console.log('拦截到cacheAction调用');
                                    if (window.android && typeof window.android.cacheAction === 'function') {
                                        console.log('使用android.cacheAction');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            if (callback) {
                                                const callbackName = "cacheCallback_" + Math.floor(Math.random() * 1000000);
                                                window[callbackName] = function(result) {
                                                    delete window[callbackName];
                                                    callback(result);
                                                };
                                                window.android.cacheAction(jsonData, callbackName);
                                            } else {
                                                window.android.cacheAction(jsonData);
                                            }
                                        } catch(e) {
                                            console.error('cacheAction数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'topicAction') {
                                    console.log('拦截到topicAction调用');
                                    if (window.android && typeof window.android.topicAction === 'function') {
                                        console.log('使用android.topicAction');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.topicAction(jsonData);
                                        } catch(e) {
                                            console.error('topicAction数据处理错误:', e);
                                        }
                                        return;
                                    }
                                } else if (name === 'toastAction') {
                                    console.log('拦截到toastAction调用');
                                    if (window.android && typeof window.android.toastAction === 'function') {
                                        console.log('使用android.toastAction');
                                        try {
                                            const jsonData = typeof data === 'string' ? data : JSON.stringify(data);
                                            window.android.toastAction(jsonData);
                                        } catch(e) {
                                            console.error('toastAction数据处理错误:', e);
                                        }
                                        return;
                                    }
                                }
                                // 对于其他调用，使用原始方法
                                originalCallHandler(name, data, callback);
                            };
                            console.log('WebViewJavascriptBridge.callHandler已被修改');
                        }
                        originalWebViewJavascriptBridge = newValue;
                    }
                });
            
                console.log('全局监听已设置');
            })();
        """.trimIndent(), null
        )
    }
}

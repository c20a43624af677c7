/*
 * Hosts a channel H5 page in a pooled bridge WebView and gives that page native abilities in two
 * ways: named bridge handlers registered on the WebView, and an object exposed to JavaScript as
 * window.android. initView takes the WebView from the pool. initWebView then registers both,
 * applies settings and the user agent, installs the clients and loads mUrl. At the start of each
 * page load, the inner WebViewClient injects UI, login and user globals plus a script that
 * reroutes some callHandler names to window.android. A local broadcast receiver reloads the page
 * on logout or user status changes, and the lifecycle callbacks report visibility to the page
 * through webStatus.
 */
package com.vallatix.main.ui.find

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.LoginBridgeHandler
import com.vallatix.common.jsbridge.OpenNewPageHandler
import com.vallatix.common.jsbridge.ShareNavigateToHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseActivity
import com.vallatix.framework.base.BaseDataBindFragment
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.databinding.FragmentChannelWebBinding
import com.vallatix.main.ui.article.ArticleDetailActivity
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.tencent.vasdolly.helper.ChannelReaderUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * 频道H5页面
 */
class ChannelWebFragment() : BaseDataBindFragment<FragmentChannelWebBinding>() {

    /**
     * Assigned in initView. The lifecycle callbacks, the broadcast receiver and the JavaScript
     * interface all read it, so initView must have run before any of them does, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: BridgeWebView
    /**
     * Starts as true. The page's enableBack call replaces the value through
     * EnableBackBridgeHandler, which posts whatever the page sent, parsed as a boolean.
     */
    private var enableBackLiveData = MutableLiveData(true)
    /**
     * Besides being the URL loaded in initWebView, its host is one of the two hosts isTrustedHost
     * accepts. It stays empty when the no-argument constructor is used.
     */
    private var mUrl: String = ""
    /**
     * Stays true until the first onResume completes, so the resume that follows creation sends no
     * didAppear to the page.
     */
    private var isFirst = true

    /**
     * A null URL is stored as an empty string, so mUrl is never null.
     */
    constructor(originalUrl: String?) : this() {
        mUrl = originalUrl.orEmpty()
    }

    /**
     * The base class builds the view and may return null, hence the safe call. Only the background
     * colour is added here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), com.vallatix.common.R.color.bg_default))
        return view
    }

    /**
     * Order matters: the WebView must come from the pool before initWebView registers handlers on
     * it, and it is attached to the container only after loading has been started.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // 使用WebViewPool获取WebView实例
        webView = WebViewPool.getInstance().getWebView(requireActivity())
        initWebView()
        // 将 WebView 添加到父容器中
        mBinding?.webviewContainer?.addView(webView)
    }

    /**
     * Registers the bridge handlers and the window.android interface first, then configures
     * settings, the user agent and both clients, and calls loadUrl last. This way everything the
     * page may call, and the user agent it is served with, are in place before the first request.
     */
    fun initWebView() {
        registerHandlerEvent()
        val webSettings = webView.getSettings()
        webSettings?.allowFileAccess = true                   //设置可以访问文件
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // With this false, the page cannot call window.open to open windows without a user
        // gesture.
        webSettings?.javaScriptCanOpenWindowsAutomatically = false
        webSettings?.builtInZoomControls = false
        // 隐藏显示图片放大缩小按钮
        webSettings?.displayZoomControls = false
        // Together with loadWithOverviewMode on the next line, this makes the WebView honour the
        // page's viewport meta tag and zoom out so the page fits the screen width.
        webSettings?.useWideViewPort = true                              //将图片调整到适合webview的大小
        webSettings?.loadWithOverviewMode = true                        // 缩放至屏幕的大小
        webSettings?.loadsImagesAutomatically = true                    //支持自动加载图片
        webSettings?.databaseEnabled = true
        webSettings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        webSettings?.domStorageEnabled = true                         //启用或禁用DOM缓存
        webSettings?.javaScriptEnabled = true                     // 开启JavaScript
        // An https page is not allowed to load http subresources.
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 提高渲染优先级
        webSettings?.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // 启用平滑的转场效果
        webSettings?.setEnableSmoothTransition(true)

        // 修改UA
        val originalUserAgent = webSettings.userAgentString
        // Becomes the mode_ segment of the user agent, so the server can tell debug builds from
        // release builds.
        val buildMode = if (VallaTixAppHelper.isDebugEnv()) "debug" else "release"
        // Prefixes the system user agent with the app version, channel and build mode. For
        // example, version 2.1.0, channel abc and a release build give
        // "<prefix>_2.1.0/channel_abc/mode_release/<original UA>". If reading the channel throws,
        // the channel segment is dropped and the rest keeps the same order.
        val newUserAgent = try {
            "WelviNex_${AppManager.getAppVersionName(VallaTixAppHelper.getApplication())}/channel_${ChannelReaderUtil.getChannel(VallaTixAppHelper.getApplication())}/mode_${buildMode}/$originalUserAgent"
        } catch (e: Exception) {
            "WelviNex_${AppManager.getAppVersionName(VallaTixAppHelper.getApplication())}/mode_${buildMode}/$originalUserAgent"
        }
        // Set before loadUrl so the very first request already carries the modified user agent.
        webSettings.userAgentString = newUserAgent

        // This WebViewClient is the inner class declared below, a BridgeWebViewClient subclass. It
        // is not android.webkit.WebViewClient, which is not imported.
        webView.setWebViewClient(WebViewClient(requireActivity() as Activity, webView))
        // The chrome client only overrides onConsoleMessage, and that override just returns the
        // default result.
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        })
        // Runs after every handler, setting and client above is in place. With an empty mUrl, an
        // empty string is passed to loadUrl.
        webView.loadUrl(mUrl)
    }

    /**
     * Names registered with registerHandler are reached through
     * WebViewJavascriptBridge.callHandler. Once the script injected in onPageStarted has wrapped
     * callHandler, getLoginStatus and getUserInfo are answered in JavaScript from injected globals
     * and never reach the handlers registered here. openWebview and navigateTo go to
     * window.android whenever that object has the method, and reach these handlers only when it
     * does not.
     */
    private fun registerHandlerEvent() {
        // H5调用enableBack
        webView.registerHandler("enableBack", EnableBackBridgeHandler(enableBackLiveData))
        // H5 调用openWebview
        webView.registerHandler("openWebview", OpenNewPageHandler(requireActivity()))
        // H5 调用toast
        webView.registerHandler("toast", ToastBridgeHandler())
        // H5 调用getUserInfo
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())
        // H5 调用getLoginStatus
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
        // H5 调用login
        webView.registerHandler("login", LoginBridgeHandler(requireActivity() as BaseActivity))
        // h5 调用分享能力
        webView.registerHandler("navigateTo", ShareNavigateToHandler(requireActivity()))
        // h5 获取UI信息
        webView.registerHandler("getUIInfo", GerUIInfoBridgeHandler(requireActivity()))

        // The object is exposed to page scripts as window.android. Its @JavascriptInterface
        // methods are called on a WebView background thread, not the main thread, which is why
        // each one hands UI work to the main looper or to MainScope.
        webView.addJavascriptInterface(object {
            // openWebview expects a JSON string. Its url field is passed to ArticleDetailActivity
            // as the article id, and navBarHidden is passed in the withNavigationBar position.
            // Missing strings become empty and missing booleans become false. An empty argument is
            // ignored, and text that is not JSON is only logged.
            @JavascriptInterface
            fun openWebview(url: String) {
                LogUtil.e("console", "接收到openWebview参数: $url")
                if (url.isNotEmpty()) {
                    try {
                        // 解析JSON数据，提取url和title等字段
                        val jsonObject = JSONObject(url)
                        val articleId = jsonObject.optString("url", "")
                        val title = jsonObject.optString("title", "")
                        val withNavigationBar =
                            jsonObject.optBoolean("navBarHidden", false)
                        // optString with no default still returns an empty string when entryInfos
                        // is missing.
                        val entryInfos = jsonObject.optString("entryInfos")
                        val needPopToRoot = jsonObject.optBoolean("needPopToRoot", false)

                        // Activity start is posted to the main thread. requireActivity is
                        // evaluated only when the posted block runs, so it throws if the fragment
                        // has been detached by then.
                        Handler(Looper.getMainLooper()).post {
                            ArticleDetailActivity.start(requireActivity(), articleId, title, withNavigationBar,entryInfos,needPopToRoot)
                        }

                    } catch (e: JSONException) {
                        // Only parse errors are caught here. Anything thrown inside the posted
                        // block happens later on the main thread, outside this try.
                        LogUtil.e("openWebview", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 打开原文页面
             */
            @JavascriptInterface
            fun openOriginalPage(params: String) {
                // openOriginalPage reads six string fields, each defaulting to an empty string,
                // and passes them unchanged as extras to the ARouter route below. An empty
                // argument does nothing.
                LogUtil.e("console", "接收到openOriginalPage参数: $params")
                if (params.isNotEmpty()) {
                    try {
                        // 解析JSON数据，提取参数
                        val jsonObject = JSONObject(params)
                        val originalUrl = jsonObject.optString("originalUrl", "")
                        val sourceUrl = jsonObject.optString("sourceUrl", "")
                        val title = jsonObject.optString("title", "")
                        val trackId = jsonObject.optString("trackId", "")
                        val infoId = jsonObject.optString("infoId", "")
                        val source = jsonObject.optString("source", "")

                        // 在主线程中打开原文页面
                        MainScope().launch {
                            // MainScope runs on the main dispatcher, so the navigation happens on
                            // the main thread even though this method is called on a background
                            // thread.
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
                        LogUtil.e("openOriginalPage", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 频道动作处理
             */
            @JavascriptInterface
            fun channelAction(params: String) {
                // For channelAction, parsing happens inside the coroutine, so a malformed payload
                // is caught by the inner catch (Exception) and printed. The outer JSONException
                // catch only guards the launch call. For example,
                // {"actionType":"subscribe","params":{"channelId":"7"}} sends
                // action_add_subscribe_refresh carrying channelId 7.
                LogUtil.e("console", "接收到channelAction参数: $params")
                if (params.isNotEmpty()) {
                    try {
                        // 在主线程中处理频道动作
                        MainScope().launch {
                            try {
                                // The application context is used for LocalBroadcastManager, so
                                // the broadcasts do not depend on the fragment still being
                                // attached.
                                val context = VallaTixAppHelper.getApplication()
                                // 解析JSON数据，提取参数
                                val jsonObject = JSONObject(params)
                                val actionType = jsonObject.optString("actionType","")
                                val paramsObj = jsonObject.optJSONObject("params")
                                // channelId is null when the params object is missing. A present
                                // params object without channelId gives an empty string.
                                val channelId = paramsObj?.optString("channelId")
                                // Only create navigates. update, subscribe and unsubscribe only
                                // send local broadcasts for the home screen to act on, and any
                                // other actionType is ignored.
                                when (actionType) {
                                    "create" -> {
                                        //1、跳转到频道详情页
                                        val articleId = BASE_H5_URL+"/channel/detail?id=$channelId"
                                        // The channel detail URL is built on BASE_H5_URL. The
                                        // extras pass page_operate_backhome and the channel id to
                                        // the detail page, and hide its title.
                                        ARouter.getInstance().build("/main/article/ArticleDetailActivity")
                                            .withString("url", articleId)
                                            .withString("home_action_operate_key","page_operate_backhome")
                                            .withString("home_action_operate_channelId",channelId)
                                            .withBoolean("hide_title", true)
                                            .navigation()
                                    }
                                    "update" -> {
                                        //2、刷新首页频道列表
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_refresh_home"))

                                    }
                                    "subscribe" -> {
                                        //3、刷新首页订阅频道列表,更新频道状态为已订阅
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_add_subscribe_refresh").putExtra("channelId",channelId))

                                    }
                                    "unsubscribe" -> {
                                        //4、刷新首页订阅频道列表,更新频道状态为未订阅
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_cancel_subscribe_refresh").putExtra("channelId",channelId))
                                    }
                                    else -> {
                                        // 未知类型，忽略处理
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("channelAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            /**
             * 分享能力
             */
            @JavascriptInterface
            fun navigateTo(params: String) {
                // navigateTo shares to one of two targets, chosen by the exact name values
                // compared below. Any other name, including a missing one, does nothing. desc,
                // link and imgUrl use optString without a default, which still yields empty
                // strings when the keys are missing.
                LogUtil.e("console", "接收到navigateTo参数: $params")
                if (params.isNotEmpty()) {
                    try {
                        // 在主线程中调用分享
                        MainScope().launch {
                            try {
                                // 解析JSON数据，提取参数
                                val jsonObject = JSONObject(params)
                                val name = jsonObject.optString("name","")
                                val title = jsonObject.optString("title","")
                                val desc = jsonObject.optString("desc")
                                val link = jsonObject.optString("link")
                                val imgUrl = jsonObject.optString("imgUrl")

                                // The match is case-sensitive, so "wechat" does not match.
                                if("WeChat" == name) {
                                    // requireActivity runs inside the coroutine. If the fragment
                                    // is detached, the exception it throws is caught by the
                                    // surrounding catch (Exception).
                                    Share.getInstance().shareToWeChat(requireActivity(),link,title,desc,imgUrl)
                                }else if("WeChatMoments" == name){
                                    Share.getInstance().shareToMoments(requireActivity(),link,title,desc,imgUrl)
                                }
                            } catch (e: Exception) {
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
            fun cacheAction(params: String) = cacheAction(params, null)

            // Every key is namespaced with the h5_cache_ prefix. A cacheType of exactly "0"
            // selects the VallaTixAppHelper cache; any other value, including a missing one,
            // selects SPStorageUtil. For example,
            // {"actionName":"get","key":"token","cacheType":"1"} reads the shared preference
            // h5_cache_token and passes its value to jsCallback.
            @JavascriptInterface
            fun cacheAction(params: String, jsCallback: String?) {
                LogUtil.e("console", "接收到cacheAction参数: $params")
                if (params.isNotEmpty()) {
                    try {
                        // 在主线程中处理缓存操作
                        MainScope().launch {
                            try {
                                // 解析JSON数据，提取参数
                                val jsonObject = JSONObject(params)
                                val actionName = jsonObject.optString("actionName","")
                                // A missing key still produces the bare prefix h5_cache_ as the
                                // storage key.
                                val key = "h5_cache_${jsonObject.optString("key")}"
                                val cacheType = jsonObject.optString("cacheType")
                                // With no value field, set stores an empty string.
                                val value = jsonObject.optString("value")
                                when (actionName) {
                                    "remove" -> {
                                        if("0" == cacheType ){
                                            VallaTixAppHelper.removeCache(key)
                                        }else{
                                            SPStorageUtil.getInstance().removeValueBySP(key)
                                        }
                                    }
                                    "get" -> {
                                        var result = ""
                                        if("0" == cacheType ){
                                            // A null from the cache becomes an empty string, so
                                            // the callback always receives a string.
                                            result = VallaTixAppHelper.getCache(key) ?: ""
                                        }else{
                                            result = SPStorageUtil.getInstance().getStringValueBySP(key,"")
                                        }

                                        // 如果提供了JavaScript回调函数，执行它
                                        if (jsCallback != null) {
                                            // JSONObject.quote turns the result into a JavaScript
                                            // string literal with quotes and escapes, so a stored
                                            // value a"b becomes the call name("a\"b"). When the
                                            // injected script makes the call, the name is a
                                            // one-shot cacheCallback_ global that deletes itself
                                            // before passing the result on.
                                            webView.evaluateJavascript("$jsCallback(${JSONObject.quote(result)})", null)
                                        }
                                    }
                                    "set" -> {
                                        if("0" == cacheType ){
                                            VallaTixAppHelper.putCache(key,value)
                                        }else{
                                            SPStorageUtil.getInstance().putStringValueBySP(key,value)
                                        }
                                    }
                                    "removeAll" -> {
                                        if("0" == cacheType ){
                                            VallaTixAppHelper.removeAllCache()
                                        }else{
                                            // On the preferences side, removeAll hands over the
                                            // same h5_cache_ prefix that set uses when writing
                                            // keys.
                                            SPStorageUtil.getInstance().removeKeysWithPrefix("h5_cache_")
                                        }
                                    }
                                    else -> {
                                        // 未知类型，忽略处理
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("cacheAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
        }, "android")

    }

    /**
     * The receiver is registered here and unregistered in onDestroy, so it lives as long as the
     * fragment itself rather than its view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    /**
     * 注册广播,用于接收登录状态变化
     */
    private fun registerActionReceiver() {
        // Listens for the two user-state actions. The context?.let skips registration when the
        // fragment has no context.
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_user_logout")
        intentFilter.addAction("action_user_status_change")
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver, intentFilter)
        }
    }

    /**
     * 登录状态广播
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Both actions reload the current page. The reload runs onPageStarted again, which
        // re-injects the login flag and user info, so the page sees the new state.
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an action is dropped before the when block.
            if (intent.action == null) {
                return
            }
            when (intent.action) {
                "action_user_logout" -> {
                    webView.reload()
                }

                "action_user_status_change" -> {
                    webView.reload()
                }
            }
        }
    }

    /**
     * Every resume after the first evaluates webStatus({"status":"didAppear"}) in the page. The
     * first resume is skipped because it comes with the initial load.
     */
    override fun onResume() {
        super.onResume()
        if(!isFirst){
            val statusMap = mapOf("status" to "didAppear")
            val csndData = Gson().toJson(statusMap)
            webView.evaluateJavascript("webStatus(" + csndData + ")") { }
        }
        // Cleared after the check so only the very first onResume is skipped.
        isFirst = false
    }

    /**
     * Every pause sends willDisappear. Because onPause always comes before onStop, the page sees
     * willDisappear, then didDisappear, and didAppear when it comes back.
     */
    override fun onPause() {
        super.onPause()
        val statusMap = mapOf("status" to "willDisappear")
        val csndData = Gson().toJson(statusMap)
        webView.evaluateJavascript("webStatus(" + csndData + ")") { }
    }

    override fun onStop() {
        super.onStop()
        // Built the same way as in onPause, so the page receives {"status":"didDisappear"}.
        val statusMap = mapOf("status" to "didDisappear")
        val csndData = Gson().toJson(statusMap)
        webView.evaluateJavascript("webStatus(" + csndData + ")") { }
    }

    /**
     * 取消注册广播
     */
    private fun unregisterActionReceiver() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver)
        }
    }

    /**
     * parseBoolean gives true only for "true" in any letter case. Any other text, including null,
     * gives false. postValue lets the value be set from any thread. The CallBackFunction is never
     * invoked, so the page's callback gets no reply.
     */
    class EnableBackBridgeHandler(private var enableLiveData: MutableLiveData<Boolean>) :
        BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                enableLiveData.postValue(java.lang.Boolean.parseBoolean(data))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An inner class, so it can read mUrl and call requireActivity on the enclosing fragment. It
     * keeps the bridge behaviour by calling super in every override.
     */
    inner class WebViewClient(val activity: Activity, webView: BridgeWebView) :
        BridgeWebViewClient(webView) {
        // 记录页面开始加载的时间戳
        var pageStartTime: Long = 0
        /**
         * Returning true means the URL was handed to another app and the WebView does not load it.
         * Other schemes, and http(s) URLs on a trusted host, go to BridgeWebViewClient's handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Links to untrusted hosts open in the browser, as welvinex links open in the app, so
            // no outside site gets this page's native interface.
            if (url?.startsWith("welvinex", true) == true || (url?.startsWith("http", true) == true && !isTrustedHost(url))) {
                // When no app can handle the URL, startActivity throws. That exception is only
                // printed, and the URL is still consumed by the return below.
                try {
                    val jumpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(jumpIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        private fun isTrustedHost(url: String): Boolean {
            val host = Uri.parse(url).host ?: return false
            return host.equals(Uri.parse(mUrl).host, true) || host.equals(Uri.parse(BASE_H5_URL).host, true)
        }
        /**证书异常时取消加载**/
        override fun onReceivedSslError(webView: WebView, handler: SslErrorHandler?, error: SslError?) {
            // Cancelling on every certificate error stops the load instead of proceeding.
            handler?.cancel()
        }

        /**
         * Runs at the start of every navigation, including reloads triggered by the receiver. It
         * injects four globals and then a script that turns window.WebViewJavascriptBridge into an
         * accessor property. When the bridge object is assigned later, its callHandler is wrapped:
         * getLoginStatus and getUserInfo are answered from the injected globals; openWebview,
         * openOriginalPage, channelAction, navigateTo and cacheAction go to window.android when it
         * has the method; all other names reach the original callHandler.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            //传递UI事件数据
            val csndData = try {
                Gson().toJson(
                    mutableMapOf<String, Any>(
                        "statusBarHeight" to 42,
                        "bottomAreaHeight" to 0,
                        "appearanceMode" to if ((requireActivity() as BaseActivity).isDarkMode()) "dark" else "light",
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                "{ \"statusBarHeight\": 42, \"bottomAreaHeight\": 0 }"
            }
            // Milliseconds since the epoch, injected as window.perfMetrics.pageStartTime.
            pageStartTime = System.currentTimeMillis()
            // Injected as window.nativeIsUserLoggedIn for every URL, while the user details below
            // are injected only for trusted hosts.
            val isLogin = UserServiceProvider.isLogin()
            // Stays the literal text null, so window.UserInfo is JavaScript null, when the URL is
            // missing, its host is not trusted, or building the JSON throws; that exception is
            // discarded silently. When logged out on a trusted host, user is an empty string,
            // while the imei and device id are still included.
            var userInfo = "null"
            try {
                // The device IMEI is sent with an "IMEI-" prefix alongside the event-track device
                // id.
                if (url != null && isTrustedHost(url)) userInfo = if (isLogin) {
                    val user = UserServiceProvider.getUserInfo()
                    Gson().toJson(
                        mutableMapOf<String, Any?>(
                            "user" to user,
                            "imei" to "IMEI-" + DeviceInfoUtils.getImei(),
                            "sensorsDeviceId" to EventTrack.getInstance().getDeviceId(),
                        )
                    )
                } else {
                    Gson().toJson(
                        mutableMapOf<String, Any?>(
                            "user" to "",
                            "imei" to "IMEI-" + DeviceInfoUtils.getImei(),
                            "sensorsDeviceId" to EventTrack.getInstance().getDeviceId(),
                        )
                    )
                }
            } catch (e: Exception) {
            }
            // 注入性能监控、UI和用户数据到页面全局变量
            view?.evaluateJavascript(
                """
             window.perfMetrics =  { pageStartTime: $pageStartTime };
             window.UIInfo = $csndData;
             window.UserInfo = $userInfo;
             window.nativeIsUserLoggedIn = $isLogin;
            """.trimIndent(), null
            )

            // 拦截WebViewJavascriptBridge.callHandler，将部分调用转发到android接口
            view?.evaluateJavascript(
                """(function() {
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
                    if (name === 'openWebview') {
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
})();""", null
            )
        }
        /**
         * Only calls super, which keeps BridgeWebViewClient's own page-finished handling.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

    }
}

/*
 * Opens the url passed in its intent inside a BridgeWebView taken from WebViewPool, and wraps that
 * page in native behaviour: it initializes MusicPlayerManager on create and stops it on destroy.
 * Page JavaScript reaches native code in two ways: the object added as "android" by initWebView,
 * and the bridge handlers that registerWebView installs. A script injected at every page start
 * rewraps WebViewJavascriptBridge.callHandler so that many named calls go to the "android" object
 * instead. Lifecycle, theme and broadcast events are pushed into the page as JSON through
 * webStatus, appStatus and onNativeSettingChange. Load stages are reported to EventTrack, with an
 * 8-second timeout report that page start, a load error or destroy cancels.
 */
package com.vallatix.main.player

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.audio.AppGlobals
import com.vallatix.common.audio.MusicPlayerManager
import com.vallatix.common.jsbridge.ActionHandler
import com.vallatix.common.jsbridge.CacheActionHandler
import com.vallatix.common.jsbridge.ChannelActionHandler
import com.vallatix.common.jsbridge.CloseCurrentPageHandler
import com.vallatix.common.jsbridge.CopyTextHandler
import com.vallatix.common.jsbridge.DownloadImagetHandler
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.HasClientHandler
import com.vallatix.common.jsbridge.LoginBridgeHandler
import com.vallatix.common.jsbridge.OpenNewPageHandler
import com.vallatix.common.jsbridge.OpenOriginalPageHandler
import com.vallatix.common.jsbridge.PushActionHandler
import com.vallatix.common.jsbridge.ShareBridgeHandler
import com.vallatix.common.jsbridge.ShareNavigateToHandler
import com.vallatix.common.jsbridge.ToastActionBridgeHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.TopicActionHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.ext.click
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.network.constant.isH5Page
import com.vallatix.framework.utils.LoadingUtils
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.databinding.ActivityArticleDetailBinding
import com.vallatix.main.ui.article.WebPageActivity
import com.vallatix.main.ui.home.viewmodel.BaseWebModel
import com.vallatix.main.ui.jsbridge.BaseWebActivity
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.lang.ref.WeakReference
import java.util.HashMap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * ARouter registers the activity under this path, so navigating to the path through ARouter opens
 * this activity.
 */
@Route(path = "/main/player/AudioPlayerActivity")
class AudioPlayerActivity : BaseWebActivity<ActivityArticleDetailBinding, BaseWebModel>() {

    /**
     * Read from the intent in initView and sent to home by closePage, but only in the
     * page_operate_backhome branch.
     */
    private var channelId: String = ""

    /**
     * Subtracted from the current time to give the duration in the timeout report.
     */
    private var enterPageTime: Long = 0

    /**
     * Set by onPageStarted or onReceivedError; the timeout runnable reports only while this is
     * still false.
     */
    private var hasStarted = false // 标记页面是否已开始加载

    /**
     * Copied from the needPopToRoot extra in onCreate; when true, closePage routes to the home
     * activity instead of calling finish.
     */
    private var needPopToRoot = false

    /**
     * Null until initView takes a view from WebViewPool, so every use goes through a safe call.
     */
    var webView: BridgeWebView? = null

    /**
     * Created only at the end of the try block in onCreate, so it stays null if the network check
     * fails or an earlier step throws.
     */
    var loadingUtils: LoadingUtils? = null

    /**
     * Lets onResume skip didAppear on the first resume after creation, so the page hears it only
     * when the activity comes back into view.
     */
    private var isFirst = true

    /**
     * Holds the intent title; initView assigns it.
     */
    private var mTitle: String = ""

    /**
     * initView must set this before initWebView runs, because initWebView passes it to
     * setBuiltInZoomControls.
     */
    private var needZoom: Boolean = true

    /**
     * Written by onResume and callH5AppFrontBack; onPause and onStop send its negation as
     * enterBackground.
     */
    private var mIsFront = true

    /**
     * Filled once in registerWebView, and EntryInfosHandler keeps the value it had then, so a
     * later change here does not reach the page.
     */
    private var entryInfos: String = ""

    /**
     * The enableBack bridge handler posts to it from any thread; the observer added in initView
     * copies each value into mCanBack on the main thread.
     */
    private val enableBackLiveData = MutableLiveData<Boolean>(true)

    /**
     * While false, onBackPressed returns without closing anything.
     */
    private var mCanBack = true

    /**
     * Cleared by closePage after one trip home, so a second close falls through to the
     * needPopToRoot or finish branch.
     */
    private var operatePage = ""

    // 自定义超时时间（毫秒）
    private val LOADING_TIMEOUT_MS = 8000L
    /**
     * Bound to the main looper, so the runnable runs on the UI thread and removeCallbacks with the
     * same runnable object cancels it.
     */
    private val loadingTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Posted in initView 8000 ms after loadUrl is called. It reports only if no page start or
     * error has arrived by then.
     */
    private val loadingTimeoutRunnable = Runnable {
        if (!hasStarted) {
            // 超时上报
            val url = intent?.getStringExtra("url") ?: ""
            if (url.startsWith("http", ignoreCase = true)) {
                val duration = System.currentTimeMillis() - enterPageTime
                val data = mutableMapOf<String, Any>()
                data["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                data["imei"] = DeviceInfoUtils.getImei()
                data["timestamp"] = System.currentTimeMillis()
                data["url"] = url
                data["duration"] = duration
                EventTrack.instance.track("perf_app_bridgeweb_timeout", data)
            }
        }
    }


    /**
     * Registered through LocalBroadcastManager, so it receives only broadcasts sent inside this
     * process. Reloading on a login change or logout makes onPageStarted inject fresh UserInfo and
     * nativeIsUserLoggedIn values.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return

            // Actions other than these three are ignored.
            when (action) {
                "action_user_status_change" -> {
                    webView?.reload()
                }
                "action_user_logout" -> {
                    webView?.reload()
                }
                "action_modify_translate_setting" -> {
                    // 通知H5 修改翻译配置
                    val isTranslated = intent.getBooleanExtra("is_translated", false)
                    // A broadcast with is_translated true becomes
                    // onNativeSettingChange({"is_translated":true}); a missing extra sends false.
                    val data = mapOf(
                        "is_translated" to isTranslated,
                    )
                    val jsonStr = Gson().toJson(data)
                    webView?.evaluateJavascript("onNativeSettingChange($jsonStr)") {}
                }
            }
        }
    }

    /**
     * Set only when transitionType is 1; finish uses it to play the matching exit animation.
     */
    private var isBottom2TopTransitionType = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything in this try block is skipped after the first exception, and the error is only
        // printed. registerActionReceiver sits after the block so it still runs in that case.
        try {
            MusicPlayerManager.init(this)
            // 初始化之前改变状态栏
            val url = intent?.getStringExtra("url")
            // Both branches make the same call: a url containing "/subscribe?entryId" or "/play/",
            // ignoring case, calls statusBarLightMode with false before the page is built.
            if (url?.contains("/subscribe?entryId", true) == true) {
                StatusBarSettingHelper.statusBarLightMode(this, false)
            }else  if (url?.contains("/play/", true) == true) {
                StatusBarSettingHelper.statusBarLightMode(this, false)
            }

            // A missing extra yields 0; only the value 1 selects the bottom-in, top-out enter
            // animation and sets the flag that finish checks.
            val transitionType = intent?.getIntExtra("transitionType", 0)
            if (transitionType == 1) {
                isBottom2TopTransitionType = true
                overridePendingTransition(com.vallatix.framework.R.anim.dialog_bottom_in, com.vallatix.framework.R.anim.dialog_top_out);
            }

            // 添加拦截打开首页
            var needPopToRoot = intent?.getBooleanExtra("needPopToRoot", false) == true
            // Copied into the field so closePage can read it later.
            this.needPopToRoot = needPopToRoot

            // If the url extra is missing, Uri.parse is given null and throws, so the init report,
            // the network check and the creation of loadingUtils are all skipped.
            val uri = Uri.parse(url)
            val entryId = uri.getQueryParameter("entryId")
            val data = mutableMapOf<String, Any>()
            data["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            data["imei"] = DeviceInfoUtils.getImei()
            data["page"] = "page_aritcle_summary"
            data["timestamp"] = System.currentTimeMillis()
            data["entry_id"] = entryId ?: ""
            data["url"] = url.toString()
            // The page name is a fixed string, and entry_id is empty when the url has no entryId
            // query parameter.
            EventTrack.instance.track("perf_app_web_init", data)
            // Each tracked event in this class is followed by this timestamp update.
            VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())

            // Without a connection, the activity shows the error tip and finishes. The return
            // leaves onCreate from inside the try, so registerActionReceiver is not reached on
            // this path.
            if (!NetworkUtil.isConnected(this)) {
                TipsToast.showTips(getString(com.vallatix.main.R.string.net_error))
                finish()
                return
            }

            loadingUtils = LoadingUtils(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs after the try block, so it still runs when a step inside the try threw.
        registerActionReceiver()
    }

    /**
     * The filter lists exactly the three actions that actionReceiver's when block handles.
     */
    private fun registerActionReceiver() {
        val filter = IntentFilter().apply {
            addAction("action_modify_translate_setting")
            addAction("action_user_status_change")
            addAction("action_user_logout")
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
    }

    /**
     * Called from onDestroy to undo the registration made in onCreate.
     */
    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    /**
     * Android calls this only for configuration changes the activity declares it handles itself;
     * other changes recreate the activity instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Acts only when the theme_mode preference reads as -1, its default here, so the page
        // follows the system night mode, for example {"appearanceMode":"dark"}.
        if (SPStorageUtil.instance.getIntValueBySP("theme_mode", -1) == -1) {
            val data = mapOf(
                "appearanceMode" to if (isDarkMode()) "dark" else "light",
            )
            val jsonStr = Gson().toJson(data)
            webView?.evaluateJavascript("onNativeSettingChange($jsonStr)") {}
        }
    }

    /**
     * Configures the title bar, then takes a pooled WebView, configures it, attaches it and loads
     * the url. initWebView must run before loadUrl so that the clients, the "android" interface
     * and the bridge handlers exist when the first page starts.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // start stores its isShowTitle argument under hide_title, so a true value there hides the
        // title bar. A missing extra also hides it.
        val hideTitle = intent?.getBooleanExtra("hide_title", true) ?: true
        val url: String?
        if (hideTitle) {
            mBinding.titleBar.visibility = View.GONE
        } else {
            mBinding.titleBar.visibility = View.VISIBLE
            mBinding.titleBar.setMiddleText(intent?.getStringExtra("title"))
            // The right text closes the page with finish directly, so it skips closePage's home
            // routing.
            mBinding.titleBar.rightTextView.click {
                finish()
            }
        }
        this.needZoom = intent?.getBooleanExtra("needZoom", true) ?: true

        // The view comes from the shared pool, so all settings and clients are applied in
        // initWebView rather than assumed.
        webView = WebViewPool.instance.getWebView(this)
        initWebView()
        // The view is added to the container only after initWebView has configured it.
        mBinding.weveiewContainer.addView(webView)
        url = intent?.getStringExtra("url")
        val title = intent?.getStringExtra("title") ?: ""

        mTitle = title

        operatePage = intent.getStringExtra("home_action_operate_key") ?: ""
        // 获取channel_id
        channelId = intent.getStringExtra("home_action_operate_channelId") ?: ""

        // A null url means no init report, no timeout, no load and no AppGlobals reference, though
        // the enableBack observer below is still added.
        if (url != null) {
            try {
                val uri = Uri.parse(url)
                val entryId = uri.getQueryParameter("entryId")
                val data = mutableMapOf<String, Any>()
                data["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                data["imei"] = DeviceInfoUtils.getImei()
                data["page"] = "page_aritcle_summary"
                data["timestamp"] = System.currentTimeMillis()
                data["entry_id"] = entryId ?: ""
                data["url"] = url.toString()
                EventTrack.instance.track("perf_app_bridgeweb_init", data)
                VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 启动加载超时计时
            loadingTimeoutHandler.postDelayed(loadingTimeoutRunnable, LOADING_TIMEOUT_MS)

            // The timeout is posted just before this call, so its 8000 ms count starts when the
            // load is requested.
            webView?.loadUrl(url)
            ///  保存一下webview，后面好操作
            AppGlobals.webViewRef = WeakReference(webView!!)
        }
        // The observer is tied to this activity's lifecycle, so values are delivered on the main
        // thread only while the activity is started.
        enableBackLiveData.observe(this) {
            mCanBack = it
        }
    }

    /**
     * The asset name BaseWebActivity uses for the bridge configuration; initWebView hands the
     * result of getJsBridgeConfig to WebViewClient.
     */
    override fun getJsBridgeFileName(): String {
        return "article_jsbridge.json"
    }

    /**
     * Sets up the view's settings, then the "android" interface, then the clients and bridge
     * handlers. The injected wrapper depends on the interface methods added here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        webView?.settings?.let {
            it.javaScriptEnabled = true
            it.domStorageEnabled = true
            it.cacheMode = WebSettings.LOAD_DEFAULT
            // needZoom comes from the intent and defaults to true.
            it.setBuiltInZoomControls(needZoom)
            // 优化渲染优先级
            it.setRenderPriority(WebSettings.RenderPriority.HIGH)
            // 启用平滑过渡
            it.setEnableSmoothTransition(true)
            // 混合内容采用兼容模式
            it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // Exposed to page scripts as window.android, and only methods marked @JavascriptInterface
        // can be called. WebView runs these methods on a background thread, so each one hands its
        // work to the main thread through a Handler or MainScope.
        webView?.addJavascriptInterface(object {
            @JavascriptInterface
            fun closeWebview() {
                // 关闭当前页面
                closePage()
            }

            @JavascriptInterface
            fun openWebview(data: String) {
                LogUtil.e("console", "接收到openWebview参数: $data")
                // Empty input is ignored, and malformed JSON is only logged.
                if (data.isNotEmpty()) {
                    try {
                        val jsonObject = JSONObject(data)
                        // 解析JSON并获取url和title等参数
                        val url = jsonObject.optString("url")
                        val title = jsonObject.optString("title")
                        val navBarHidden = jsonObject.optBoolean("navBarHidden")
                        val entryInfos = jsonObject.optString("entryInfos")
                        val needPopToRoot = jsonObject.optBoolean("needPopToRoot");
                        
                        // transitionType 参数，默认值为 0
                        val transitionType = jsonObject.optInt("transitionType", 0)
                        
                        // Posted to the main looper because this method runs on the WebView's
                        // background thread.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            if (url.isNotEmpty() && url.contains("/play/", true)) {
                                // navBarHidden is passed as isShowTitle, which start stores under
                                // hide_title, so navBarHidden true hides the title bar.
                                start(this@AudioPlayerActivity, url, title, navBarHidden, entryInfos, needPopToRoot, transitionType = transitionType)
                            } else {
                                WebPageActivity.start(this@AudioPlayerActivity, url, title, navBarHidden, entryInfos, needPopToRoot, transitionType = transitionType)
                            }
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("openWebview", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Extracts six string fields, each "" when missing, and passes them to
            // handleOpenOriginalPage on the main thread.
            @JavascriptInterface
            fun openOriginalPage(data: String) {
                // 处理打开原始页面的参数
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

                        // 在主线程协程中执行操作
                        MainScope().launch {
                            handleOpenOriginalPage(originalUrl, sourceUrl, title, trackId, infoId, source)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("openOriginalPage", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // The raw string is passed on unparsed. Any parsing happens inside the coroutine, so
            // this catch only guards the launch call.
            @JavascriptInterface
            fun share(data: String) {
                // 处理分享参数
                LogUtil.e("console", "接收到share参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        MainScope().launch {
                            handleShare(data, this@AudioPlayerActivity)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("share", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Hands the raw JSON to handleChannelAction on the main thread; errors thrown inside
            // the coroutine do not reach this catch.
            @JavascriptInterface
            fun channelAction(data: String) {
                // 处理频道关注等操作
                LogUtil.e("console", "接收到channelAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleChannelAction(data)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("channelAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // the page calls it with and without a callback, and JavaScript finds a method by its argument count
            @JavascriptInterface
            fun pushAction(data: String) = pushAction(data, null)

            // jsCallback is the name of a global function the injected wrapper creates, such as
            // pushCallback_48213, which deletes itself on its first call. The one-argument
            // overload passes null.
            @JavascriptInterface
            fun pushAction(data: String, jsCallback: String?) {
                // 处理notice相关操作
                LogUtil.e("console", "接收到pushAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handlePushAction(data, this@AudioPlayerActivity, jsCallback)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("pushAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Hands the raw JSON and this activity to handleNavigateTo on the main thread.
            @JavascriptInterface
            fun navigateTo(data: String) {
                // 处理路由参数
                LogUtil.e("console", "接收到navigateTo参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleNavigateTo(data, this@AudioPlayerActivity)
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

            // Same shape as pushAction: the injected wrapper supplies a hasClientCallback_ name
            // when the page passed a callback, and null otherwise.
            @JavascriptInterface
            fun hasClient(data: String, jsCallback: String?) {
                // 判断是否安装app
                LogUtil.e("console", "接收到hasClient参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleHasClient(data, jsCallback, this@AudioPlayerActivity)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("hasClient", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Hands the raw JSON to handleDownloadImage on the main thread.
            @JavascriptInterface
            fun downloadImage(data: String) {
                // 下载图片
                LogUtil.e("console", "接收到downloadImage参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleDownloadImage(data, this@AudioPlayerActivity)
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

            // The wrapper supplies a cacheCallback_ name when the page passed a callback, and
            // handleCacheAction receives it with the raw JSON.
            @JavascriptInterface
            fun cacheAction(data: String, jsCallback: String?) {
                // 缓存操作
                LogUtil.e("console", "接收到cacheAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleCacheAction(data, jsCallback, this@AudioPlayerActivity)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("cacheAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }

            // Hands the raw JSON to handleTopicAction on the main thread.
            @JavascriptInterface
            fun topicAction(data: String) {
                // 处理话题加入等操作
                LogUtil.e("console", "接收到topicAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleTopicAction(data)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("topicAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }

            }

            // Hands the raw JSON to handleToastAction on the main thread.
            @JavascriptInterface
            fun toastAction(data: String) {
                // 显示toast
                LogUtil.e("console", "接收到toastAction参数: $data")
                if (data.isNotEmpty()) {
                    try {
                        // 启动协程处理
                        MainScope().launch {
                            handleToastAction(data, this@AudioPlayerActivity)
                        }
                    } catch (e: JSONException) {
                        LogUtil.e("toastAction", "JSON解析错误: ${e.message}")
                        e.printStackTrace()
                    }
                }
            }
        }, "android")

        // Clients are set after the interface is added and before any load. clearHistory empties
        // the view's back and forward list before the first page.
        webView?.let {
            it.webChromeClient = mWebChromeClient
            it.isVerticalScrollBarEnabled = true
            it.webViewClient = WebViewClient(this, it, getJsBridgeConfig())
            it.clearHistory()
            it.requestFocus()
            // Bridge handlers are registered last, once the bridge WebViewClient is in place.
            registerWebView(it)
        }
    }

    /**
     * Its two flags live as long as this activity, so the loading dots are hidden and the finish
     * event is sent at most once, even across reloads.
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        private var hideLoadingAnim: Boolean = false
        private var isPageFinish: Boolean = false

        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            // With progress callbacks of 10, 30 and 60, the dots are hidden at 30 and the later
            // callbacks skip this block.
            if (newProgress > 25 && !hideLoadingAnim) {
                hideLoadingAnim = true
                mBinding.dotLoadingView.stopAnimation()
                mBinding.dotLoadingView.visibility = View.GONE
            }

            // The first time progress reaches 100 sends perf_app_web_loadurl_finish. A later
            // reload reaching 100 sends nothing because isPageFinish stays true.
            if (newProgress == 100 && !isPageFinish) {
                isPageFinish = true
                try {
                    // A null webView.url makes Uri.parse throw, which the catch absorbs, so no
                    // event is sent.
                    val uri = Uri.parse(webView.url)
                    val entryId = uri.getQueryParameter("entryId")
                    val data = mutableMapOf<String, Any>()
                    data["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                    data["imei"] = DeviceInfoUtils.getImei()
                    data["page"] = "page_aritcle_summary"
                    data["timestamp"] = System.currentTimeMillis()
                    data["entry_id"] = entryId ?: ""
                    data["url"] = webView.url ?: ""
                    EventTrack.instance.track("perf_app_web_loadurl_finish", data)
                    VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onConsoleMessage(msg: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(msg)
        }
    }

    /**
     * Maps bridge names to handlers. While the injected wrapper is installed, getLoginStatus and
     * getUserInfo are answered from window globals, and the other names it routes go to
     * window.android whenever that method exists. These handlers then serve those names only when
     * the wrapper is not installed.
     */
    fun registerWebView(webView: BridgeWebView) {
        webView.registerHandler("enableBack", EnableBackBridgeHandler(enableBackLiveData))
        webView.registerHandler("closeWebview", CloseCurrentPageHandler(this))
        webView.registerHandler("openWebview", OpenNewPageHandler(this))


        // Read once here; the handler registered below keeps this exact string.
        entryInfos = getEntryInfo()
        // An empty string here makes the handler fall back to ArticleManager data.
        webView.registerHandler("entryInfos", EntryInfosHandler(entryInfos))
        webView.registerHandler("toast", ToastBridgeHandler(this))
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
        webView.registerHandler("login", LoginBridgeHandler(this))
        webView.registerHandler("share", ShareBridgeHandler(this))
        webView.registerHandler("openOriginalPage", OpenOriginalPageHandler())
        webView.registerHandler("getUIInfo", GerUIInfoBridgeHandler(this))
        webView.registerHandler("toastAction", ToastActionBridgeHandler(this))
        webView.registerHandler("hasClient", HasClientHandler())
        webView.registerHandler("navigateTo", ShareNavigateToHandler(this))
        webView.registerHandler("downloadImage", DownloadImagetHandler(this))
        webView.registerHandler("copyText", CopyTextHandler(this))
        webView.registerHandler("channelAction", ChannelActionHandler(this))
        webView.registerHandler("pushAction", PushActionHandler(this))
        webView.registerHandler("cacheAction", CacheActionHandler(this))
        webView.registerHandler("topicAction", TopicActionHandler(this))
        // The generic "action" name goes to ActionHandler, which the injected wrapper never
        // intercepts.
        webView.registerHandler("action", ActionHandler(this))



    }

    /**
     * 获取entryInfos
     * 1. Intent中获取
     * 2. sp中获取
     */
    fun getEntryInfo(): String {
        // Prefers the intent extra. If it is empty, reads the preference slot that start fills
        // when the payload is over 100 KB. Any exception returns "".
        try {
            // Intent中获取
            val entryInfos = intent?.getStringExtra("entryInfos") ?: ""
            if (entryInfos.isNotEmpty()) {
                return entryInfos
            }

            // sp中获取
            return SPStorageUtil.instance.getStringValueBySP("entryInfos", "")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.getBooleanExtra("from_notification", false)
    }

    /**
     * A page that disabled back swallows the key. Otherwise closePage runs and super.onBackPressed
     * still finishes this activity, even after a home navigation.
     */
    override fun onBackPressed() {
        if (!mCanBack) {
            return
        } else {
            closePage()
            super.onBackPressed()
        }
    }


    /**
     * Shared by the back key and the page's closeWebview call. The two home branches navigate
     * without calling finish, so when closeWebview triggers them, this activity stays in the back
     * stack.
     */
    private fun closePage() {
        try {
            // Returns home with the operate key and channelId, then clears operatePage so this
            // branch runs only once.
            if (operatePage == "page_operate_backhome") {
                // 点击按钮返回首页
                ARouter.getInstance().build("/main/activity/home")
                    .withString("home_action_operate_key", operatePage)
                    .withString("home_action_operate_channelId", channelId).navigation()
                operatePage = ""
            } else if (needPopToRoot) {
                // 点击订阅跳转首页
                ARouter.getInstance().build("/main/activity/home")
                    .withString("home_action_operate_key", "page_operate_backhome")
                    .navigation()
            } else {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tells the page didAppear on every resume except the first, then marks the activity as in
     * front.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            val data = mapOf(
                "status" to "didAppear"
            )
            val jsonStr = Gson().toJson(data)
            webView?.evaluateJavascript("webStatus($jsonStr)") { }
        }
        isFirst = false
        mIsFront = true
    }

    /**
     * Sends willDisappear after 100 ms. mIsFront is read after the delay, so a
     * callH5AppFrontBack(false) within that window turns enterBackground true.
     */
    override fun onPause() {
        super.onPause()

        MainScope().launch {
            delay(100)
            val data = mapOf(
                "status" to "willDisappear",
                "enterBackground" to !mIsFront
            )
            val jsonStr = Gson().toJson(data)
            webView?.evaluateJavascript("webStatus($jsonStr)") { }
        }
    }

    /**
     * Sends didDisappear after the same 100 ms delay, with enterBackground read at send time.
     */
    override fun onStop() {
        super.onStop()

        MainScope().launch {
            delay(100)
            val data = mapOf(
                "status" to "didDisappear",
                "enterBackground" to !mIsFront
            )
            val jsonStr = Gson().toJson(data)
            webView?.evaluateJavascript("webStatus($jsonStr)") { }
        }
    }

    /**
     * The exit animation is set after super.finish and mirrors the one chosen in onCreate: top-in
     * and bottom-out.
     */
    override fun finish() {
        super.finish()

        if (isBottom2TopTransitionType) {
            overridePendingTransition(com.vallatix.framework.R.anim.dialog_top_in, com.vallatix.framework.R.anim.dialog_bottom_out);
        }
    }

    /**
     * Removing the runnable keeps the timeout from firing after destroy. The preference entryInfos
     * is cleared only when finishing, so a recreated activity can still read it through
     * getEntryInfo.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicPlayerManager.stop()
        loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
        if (isFinishing) SPStorageUtil.instance.removeValueBySP("entryInfos")
        unregisterActionReceiver()
    }

    /**
     * An inner class so it can read and set the activity's hasStarted, timeout handler and
     * dark-mode state. One instance is created per initWebView call.
     */
    inner class WebViewClient(val activity: Activity, webView: BridgeWebView, jsConfigParam: String) : BridgeWebViewClient(webView) {

        /**
         * Makes sure only the first finish or main-frame failure is reported by this client.
         */
        var hasFinished = false
        /**
         * Set at each page start; reportLoadStatus measures durations from it.
         */
        var pageStartTime = 0L

        /**
         * Urls starting with "welvinex", or http urls for which isH5Page is false, are handed to
         * an ACTION_VIEW intent. The method returns true even when no app can take the intent, so
         * WebView never loads them itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Links to sites off the H5 host open in the browser, as welvinex links open in the
            // app, so no outside site gets this page's bridge.
            if (url != null && (url.startsWith("welvinex", ignoreCase = true) || (url.startsWith("http", ignoreCase = true) && !isH5Page(url)))) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true    // 返回true，系统就不会主动去加载该URL了
            }
            // Other urls, including the bridge's own messages, go to BridgeWebViewClient.
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Any certificate error cancels the request; no error type is allowed through.
         */
        override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 证书校验失败时拒绝加载
            handler?.cancel()
        }

        /**
         * Runs on every navigation, including reloads. It cancels the timeout, stamps
         * pageStartTime, injects the window globals and the callHandler wrapper, then reports the
         * start.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            hasStarted = true
            loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
            // 页面开始加载
            pageStartTime = System.currentTimeMillis()

            // 注入 UI 信息（主题、安全区域高度等）
            val uiInfoJson = try {
                // The fallback keeps the two height fields but has no appearanceMode.
                val uiInfo = HashMap<String, Any>()
                uiInfo["statusBarHeight"] = 42
                uiInfo["bottomAreaHeight"] = 0
                uiInfo["appearanceMode"] = if (isDarkMode()) "dark" else "light"
                Gson().toJson(uiInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                "{ \"statusBarHeight\": 42, \"bottomAreaHeight\": 0 }"
            }

            // 添加 移动端JS 注入变量到全局 UserInfo 用户信息 、登录状态 nativeIsUserLoggedIn
            val isUserLoggedIn = UserServiceProvider.isLogin()
            // 使用try-catch包装这个逻辑，以防gson序列化异常导致崩溃
            var userInfoJson = ""
            try {
                // A url isH5Page rejects gets the literal null. A logged-in user gets
                // {"user":{...},"imei":"IMEI-…","sensorsDeviceId":…}, and a logged-out user gets
                // the same shape with user set to "".
                userInfoJson = if (!isH5Page(url)) "null" else if (isUserLoggedIn) {
                    val userInfo = UserServiceProvider.getUserInfo()
                    val userInfoMap = HashMap<String, Any?>()
                    userInfoMap["user"] = userInfo
                    userInfoMap["imei"] = "IMEI-${DeviceInfoUtils.getImei()}"
                    userInfoMap["sensorsDeviceId"] = EventTrack.instance.getDeviceId()
                    Gson().toJson(userInfoMap)
                } else {
                    val userInfoMap = HashMap<String, Any?>()
                    userInfoMap["user"] = ""
                    userInfoMap["imei"] = "IMEI-${DeviceInfoUtils.getImei()}"
                    userInfoMap["sensorsDeviceId"] = EventTrack.instance.getDeviceId()
                    Gson().toJson(userInfoMap)
                }
            } catch (e: Exception) {
                // 序列化失败时使用 null
                userInfoJson = "null"
            }
            // Both JSON strings are valid JavaScript expressions, and the Kotlin Boolean prints as
            // true or false, so the script assigns objects and a boolean directly.
            view?.evaluateJavascript("""
             window.perfMetrics =  { pageStartTime: $pageStartTime };
             window.UIInfo = $uiInfoJson;
             window.UserInfo = $userInfoJson;
             window.nativeIsUserLoggedIn = $isUserLoggedIn;
            """.trimIndent(), null)

            // 注入JS，拦截WebViewJavascriptBridge.callHandler调用
            val injectJs = """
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
            """.trimIndent()
            // The wrapper wraps callHandler only when something assigns
            // window.WebViewJavascriptBridge after this runs; an object assigned earlier is
            // returned unwrapped by the getter. Routed names call the window.android method of the
            // same name when it exists. getLoginStatus returns "true" or "false", and getUserInfo
            // returns JSON.stringify(window.UserInfo), which is "null" on non-H5 pages. Callback
            // names use a random integer below 1000000.
            view?.evaluateJavascript(injectJs, null)

            // 只处理http/https链接的性能数据上报
            url?.let {
                // Only urls with an http prefix report the start event.
                if (it.startsWith("http", ignoreCase = true)) {
                    reportLoadStatus("perf_app_bridgeweb_start", it)
                }
            }
        }

        /**
         * Only the first finish for an http url is reported. Later finishes, and any after a
         * reported main-frame error, are ignored.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // 只处理http/https链接的性能数据上报
            if (!hasFinished && url != null && url.startsWith("http", ignoreCase = true)) {
                hasFinished = true

                reportLoadStatus("perf_app_bridgeweb_finish", url)
            }
        }

        /**
         * Any resource error, even one for an image, marks the page as started and cancels the
         * timeout. Only a main-frame http failure is reported, and only once.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            hasStarted = true
            loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
            // 只处理http/https链接的性能数据上报
            if (!hasFinished && request != null && request.isForMainFrame && request.url?.toString()?.startsWith("http", ignoreCase = true) == true) {
                hasFinished = true
                reportLoadStatus("perf_app_bridgeweb_failed", request.url?.toString())
            }
        }

        /**
         * Not guarded by hasFinished, so each visible commit of an http page is reported.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // 只处理http/https链接的性能数据上报
            url?.let {
                if (it.startsWith("http", ignoreCase = true)) {
                    reportLoadStatus("perf_app_bridgeweb_dom_finish", it)
                }
            }
        }

        // 统一的上报方法
        private fun reportLoadStatus(key: String, url: String?) {
            // The duration is measured from this client's last onPageStarted. For example, a start
            // at 1000 ms and a finish at 3500 ms report 2500.
            try{

                val data = mutableMapOf<String, Any>()
                data["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                data["imei"] = DeviceInfoUtils.getImei()
                data["duration"] = System.currentTimeMillis() - pageStartTime
                data["timestamp"] = System.currentTimeMillis()
                data["url"] = url ?: ""
                EventTrack.instance.track(key, data)
                VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())

            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Called by the base class with the app's foreground state. It updates mIsFront for the
     * delayed pause and stop messages, then tells the page through appStatus. Going to the
     * background also calls enterBackground().
     */
    override fun callH5AppFrontBack(isFront: Boolean) {
        mIsFront = isFront

        if (isFront) {
            // 进入前台
            val data = mapOf(
                "status" to "enterForeground",
            )
            val jsonStr = Gson().toJson(data)
            webView?.evaluateJavascript("appStatus($jsonStr)") { }

        } else {
            // 进入后台
            val data = mapOf(
                "status" to "enterBackground",
            )
            val jsonStr = Gson().toJson(data)
            webView?.evaluateJavascript("appStatus($jsonStr)") { }

            webView?.evaluateJavascript("enterBackground()") { }


        }

    }


    /**
     * parseBoolean returns true only for "true" in any case, so "TRUE" enables back while "1", ""
     * or null disables it. postValue lets this run off the main thread, and the callback is never
     * invoked.
     */
    class EnableBackBridgeHandler(private val enableLiveData: MutableLiveData<Boolean>) : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                //data==true ? 可以返回: 不可以返回
                enableLiveData.postValue(java.lang.Boolean.parseBoolean(data))

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Answers with the snapshot taken at registration when it is non-empty; otherwise it returns
     * ArticleManager's data for the web view.
     */
    class EntryInfosHandler(private val entryInfos: String) : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            if (entryInfos.isNotEmpty()) {
                function?.onCallBack(entryInfos)
            } else {
                function?.onCallBack(ArticleManager.instance.getDataForWebView())
            }
        }
    }


    /**
     * Entry point for opening this activity; openWebview also calls it for "/play/" urls.
     */
    companion object {
        /**
         * needZoom 默认值为true 代表可以放大 缩小
         * transitionType 动画类型 0:默认 1:从下往上
         */
        fun start(activity: Activity, url: String, title: String, isShowTitle: Boolean, entryInfos: String?, needPopToRoot: Boolean = false, needZoom: Boolean = true, transitionType: Int = 0) {
            // Builds the intent. The isShowTitle argument is stored as hide_title, and
            // needPopToRoot, needZoom and transitionType are stored under their own names.
            try {
                val webview = Intent(activity, AudioPlayerActivity::class.java)
                webview.putExtra("url", url)
                webview.putExtra("title", title)
                webview.putExtra("hide_title", isShowTitle)
                webview.putExtra("needPopToRoot", needPopToRoot)
                webview.putExtra("needZoom", needZoom)
                webview.putExtra("transitionType", transitionType)

                // The preference slot is cleared first, so a launch with a small or null payload
                // cannot pick up a large payload left by an earlier launch.
                SPStorageUtil.instance.putStringValueBySP("entryInfos", "")
                entryInfos?.let {
                    // Measures the UTF-8 byte length: 150000 bytes exceeds 102400 and goes to the
                    // preference, while 2000 bytes travels as an intent extra.
                    if (it.toByteArray().size > 100 * 1024) { // 100KB
                        SPStorageUtil.instance.putStringValueBySP("entryInfos", it)
                    } else {
                        webview.putExtra("entryInfos", it)
                    }
                }
                // Failures while starting are only printed, so the caller gets no signal that the
                // activity did not open.
                activity.startActivity(webview)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

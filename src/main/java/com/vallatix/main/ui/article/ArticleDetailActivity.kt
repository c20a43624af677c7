/*
 * Hosts an H5 page in a WebView taken from WebViewPool and connects it to native features in two
 * ways: named handlers registered on the JS bridge, and a JavaScript interface object exposed to
 * the page as "android". On every page start, the WebViewClient injects UI, login and user
 * globals, then a script that wraps WebViewJavascriptBridge.callHandler so that listed names are
 * routed to the "android" methods instead of the bridge. Lifecycle callbacks, app front/back
 * changes and local broadcasts push status and settings into the page through evaluateJavascript.
 * Load progress, completion, failure, timeout and leaving an article are reported as tracking
 * events. start() fills the intent extras that onCreate and initView read, and large entryInfos
 * pass through shared preferences that getEntryInfo consumes once.
 */
package com.vallatix.main.ui.article

import com.alibaba.android.arouter.facade.annotation.Route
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
import android.view.ActionMode
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.audio.MusicPlayerManager
import com.vallatix.common.jsbridge.ActionHandler
import com.vallatix.common.jsbridge.BindWechatBridgeHandler
import com.vallatix.common.jsbridge.CacheActionHandler
import com.vallatix.common.jsbridge.ChannelActionHandler
import com.vallatix.common.jsbridge.CloseCurrentPageHandler
import com.vallatix.common.jsbridge.CopyTextHandler
import com.vallatix.common.jsbridge.VallaTixBridgeWebView
import com.vallatix.common.jsbridge.DownloadImagetHandler
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.HasClientHandler
import com.vallatix.common.jsbridge.LoginBridgeHandler
import com.vallatix.common.jsbridge.OpenNewPageHandler
import com.vallatix.common.jsbridge.OpenOriginalPageHandler
import com.vallatix.common.jsbridge.PushActionHandler
import com.vallatix.common.jsbridge.ReportReadProgressHandler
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
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.databinding.ActivityArticleDetailBinding
import com.vallatix.main.player.AudioPlayerActivity
import com.vallatix.main.ui.jsbridge.BaseWebActivity
import com.vallatix.main.ui.home.viewmodel.BaseWebModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlin.text.Charsets

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Reachable through this ARouter path as well as through start(). A bare route carries none of the
 * extras, so url is null, nothing is loaded, and hide_title falls back to true.
 */
@Route(path = "/main/article/ArticleDetailActivity")
class ArticleDetailActivity :
    BaseWebActivity<ActivityArticleDetailBinding, BaseWebModel>() {

    private var rootView: View? = null
    /**
     * Stays true until the first onResume ends, so the first resume sends no didAppear event and
     * every later resume does.
     */
    private var isFirst = true
    /**
     * Taken from WebViewPool in initView and returned to the pool in onDestroy. It is null before
     * initView, which is why every use goes through a safe call.
     */
    var webView: VallaTixBridgeWebView? = null
    private var mTitle: String = ""
    /**
     * Filled once by getEntryInfo inside registerWebView and captured by EntryInfosHandler. It is
     * empty when neither the intent nor the preferences held a value.
     */
    private var entryInfos: String = ""
    /**
     * Written by EnableBackBridgeHandler with postValue and observed in initView, which copies
     * each value into mCanBack on the main thread.
     */
    private var enableBackLiveData = MutableLiveData(true)
    /**
     * When false, onBackPressed returns at once, so the page fully controls whether back does
     * anything.
     */
    private var mCanBack = true
    /**
     * Created in onCreate only when the network check passes; it stays null when the activity
     * finishes offline.
     */
    var loadingUtils: LoadingUtils? = null
    /**
     * Read from the intent in onCreate. When true, closePage routes to home instead of finishing,
     * unless operatePage already chose the route.
     */
    private var needPopToRoot = false
    /**
     * Forwarded with the home route when operatePage asks to go back home; set to "" when the
     * intent lacks the key.
     */
    private var channelId: String? = null
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set before super.onCreate, so the timeout duration also covers the base class setup and the
     * time until initView posts the check.
     */
    private var enterPageTime: Long = 0
    /**
     * Set by onPageStarted, onReceivedError and onDestroy. The timeout runnable reports only while
     * it is still false.
     */
    private var hasStarted = false

    /**
     * The same object is handed to SetTrackInfoHandler, which overwrites its fields from the page.
     * onDestroy reads it to report leaving the article.
     */
    private var trackInfo = H5TrackInfo()

    /**
     * Equal to "page_operate_backhome" makes closePage navigate home with channelId. closePage
     * clears it after that one use, so a second close takes the normal path.
     */
    private var operatePage = ""

    // 是否启用内置缩放
    private var needZoom = true

    companion object {
        /**
         * Packs the arguments into extras and starts the activity; any exception is printed and
         * swallowed, so a failed launch does nothing visible. The isShowTitle argument is stored
         * under "hide_title", and initView hides the title bar when that extra is true, so passing
         * true hides the bar. transitionType is stored here but is not read anywhere in this
         * class.
         */
        fun start(
            activity: Activity,
            url: String,
            title: String,
            isShowTitle: Boolean,
            entryInfos: String?,
            needPopToRoot: Boolean = false,
            needZoom: Boolean = true,  // 是否启用内置缩放
            transitionType: Int = 0
        ) {
            try {
                val intent = Intent(activity, ArticleDetailActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                intent.putExtra("hide_title", isShowTitle)
                intent.putExtra("needPopToRoot", needPopToRoot)
                intent.putExtra("needZoom", needZoom)  // 传递缩放参数
                intent.putExtra("transitionType", transitionType)  // 传递跳转类型
                if (entryInfos != null) {
                    // The limit counts UTF-8 bytes, not characters: 40,000 Chinese characters
                    // encode to about 120,000 bytes and exceed the limit of 102,400, while a
                    // 2,000-byte string travels as a normal extra.
                    if (entryInfos.toByteArray(Charsets.UTF_8).size > 100 * 1024) {
                        // A single preferences key holds the value. The new page reads it back in
                        // getEntryInfo when its own extra is missing, and removes it there and in
                        // onDestroy.
                        SPStorageUtil.getInstance().putStringValueBySP("entryInfos", entryInfos)
                    } else {
                        intent.putExtra("entryInfos", entryInfos)
                    }
                }
                
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * H5端表述自己页面时，携带的参数
     * 此时需要将客户端自主上报的埋点信息同步过去
     */
    class H5TrackInfo {
        // 文章ID
        var infoId: String? = null
        // 链路ID
        var trackId: String? = null
        /**
         * Stays Int.MIN_VALUE until setTrackInfo arrives. After that, a page message without
         * "source" sets 0, because optInt returns 0 for a missing key.
         */
        var source: Int = Int.MIN_VALUE
        // 标记从何种场景进入H5页面
        var from: String? = null
    }

    /**
     * Overwrites all four fields from the page's JSON and never answers through function. A
     * missing string key becomes "" through optString. Null data returns before any change.
     * Malformed JSON throws in the constructor, so the exception is printed and the fields keep
     * their old values.
     */
    class SetTrackInfoHandler(private val trackInfo: H5TrackInfo) : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                // The elvis return leaves trackInfo untouched when the page sends no data.
                val jsBridgeMessagesJson = JSONObject(data ?: return)
                trackInfo.trackId = jsBridgeMessagesJson.optString("trackId")
                trackInfo.infoId = jsBridgeMessagesJson.optString("infoId")
                trackInfo.source = jsBridgeMessagesJson.optInt("source")
                trackInfo.from = jsBridgeMessagesJson.optString("from")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives the LiveData owned by the activity, so each page call reaches mCanBack through the
     * observer that initView sets up.
     */
    class EnableBackBridgeHandler : BridgeHandler {
        private var enableLiveData: MutableLiveData<Boolean>
        constructor(enableBackLiveData: MutableLiveData<Boolean>) {
            this.enableLiveData = enableBackLiveData
        }
        /**
         * parseBoolean is true only for "true" in any letter case. Any other text, including null,
         * posts false and blocks back presses.
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                // h5 控制是否允许返回
                enableLiveData.postValue(java.lang.Boolean.parseBoolean(data))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Captures the string at registration time, so later changes to the activity's entryInfos
     * field do not reach it.
     */
    class EntryInfosHandler : BridgeHandler {
        private var entryInfos = ""
        constructor(entryInfos: String) {
            this.entryInfos = entryInfos
        }
        /**
         * Answers with the captured entryInfos, or with ArticleManager's dataForWebView when it is
         * empty, so the page always gets a callback if it passed one.
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            // h5 请求原生entryInfos
            if (entryInfos.isNotEmpty()) {
                function?.onCallBack(entryInfos)
            } else {
                function?.onCallBack(ArticleManager.getInstance().dataForWebView)
            }
        }
    }

    /**
     * Runs the URL-based setup, start tracking and the network gate. It registers the broadcast
     * receiver after the try, so an exception inside the try does not skip the registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enterPageTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        try {
            val url = intent?.getStringExtra("url")
            if (url?.contains("/subscribe?entryId", true) == true || url?.contains("/topic/", true) == true) {
                StatusBarSettingHelper.statusBarLightMode(this, false)
            } else if (url?.contains("/play/", true) == true) {
                StatusBarSettingHelper.statusBarLightMode(this, false)
                MusicPlayerManager.init(this)
            }
            // Read here rather than in initView. The fallback false also covers a null intent.
            needPopToRoot = intent?.getBooleanExtra("needPopToRoot", false) ?: false
            val paramMap = mutableMapOf<String, Any>()
            // Any exception from this point to the end of the try skips the remaining steps,
            // including the network check and the creation of loadingUtils.
            val entryId = Uri.parse(url).getQueryParameter("entryId")
            paramMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            paramMap["imei"] = DeviceInfoUtils.getImei()
            paramMap["page"] = "page_aritcle_summary"
            paramMap["timestamp"] = System.currentTimeMillis()
            paramMap["entry_id"] = entryId ?: ""
            paramMap["url"] = url.toString()
            // Reports the web start with the same field set that initView later sends as
            // perf_app_bridgeweb_init. The two events differ only in name and timestamp.
            EventTrack.getInstance().track("perf_app_web_init", paramMap)
            VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            // Offline, the page shows a network error tip and finishes. The return also skips
            // registerActionReceiver.
            if (!NetworkUtil.isConnected(this)) {
                TipsToast.showTips(getString(com.vallatix.main.R.string.net_error))
                finish()
                return
            } else {
                loadingUtils = LoadingUtils(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        registerActionReceiver()
    }

    /**
     * Listens for three in-process broadcasts through LocalBroadcastManager; onDestroy unregisters
     * the same receiver.
     */
    private fun registerActionReceiver() {
        val filter = IntentFilter()
        filter.addAction("action_modify_translate_setting")
        filter.addAction("action_user_status_change") // 用户状态改变（登录/退出）
        filter.addAction("action_user_logout") // 用户退出登录
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    /**
     * Forwards a translation setting change to the page as
     * onNativeSettingChange({"is_translated":true}). On a login, logout or other user status
     * change it reloads the page, so onPageStarted injects fresh login and user globals.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Passes the broadcast to the analytics library's hook before any handling, so the
            // hook also sees broadcasts that are ignored below.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // The safe call is redundant on a non-null parameter. The check still returns early
            // for broadcasts that have no action.
            if (intent?.action == null) {
                return
            }
            when (intent.action) {
                "action_modify_translate_setting" -> {
                    val isTranslated = intent.getBooleanExtra("is_translated", false)
                    val jsonParamsMap = mapOf("is_translated" to isTranslated)
                    // For false this yields {"is_translated":false}, which is inserted as a
                    // JavaScript object literal in the call below. The page's result is ignored.
                    val paramsJsonStr = Gson().toJson(jsonParamsMap)
                    webView?.evaluateJavascript("onNativeSettingChange($paramsJsonStr)") { value ->
                        //此处为 js 返回的结果
                    }
                }
                "action_user_status_change" -> {
                    // 用户状态改变（登录/退出）
                    webView?.reload()
                }
                "action_user_logout" -> {
                    // 用户退出登录
                    webView?.reload()
                }
            }
        }
    }

    // 监听系统模式切换
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Tells the page about a dark or light mode switch only while "theme_mode" is unset. The
        // stored value -1 means unset, because -1 is also the default passed to the read.
        super.onConfigurationChanged(newConfig)
        val animteTheme = SPStorageUtil.getInstance().getIntValueBySP(
            "theme_mode",
            -1
        )
        if (animteTheme == -1) {
            // For example, a switch to dark mode produces
            // onNativeSettingChange({"appearanceMode":"dark"}). When any theme_mode other than -1
            // is stored, the page is not told.
            val jsonParamsMap = mapOf("appearanceMode" to if (isDarkMode()) "dark" else "light")
            val paramsJsonStr = Gson().toJson(jsonParamsMap)
            webView?.evaluateJavascript("onNativeSettingChange($paramsJsonStr)") { value ->
                //此处为 js 返回的结果
            }
        }
    }

    /**
     * Sets up the title bar, takes and configures a pooled WebView, reads the routing extras, and
     * starts loading the url with a timeout check. hide_title defaults to true, so a missing extra
     * hides the bar. The bar's right text calls finish directly instead of going through
     * closePage.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        val hideTitle = intent?.getBooleanExtra("hide_title", true) ?: true
        if (hideTitle) {
            mBinding.titleBar.visibility = View.GONE
        } else {
            mBinding.titleBar.visibility = View.VISIBLE
            mBinding.titleBar.setMiddleText(intent?.getStringExtra("title"))
            mBinding.titleBar.rightTextView.click {
                finish()
            }
        }
        
        // 获取是否启用内置缩放
        needZoom = intent?.getBooleanExtra("needZoom", true) ?: true
        
        // 使用WebView池获取WebView
        webView = WebViewPool.getInstance().getWebView(this)
        // needZoom must be read before this call, because initWebView passes it to
        // setBuiltInZoomControls. The view is configured before it is added to the container.
        initWebView()
        
        // 将WebView添加到容器
        mBinding.weveiewContainer.addView(webView)
        // The page is loaded only when the intent carries a url. Without one, the container shows
        // a blank WebView and no timeout is posted.
        val url = intent?.getStringExtra("url")
        val title = intent?.getStringExtra("title")
        mTitle = title ?: ""
        // Both keys come from the home routing extras. channelId becomes "" when the key is
        // absent.
        operatePage = intent?.getStringExtra("home_action_operate_key") ?: ""
        channelId = intent?.getStringExtra("home_action_operate_channelId") ?: ""
        url?.let {
            try {
                val paramMap = mutableMapOf<String, Any>()
                val entryId = Uri.parse(it).getQueryParameter("entryId")
                paramMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                paramMap["imei"] = DeviceInfoUtils.getImei()
                paramMap["page"] = "page_aritcle_summary"
                paramMap["timestamp"] = System.currentTimeMillis()
                paramMap["entry_id"] = entryId ?: ""
                paramMap["url"] = it.toString()
                // Reports the bridge-web start with the same field set as perf_app_web_init in
                // onCreate.
                EventTrack.getInstance().track("perf_app_bridgeweb_init", paramMap)
                VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 启动加载超时检测
            loadingTimeoutHandler.postDelayed(loadingTimeoutRunnable, LOADING_TIMEOUT_MS)
            // The timeout is posted before the load starts, so onPageStarted, which removes it,
            // cannot run before it is queued.
            webView?.loadUrl(it)
        }

        // Observing with this activity as the lifecycle owner limits updates to its active states
        // and stops them when it is destroyed.
        enableBackLiveData.observe(this) {
            mCanBack = it
        }
    }

    /**
     * 返回当前webview的 jsbridge.json文件
     */
    override fun getJsBridgeFileName(): String {
        // Name of the bridge config asset that this page gives the base class.
        return "article_jsbridge.json"
    }

    /**
     * Reapplies settings to the pooled view on every use, so a reused view does not keep the
     * previous page's zoom flag. It exposes the interface object as "android", which is the name
     * the injected wrapper checks on window. The block does nothing when the pool returned null.
     */
    private fun initWebView() {
        webView?.let {
            webView?.settings?.apply {
                // 支持js
                javaScriptEnabled = true
                domStorageEnabled = true
                //设置缓存模式
                cacheMode = WebSettings.LOAD_DEFAULT
                // 设置 WebView 是否支持缩放
                setBuiltInZoomControls(needZoom)
                // 提高渲染优先级
                setRenderPriority(WebSettings.RenderPriority.HIGH)
                // 优化图片加载
                setEnableSmoothTransition(true)
                // 允许混合内容
                setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
            }
            // 使用bridge模式
            webView?.addJavascriptInterface(object {
                // The wrapper calls this for closeWebview, so the page's close follows the same
                // routing rules as a back press through closePage.
                @android.webkit.JavascriptInterface
                fun closeWebview() {
                    closePage()
                }
                
                @android.webkit.JavascriptInterface
                fun openWebview(data : String) {
                    LogUtil.e("console", "接收到openWebview参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            // 解析JSON数据
                            val jsonObject = JSONObject(data)
                            val url = jsonObject.optString("url")
                            val title = jsonObject.optString("title")
                            val navBarHidden = jsonObject.optBoolean("navBarHidden")
                            val entryInfos = jsonObject.optString("entryInfos")
                            val needPopToRoot = jsonObject.optBoolean("needPopToRoot")
                            // A missing or non-numeric transitionType gives 0, which matches
                            // start's default.
                            val transitionType = jsonObject.optInt("transitionType", 0) // 获取跳转类型，默认为0
                            val handler = Handler(Looper.getMainLooper())
                            // 在主线程中执行相关操作
                            handler.post {
                                // 跳转到webview
                                if (url.isNotEmpty() && url.contains("/play/", true)) {
                                    AudioPlayerActivity.start(
                                        this@ArticleDetailActivity,
                                        url,
                                        title,
                                        navBarHidden,
                                        entryInfos,
                                        needPopToRoot,
                                        transitionType = transitionType
                                    )
                                } else {
                                    // navBarHidden fills isShowTitle, which start stores as
                                    // hide_title, so true hides the new page's title bar. An empty
                                    // url also reaches this branch and opens a page that loads "".
                                    start(
                                        this@ArticleDetailActivity,
                                        url,
                                        title,
                                        navBarHidden,
                                        entryInfos,
                                        needPopToRoot,
                                        transitionType = transitionType
                                    )
                                }
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("openWebview", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Copies six string fields, each "" when its key is missing, and runs
                // runOpenOriginalPage on the main dispatcher that MainScope uses. A JSON parse
                // error is logged and nothing opens.
                @android.webkit.JavascriptInterface
                fun openOriginalPage(data : String) {
                    LogUtil.e("console", "接收到openOriginalPage参数: $data")
                    // 处理原文链接跳转逻辑
                    if (data.isNotEmpty()) {
                        try {
                            // 解析JSON数据
                            val jsonObject = JSONObject(data)
                            val originalUrl = jsonObject.optString("originalUrl")
                            val sourceUrl = jsonObject.optString("sourceUrl")
                            val title = jsonObject.optString("title")
                            val trackId = jsonObject.optString("trackId")
                            val infoId = jsonObject.optString("infoId")
                            val source = jsonObject.optString("source")
                            MainScope().launch {
                                runOpenOriginalPage(originalUrl, sourceUrl, title, trackId, infoId, source)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("openOriginalPage", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Hands the raw JSON unparsed to runShare on the main dispatcher, so any parsing
                // happens there rather than inside this try.
                @android.webkit.JavascriptInterface
                fun share(data : String) {
                    LogUtil.e("console", "接收到share参数: $data")
                    // 处理分享逻辑
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runShare(data, this@ArticleDetailActivity)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("share", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Passes the raw JSON to runChannelAction on the main dispatcher. Empty data is
                // ignored.
                @android.webkit.JavascriptInterface
                fun channelAction(data : String) {
                    LogUtil.e("console", "接收到channelAction参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runChannelAction(data)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("channelAction", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // the page calls it with and without a callback, and JavaScript finds a method by its argument count
                @android.webkit.JavascriptInterface
                fun pushAction(data: String) = pushAction(data, null)

                // jsCallback is the name of a one-shot global function that the wrapper created,
                // such as "pushCallback_482913". It is null when the one-argument overload is
                // used. It is passed on unchanged with the activity to runPushAction.
                @android.webkit.JavascriptInterface
                fun pushAction(data : String, jsCallback : String?) {
                    LogUtil.e("console", "接收到pushAction参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runPushAction(data, this@ArticleDetailActivity, jsCallback)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("pushAction", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Passes the raw JSON and the activity to runNavigateTo on the main dispatcher.
                // Empty data is ignored.
                @android.webkit.JavascriptInterface
                fun navigateTo(data : String) {
                    LogUtil.e("console", "接收到navigateTo参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runNavigateTo(data, this@ArticleDetailActivity)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("navigateTo", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // the page calls it with and without a callback, and JavaScript finds a method by its argument count
                @android.webkit.JavascriptInterface
                fun hasClient(data: String) = hasClient(data, null)

                // Same callback scheme as pushAction, with names prefixed "hasClientCallback_".
                // Note that the argument order passed to runHasClient differs from runPushAction:
                // the callback comes before the activity.
                @android.webkit.JavascriptInterface
                fun hasClient(data : String, jsCallback : String?) {
                    LogUtil.e("console", "接收到hasClient参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runHasClient(data, jsCallback, this@ArticleDetailActivity)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("hasClient", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Passes the raw JSON and the activity to runDownloadImage on the main dispatcher.
                // Empty data is ignored.
                @android.webkit.JavascriptInterface
                fun downloadImage(data : String) {
                    LogUtil.e("console", "接收到downloadImage参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runDownloadImage(data, this@ArticleDetailActivity)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("downloadImage", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // the page calls it with and without a callback, and JavaScript finds a method by its argument count
                @android.webkit.JavascriptInterface
                fun cacheAction(data: String) = cacheAction(data, null)

                // Same callback scheme as pushAction, with names prefixed "cacheCallback_". The
                // callback name is passed before the activity to runCacheAction.
                @android.webkit.JavascriptInterface
                fun cacheAction(data : String, jsCallback : String?) {
                    LogUtil.e("console", "接收到cacheAction参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runCacheAction(data, jsCallback, this@ArticleDetailActivity)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("cacheAction", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Passes the raw JSON to runTopicAction on the main dispatcher without the
                // activity.
                @android.webkit.JavascriptInterface
                fun topicAction(data : String) {
                    LogUtil.e("console", "接收到topicAction参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runTopicAction(data)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("topicAction", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
                
                // Passes the raw JSON and the activity to runToastAction on the main dispatcher.
                // Empty data is ignored.
                @android.webkit.JavascriptInterface
                fun toastAction(data : String) {
                    LogUtil.e("console", "接收到toastAction参数: $data")
                    if (data.isNotEmpty()) {
                        try {
                            MainScope().launch {
                                runToastAction(data, this@ArticleDetailActivity)
                            }
                        } catch (e: JSONException) {
                            LogUtil.e("toastAction", "JSON解析错误: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                }
            }, "android")
            // The chrome client hides the loading dots and reports the load finish once per
            // activity.
            webView?.webChromeClient = this.mWebChromeClient
            webView?.isVerticalScrollBarEnabled = true
            // The non-null assertion holds because this runs inside webView?.let. A new client is
            // created for each activity, so its pageStartTime and hasFinished start fresh even on
            // a pooled view.
            webView?.setWebViewClient(WebViewClient(this, webView!!, getJsBridgeConfig()))
            // A pooled view may have been used before. Clearing its history keeps earlier pages
            // out of this page's back and forward list.
            webView?.clearHistory()
            webView?.requestFocus()
            // 这里是注册bridgehandler方法
            registerWebView(webView!!)
        }
    }

    /**
     * Binds bridge names to native handlers. For names that also exist on the "android" interface,
     * such as closeWebview, openWebview, share and the *Action names, the injected wrapper calls
     * the interface whenever window.android has that method, so these handlers are used only
     * without it. getLoginStatus and getUserInfo calls made through the wrapped callHandler are
     * answered from the injected globals and never reach their handlers.
     */
    fun registerWebView(webView: BridgeWebView) {
        // 网页中若有返回按钮，则点击后需要改变
        webView.registerHandler("enableBack", EnableBackBridgeHandler(enableBackLiveData))
        webView.registerHandler("closeWebview", CloseCurrentPageHandler(this))
        webView.registerHandler("openWebview", OpenNewPageHandler(this))
        // This is the only call to getEntryInfo, and it consumes the preferences copy. The result
        // is captured in EntryInfosHandler below.
        entryInfos = getEntryInfo()
        webView.registerHandler("entryInfos", EntryInfosHandler(entryInfos))
        webView.registerHandler("toast", ToastBridgeHandler(this))
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
        webView.registerHandler("login", LoginBridgeHandler(this))
        webView.registerHandler("share", ShareBridgeHandler(this))
        webView.registerHandler("openOriginalPage", OpenOriginalPageHandler())
        webView.registerHandler("setTrackInfo", SetTrackInfoHandler(trackInfo))
        webView.registerHandler("reportReadProgress", ReportReadProgressHandler())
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
        webView.registerHandler("action", ActionHandler(this))
        webView.registerHandler("bindWechat", BindWechatBridgeHandler(this))
    }

    /**
     * Returns the intent extra or, when that is empty, the preferences value, which it removes
     * right after reading. For a 150 KB value sent by start, the first call returns it from
     * preferences and a second call would return "". Any exception gives "".
     */
    fun getEntryInfo(): String {
        try {
            var entryInfo = intent?.getStringExtra("entryInfos") ?: ""
            if (entryInfo.isEmpty()) {
                entryInfo = SPStorageUtil.getInstance().getStringValueBySP("entryInfos", "")
                SPStorageUtil.getInstance().removeValueBySP("entryInfos")
            }
            return entryInfo
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Updated only by callH5AppFrontBack. onPause and onStop send its negation as enterBackground
     * after their delay, and it starts true, so that flag is false until the app is reported in
     * the background.
     */
    private var mIsFront = true

    /**
     * Declared inner so that it can reach the activity's timeout state, isDarkMode, the webView
     * field and registerKeyBoardListener. jsConfigParam is accepted but not used by the code shown
     * here.
     */
    inner class WebViewClient(
        val activity: Activity,
        webView: BridgeWebView,
        jsConfigParam: String
    ) : BridgeWebViewClient(webView) {

        var pageStartTime: Long = 0
        var hasFinished = false
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Links to sites off the H5 host open in the browser, as welvinex links open in the
            // app, so no outside site gets this page's native interface.
            if (url?.startsWith("welvinex", true) == true || (url?.startsWith("http", true) == true && !isH5Page(url))) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(
            webView: WebView,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // 证书校验失败时终止加载
            handler?.cancel()
        }

        /**
         * Runs on every navigation in this view, including reloads from actionReceiver. It first
         * cancels the timeout and stamps pageStartTime, then injects the globals, then the bridge
         * interception script, and finally reports the start.
         */
        override fun onPageStarted(webView: WebView?, url: String?, facIcon: Bitmap?) {
            super.onPageStarted(webView, url, facIcon)
            // 取消超时task
            hasStarted = true
            loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
            pageStartTime = System.currentTimeMillis()
            // These are fixed values, not measurements: the page always sees a status bar height
            // of 42 and a bottom area of 0.
            val statusBarH = 42
            val bottomAreaHeightH = 0
            // The fallback JSON leaves out appearanceMode, so after an exception the page gets no
            // theme.
            var uiInfo = try {
                val map = HashMap<String, Any>()
                map["statusBarHeight"] = statusBarH
                map["bottomAreaHeight"] = bottomAreaHeightH
                map["appearanceMode"] = if (isDarkMode()) "dark" else "light"
                Gson().toJson(map)
            } catch (e: Exception) {
                e.printStackTrace()
                """{ "statusBarHeight": $statusBarH, "bottomAreaHeight": $bottomAreaHeightH }"""
            }
            var isLogin = UserServiceProvider.isLogin()
            var userInfoStr = try {
                // A non-H5 URL gets the literal null, so no user data reaches other sites. Logged
                // in gives {"user":{...},"imei":"IMEI-…","sensorsDeviceId":…}. Logged out uses the
                // same shape with "user":"". Any exception also falls back to null.
                if (!isH5Page(url)) "null" else if (isLogin) {
                    val userInfo = UserServiceProvider.getUserInfo()
                    val userInfoMap = HashMap<String, Any?>()
                    userInfoMap["user"] = userInfo
                    userInfoMap["imei"] = "IMEI-" + DeviceInfoUtils.getImei()
                    userInfoMap["sensorsDeviceId"] = EventTrack.getInstance().deviceId
                    Gson().toJson(userInfoMap)
                } else {
                    val userInfoMap = HashMap<String, Any?>()
                    userInfoMap["user"] = ""
                    userInfoMap["imei"] = "IMEI-" + DeviceInfoUtils.getImei()
                    userInfoMap["sensorsDeviceId"] = EventTrack.getInstance().deviceId
                    Gson().toJson(userInfoMap)
                }
            } catch (e: Exception) {
                "null"
            }

            // The values are inserted as JavaScript literals, so isLogin becomes true or false.
            // The next script replaces window.WebViewJavascriptBridge with an accessor. When the
            // bridge is assigned, the setter wraps callHandler: names that have a matching
            // window.android method go to that method, pushAction, hasClient and cacheAction first
            // register a self-deleting global callback, getLoginStatus and getUserInfo answer from
            // these globals, and all other names fall through to the original callHandler.
            webView?.evaluateJavascript("""
             window.perfMetrics =  { pageStartTime: $pageStartTime };
             window.UIInfo = $uiInfo;
             window.UserInfo = $userInfoStr;
             window.nativeIsUserLoggedIn = $isLogin;
            """.trimIndent(), null)
            // 注入JavaScript监听函数，拦截WebViewJavascriptBridge的创建
            webView?.evaluateJavascript("""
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
            """.trimIndent(), null)
            // Only http and https pages are reported. pageStartTime was just set, so this event's
            // duration is close to zero.
            if (url?.startsWith("http", true) == true) {
                reportLoadStatus("perf_app_bridgeweb_start", url)
            }
        }

        /**
         * Reports the finish at most once, and only for an http URL. The keyboard listener is
         * registered again after every finished load.
         */
        override fun onPageFinished(webView: WebView?, url: String?) {
            super.onPageFinished(webView, url)
            if (!hasFinished) {
                // 只上报http开头的url，且只上报一次
                if (url?.startsWith("http", true) == true) {
                    hasFinished = true
                    reportLoadStatus("perf_app_bridgeweb_finish", url)
                }
            }
            registerKeyBoardListener(this@ArticleDetailActivity.webView)
        }

        /**
         * Any error cancels the timeout. Only a main-frame http failure is reported, and it sets
         * hasFinished, so a later onPageFinished reports no finish. A failed image on the page is
         * not reported.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            hasStarted = true
            loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
            if (!hasFinished && request?.isForMainFrame == true) {
                if (request.url?.toString()?.startsWith("http", true) == true) {
                    hasFinished = true
                    reportLoadStatus("perf_app_bridgeweb_failed", request.url?.toString())
                }
            }
        }

        /**
         * Has no once-only gate, so each committed http navigation sends its own dom_finish event.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            if (url?.startsWith("http", true) == true) {
                reportLoadStatus("perf_app_bridgeweb_dom_finish", url)
            }
        }

        /**
         * duration is measured from pageStartTime. If this ran before onPageStarted, pageStartTime
         * would still be 0 and the duration would equal the whole current epoch time in
         * milliseconds.
         */
        private fun reportLoadStatus(key: String, url: String?) {
            try {
                val paramMap = mutableMapOf<String, Any>()
                paramMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                paramMap["imei"] = DeviceInfoUtils.getImei()
                paramMap["duration"] = System.currentTimeMillis() - pageStartTime
                paramMap["timestamp"] = System.currentTimeMillis()
                paramMap["url"] = url ?: ""
                EventTrack.getInstance().track(key, paramMap)
                VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 超时时间，默认8秒
    private val LOADING_TIMEOUT_MS = 8000L
    /**
     * Posts to the main thread, as do the callbacks that remove the runnable, so the check and the
     * cancelling never run at the same time.
     */
    private val loadingTimeoutHandler = Handler(Looper.getMainLooper())

    // 超时上报的 Runnable
    private val loadingTimeoutRunnable = Runnable {
        // 如果在超时之前 onPageStarted 没有执行，则上报超时事件
        if (!hasStarted) {
            // Reads the url from the intent because no page has started. The duration is measured
            // from onCreate, so it is about 8,000 ms plus the time from onCreate to initView, for
            // example 8,350 ms.
            val url = intent?.getStringExtra("url") ?: ""
            if (url.startsWith("http", true)) {
                var duration = System.currentTimeMillis() - enterPageTime
                val paramMap = mutableMapOf<String, Any>()
                paramMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                paramMap["imei"] = DeviceInfoUtils.getImei()
                paramMap["timestamp"] = System.currentTimeMillis()
                paramMap["url"] = url
                paramMap["duration"] = duration
                EventTrack.getInstance().track("perf_app_bridgeweb_timeout", paramMap)
            }
        }
    }

    /**
     * Its two flags live as long as the activity, so each action happens once. With progress 10,
     * 30, 100, the dots hide at 30 and the finish is tracked at 100. A progress of exactly 25 does
     * not hide them.
     */
    private val mWebChromeClient = object : WebChromeClient() {
        private var hideLoadingAnim = false
        private var isPageFinish = false
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            if (newProgress > 25 && !hideLoadingAnim) {
                hideLoadingAnim = true
                mBinding.dotLoadingView.stopAnimation()
                mBinding.dotLoadingView.visibility = View.GONE
            }
            if (newProgress == 100 && !isPageFinish) {
                isPageFinish = true
                try {
                    // Uses the WebView's current url, which after redirects may differ from the
                    // url in the intent.
                    val entryId = Uri.parse(webView.url).getQueryParameter("entryId")
                    val paramMap = mutableMapOf<String, Any>()
                    paramMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
                    paramMap["imei"] = DeviceInfoUtils.getImei()
                    paramMap["page"] = "page_aritcle_summary"
                    paramMap["timestamp"] = System.currentTimeMillis()
                    paramMap["entry_id"] = entryId ?: ""
                    paramMap["url"] = webView.url ?: ""
                    EventTrack.getInstance().track("perf_app_web_loadurl_finish", paramMap)
                    VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Defers to the default handling, so page console output is not logged here.
        override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(message)
        }
    }

    /**
     * Has three outcomes. A home-return operate routes home with channelId and then clears
     * operatePage, without finishing here. needPopToRoot routes home with the back-home key.
     * Otherwise the activity finishes. Exceptions from routing are printed and swallowed.
     */
    private fun closePage() {
        try {
            if (operatePage == "page_operate_backhome") {
                ARouter.getInstance()
                    .build("/main/activity/home")
                    .withString("home_action_operate_key", operatePage)
                    .withString("home_action_operate_channelId", channelId)
                    .navigation()
                operatePage = ""
            } else {
                if (needPopToRoot) {
                    ARouter.getInstance()
                        .build("/main/activity/home")
                        .withString("home_action_operate_key", "page_operate_backhome")
                        .navigation()
                } else {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With back enabled, closePage runs first and then super.onBackPressed, so the routing
     * branches also end with this activity's default back handling.
     */
    override fun onBackPressed() {
        if (!mCanBack) {
            return
        }
        closePage()
        super.onBackPressed()
    }

    /**
     * If the framework throws while starting an action mode, such as on text selection, the error
     * is reported and null is returned, so no action bar appears and the activity keeps running.
     */
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        return try {
            super.startActionMode(callback)
        } catch (e: Exception) {
            try {
                EventTrack.getInstance().track("startActionMode_Exception", mapOf("error" to e.message.toString()))
                null
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Sends webStatus({"status":"didAppear"}) on every resume except the first. isFirst is cleared
     * after the check, so the first resume is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            val jsonParamsMap = mapOf("status" to "didAppear")
            val paramsJsonStr = Gson().toJson(jsonParamsMap)
            webView?.evaluateJavascript("webStatus($paramsJsonStr)") { value ->
            }
        }
        isFirst = false
    }

    /**
     * The status is built after the 150 ms delay, so any change to mIsFront within that time is
     * reflected in enterBackground.
     */
    override fun onPause() {
        super.onPause()
        MainScope().launch {
            delay(150)
            val jsonParamsMap = mapOf("status" to "willDisappear", "enterBackground" to !mIsFront)
            val paramsJsonStr = Gson().toJson(jsonParamsMap)
            webView?.evaluateJavascript("webStatus($paramsJsonStr)") { value ->
                // 回调
            }
        }
    }

    /**
     * Same delayed pattern as onPause, with the status "didDisappear".
     */
    override fun onStop() {
        super.onStop()
        MainScope().launch {
            delay(150)
            val jsonParamsMap = mapOf("status" to "didDisappear", "enterBackground" to !mIsFront)
            val paramsJsonStr = Gson().toJson(jsonParamsMap)
            webView?.evaluateJavascript("webStatus($paramsJsonStr)") { value ->
                // 回调
            }
        }
    }

    /**
     * The try covers unregistering, detaching the layout listener, returning the WebView to the
     * pool and clearing the preferences copy of entryInfos. The timeout is then cancelled. A leave
     * event with action_type 5 is reported only when the page has set a non-empty infoId.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterActionReceiver()
            rootView?.let {
                it.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            // 回收WebView到池中，而不是直接销毁
            webView?.let {
                WebViewPool.getInstance().recycleWebView(it)
            }
            SPStorageUtil.getInstance().removeValueBySP("entryInfos")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Setting hasStarted as well as removing the callback stops the timeout runnable from
        // reporting after destruction.
        hasStarted = true
        loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
        val infoId = trackInfo.infoId
        if (infoId?.isNotEmpty() == true) {
            // 上报离开文章事件
            val paramMap = mutableMapOf<String, Any>()
            paramMap["trace_id"] = trackInfo.trackId ?: ""
            paramMap["entry_id"] = trackInfo.infoId ?: ""
            paramMap["source_type"] = trackInfo.source
            paramMap["from"] = trackInfo.from ?: ""
            paramMap["timestamp"] = TimeUtils.getCurrentTimestamp10()
            paramMap["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
            paramMap["action_type"] = 5

            EventTrack.getInstance().track("App_Content_Action", paramMap)
        }
    }

    /**
     * Stores the state that onPause and onStop send. In the foreground the page gets
     * appStatus({"status":"enterForeground"}). In the background it gets
     * appStatus({"status":"enterBackground"}) and then a call to enterBackground().
     */
    override fun callH5AppFrontBack(isFront: Boolean) {
        mIsFront = isFront
        if (isFront) {
            val jsonParamsMap = mapOf("status" to "enterForeground")
            val paramsJsonStr = Gson().toJson(jsonParamsMap)
            webView?.evaluateJavascript("appStatus($paramsJsonStr)") { value ->
            }
        } else {
            val jsonParamsMap = mapOf("status" to "enterBackground")
            val paramsJsonStr = Gson().toJson(jsonParamsMap)
            webView?.evaluateJavascript("appStatus($paramsJsonStr)") { value ->

            }
            webView?.evaluateJavascript("enterBackground()") { }
        }
    }
}

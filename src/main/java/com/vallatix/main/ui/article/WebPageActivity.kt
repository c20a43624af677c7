/*
 * Hosts an H5 page in a bridge WebView and relays native events to it. start packs the launch
 * extras; onCreate screens the URL and network state; initView takes a WebView from WebViewPool,
 * configures it, registers the JS bridge handlers and loads the URL with a loading timeout armed.
 * Native changes (local broadcasts, configuration, lifecycle, foreground/background) reach the
 * page by evaluating global JS functions such as onNativeSettingChange, webStatus and appStatus.
 * The inner WebViewClient injects UI and user info at each page start and reports load timing
 * measured from pageStartTime, while trackInfo is filled by the page through setTrackInfo and
 * reported in onDestroy. Back navigation passes the mCanBack gate, which the page toggles through
 * enableBack, and then goes to closePage.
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
import android.os.Build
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
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.activity.OnBackPressedCallback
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
import com.vallatix.common.jsbridge.OnboardingActionHandler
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
import com.vallatix.common.model.ReportStatusType
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.px2dp
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.network.constant.isH5Page
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.TimeUtils
import com.vallatix.main.R
import com.vallatix.main.databinding.ActivityArticleDetailBinding
import com.vallatix.main.ui.home.viewmodel.BaseWebModel
import com.vallatix.main.ui.jsbridge.BaseWebActivity
import com.vallatix.main.utils.WebViewAllFuncUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.util.HashMap

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * 通用webview加载h5
 */
@Route(path = "/main/article/WebPageActivity")
class WebPageActivity : BaseWebActivity<ActivityArticleDetailBinding, BaseWebModel>() {
    /**
     * Assigned from WebViewPool in initView, added to weveiewContainer and handed back through
     * recycleWebView in onDestroy; it is null until initView runs, so every use goes through ?.
     */
    private var webView: VallaTixBridgeWebView? = null
    private var rootView: View? = null
    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Read from the extras in onCreate; closePage uses it only when operatePage is not
     * page_operate_backhome, and true there routes to the home page instead of calling finish.
     */
    private var needPopToRoot = false
    /**
     * Filled from the home_action_operate_channelId extra in initView, with "" when missing, and
     * forwarded to the home route by closePage.
     */
    private var channelId: String? = null

    companion object {
        /**
         * Builds the launch Intent and swallows any exception. isShowTitle is stored under
         * "hide_title", and initView hides the title bar when that extra is true, so passing true
         * hides the bar.
         */
        fun start(
            activity: Activity,
            url: String,
            title: String,
            isShowTitle: Boolean,
            entryInfos: String?,
            needPopToRoot: Boolean = false,
            needZoom: Boolean = true,
            transitionType: Int = 0
        ) {
            try {
                val intent = Intent(activity, WebPageActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("title", title)
                intent.putExtra("hide_title", isShowTitle)
                intent.putExtra("needPopToRoot", needPopToRoot)
                intent.putExtra("needZoom", needZoom)
                intent.putExtra("transitionType", transitionType)
                // The size test uses the encoded byte length, not the character count. For
                // example, a 150 KB string goes to SP key entryInfos with no extra, while a 2 KB
                // string rides in the extra. getEntryInfo reads the extra first, then falls back
                // to SP and deletes the key.
                entryInfos?.let {
                    // 过大的数据不走 Intent，改存 SP
                    if (it.toByteArray().size > 100 * 1024) {
                        SPStorageUtil.getInstance().putStringValueBySP("entryInfos", it)
                    } else {
                        intent.putExtra("entryInfos", it)
                    }
                }
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager in onCreate and removed in onDestroy. The four actions
     * it handles must match those added in registerActionReceiver.
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == null) return
            when (intent.action) {
                "action_modify_translate_setting" -> {
                    val isTranslate = intent.getBooleanExtra("is_translated", false)
                    // The page receives {"is_translated":true} or {"is_translated":false}. The JS
                    // result callback is ignored.
                    val map: MutableMap<String, Any> = HashMap()
                    map["is_translated"] = isTranslate
                    val eventJSON = Gson().toJson(map)
                    webView?.evaluateJavascript("onNativeSettingChange($eventJSON)") {

                    }
                }

                "action_user_status_change",
                "action_user_logout" -> {

                    // Reloading makes onPageStarted run again, so window.UserInfo and
                    // window.nativeIsUserLoggedIn are rebuilt from the new login state.
                    webView?.reload()
                }

                "action_add_subscribe_refresh" -> {
                    try {
                        // The guide status is reported once per install: any non-empty stored
                        // value returns from onReceive early. Otherwise the AppGuide number is
                        // stored first and then reported through the view model.
                        val guideStatus: String? =
                            SPStorageUtil.getInstance()
                                .getStringValueBySP("hasShownGuideActivity", "")
                        if (!guideStatus.isNullOrEmpty()) return
                        SPStorageUtil.getInstance().putStringValueBySP(
                            "hasShownGuideActivity",
                            ReportStatusType.AppGuide.num.toString()
                        )
                        mViewModel.reportLingoGuideStatus(ReportStatusType.AppGuide.num)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private val mWebChromeClient = object : WebChromeClient() {
        // mWebChromeClient is a single field for the whole activity, so this flag lets only the
        // first time progress reaches 100 be reported, reloads included.
        private var isPageFinish = false

        override fun onProgressChanged(webView: WebView, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            // The loader is hidden at the first update above 25, and stopAnimation and GONE are
            // applied again on every later update.
            if (newProgress > 25) {
                mBinding.dotLoadingView.stopAnimation()
                mBinding.dotLoadingView.visibility = View.GONE
            }
            // 只在首次加载完成时上报
            if (newProgress == 100 && !isPageFinish) {
                isPageFinish = true
                try {
                    // entryId comes from the query of the URL currently in the view. A missing
                    // parameter is sent as "".
                    val entryId = Uri.parse(webView.url).getQueryParameter("entryId")
                    EventTrack.instance.track("perf_app_web_loadurl_finish", mapOf(
                        "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                        "imei" to DeviceInfoUtils.getImei(),
                        "page" to "page_aritcle_summary",
                        "timestamp" to System.currentTimeMillis(),
                        "entry_id" to (entryId ?: ""),
                        "url" to (webView.url ?: "")
                    ))
                    VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    override fun getJsBridgeFileName(): String {
        return "article_jsbridge.json"
    }

    /**
     * Order matters: the URL checks and the network check run before the receiver and back
     * callbacks are registered. Any exception in the checks is printed and setup carries on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val url = intent?.getStringExtra("url")

            // The URL is matched case-insensitively. finish() does not return from onCreate, so
            // the tracking and registration below still run for a page that is being closed.
            if (url != null && url.contains("/subscribe?entryId", ignoreCase = true)) {
                StatusBarSettingHelper.statusBarLightMode(this@WebPageActivity, false)
                if (!UserServiceProvider.isLogin() && "huawei".equals(VallaTixAppHelper.getAppChannel(),
                        ignoreCase = true)
                ) {
                    LoginServiceProvider.jump2LoginPage(this@WebPageActivity)
                    finish()
                }
            } else if (url != null && url.contains("/play/", ignoreCase = true)) {
                StatusBarSettingHelper.statusBarLightMode(this@WebPageActivity, false)
                MusicPlayerManager.init(this@WebPageActivity)
            }

            // A missing extra or a null intent both give false.
            needPopToRoot = intent?.getBooleanExtra("needPopToRoot", false) ?: false

            val entryId = Uri.parse(url).getQueryParameter("entryId")
            EventTrack.instance.track("perf_app_web_init", mapOf(
                "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                "imei" to DeviceInfoUtils.getImei(),
                "page" to "page_aritcle_summary",
                "timestamp" to System.currentTimeMillis(),
                "entry_id" to (entryId ?: ""),
                "url" to url.toString()
            ))
            VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            // Without a network connection, the return leaves onCreate before the receiver and
            // back callbacks are registered.
            if (!NetworkUtil.isConnected(this)) {
                TipsToast.showTips(getString(R.string.net_error))
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        registerActionReceiver()

        // From API 36 on, back gestures come through the dispatcher; older versions use the
        // onBackPressed override. Both paths apply the same order: the mCanBack gate, then the
        // picture-mode reset, then closePage.
        if (Build.VERSION.SDK_INT >= 36 /* Build.VERSION_CODES.BAKLAVA, which API 35 lacks */) {
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!mCanBack) return
                    if (isPirctureShownMode) {
                        isPirctureShownMode = false
                        return
                    }
                    closePage()
                }
            }

            onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
            // Registered at default priority and forwards to the same handler, so both dispatch
            // routes behave the same.
            val onBackInvokedCallback = OnBackInvokedCallback {
                onBackPressedCallback.handleOnBackPressed()
            }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                onBackInvokedCallback
            )
        }

    }

    private fun registerActionReceiver() {
        val filter = IntentFilter().apply {
            addAction("action_modify_translate_setting")
            addAction("action_user_status_change")
            addAction("action_user_logout")
            addAction("action_add_subscribe_refresh")
        }
        LocalBroadcastManager.getInstance(this@WebPageActivity)
            .registerReceiver(actionReceiver, filter)
    }

    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    /**
     * -1 is the default passed to getIntValueBySP, so an unset theme_mode also takes this path. In
     * that case the page gets {"appearanceMode":"dark"} or "light" after each configuration
     * change; any stored mode sends nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val themeMode = SPStorageUtil.getInstance().getIntValueBySP("theme_mode", -1)
        if (themeMode == -1) {
            val paramsMap: MutableMap<String?, Any?> = java.util.HashMap()
            val appearanceMode = if (isDarkMode()) "dark" else "light"
            paramsMap["appearanceMode"] = appearanceMode
            val eventJSON: String = Gson().toJson(paramsMap)
            webView?.evaluateJavascript("onNativeSettingChange($eventJSON)") {

            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra defaults to true and hides the bar. The visible bar's right text calls
        // finish directly and bypasses closePage.
        val isHideTitle = intent?.getBooleanExtra("hide_title", true) ?: true
        if (isHideTitle) {
            mBinding.titleBar.visibility = View.GONE
        } else {
            mBinding.titleBar.visibility = View.VISIBLE
            mBinding.titleBar.apply {
                setMiddleText(intent?.getStringExtra("title"))
                rightTextView.click {
                    finish()
                }
            }
        }
        // Must be read before initWebView, because builtInZoomControls takes its value from
        // needZoom.
        needZoom = intent?.getBooleanExtra("needZoom", true) ?: true
        // initWebView configures the view and registers the bridge handlers before the view is
        // attached and before any URL is loaded.
        webView = WebViewPool.getInstance().getWebView(this@WebPageActivity)
        initWebView()
        mBinding.weveiewContainer.addView(webView)

        var url = intent?.getStringExtra("url")
        mTitle = intent?.getStringExtra("title") ?: ""
        operatePage = intent.getStringExtra("home_action_operate_key") ?: ""
        channelId = intent.getStringExtra("home_action_operate_channelId") ?: ""

        url?.let {
            try {
                val entryId = Uri.parse(it).getQueryParameter("entryId")
                EventTrack.instance.track("perf_app_bridgeweb_init", mapOf(
                    "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                    "imei" to DeviceInfoUtils.getImei(),
                    "page" to "page_aritcle_summary",
                    "timestamp" to System.currentTimeMillis(),
                    "entry_id" to (entryId ?: ""),
                    "url" to it.toString()
                ))
                VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Posted just before loadUrl. If neither onPageStarted nor onReceivedError runs within
            // LOADING_TIMEOUT_MS, the runnable reports a timeout; both callbacks set hasStarted
            // and remove it.
            loadingTimeoutHandler.postDelayed(loadingTimeoutRunnable, LOADING_TIMEOUT_MS)
            webView?.loadUrl(it)
        }

        // enableBack posts into this LiveData, and the observer copies each value into mCanBack
        // while the activity is at least started.
        enableBackLiveData.observe(this) {
            mCanBack = it
        }
    }

    /**
     * Starts as true, so back works until the page asks to disable it.
     */
    private val enableBackLiveData = MutableLiveData(true)

    /**
     * Checked first by both back paths; false makes back do nothing.
     */
    private var mCanBack = true

    /**
     * 初始化webview
     */
    private fun initWebView() {
        // JavaScript and DOM storage are on for the bridge page. MIXED_CONTENT_NEVER_ALLOW blocks
        // http subresources inside an https page.
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            builtInZoomControls = needZoom
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setEnableSmoothTransition(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        WebViewAllFuncUtils.addAllFuncJavascriptInterface(this, webView) {
            closePage()
        }
        webView?.let {
            it.setWebChromeClient(mWebChromeClient)
            it.isVerticalScrollBarEnabled = true
            // The inner WebViewClient below gets the bridge view and the config string from
            // getJsBridgeConfig.
            it.setWebViewClient(WebViewClient(this, it, getJsBridgeConfig()))
            // Clears back history before this activity's first load.
            it.clearHistory()
            it.requestFocus()
            registerWebView(it)
        }
    }

    /**
     * 注册 JS bridge 处理器
     */
    fun registerWebView(webView: BridgeWebView) {
        // Each string is the handler name the page calls through the bridge. trackInfo is passed
        // by reference, so values written by setTrackInfo are the ones onDestroy reports.
        webView.registerHandler(
            "enableBack",
            EnableBackBridgeHandler(enableBackLiveData)
        )

        webView.registerHandler("closeWebview", CloseCurrentPageHandler(this))

        webView.registerHandler("openWebview", OpenNewPageHandler(this))

        // Read once here. getEntryInfo deletes the SP copy, so EntryInfosHandler keeps the only
        // copy of a large payload.
        entryInfos = getEntryInfo()

        webView.registerHandler("entryInfos", EntryInfosHandler(entryInfos))

        webView.registerHandler("toast", ToastBridgeHandler(this))

        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())

        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())

        webView.registerHandler("login", LoginBridgeHandler(this@WebPageActivity))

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

        webView.registerHandler("onboardingAction", OnboardingActionHandler(this))
    }

    /**
     * Returns the extra when it is non-empty; otherwise it returns the SP value and removes it, so
     * a second call gets "". Any exception yields "".
     */
    fun getEntryInfo(): String {
        return try {
            var entryInfos_ = intent?.getStringExtra("entryInfos") ?: ""
            if (entryInfos_.isEmpty()) {
                entryInfos_ =
                    SPStorageUtil.getInstance().getStringValueBySP("entryInfos", "")
                SPStorageUtil.getInstance().removeValueBySP("entryInfos")
            }
            entryInfos_
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private var isPirctureShownMode: Boolean = false

    /**
     * Path for versions below API 36. It applies the same gate order as the dispatcher callback,
     * then runs super.onBackPressed after closePage.
     */
    override fun onBackPressed() {
        if (!mCanBack) return
        if (isPirctureShownMode) {
            isPirctureShownMode = false
            return
        }
        closePage()
        super.onBackPressed()
    }

    /**
     * Three outcomes. operatePage page_operate_backhome goes home with the operate key and
     * channelId. Otherwise needPopToRoot true goes home with page_operate_backhome only. Any other
     * case finishes. Exceptions are printed.
     */
    private fun closePage() {
        try {
            if (operatePage == "page_operate_backhome") {
                ARouter.getInstance()
                    .build("/main/activity/home")
                    .withString(
                        "home_action_operate_key", operatePage)
                    .withString(
                        "home_action_operate_channelId", channelId)
                    .navigation()
                // Cleared so that a second close falls through to the needPopToRoot or finish
                // branch.
                operatePage = ""
            } else {
                if (needPopToRoot) {
                    ARouter.getInstance().build("/main/activity/home")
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
     * An exception from the system call is tracked with its message and turned into null, so no
     * action mode starts. A failure in tracking is ignored.
     */
    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        return try {
            super.startActionMode(callback)
        } catch (e: Exception) {
            try {
                EventTrack.instance.track(
                    "startActionMode_Exception",
                    mapOf("error" to e.message.toString())
                )
            } catch (e1: Exception) {
            }
            null
        }
    }

    /**
     * Skips the first onResume, which comes before any page content exists. Later resumes send
     * {"status":"didAppear"} to webStatus.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            val paramsMap: MutableMap<String?, Any?> = java.util.HashMap()
            paramsMap["status"] = "didAppear"
            val eventJSON: String = Gson().toJson(paramsMap)
            webView?.evaluateJavascript("webStatus($eventJSON)") {

            }
        }
        isFirst = false
    }

    override fun onPause() {
        super.onPause()
        // The 150 ms delay means mIsFront is read after the wait, so a callH5AppFrontBack in that
        // window decides enterBackground. pageScope is cancelled in onDestroy, which drops any
        // send still pending.
        pageScope.launch {
            delay(150)
            val paramsMap: MutableMap<String, Any> = HashMap()
            paramsMap["status"] = "willDisappear"
            paramsMap["enterBackground"] = !mIsFront
            val eventJSON = Gson().toJson(paramsMap)
            webView?.evaluateJavascript("webStatus($eventJSON)") { }
        }

    }

    override fun onStop() {
        super.onStop()
        // Same delayed pattern as onPause, with status didDisappear.
        pageScope.launch {
            delay(150)
            val paramsMap: MutableMap<String, Any> = HashMap()
            paramsMap["status"] = "didDisappear"
            paramsMap["enterBackground"] = !mIsFront
            val eventJSON = Gson().toJson(paramsMap)
            webView?.evaluateJavascript("webStatus($eventJSON)") { }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled first so that no delayed webStatus call reaches a view being recycled. Cleanup
        // failures are printed and do not stop the steps after the try.
        pageScope.cancel()
        try {
            unregisterActionReceiver()
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            webView?.let { WebViewPool.getInstance().recycleWebView(it) }
            SPStorageUtil.getInstance().removeValueBySP("entryInfos")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Setting hasStarted together with removeCallbacks keeps the timeout runnable from
        // reporting after the page has closed.
        hasStarted = true
        loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
        // optString returns "" for a missing key, so a page that never sent infoId returns here
        // and reports nothing. action_type 5 is sent as given, with a ten-digit timestamp.
        trackInfo.infoId?.let {
            if (it.isEmpty()) return
            EventTrack.instance.track("App_Content_Action", mapOf(
                "trace_id" to (trackInfo.trackId ?: ""),
                "entry_id" to it,
                "source_type" to trackInfo.source,
                "from" to (trackInfo.from ?: ""),
                "timestamp" to (TimeUtils.getCurrentTimestamp10()),
                "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                "action_type" to 5
            ))
        }
    }

    /**
     * Stores the state for the delayed onPause and onStop messages. Foreground sends appStatus
     * enterForeground; background sends appStatus enterBackground and also calls
     * enterBackground().
     */
    override fun callH5AppFrontBack(isFront: Boolean) {
        mIsFront = isFront

        if (isFront) {
            val paramsMap: MutableMap<String?, Any?> = java.util.HashMap()
            paramsMap["status"] = "enterForeground"
            val eventJSON: String = Gson().toJson(paramsMap)
            webView?.evaluateJavascript("appStatus($eventJSON)") {

            }
        } else {
            val paramsMap: MutableMap<String?, Any?> = java.util.HashMap()
            paramsMap["status"] = "enterBackground"
            val eventJSON: String = Gson().toJson(paramsMap)
            webView?.evaluateJavascript("appStatus($eventJSON)") {

            }

            webView?.evaluateJavascript("enterBackground()") {

            }
        }
    }

    /**
     * webviewclient相关回调
     */
    inner class WebViewClient(
        val activity: Activity, webView: BridgeWebView,
        jsConfigParam: String
    ) :
        BridgeWebViewClient(webView) {
        /**
         * Belongs to this client instance, so only one of the finish or main-frame failure events
         * is reported per client.
         */
        var hasFinished = false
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
                // true is returned even when no activity can open the URL, so the WebView never
                // loads that link itself. All other URLs go to BridgeWebViewClient.
                return true
            }

            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedSslError(
            webView: WebView,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Every SSL error cancels the request, so such a load fails instead of continuing.
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The page has started, so the pending timeout report is dropped.
            hasStarted = true
            loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
            // The status bar height is converted with px2dp before it goes to the page.
            // bottomAreaHeight is always 0.
            val notchHeight = px2dp(AppManager.getStatusBarHeight())
            val layoutPadding = 0

            // 构建 JSON
            val uiInfoJson = try {
                // The Gson path includes appearanceMode; the string fallback below leaves it out.
                val uiInfoMap: MutableMap<String?, Any?> = java.util.HashMap()
                uiInfoMap["statusBarHeight"] = notchHeight
                uiInfoMap["bottomAreaHeight"] = layoutPadding
                uiInfoMap["appearanceMode"] = if (isDarkMode()) "dark" else "light"
                Gson().toJson(uiInfoMap)
            } catch (e: Exception) {
                e.printStackTrace()
                // 降级用字符串拼接：确保 value 是合法 JSON 字面量
                "{ \"statusBarHeight\": ${notchHeight}, \"bottomAreaHeight\": ${layoutPadding} }"
            }

            // 构建 JSON
            val isLogin = UserServiceProvider.isLogin()
            // The literal null makes window.UserInfo null for pages off the H5 host and when
            // building the JSON throws. A logged-in H5 page gets the user object; a logged-out one
            // gets user "" together with imei and the device id.
            var userInfoJson = "null"
            // A page off the H5 host gets no user info.
            if (isLogin && isH5Page(url)) {
                try {
                    val userInfo = UserServiceProvider.getUserInfo()
                    val paramsMap: MutableMap<String?, Any?> = java.util.HashMap()
                    paramsMap["user"] = userInfo
                    paramsMap["imei"] = "IMEI-${DeviceInfoUtils.getImei()}"
                    paramsMap["sensorsDeviceId"] = EventTrack.instance.deviceId
                    userInfoJson = Gson().toJson(paramsMap)
                } catch (e: Exception) {
                }
            } else if (isH5Page(url)) {
                try {
                    val paramsMap: MutableMap<String?, Any?> = java.util.HashMap()
                    paramsMap["user"] = ""
                    paramsMap["imei"] = "IMEI-${DeviceInfoUtils.getImei()}"
                    paramsMap["sensorsDeviceId"] = EventTrack.instance.deviceId
                    userInfoJson = Gson().toJson(paramsMap)
                } catch (e: Exception) {
                }
            }

            // Runs on every page start, reloads included. pageStartTime is the activity's
            // construction time, not this page's. isLogin is written as a bare true or false
            // literal.
            val script = """
             window.perfMetrics =  { pageStartTime: $pageStartTime };
             window.UIInfo = $uiInfoJson;
             window.UserInfo = $userInfoJson;
             window.nativeIsUserLoggedIn = $isLogin;
            """.trimIndent()

            view?.evaluateJavascript(script, null)
            WebViewAllFuncUtils.evaluateAllFuncJavascript(view)
            // The start event is reported only for URLs that begin with http.
            url?.let { it ->
                if (it.startsWith("http", ignoreCase = true)) {
                    reportLoadStatus("perf_app_bridgeweb_start", it)
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The finish event is reported once per client and only for http URLs.
            // registerKeyBoardListener still runs on every finish.
            if (!hasFinished && url != null && url.startsWith("http", ignoreCase = true)) {
                hasFinished = true
                reportLoadStatus("perf_app_bridgeweb_finish", url)
            }
            registerKeyBoardListener(this@WebPageActivity.webView)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // Any resource error, subresources included, clears the timeout. The failure event is
            // limited to the main frame, before any finish, and to http URLs.
            super.onReceivedError(view, request, error)
            hasStarted = true
            loadingTimeoutHandler.removeCallbacks(loadingTimeoutRunnable)
            // 如果当前报错的是主框架，才处理
            if (!hasFinished && request?.isForMainFrame == true &&
                request.url?.toString()?.startsWith("http", ignoreCase = true) == true) {
                hasFinished = true
                reportLoadStatus("perf_app_bridgeweb_failed", request.url?.toString())
            }
        }

        /**
         * Has no once-guard, so each commit of an http URL is reported.
         */
        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            url?.let { it ->
                if (it.startsWith("http", ignoreCase = true)) {
                    reportLoadStatus("perf_app_bridgeweb_dom_finish", it)
                }
            }
        }

        /**
         * duration counts from activity construction. For example, an activity built at 1000 ms
         * and an event at 3500 ms report 2500. Tracking failures are printed.
         */
        private fun reportLoadStatus(event: String, url: String?) {
            try {
                EventTrack.instance.track(event, mapOf(
                    "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                    "imei" to DeviceInfoUtils.getImei(),
                    "duration" to (System.currentTimeMillis() - pageStartTime),
                    "timestamp" to System.currentTimeMillis(),
                    "url" to (url ?: "")
                ))
                VallaTixAppHelper.setLastRecordTime(System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private var mTitle = ""
    private var entryInfos = ""
    /**
     * Shared with SetTrackInfoHandler, which writes it, and read by onDestroy.
     */
    private val trackInfo = H5TrackInfo()
    private var operatePage = ""
    private var needZoom = true
    private var mIsFront = true
    /**
     * Fixed when the activity object is built and used as the base for every duration.
     */
    private val pageStartTime = System.currentTimeMillis()
    /**
     * The timeout is 8000 ms after initView posts the runnable.
     */
    private val LOADING_TIMEOUT_MS = 8000L
    /**
     * Runs on the main looper, the same thread as the WebViewClient callbacks that cancel it.
     */
    private val loadingTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Set by onPageStarted, onReceivedError and onDestroy. The timeout runnable reports only while
     * it is false.
     */
    private var hasStarted = false
    /**
     * Runs the delayed lifecycle messages on the main thread and is cancelled in onDestroy.
     */
    private val pageScope = MainScope()

    // 页面在超时时间内仍未开始加载时上报
    private val loadingTimeoutRunnable = Runnable {
        // Reports only when no start or error arrived and the launch URL begins with http.
        // duration is measured from construction, so it is a little over 8000 ms.
        if (!hasStarted) {
            val url = intent?.getStringExtra("url") ?: ""
            if (url.startsWith("http", ignoreCase = true)) {
                val loadingTime = System.currentTimeMillis() - pageStartTime
                EventTrack.instance.track("perf_app_bridgeweb_timeout", mapOf(
                    "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
                    "imei" to DeviceInfoUtils.getImei(),
                    "timestamp" to System.currentTimeMillis(),
                    "url" to url,
                    "duration" to loadingTime
                ))
            }
        }
    }

    /**
     * source keeps Int.MIN_VALUE until the page sends track info. After that, optInt gives 0 when
     * the key is missing.
     */
    class H5TrackInfo {
        var trackId: String? = null
        var infoId: String? = null
        var source = Int.MIN_VALUE
        var from: String? = null
    }

    // 返回
    class EnableBackBridgeHandler(enableBackLiveData: MutableLiveData<Boolean>) : BridgeHandler {
        private var enableLiveData: MutableLiveData<Boolean> = enableBackLiveData

        /**
         * String?.toBoolean is true only for "true" in any case; null and other text give false
         * and disable back. postValue lets this run off the main thread.
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                enableLiveData.postValue(data.toBoolean())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 返回文章数据，为空时取 ArticleManager 中的数据
     */
    class EntryInfosHandler(private var entryInfos: String) : BridgeHandler {
        /**
         * A non-empty captured payload wins. An empty one, such as the second read of a removed SP
         * value, falls back to ArticleManager's data.
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            if (entryInfos.isNotEmpty()) {
                function?.onCallBack(entryInfos)
            } else {
                function?.onCallBack(ArticleManager.getInstance().getDataForWebView())
            }
        }
    }

    /**
     * 当前js设置trackid等遥测日志信息
     */
    class SetTrackInfoHandler(private val trackInfo: H5TrackInfo) : BridgeHandler {
        /**
         * Null data returns without any change. Only the JSONObject constructor can throw here, so
         * either all four fields are set or none are.
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                val jsonObject = JSONObject(data ?: return)
                trackInfo.trackId = jsonObject.optString("trackId")
                trackInfo.infoId = jsonObject.optString("infoId")
                trackInfo.source = jsonObject.optInt("source")
                trackInfo.from = jsonObject.optString("from")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}

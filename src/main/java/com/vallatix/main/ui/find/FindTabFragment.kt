/*
 * Hosts the discover H5 page in a pooled bridge WebView as a tab fragment and connects the page to
 * native code. initView takes a WebView from WebViewPool. initWebView then registers the JS bridge
 * handlers, configures settings and the user agent, installs the inner WebViewClient and loads
 * mUrl; every page start afterwards injects UI, timing and user globals into window. Tab
 * visibility changes are pushed to the page through webStatus and timed for an App_Page_Duration
 * event, and a pending position is sent through discoverAction once the page has finished loading
 * and the tab is visible. Login and logout local broadcasts reload the page, and the first
 * finished load may show a two-step guide overlay.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.common.jsbridge.ActionHandler
import com.vallatix.common.jsbridge.CacheActionHandler
import com.vallatix.common.jsbridge.ChannelActionHandler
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
import com.vallatix.common.jsbridge.ShareBridgeHandler
import com.vallatix.common.jsbridge.ShareNavigateToHandler
import com.vallatix.common.jsbridge.ToastActionBridgeHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.TopicActionHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseActivity
import com.vallatix.framework.base.BaseDataBindFragment
import com.vallatix.framework.ext.dp2px
import com.vallatix.framework.ext.px2dp
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.network.constant.isH5Page
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.main.MainActivity
import com.vallatix.main.databinding.FragmentChannelWebBinding
import com.vallatix.main.manager.DailyNotificationManager
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.GuideOverlayUtil
import com.vallatix.main.utils.WebViewAllFuncUtils
import com.vallatix.main.view.HomeGuideView
import com.vallatix.network.constant.BASE_H5_URL
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.vasdolly.helper.ChannelReaderUtil

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FindTabFragment : BaseDataBindFragment<FragmentChannelWebBinding>() {

    private lateinit var webView: VallaTixBridgeWebView
    /**
     * Start URL: the discover path under BASE_H5_URL, loaded once by initWebView.
     */
    private var mUrl: String = BASE_H5_URL + "/discover"
    /**
     * Written by the page through the enableBack bridge handler; starts as true.
     */
    private var enableBackLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * isLoadFinish and isVisiableToUser are the two gates of discoverActionLocate, which is called
     * whenever either of them may have changed.
     */
    private var isLoadFinish = false
    private var isVisiableToUser = false
    /**
     * Becomes true on the first finished page load, so the guide is scheduled at most once per
     * fragment instance, even across reloads.
     */
    private var showGuideView = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                com.vallatix.common.R.color.bg_default
            )
        )
        return view
    }

    /**
     * The pooled WebView is configured and starts loading before it is attached to
     * webviewContainer.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        webView = WebViewPool.getInstance().getWebView(requireActivity())
        initWebView()
        mBinding?.webviewContainer?.addView(webView)
    }

    fun initWebView() {
        // Handlers are registered before loadUrl, so they are already in place when the page first
        // calls the bridge.
        registerHandlerEvent()
        var settings = webView.settings
        settings.allowFileAccess = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.useWideViewPort = true //适应网页大小
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true  //支持自动加载图片

        //页面缓存
        settings.setDatabaseEnabled(true)
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.domStorageEnabled = true

        //js
        settings.javaScriptEnabled = true

        // Mixed content is blocked, so http subresources on an https page do not load.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setEnableSmoothTransition(true)
        //UA中附加版本号、渠道和环境
        val oldUA = settings.userAgentString
        val mode = if (VallaTixAppHelper.isDebugEnv) "debug" else "release"
        // The user agent becomes WelviNex_<version>/channel_<channel>/mode_<debug or release>/
        // followed by the original agent string; if building it throws, the catch sets the same
        // string without the channel part.
        try {
            settings.userAgentString = "WelviNex_" + AppManager.getAppVersionName(VallaTixAppHelper.application) + "/channel_" + ChannelReaderUtil.getChannel(VallaTixAppHelper.application) + "/mode_" + mode + "/" + oldUA
        } catch (e: Exception) {
            settings.userAgentString = "WelviNex_" + AppManager.getAppVersionName(VallaTixAppHelper.application) +  "/mode_" + mode + "/" + oldUA
        }
        // The inner WebViewClient routes links, cancels loads on SSL errors and injects globals on
        // each page start.
        webView.webViewClient = WebViewClient(requireActivity(), webView)
        // The chrome client passes console messages on to the default handling only.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }

        webView.loadUrl(mUrl)

    }

    private fun registerHandlerEvent() {
        // Each string is the name the page calls over the jsbridge; login casts the activity to
        // BaseActivity, so a host that is not a BaseActivity throws a ClassCastException here.
        webView.registerHandler("enableBack", EnableBackBridgeHandler(enableBackLiveData))
        webView.registerHandler("openWebview", OpenNewPageHandler(requireActivity()))
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())  //获取用户信息
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler()) //获取登录状态信息
        webView.registerHandler("login", LoginBridgeHandler(requireActivity() as BaseActivity)) //登录
        webView.registerHandler("toast", ToastBridgeHandler(requireActivity()))  //toast弹窗
        webView.registerHandler("share", ShareBridgeHandler(requireActivity()))  //分享面板
        webView.registerHandler("openOriginalPage", OpenOriginalPageHandler())
        webView.registerHandler("getUIInfo", GerUIInfoBridgeHandler(requireActivity()))
        webView.registerHandler("toastAction", ToastActionBridgeHandler(requireActivity())) //toast弹窗
        webView.registerHandler("hasClient", HasClientHandler())
        webView.registerHandler("navigateTo", ShareNavigateToHandler(requireActivity()))
        webView.registerHandler("downloadImage", DownloadImagetHandler(requireActivity()))
        webView.registerHandler("copyText", CopyTextHandler(requireActivity()))   //复制功能
        webView.registerHandler("channelAction", ChannelActionHandler(requireActivity()))
        webView.registerHandler("pushAction", PushActionHandler(requireActivity()))
        webView.registerHandler("cacheAction", CacheActionHandler(requireActivity()))
        webView.registerHandler("topicAction", TopicActionHandler(requireActivity()))
        webView.registerHandler("action", ActionHandler(requireActivity()))
        // Adds the JavaScript interfaces of WebViewAllFuncUtils with an empty callback;
        // onPageStarted later runs the matching evaluateAllFuncJavascript.
        WebViewAllFuncUtils.addAllFuncJavascriptInterface(requireActivity(), webView, {})
    }

    /**
     * Turns the page's argument into a Boolean: Kotlin's toBoolean gives true only for "true" in
     * any letter case, so null, "false", "1" or "yes" all post false. postValue delivers the value
     * on the main thread whichever thread calls it, and no callback is sent back to the page.
     */
    class EnableBackBridgeHandler(private var enableLiveData: MutableLiveData<Boolean>) : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                enableLiveData.postValue(data.toBoolean())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Receiver registration spans onCreate to onDestroy and pairs with unregisterActionReceiver.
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
     * 登录状态广播注册
     */
    private fun registerActionReceiver() {
        var intentFilter: IntentFilter = IntentFilter()
        intentFilter.addAction("action_user_logout")  //登出
        intentFilter.addAction("action_user_status_change") //监听登录
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(actionReceiver,  intentFilter) }
    }

    private var isFirst = true

     /**
      * Timestamp of the last show in milliseconds; 0 means there is no open visible span to time.
      */
     private var visibleTime = 0L
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
         isVisiableToUser = isVisibleToUser

         // Visibility is one of discoverActionLocate's two gates, so a pending position is sent
         // when the tab becomes visible after the page has loaded.
         discoverActionLocate()

        if (isVisibleToUser) {
            visibleTime = System.currentTimeMillis()
            // The page receives webStatus({"status":"didAppear"}); the JavaScript result callback
            // is left empty.
            var ss = Gson().toJson(hashMapOf("status" to "didAppear"))
            //通知页面已显示
            webView.evaluateJavascript("webStatus(${ss})") {
            }

        } else {
            var ss = Gson().toJson(hashMapOf("status" to "didDisappear"))
            //通知页面已隐藏
            webView.evaluateJavascript("webStatus(${ss})") {
            }
            //统计日志
            if (visibleTime <= 0) return
            // A hide with no earlier show returns above, after notifying the page. Example: shown
            // at 10000 ms and hidden at 13500 ms gives a duration of 3500, tracked for page
            // discover; visibleTime goes back to 0, so a second hide is not counted again.
            val duration = System.currentTimeMillis() - visibleTime

            visibleTime = 0L
            // A span of 0 ms or less is not tracked.
            if (duration > 0) {
                EventTrackUtil.track(
                    "App_Page_Duration",
                    mapOf("page" to "discover", "duration" to duration)
                )
            }
        }
    }

    /**
     * Both login and logout reload the page, which runs onPageStarted again and injects
     * nativeIsUserLoggedIn and UserInfo for the new state.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            // An intent without an action is ignored, and any action other than the two below
            // falls through the when.
            when (intent.action ?: return ) {

                "action_user_status_change"  -> { //登录
                    webView.reload()
                }
                "action_user_logout" -> { //登出
                    webView.reload()
                }
            }
        }
    }

    /**
     * 登录状态广播解注册
     */
    private fun unregisterActionReceiver() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(actionReceiver) }
    }

    /**
     * An inner class, so it can read the fragment's flags and call requireActivity; it extends the
     * jsbridge client, so URLs not handled here still go through the bridge's own handling.
     */
    inner class WebViewClient(val activity: Activity, webView: VallaTixBridgeWebView) :
        BridgeWebViewClient(webView) {

        /**
         * Set on each page start and injected as window.perfMetrics.pageStartTime.
         */
        var pageStartTime = 0L

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Links to sites off the H5 host open in the browser, as welvinex links open in the
            // app, so no outside site gets this page's bridge.
            if (url != null && (url.startsWith("welvinex", true) || (url.startsWith("http", true) && !isH5Page(url)))) {
                // If no app handles the URL, startActivity throws; the error is only printed and
                // the load is still consumed by returning true.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(intent)
                } catch (e: Exception) {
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
            // The load is cancelled for any SSL error and never proceeds.
            handler?.cancel()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // Status bar height in dp with a floor of 42: a 24 dp bar reports 42 and a 48 dp bar
            // reports 48. bottomAreaHeight is always 0.
            var height = AppManager.statusBarHeight.px2dp()
            if (height < 42) {
                height = 42
            }
            var uiInfo =
                "{ \"statusBarHeight\": ${height}, \"bottomAreaHeight\": 0 }"

            // Gson adds appearanceMode from the activity's dark mode. If the cast or the call
            // throws, the hand-written JSON above, which has no appearanceMode, is injected
            // instead.
            try {
                uiInfo = Gson().toJson(
                    hashMapOf(
                        "statusBarHeight" to height,
                        "bottomAreaHeight" to 0,
                        "appearanceMode" to if ((requireActivity() as BaseActivity).isDarkMode()) "dark" else "light"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            pageStartTime = System.currentTimeMillis()

            //用户登录信息
            val isLogin = UserServiceProvider.isLogin
            // UserInfo is built only when isH5Page accepts the URL; for other pages, or if
            // serialization throws, window.UserInfo is the JavaScript null. The user field is an
            // empty string when logged out.
            val isTrustedPage = isH5Page(url)
            var userInfo = "null"
            try {
                if (isTrustedPage) userInfo = Gson().toJson(
                    hashMapOf(
                        "user" to if (isLogin) UserServiceProvider.userInfo else "",
                        "imei" to "IMEI-" + DeviceInfoUtils.getImei(),
                        "sensorsDeviceId" to EventTrack.getInstance().getDeviceId(),
                    )
                )
            } catch (e: Exception) {
            }

            //注入变量到web
            view?.evaluateJavascript("""
             window.perfMetrics =  { pageStartTime: $pageStartTime };
             window.UIInfo = $uiInfo;
             window.UserInfo = $userInfo;
             window.nativeIsUserLoggedIn = $isLogin;
            """.trimIndent(), null)
            // Runs after the globals above and pairs with the interfaces added in
            // registerHandlerEvent.
            WebViewAllFuncUtils.evaluateAllFuncJavascript(view)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // The guide is attempted once per fragment, 100 ms after the first finished load, on
            // the main thread through MainScope.
            if (!showGuideView) {
                showGuideView = true
                MainScope().launch {
                    delay(100L)
                    showGuideView()
                }
            }

            // The second gate of discoverActionLocate; it stays true across later reloads.
            isLoadFinish = true
            discoverActionLocate()
        }
    }

    /**
     * Shows the overlay only when the host is MainActivity, its bottom navigation has navi_find
     * selected, and the hasShownTabFindGuideMask preference is still false.
     */
    fun showGuideView() {
        if (this.activity is MainActivity) {
            val mainActivity = this.activity as MainActivity
            if (mainActivity.mBinding.navView.selectedItemId == com.vallatix.main.R.id.navi_find) {
                val hasShown= SPStorageUtil.getInstance().getBooleanValueBySP("hasShownTabFindGuideMask", false )
                if (hasShown) {
                    return; //不再显示
                }

                // Both steps are centred at the status bar height plus 63 dp, converted to px. The
                // first highlights a 172x34 dp box with the hint below it; the second highlights
                // an 82x30 dp box with the hint to its left.
                val steps = mutableListOf<GuideOverlayUtil.GuideRectStep>()
                steps.add(
                    GuideOverlayUtil.GuideRectStep(
                        desc = "查看海量优质频道",
                        HomeGuideView.HintDirection.BELOW,
                        HomeGuideView.ShapeType.RECTANGLE,
                        cornerRadius = 16f,
                        padding = 6f,
                        centerY = AppManager.statusBarHeight.toFloat() + 63f.dp2px(),
                        width = 172f.dp2px().toFloat(),
                        height = 34f.dp2px().toFloat(),
                        paddingH = 20f.dp2px().toFloat()
                    )
                )
                steps.add(
                    GuideOverlayUtil.GuideRectStep(
                        desc = "一键创建专属频道",
                        HomeGuideView.HintDirection.LEFT,
                        HomeGuideView.ShapeType.RECTANGLE,
                        cornerRadius = 16f,
                        padding = 6f,
                        centerY = AppManager.statusBarHeight.toFloat() + 63f.dp2px(),
                        paddingV = 20f.dp2px().toFloat(),
                        width = 82f.dp2px().toFloat(),
                        height = 30f.dp2px().toFloat(),

                        )
                )

                // The flag is stored and the daily notification task started only in onComplete,
                // so if onComplete never runs the preference stays false and the guide can show
                // again in a later fragment instance.
                GuideOverlayUtil.showRectSteps(requireActivity(), steps, null, onComplete = {
                    SPStorageUtil.getInstance().putBooleanValueBySP("hasShownTabFindGuideMask", true)
                    DailyNotificationManager.setHasShownFindTabGuide(true)
                    DailyNotificationManager.startTask()
                })
            }
        }

    }

    /**
     * Once both gates are open, waits 800 ms and sends the position stored in VallaTixAppHelper to
     * the page as discoverAction({"actionName":"locate","position":...}). It then clears the
     * position to an empty string, so later calls do nothing until a new position is set.
     */
    private fun discoverActionLocate() {
        if (isLoadFinish && isVisiableToUser ) {
            if (VallaTixAppHelper.getPosition().isNotEmpty()) {
                MainScope().launch {
                    delay(800)
                    var map = HashMap<String, String>()
                    map["actionName"] = "locate"
                    map["position"] =  VallaTixAppHelper.getPosition()
                    //通知页面定位
                    webView.evaluateJavascript("discoverAction(${Gson().toJson(map)})") {
                    }
                    VallaTixAppHelper.setPosition("")
                }
            }
        }
    }



}

/*
 * Hosts a pooled bridge web view inside a fragment and connects the page to native features.
 * initView takes a web view from WebViewPool, attaches the chrome client and a
 * BridgeWebViewClient, registers the JS handlers, and only then adds the view and loads mUrl. Each
 * time a page starts loading, the client injects UI, user and login globals, and http links off
 * the H5 host are sent to an outside app. A layout listener reports keyboard show and hide events
 * to the page. The page's enableBack calls flow through enableBackLiveData into a back callback,
 * and onDestroy undoes the listener and returns the web view to the pool.
 */
package com.vallatix.main.ui.jsbridge

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.MutableLiveData
import com.vallatix.common.jsbridge.CloseCurrentPageHandler
import com.vallatix.common.jsbridge.VallaTixBridgeWebView
import com.vallatix.common.jsbridge.DownloadImagetHandler
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.HasClientHandler
import com.vallatix.common.jsbridge.LoginBridgeHandler
import com.vallatix.common.jsbridge.OpenNewPageHandler
import com.vallatix.common.jsbridge.ShareBridgeHandler
import com.vallatix.common.jsbridge.ShareNavigateToHandler
import com.vallatix.common.jsbridge.ToastActionBridgeHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.manager.ArticleManager
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseActivity
import com.vallatix.framework.base.BaseDataBindFragment
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.network.constant.isH5Page
import com.vallatix.main.databinding.FragmentVallatixWebBinding
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

/**
 * Has a no-argument constructor and a secondary one taking the URL to load. It also receives
 * right-view clicks from JSWebViewActivity, which initView assumes is the host activity.
 */
class DLWebFragment(): BaseDataBindFragment<FragmentVallatixWebBinding>(),
    JSWebViewActivity.OnRightViewClickListener {
    /**
     * Last keyboard state sent to the page, so getKeyboardInfo is called only when the state
     * changes, not on every layout pass.
     */
    private var isShowKeyboard = false
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener
    private var rootView:View? = null
    private lateinit var webView: VallaTixBridgeWebView
    /**
     * Starts as true, so back navigation works until the page sends enableBack false.
     */
    private var enableBackLiveData = MutableLiveData<Boolean>(true)
    private var mUrl = ""
    constructor(url: String?): this(){
        mUrl = url ?: ""
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        webView = WebViewPool.getInstance().getWebView(requireActivity())
        webView.webChromeClient = mWebChromeClient
        (requireActivity() as JSWebViewActivity).setNativeConfig(webView)

        // Handlers and the web view client are set before loadUrl, so the first page can already
        // call them.
        initWebView()
        mBinding?.webviewContainer?.addView(webView)
        webView.loadUrl(mUrl)

        rootView = activity?.window?.decorView?.findViewById<View>(android.R.id.content)
        // Worked example: a root height of 2000 and a visible bottom of 1200 give a difference of
        // 800, which exceeds 200, so the page gets getKeyboardInfo(true, 800) once. When the
        // difference drops back to 200 or less, it gets false with that difference.
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView?.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView?.height ?: 0
            //输入法的高度
            val heightDifference = screenHeight - r.bottom
            val isKeyboardShowing = heightDifference > 200
            if (isKeyboardShowing) {
                if (!isShowKeyboard) {
                    webView.loadUrl("javascript:getKeyboardInfo(true, $heightDifference)")
                }
                isShowKeyboard = true
            } else {
                if (isShowKeyboard) {
                    webView.loadUrl("javascript:getKeyboardInfo(false, $heightDifference)")
                }
                isShowKeyboard = false
            }
        }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)

        // While the page has turned back off through enableBack, the back key does nothing.
        val backBlocker = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {}
        }
        // Bound to this fragment's lifecycle, so the blocker is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backBlocker)
        // Inverts the value: false from the page enables the blocker, and true disables it so
        // other callbacks handle back.
        enableBackLiveData.observe(this) { backBlocker.isEnabled = !it }
    }

    /**
     * Title and file-chooser calls only defer to the defaults. Progress below 80 shows and updates
     * the bar, so at 45 the bar shows 45, and from 80 upward it is hidden.
     */
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView?, title: String?) {
            super.onReceivedTitle(webView, title)
        }
        override fun onShowFileChooser(
            webView: WebView?,
            back: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            return super.onShowFileChooser(webView, back, fileChooserParams)
        }
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress < 80) {
                mBinding?.progressBar?.visibility = View.VISIBLE
                mBinding?.progressBar?.progress = newProgress
            } else {
                mBinding?.progressBar?.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard listener from the content view's observer before the web view goes
        // back to the pool.
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        WebViewPool.getInstance().recycleWebView(webView)
    }
    private fun initWebView() {
        webView.webViewClient = object : BridgeWebViewClient(webView) {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Links to sites off the H5 host open in the browser, so no outside site gets
                // this page's bridge.
                if (url?.startsWith("http", true) == true && !isH5Page(url)) {
                    // If no app can open the link, the exception is only printed. True is still
                    // returned, so the web view never loads that URL itself.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Any other URL goes to BridgeWebViewClient, which handles the bridge's own
                // message URLs.
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // 页面开始加载，进行初始化操作
                var uiInfo = ""
                try {
                    // Gives a JSON object with the keys statusBarHeight, bottomAreaHeight and
                    // appearanceMode. The fallback string in the catch block has no
                    // appearanceMode.
                    val uiMap = HashMap<String, Any>()
                    uiMap["statusBarHeight"] = 42
                    uiMap["bottomAreaHeight"] = 0
                    uiMap["appearanceMode"] = if (isDarkMode()) "dark" else "light"
                    uiInfo = Gson().toJson(uiMap)
                }catch (ex: Exception){
                    ex.printStackTrace()
                    uiInfo = "{ \"statusBarHeight\": 42, \"bottomAreaHeight\": 0 }"
                }

                val isLogin = UserServiceProvider.isLogin()
                // Ends as "null" for a page off the H5 host or on failure, which becomes a JS
                // null. A logged-out user gets an object whose user is an empty string.
                var userInfo: String? = ""
                try {
                    // A page off the H5 host gets no user info.
                    if (!isH5Page(url)) {
                        userInfo = "null"
                    } else if (isLogin){
                        val user: User? = UserServiceProvider.getUserInfo()
                        val userMap = HashMap<String, Any?>()
                        userMap["user"] = user
                        userMap["imei"] = "IMEI-" + DeviceInfoUtils.getImei()
                        userMap["sensorsDeviceId"] = EventTrack.getInstance().deviceId
                        userInfo = Gson().toJson(userMap)
                    }else {
                        val userMap = HashMap<String, Any?>()
                        userMap["user"] = ""
                        userMap["imei"] = "IMEI-" + DeviceInfoUtils.getImei()
                        userMap["sensorsDeviceId"] = EventTrack.getInstance().deviceId
                        userInfo = Gson().toJson(userMap)
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                    userInfo = "null"
                }
                // The values are put in as raw JS literals: two JSON objects and a Kotlin Boolean
                // printed as true or false. The result callback is null, so nothing is read back.
                webView.evaluateJavascript("""
             window.UIInfo = $uiInfo;
             window.UserInfo = $userInfo;
             window.nativeIsUserLoggedIn = $isLogin;
            """.trimIndent(), null)


            }
        }
        /* JS调用原生方法注册, JS中对应使用callHandler进行调用。 */
        registerHandlerEvent()
    }

    /**
     * Each name is what the page passes to callHandler. enableBack shares this fragment's
     * LiveData, while most of the others get the host activity.
     */
    private fun registerHandlerEvent() {
        webView.registerHandler("enableBack", EnableBackBridgeHandler(enableBackLiveData))
        webView.registerHandler("closeWebview", CloseCurrentPageHandler(requireActivity()))
        webView.registerHandler("openWebview", OpenNewPageHandler(requireActivity()))
        webView.registerHandler("entryInfos", EntryInfosHandler())
        webView.registerHandler("toast", ToastBridgeHandler())
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
        webView.registerHandler("login", LoginBridgeHandler(requireActivity() as BaseActivity))
        webView.registerHandler("share", ShareBridgeHandler(requireActivity()))
        webView.registerHandler("toastAction", ToastActionBridgeHandler(requireActivity()))
        webView.registerHandler("hasClient", HasClientHandler())
        webView.registerHandler("navigateTo", ShareNavigateToHandler(requireActivity()))
        webView.registerHandler("downloadImage", DownloadImagetHandler(requireActivity()))
        webView.registerHandler("getUIInfo", GerUIInfoBridgeHandler(requireActivity()))
    }

    fun isDarkMode(): Boolean{
        // Keeps only the night bits of uiMode, so the page sees "dark" just when the system night
        // mode is on.
        return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    override fun onRightViewClick() {
        // Passes the activity's right-view click on to the page's extractPanelOpen function.
        webView.loadUrl("javascript:extractPanelOpen()")
    }

    class EnableBackBridgeHandler(enableBackLiveData: MutableLiveData<Boolean>): BridgeHandler {
        private val enableLiveData: MutableLiveData<Boolean> = enableBackLiveData
        /**
         * parseBoolean yields true only for "true" in any letter case. Null or any other text
         * gives false, which turns the back blocker on. The callback is never invoked.
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                // postValue lets this run off the main thread, and the observer sees the value
                // later on the main thread.
                enableLiveData.postValue(java.lang.Boolean.parseBoolean(data))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class EntryInfosHandler: BridgeHandler{
        override fun handler(data: String?, function: CallBackFunction?) {
            // Returns ArticleManager's dataForWebView to the page. Nothing happens if the page
            // gave no callback.
            function?.onCallBack(ArticleManager.getInstance().dataForWebView)
        }
    }

}

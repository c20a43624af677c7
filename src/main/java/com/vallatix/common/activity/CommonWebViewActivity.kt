/*
 * Shows a web page in a WebView taken from WebViewPool, using the url, title and optional
 * hideTitleBar extras from the launching Intent. initView takes a view from the pool, adds it to
 * the layout and registers named JavaScript bridge handlers on it. initData then reads the extras
 * and loads the url; while webView is still null, the load is skipped. A non-empty title from the
 * Intent wins over any title the page reports. Back presses step through the web history first,
 * and onDestroy returns the view to the pool.
 */
package com.vallatix.common.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.vallatix.common.databinding.ActivityWebviewBinding
import com.vallatix.common.jsbridge.CloseCurrentPageHandler
import com.vallatix.common.jsbridge.CopyTextHandler
import com.vallatix.common.jsbridge.VallaTixBridgeWebView
import com.vallatix.common.jsbridge.DownloadImagetHandler
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.HasClientHandler
import com.vallatix.common.jsbridge.LoginBridgeHandler
import com.vallatix.common.jsbridge.OpenNewCommonPageHandler
import com.vallatix.common.jsbridge.OpenOriginalPageHandler
import com.vallatix.common.jsbridge.ShareNavigateToHandler
import com.vallatix.common.jsbridge.ToastActionBridgeHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.framework.base.BaseDataBindActivity
import com.vallatix.framework.ext.gone

@Route(path = "/webview/common/activity")
class CommonWebViewActivity:BaseDataBindActivity<ActivityWebviewBinding>() {
    private var webView:VallaTixBridgeWebView? = null
    /**
     * The title from the Intent; when it is non-empty, every title the page reports is ignored.
     */
    private var mTitle = ""

    companion object {
        /**
         * Sets only the url and title extras, so pages opened this way keep their title bar
         * visible.
         */
        fun start(
            context: Context,
            title: String,
            url: String
        ) {
            val intent = Intent(context, CommonWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(webView: WebView?, title: String?) {
            super.onReceivedTitle(webView, title)
            if (webView != null && mTitle.isNotEmpty()) {
                mBinding.titleBar.setMiddleText(mTitle)
            } else {
                val res = if ((title.isNullOrEmpty()) || (title.startsWith("http", true))) "" else title
                mBinding.titleBar.setMiddleText(res)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initWebView()
    }

    private fun initWebView(){
        webView = WebViewPool.instance.getWebView(this)
        webView?.setWebChromeClient(mWebChromeClient)

        webView?.setVerticalScrollBarEnabled(true)
        mBinding.webViewGroup.addView(webView)

        // Each name is the string the page uses to reach a handler through the bridge; some
        // handlers are built with this activity and others take no arguments.
        webView?.apply {
            registerHandler("navigateTo", ShareNavigateToHandler(this@CommonWebViewActivity))
            registerHandler("toastAction", ToastActionBridgeHandler(this@CommonWebViewActivity))
            registerHandler("downloadImage", DownloadImagetHandler(this@CommonWebViewActivity))
            registerHandler("copyText", CopyTextHandler(this@CommonWebViewActivity))
            registerHandler("getUserInfo", GetUserInfoBridgeHandler())
            registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
            registerHandler("login", LoginBridgeHandler(this@CommonWebViewActivity))
            registerHandler("openOriginalPage", OpenOriginalPageHandler())
            registerHandler("getUIInfo", GerUIInfoBridgeHandler(this@CommonWebViewActivity))
            registerHandler("hasClient", HasClientHandler())
            registerHandler("closeWebview", CloseCurrentPageHandler(this@CommonWebViewActivity))
            registerHandler("openWebview", OpenNewCommonPageHandler(this@CommonWebViewActivity))
        }
    }

    override fun initData() {
        val url = intent?.getStringExtra("url")
        mTitle = intent?.getStringExtra("title") ?: ""
        // Read as a String extra, so only the exact text "true" hides the bar; a Boolean extra
        // under this key would not match.
        val hideTitleBar = intent?.getStringExtra("hideTitleBar") ?: ""
        // With no url extra, nothing is loaded.
        url?.let { webView?.loadUrl(it)}

        //隐藏标题栏
        if (hideTitleBar == "true"){
            mBinding.titleBar.gone()
        }
    }

    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
            // 检查是否到达根URL
            val originalUrl = webView?.originalUrl
            // After going back one step, the activity also closes when the view's originalUrl
            // lacks an "http" prefix, for example "about:blank" or a file: page.
            if (originalUrl != null && !originalUrl.startsWith("http")) {
                super.onBackPressed()
            }
        } else {
            // 已经在初始页面，执行原来的返回操作
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hands the view back to WebViewPool for reuse instead of destroying it here.
        webView?.let { WebViewPool.instance.recycleWebView(it) }
    }

    private val context: CommonWebViewActivity
        get() = this
}

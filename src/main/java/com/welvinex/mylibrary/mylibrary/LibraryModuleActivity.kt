/*
 * Hosts an H5 page for the bookshelf and history module inside a pooled bridge web view. initView
 * reads the type, title and url extras, takes a web view from the pool and adds it to the binding
 * container. It then applies the native config, registers the JS bridge handlers, and only after
 * that loads the page. When type is library_h5, url is treated as a path appended to BASE_H5_URL;
 * any other type loads url as given.
 */
package com.welvinex.mylibrary.mylibrary

import android.os.Bundle
import android.text.TextUtils
import com.vallatix.common.activity.BaseWebActivity
import com.vallatix.common.jsbridge.CloseCurrentPageHandler
import com.vallatix.common.jsbridge.DownloadImagetHandler
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.HasClientHandler
import com.vallatix.common.jsbridge.LoginBridgeHandler
import com.vallatix.common.jsbridge.OpenNewPageHandler
import com.vallatix.common.jsbridge.OpenOriginalPageHandler
import com.vallatix.common.jsbridge.ShareBridgeHandler
import com.vallatix.common.jsbridge.ShareNavigateToHandler
import com.vallatix.common.jsbridge.ToastActionBridgeHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.network.constant.BASE_H5_URL
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.welvinex.mylibrary.databinding.ActivityLibraryModuleBinding

/**
 * 书架/历史模块中使用的H5页面
 */
class LibraryModuleActivity : BaseWebActivity<ActivityLibraryModuleBinding>() {

    /**
     * These are the intent extra keys, plus the type value that selects base-URL prefixing.
     */
    private val TYPE_LIBRARY_KEY = "type"
    private val TITLE_LIBRARY_KEY = "title"
    private val TYPE_LIBRARY_H5 = "library_h5"
    private val TYPE_LIBRARY_H5_URL = "library_h5_url"

    /**
     * Both are set in initView, and reading them before that throws because they are lateinit.
     */
    private lateinit var type:String
    private lateinit var url:String
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra becomes an empty string, so type then never matches library_h5 and url
        // is loaded unchanged.
        type = intent.getStringExtra(TYPE_LIBRARY_KEY)?:""
        val title= intent.getStringExtra(TITLE_LIBRARY_KEY)?:""
        setTitle(title)
        url = intent.getStringExtra(TYPE_LIBRARY_H5_URL)?:""

        val webView = WebViewPool.getInstance().getWebView(this)
        mBinding.weveiewContainer.addView(webView)
        // The config and handlers are set before loadUrl so they are in place when the page starts
        // running.
        setNativeConfig(webView)
        setWebViewBrigeHandler(webView)
        // For example, type library_h5 with url a/b loads BASE_H5_URL followed by a/b, while any
        // other type needs url to be a full address.
        if (TextUtils.equals(type,TYPE_LIBRARY_H5)){
            webView.loadUrl(BASE_H5_URL+url)
        }else{
            webView.loadUrl(url)
        }
    }

    override fun getJsBridgeFileName(): String {
        return "jsbridge.json"
    }

    /**
     * Each string is the name the page calls through the bridge; handlers built with this receive
     * the activity, and the rest take no arguments.
     */
    private fun setWebViewBrigeHandler(webView: BridgeWebView) {
        webView.registerHandler("closeWebview", CloseCurrentPageHandler(this))
        webView.registerHandler("openWebview", OpenNewPageHandler(this))
        webView.registerHandler("toast", ToastBridgeHandler(this))
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
        webView.registerHandler("login", LoginBridgeHandler(this))
        webView.registerHandler("openOriginalPage", OpenOriginalPageHandler())
        webView.registerHandler("getUIInfo", GerUIInfoBridgeHandler(this))
        webView.registerHandler("share", ShareBridgeHandler(this))
        webView.registerHandler("toastAction", ToastActionBridgeHandler(this))
        webView.registerHandler("hasClient", HasClientHandler())
        webView.registerHandler("navigateTo", ShareNavigateToHandler(this))
        webView.registerHandler("downloadImage", DownloadImagetHandler(this))
    }

    override fun callH5AppFrontBack(isFront: Boolean) {
        // App 前后台切换时需要 调用H5的前后台方法 这里默认书架、历史模块是不需要的
    }

    /**
     * Light status bar mode is applied after super.onCreate, so the base setup runs first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarSettingHelper.statusBarLightMode(this)
    }
}

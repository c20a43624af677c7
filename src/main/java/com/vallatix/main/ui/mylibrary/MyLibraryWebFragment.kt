/*
 * Shows an H5 reading page in a pooled BridgeWebView and lets that page call native actions
 * through named JS bridge handlers. onCreate takes the WebView from WebViewPool. initView then
 * registers every handler before it adds the view and loads the URL, so handlers exist on the
 * page's first call. onDestroyView detaches the view again. The navBarHidden handler posts to
 * hdieStatusBarLiveData, and the observer set up in initView hides or shows the title bar from
 * that value.
 */
package com.vallatix.main.ui.mylibrary

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.MainServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseDataBindFragment
import com.vallatix.framework.ext.toJson
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.main.databinding.FragmentMylibraryWebBinding
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.LoginOutBridgeHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.manager.ArticleManager
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.share.share.Share
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

class MyLibraryWebFragment : BaseDataBindFragment<FragmentMylibraryWebBinding>() {
    /**
     * This is set in onCreate, so it is ready before initView runs. Reading it any earlier throws,
     * because the property is lateinit.
     */
    private lateinit var webView: BridgeWebView
    private var mTitle: String = ""
    /**
     * It starts as true, and LiveData gives its current value to a new observer. The title bar is
     * therefore hidden until the page sends something other than "true".
     */
    private val hdieStatusBarLiveData = MutableLiveData<Boolean>(true)
    private val enableBackLiveData = MutableLiveData<Boolean>(true)
    private var mCanBack = true


    override fun onCreate(savedInstanceState: Bundle?) {
        // Immersive mode is set before super.onCreate, ahead of any view creation.
        StatusBarSettingHelper.setImmersiveMode(requireActivity())
        super.onCreate(savedInstanceState)
        webView = WebViewPool.getInstance().getWebView(requireActivity())
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initWebView()
        hdieStatusBarLiveData.observe(this) {
            if (it) {
                mBinding?.titleBar?.visibility = View.GONE
            } else {
                mBinding?.titleBar?.setMiddleText(mTitle)
                mBinding?.titleBar?.visibility = View.VISIBLE
            }
        }
        // This must come after registerHandlerEvent and before loadUrl, so the page never calls a
        // handler that has not been registered yet.
        mBinding?.weveiewContainer?.addView(webView)
        webView.loadUrl(BASE_H5_URL + "/personal/read")
    }

    override fun onDestroyView() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        super.onDestroyView()
    }

    /**
     * This returns the same instance held since onCreate, not a new one from the pool.
     */
    fun getWebView(): WebView {
        return webView
    }

    private fun initWebView() {
        registerHandlerEvent()
    }


    /**
     * Each name is the string the page uses to call native code. The handlers that take
     * requireActivity() capture the current activity, so this has to run while the fragment is
     * attached.
     */
    private fun registerHandlerEvent() {
        //隐藏标题栏
        webView.registerHandler("navBarHidden", HideTopBarBridgeHandler(hdieStatusBarLiveData))
        //设置可否返回
        webView.registerHandler("enableBack", EnableBackBridgeHandler(enableBackLiveData))
        webView.registerHandler("closeWebview", CloseCurrentPageHandler(requireActivity()))
        webView.registerHandler("openWebview", OpenNewPageHandler(requireActivity()))
        webView.registerHandler("entryInfos", EntryInfosHandler())
        webView.registerHandler("toast", ToastBridgeHandler())
        webView.registerHandler("getUserInfo", GetUserInfoBridgeHandler())
        webView.registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
        webView.registerHandler("logout", LoginOutBridgeHandler())
        webView.registerHandler("login", LoginBridgeHandler(requireActivity()))
        webView.registerHandler("share", ShareBridgeHandler(requireActivity()))
    }

    /**隐藏标题栏 */
    class HideTopBarBridgeHandler(private val hdieStatusBarLiveData: MutableLiveData<Boolean>) :
        com.github.lzyzsd.jsbridge.BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            // The payload says whether the bar is hidden: "true" hides it, anything else shows it.
            hdieStatusBarLiveData.postValue(java.lang.Boolean.parseBoolean(data))
        }
    }

    /**设置是否可回退 */
    class EnableBackBridgeHandler(private val enableLiveData: MutableLiveData<Boolean>) :
        BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                // parseBoolean gives false for null and for anything other than "true" (case
                // ignored).
                enableLiveData.postValue(java.lang.Boolean.parseBoolean(data))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }

    }

    /**获取文章数据 */
    class EntryInfosHandler() : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            // The article data is handed to the page's callback as it is, and data is ignored.
            function?.onCallBack(ArticleManager.getInstance().dataForWebView)
        }

    }

    /**关闭当前页面（空实现） */
    class CloseCurrentPageHandler(private val activity: Activity) : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
        }

    }

    /**打开新的webview页面 */
    class OpenNewPageHandler(private val activity: Activity) : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            // A null payload does nothing. optString returns "" for a missing key, and optBoolean
            // returns false. The page's navBarHidden value is passed as the fourth argument.
            val openPageData = JSONObject(data ?: return)
            val url: String = openPageData.optString("url")
            val title: String = openPageData.optString("title")
            val isShowTitle: Boolean = openPageData.optBoolean("navBarHidden")
            MainServiceProvider.mainService.toArticleDetail(activity, url, title, isShowTitle)
        }
    }


    /**登录跳转 */
    class LoginBridgeHandler(private val activity: FragmentActivity) : BridgeHandler {
        /**
         * This keeps the observer from the previous call, so repeated login requests leave only
         * one observer active.
         */
        private var observer: Observer<Any?>? = null
        override fun handler(data: String?, function: CallBackFunction?) {
            // The login page opens before the observer is attached. The page's callback is
            // answered only when userLiveData holds a non-null value.
            LoginServiceProvider.loginService.jump2LoginPage(activity)
            // A later call replaces the observer tied to the activity's lifecycle. LiveData delivers
            // its current value on observe, so an already-set user answers at once, and every
            // later non-null user calls back again.
            observer?.let { UserServiceProvider.userLiveData.removeObserver(it) }
            observer = Observer<Any?> {
                if (it != null) {
                    function?.onCallBack(toJson(it))
                }
            }
            UserServiceProvider.userLiveData.observe(activity, observer!!)
        }

    }

    /**分享 */
    class ShareBridgeHandler(private val activity: Activity) : BridgeHandler {
        /**
         * The expected payload is {"data": {title, desc, link, imgUrl}}. If the inner "data"
         * object is missing, a JSONException is thrown and caught below. Any missing field is
         * shared as "".
         */
        override fun handler(data: String?, function: CallBackFunction?) {
            try {
                val dataJson = JSONObject(data ?: return).getJSONObject("data")
                Share.getInstance().shareLink(
                    activity, dataJson.optString("title"),
                    dataJson.optString("desc"),
                    dataJson.optString("link"),
                    dataJson.optString("imgUrl")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**页面数据 */
    class OpenPageData(var url: String, var title: String, var isShowTitle: Boolean) {
    }
}

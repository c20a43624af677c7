/*
 * Keeps a process-wide queue of up to 5 preconfigured bridge web views so pages can open without
 * building a view each time. preload adds one view on the application context. getWebView takes a
 * pooled view, refreshes the appearanceMode in its user agent and points its MutableContextWrapper
 * at the caller's context; with an empty pool it builds a view on the caller's context.
 * recycleWebView resets a view, points it back at the application context, and queues it or
 * destroys it when the pool is full. The queue lives in the companion object, so every WebViewPool
 * instance shares it.
 */
package com.vallatix.common.jsbridge

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.AppManager
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.tencent.vasdolly.helper.ChannelReaderUtil
import java.util.concurrent.ConcurrentLinkedQueue

class WebViewPool {

    /**
     * @return 是否有可用的 WebView
     */
    fun hasWebView(): Boolean = mCachedWebViewQueue.isNotEmpty()

    /**
     * 预加载 WebView
     */
    fun preload() {
        // Each call adds at most one view, so filling the pool takes repeated calls.
        if (mCachedWebViewQueue.size < CACHED_WEBVIEW_MAX_NUM) {
            mCachedWebViewQueue.offer(createWebView(VallaTixAppHelper.getApplication()))
        }
    }

    /**
     * 创建 WebView 并进行全面配置
     */
    private fun createWebView(context: Context): VallaTixBridgeWebView {
        // The MutableContextWrapper lets getWebView and recycleWebView swap the base context later
        // without building a new view.
        val webView = VallaTixBridgeWebView(MutableContextWrapper(context))
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        with(webView.settings) {
            // 资源访问控制
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = false

            // 布局和显示优化
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true

            // 资源加载优化
            loadsImagesAutomatically = true

            // 缓存和性能配置
            databaseEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true

            // JavaScript 和安全配置
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // 渲染性能优化
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setEnableSmoothTransition(true)

            // Example:
            // "WelviNex_<version>/channel_<channel>/mode_release/appearanceMode_light/<system
            // UA>". If reading the channel throws, the channel segment is left out.
            val originalUserAgent = userAgentString
            val mode = if (VallaTixAppHelper.isDebugEnv()) "debug" else "release"
            val appearanceMode = if (VallaTixAppHelper.getCurrentUIMode() == Configuration.UI_MODE_NIGHT_YES) {
                "dark"
            } else {
                "light"
            }
            val newUserAgentString = try {
                @Suppress("DEPRECATION") val SOURCE = ChannelReaderUtil.getChannel(VallaTixAppHelper.getApplication())
                "WelviNex_" + AppManager.getAppVersionName(VallaTixAppHelper.getApplication()) +
                    "/channel_" + SOURCE +
                    "/mode_" + mode +
                    "/appearanceMode_" + appearanceMode +
                    "/" + originalUserAgent
            } catch (e: Exception) {
                "WelviNex_" + AppManager.getAppVersionName(VallaTixAppHelper.getApplication()) +
                    "/mode_" + mode +
                    "/appearanceMode_" + appearanceMode +
                    "/" + originalUserAgent
            }
            userAgentString = newUserAgentString

            webView.setBackgroundColor(Color.TRANSPARENT)
        }
        return webView
    }

    /**
     * 从池中获取可用的 WebView 实例
     * 如果池为空，则创建新的 WebView
     */
    fun getWebView(context: Context): VallaTixBridgeWebView {
        // A freshly created view is bound to the passed context directly. The user agent refresh
        // applies only to pooled views.
        if (mCachedWebViewQueue.isEmpty()) {
            return createWebView(context)
        }

        // The queue can be emptied by another thread between the isEmpty check and poll. In that
        // case a null poll falls back to a new view on the application context.
        val webView = mCachedWebViewQueue.poll() ?: createWebView(VallaTixAppHelper.getApplication())

        try {
            // 根据当前主题模式动态更新 UserAgent
            val userAgent = webView.settings.userAgentString
            val appearanceMode = if (VallaTixAppHelper.getCurrentUIMode() == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
            val appearanceModePattern = "appearanceMode_[^/ ]+"
            // Example: in night mode ".../appearanceMode_light/Mozilla/5.0 ..." becomes
            // ".../appearanceMode_dark/Mozilla/5.0 ...". The match stops at the next slash or
            // space, so the segments around it are kept.
            val newUserAgent = userAgent.replace(Regex(appearanceModePattern), "appearanceMode_$appearanceMode")
            webView.settings.userAgentString = newUserAgent
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 更新上下文
       (webView.context as MutableContextWrapper).baseContext = context
        // The returned view now resolves resources and starts activities through the caller's
        // context until recycleWebView resets it.
        return webView
    }

    /**
     * 清理并释放所有缓存的 WebView
     */
    fun destroyWebViewPool() {
        try {
            // Only views still in the queue are destroyed. Views already handed out by getWebView
            // are not touched.
            mCachedWebViewQueue.forEach { wb -> wb.destroy() }
            mCachedWebViewQueue.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 回收 WebView，将其加入缓存池
     *
     * 回收前确保 WebView 状态被安全重置
     * 只要池未满，就将 WebView 放入缓存
     * 池已满则彻底销毁该 WebView
     * 
     * @param webView 需要回收的 WebView 实例
     */
    fun recycleWebView(webView: VallaTixBridgeWebView) {
        try {
            webView.apply {
                stopLoading()
                clearHistory()
                freeMemory()
                // The chrome client is dropped so a pooled view no longer calls back into the page
                // that used it.
                webChromeClient = null
                // 从视图层次结构中移除
                parent?.let { (it as ViewGroup).removeView(this) }

                // 恢复上下文
                (context as MutableContextWrapper).baseContext = context.applicationContext

                // 重置所有设置为初始状态的设置（镜像createWebView）
                settings.apply {
                    // The reset mirrors createWebView's settings but leaves the user agent, render
                    // priority and smooth transition as they were. The user agent therefore keeps
                    // the appearanceMode it had until the next getWebView.
                    allowFileAccess = true
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                    javaScriptCanOpenWindowsAutomatically = false
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    // LOAD_DEFAULT is -1 and LOAD_CACHE_ELSE_NETWORK is 1, and -1 or 1 is -1, so
                    // cacheMode ends up as LOAD_DEFAULT.
                    cacheMode = WebSettings.LOAD_DEFAULT or WebSettings.LOAD_CACHE_ELSE_NETWORK
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    loadsImagesAutomatically = true
                    databaseEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT or WebSettings.LOAD_CACHE_ELSE_NETWORK
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    setSupportZoom(true)
                }
                setBackgroundColor(Color.TRANSPARENT)

                // 清除任何挂起的 WebView 状态
                loadUrl("about:blank") // 导航到空页面
                // An empty HTML document is loaded after about:blank, so the pooled view shows no
                // content from the previous page.
                loadDataWithBaseURL(null, "<html><body></body></html>", "text/html", "utf-8", null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // 只要池没满，就回收
            if (mCachedWebViewQueue.size < CACHED_WEBVIEW_MAX_NUM) {
                // This runs even when the reset above threw, so every recycled view is either
                // queued or destroyed.
                mCachedWebViewQueue.offer(webView)
            } else {
                // 池满，彻底销毁以释放资源
                webView.destroy()
            }
        }
    }

    /**
     * 清理 Message handlers
     *
     * @param webView
     */
    @SuppressLint("DiscouragedPrivateApi")
    fun clearMessageHandlers(webView: BridgeWebView?) {
        if (webView == null) {
            Log.e("WebViewPool", "WebView is null, cannot clear message handlers.")
            return
        }
        try {
            // The handler map is private to BridgeWebView, so it is reached by reflection. If the
            // field is missing or is not a mutable map, nothing is cleared, and any exception is
            // only logged.
            val field = BridgeWebView::class.java.getDeclaredField("messageHandlers")
            field.isAccessible = true
            val value = field.get(webView)
            if (value is MutableMap<*, *>) {
                value.clear()
            }
        } catch (e: Exception) {
            Log.e("WebViewPool", "Failed to clear message handlers: ${e.message}")
        }
    }

    // 使用委托属性实现懒加载单例
    companion object {
        // 最大缓存 WebView 数量
        private const val CACHED_WEBVIEW_MAX_NUM = 5

        // WebView 缓存队列，使用线程安全的队列
        private val mCachedWebViewQueue: ConcurrentLinkedQueue<VallaTixBridgeWebView> = ConcurrentLinkedQueue()

        // 懒加载单例实例
        val instance: WebViewPool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The instance holds no state of its own, because the queue is in the companion
            // object.
            WebViewPool()
        }

        /**
         * 获取单例实例
         */
        @JvmName("instanceOf")
        fun getInstance(): WebViewPool {
            // The instance property already compiles to a JVM getter named getInstance(). @JvmName
            // renames this function to instanceOf to avoid a signature clash, while Kotlin callers
            // still use getInstance().
            return instance
        }
    }
}

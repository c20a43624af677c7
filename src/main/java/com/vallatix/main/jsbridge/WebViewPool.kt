/*
 * Keeps a small stack of ready-built bridge WebViews. preload fills the stack during idle time,
 * getWebView pops a cached view or builds a new one, and destroyWebViewPool tears down whatever is
 * still cached. Each view wraps the application in a MutableContextWrapper, so it can be bound to
 * the caller's context when it is handed out.
 */
package com.vallatix.main.jsbridge

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.webkit.WebSettings

import com.vallatix.framework.helper.VallaTixAppHelper
import com.github.lzyzsd.jsbridge.BridgeWebView

import java.util.Stack

import kotlin.LazyThreadSafetyMode

class WebViewPool {
    companion object {
        private const val CACHED_WEBVIEW_MAX_NUM = 3
        /**
         * This stack lives in the companion, so every WebViewPool shares the cache, not only
         * instance.
         */
        private val mCachedWebViewStack = Stack<BridgeWebView>()

        val instance: WebViewPool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebViewPool() }
    }

    fun preload() {
        // Each call adds one idle handler to the calling thread's queue, so that thread needs a
        // Looper. Returning false removes the handler after one run, so each call adds at most one
        // view. For example, four calls leave three cached views.
        Looper.myQueue().addIdleHandler {
            if (mCachedWebViewStack.size < CACHED_WEBVIEW_MAX_NUM) {
                mCachedWebViewStack.push(createWebView())
            }
            false

        }
    }

    private fun createWebView(): BridgeWebView {
        // The application is the first base context, so a pooled view holds no activity until
        // getWebView swaps one in.
        val webView = BridgeWebView(MutableContextWrapper(VallaTixAppHelper.application))
        val settings = webView.getSettings()
        settings.setAllowFileAccess(true)
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.pluginState = WebSettings.PluginState.ON_DEMAND
        settings.userAgentString = "WelviNex/1.0.0 " + settings.userAgentString
        return webView
    }

    /**
     * Takes the most recently cached view if there is one, otherwise builds a new one. Either way,
     * its base context is replaced with the given one.
     */
    fun getWebView(context: Context?): BridgeWebView {
        if (mCachedWebViewStack.isEmpty()) {
            val webView = createWebView()
            val wrapper = webView.context as MutableContextWrapper
            wrapper.setBaseContext(context)
            return webView
        } else {
            val bridgeWebView = mCachedWebViewStack.pop()
            val wrapper = bridgeWebView.context as MutableContextWrapper
            wrapper.setBaseContext(context)
            return bridgeWebView
        }
    }

    /**
     * Only views still in the stack are destroyed. Views already handed out by getWebView are left
     * to their users.
     */
    fun destroyWebViewPool() {
        try {
            for (webView in mCachedWebViewStack) {
                webView.apply {
                    stopLoading()
                    clearHistory()
                    clearCache(true)
                    loadUrl("about:blank")
                    freeMemory()
                    pauseTimers()
                    destroy()
                }
            }
            mCachedWebViewStack.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

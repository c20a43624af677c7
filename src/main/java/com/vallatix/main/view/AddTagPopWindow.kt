/*
 * Shows a bottom sheet hosting a pooled web view that loads the tag page for one entry. The view
 * is obtained and its script bridge handlers registered in onCreate, which the dialog runs on
 * first show; show() then forces full width and the expanded state. dismiss(), whether called
 * directly or triggered by the local close broadcast, unregisters the receiver and returns the web
 * view to the pool.
 */
package com.vallatix.main.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.jsbridge.ActionHandler
import com.vallatix.common.jsbridge.VallaTixBridgeWebView
import com.vallatix.common.jsbridge.GerUIInfoBridgeHandler
import com.vallatix.common.jsbridge.GetLoginStatusBridgeHandler
import com.vallatix.common.jsbridge.GetUserInfoBridgeHandler
import com.vallatix.common.jsbridge.ToastActionBridgeHandler
import com.vallatix.common.jsbridge.ToastBridgeHandler
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.main.R
import com.vallatix.main.databinding.DialogAddTagBinding
import com.vallatix.network.constant.BASE_H5_URL
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class AddTagPopWindow(
    private val activity: Activity,
    private val entryId: String,
    private val entryType: String
) : BottomSheetDialog(activity,R.style.bottom_dialog) {
    private var mBinding : DialogAddTagBinding? = null
    private var webView: VallaTixBridgeWebView? = null
    
    // 关闭Modal WebView的广播接收器
    private val closeReceiver = object : BroadcastReceiver() {
        // Closes the sheet when the local broadcast registered in onCreate arrives.
        override fun onReceive(context: Context?, intent: Intent?) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            dismiss()
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogAddTagBinding.inflate(activity.layoutInflater)
        mBinding?.root?.let { setContentView(it) }
        
        // 注册广播接收器
        val filter = IntentFilter("action_close_modal_webview")
        // Local broadcasts stay inside this app process; the matching unregister is in dismiss().
        LocalBroadcastManager.getInstance(activity).registerReceiver(closeReceiver, filter)
        
        // 初始化WebView并设置JSBridge
        initWebView()
        loadTagPage()
    }

    
    private fun initWebView() {
        // 从WebViewPool获取WebView实例
        webView = WebViewPool.getInstance().getWebView(activity)
        
        // The registered names are what the page's script calls; handlers that need UI receive the
        // activity.
        webView?.apply {
            // 注册JSBridge方法
            registerHandler("toast", ToastBridgeHandler())
            registerHandler("getUserInfo", GetUserInfoBridgeHandler())
            registerHandler("getLoginStatus", GetLoginStatusBridgeHandler())
            registerHandler("toastAction", ToastActionBridgeHandler(activity))
            registerHandler("action", ActionHandler(activity))
            registerHandler("getUIInfo", GerUIInfoBridgeHandler(activity))
        }
        
        // 添加WebView到容器
        mBinding?.webviewContainer?.addView(webView)
    }

    
    private fun loadTagPage() {
        // entryId and entryType are appended as given as the entry_id and entry_type query
        // parameters.
        val url = "${BASE_H5_URL}/tag?entry_id=$entryId&entry_type=$entryType"
        webView?.loadUrl(url)
    }

    override fun show() {
        activity.setTheme(R.style.bottom_dialog)
        val window = window
        if (window != null) {
            var lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //设置dialogview的布局宽度
            window.decorView.setPadding(0, 0, 0, 0)
            // Full width and zero decor padding make the sheet span the screen edge to edge.
            window.attributes = lp
        }
        super.show()//必须在上面代码之后，不然是屏幕中央
        val behavior: BottomSheetBehavior<*> = behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED //直接展开

        // Skipping the collapsed state means a downward drag from expanded hides the sheet
        // directly.
        behavior.skipCollapsed = true //跳过折叠状态

    }


    override fun dismiss() {
        // 取消注册广播接收器
        try {
            // Failures here are printed and do not stop the web view from being recycled.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(closeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // 回收WebView
        recycleWebView()
        super.dismiss()
    }
    
    /**
     * 回收WebView实例
     */
    private fun recycleWebView() {
        // Removed from its container before pooling so it has no parent when reused; a second call
        // finds null and does nothing.
        webView?.let { wv ->
            // 从容器移除
            mBinding?.webviewContainer?.removeView(wv)
            // 回收到池中
            WebViewPool.getInstance().recycleWebView(wv)
        }
        webView = null
    }

    companion object {
        /**
         * Creates and shows a new dialog on each call.
         */
        fun show(activity: Activity, entryId: String, entryType: String) {
            AddTagPopWindow(activity, entryId, entryType).show()
        }
    }
}

/*
 * Base activity for screens that host a JsBridge web view. It passes app foreground and background
 * broadcasts to the page through the abstract callH5AppFrontBack, and it tells the page's
 * JavaScript when the soft keyboard opens or closes. The local receiver is registered in onCreate
 * and unregistered in onDestroy. On each resume, non-empty clipboard text goes to the view model's
 * parseSecretCode. The result arrives through parseSecretCodeInfoLiveData, which initData observes
 * to show a user and channel dialog.
 */
package com.vallatix.main.ui.jsbridge

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.AutoShowDialog
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.glide.setUrlCircle
import com.vallatix.glide.setUrlRound
import com.vallatix.main.R
import com.vallatix.main.ui.home.viewmodel.BaseWebModel
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.welvinex.mylibrary.util.ClipboardUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseWebActivity<DB : ViewBinding, VM : BaseWebModel> : BaseMvvmActivity<DB, VM>() {
    private var webView: BridgeWebView? = null
    private var jsBridgeConfig: String = ""

    fun getJsBridgeConfig(): String = jsBridgeConfig
    /**
     * Last keyboard state sent to the page. Both listeners compare against it, so the page hears
     * only about changes and not about every inset or layout pass.
     */
    private var isShowKeyboard: Boolean = false
    private var rootView: View? = null
    /**
     * Assigned only on the pre-Android 11 path of registerKeyBoardListener, so reading it after
     * the other path would throw.
     */
    private lateinit var listener: ViewTreeObserver.OnGlobalLayoutListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and released in onDestroy, so front/back events reach the page for the
        // activity's whole lifetime, including while it is stopped.
        registerActionReceiver()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    fun setNativeConfig(webView: BridgeWebView?) {
    }

    // 广播接收器
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_app_switch_frontback" -> {
                    // A missing extra counts as coming to the foreground.
                    val isFront = intent.getBooleanExtra("isFront", true)
                    callH5AppFrontBack(isFront) //切换到前台后台 H5回调
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActionReceiver()
    }

    // 注册普通广播
    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()

        intentFilter.addAction("action_app_switch_frontback")
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, intentFilter)
    }


    // 解注册普通广播
    private fun unregisterActionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }

    abstract fun callH5AppFrontBack(isFront: Boolean)

    abstract fun getJsBridgeFileName(): String

    fun changeWebStatus(webview: WebView, status: String) {
        // The status text is inserted into the script without quotes, so it must already be a
        // valid JavaScript expression, such as a number or a quoted string.
        webview.loadUrl("javascript:webStatus(${status})")
    }

    /**
     * The page must define getKeyboardInfo(shown, height). With a null webView the state is still
     * tracked, but nothing is sent.
     */
    fun registerKeyBoardListener(webView: BridgeWebView?) {
        val activity = this
        // Android 11 and later read the IME inset from the decor view. Older versions measure the
        // visible display frame on every global layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v: View, insets: WindowInsetsCompat ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val rootInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // An IME bottom above 200 pixels counts as shown. For example, 850 sends
                // getKeyboardInfo(true, 850) once, and later passes at 850 send nothing until the
                // value drops to 200 or below.
                if (imeBottom > 200) {
                    if (activity.isShowKeyboard == false && webView != null) {
                        webView.loadUrl("javascript:getKeyboardInfo(true, $imeBottom)")
                    }
                    activity.isShowKeyboard = true
                } else {
                    if (activity.isShowKeyboard == true && webView != null) {
                        webView.loadUrl("javascript:getKeyboardInfo(false, $imeBottom)")
                    }
                    activity.isShowKeyboard = false
                }
                insets
            }
        } else {
            rootView = this.window?.decorView?.findViewById(android.R.id.content)
            val defaultCallback = ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                activity.rootView?.getWindowVisibleDisplayFrame(r)
                // The hidden height is the root height minus the visible frame's bottom. For
                // example, a root of 2000 and a visible bottom of 1200 give 800, which counts as
                // shown. A null rootView makes the result 0 and the keyboard hidden.
                val hin = (activity.rootView?.height ?: 0) - r.bottom

                if (hin > 200) {
                    if (activity.isShowKeyboard == false && webView != null) {
                        webView.loadUrl("javascript:getKeyboardInfo(true, $hin)")
                    }
                    activity.isShowKeyboard = true
                } else {
                    if (activity.isShowKeyboard == true && webView != null) {
                        webView.loadUrl("javascript:getKeyboardInfo(false, $hin)")
                    }
                    activity.isShowKeyboard = false
                }
            }
            listener = defaultCallback
            rootView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        }
    }

    override fun initData() {
        super.initData()
        val activity = this
        // Observed with the activity as lifecycle owner, so the dialog is shown only while the
        // activity is active.
        mViewModel.parseSecretCodeInfoLiveData.observe(
                this
        ) { info ->
            if (info != null) {
                val view = layoutInflater.inflate(R.layout.dialog_copycommand, null)
                view.findViewById<TextView>(R.id.tv_username)!!.text = info?.user_info?.user_nickname ?: ""
                view.findViewById<TextView>(R.id.tv_channel_title)!!.text = info?.channel_info?.name ?: ""
                view.findViewById<TextView>(R.id.tv_channel_description)!!.text = info?.channel_info?.description ?: ""

                view.findViewById<ImageView>(R.id.iv_avatar)!!.setUrlCircle(info?.user_info?.user_avatar, com.vallatix.common.R.drawable.icon_applogo)
                view.findViewById<ImageView>(R.id.iv_channel_icon)!!.setUrlRound(info?.channel_info?.surface_url, 6)

                // The cancel label is empty and back or outside touches do not cancel. Confirm
                // navigates and clears the clipboard only when link is non-null. The close icon
                // always clears it.
                AutoShowDialog.Builder(activity, view)
                        .setCancel("")
                        .setConfirm("查看详情")
                        .setonConfirmListener { dialog ->
                            if (info?.link != null) {
                                ARouter.getInstance().build("/main/article/WebPageActivity")
                                        .withString("url", info?.link)
                                        .withBoolean("hide_title", true)
                                        .navigation()

                                // With the clipboard cleared, the next onResume finds no text and
                                // does not parse the same code again.
                                activity.clearPrimaryClip()
                            }
                        }
                        .setIconCloseListener { dialog ->
                            activity.clearPrimaryClip()
                        }
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the main thread. It waits 300 ms before reading the clipboard on every resume.
        MainScope().launch {
            delay(300)
            val res = ClipboardUtils.getClipboardText(this@BaseWebActivity)
            if (res != null && res.length > 0) {
                mViewModel.parseSecretCode(res)
            }
        }

    }

    fun clearPrimaryClip() {
        val clipboardManager =  getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        // Android 9 and later can clear the clip directly. Older versions replace it with an empty
        // plain-text clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip()
        } else {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("label", ""))
        }
    }
}

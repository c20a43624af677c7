/*
 * Starts WeChat binding from a web page and answers the page once the app broadcasts
 * "bind_wechat". handler stores the callback, registers a local receiver and launches the WeChat
 * SDK login. The receiver replies with the user's binding_wechat value as JSON and then
 * unregisters itself. The handler keeps only one pending callback, so a second call before the
 * broadcast replaces the first.
 */
package com.vallatix.common.jsbridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseActivity
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import java.util.HashMap

class BindWechatBridgeHandler() : BridgeHandler {
    /**
     * Kept between handler and onReceive; only the latest call's callback receives the result.
     */
    private var function: CallBackFunction? = null

    private var mActivity: BaseActivity? = null

    constructor(activity: BaseActivity) : this() {
        this.mActivity = activity

    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            this.function = function
            val intent = IntentFilter()
            intent.addAction("bind_wechat")
            // With the no-arg constructor mActivity is null, so the !! throws before registration.
            // The catch below prints it, and no login starts.
            LocalBroadcastManager.getInstance(
                mActivity!!
            ).registerReceiver(bindActionReceiver, intent)
            if (mActivity != null) {
                LoginServiceProvider.getLoginService().loginByWechatSDK(mActivity!!, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val bindActionReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                if (intent.action == null) {
                    return
                }
                when (intent.action) {
                    "bind_wechat" -> {
                        val map: MutableMap<String?, Any?> = HashMap()
                        val userInfo = UserServiceProvider.getUserInfo()
                        // The result reflects the stored user info at the moment the broadcast
                        // arrives.
                        map["result"] = userInfo?.binding_wechat
                        function?.onCallBack(Gson().toJson(map))
                        // Unregistering after the reply makes each registration answer one
                        // broadcast.
                        LocalBroadcastManager.getInstance(mActivity!!)
                            .unregisterReceiver(this)
                    }
                }
            }
        }
}

/*
 * Opens the login page for a web request and replies with the user once one arrives. After an 800
 * ms debounce, each call jumps to the login page, swaps out the previous observer on
 * UserServiceProvider.userLiveData, and registers a new one tied to the held activity's lifecycle.
 */
package com.vallatix.common.jsbridge

import android.content.Intent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import androidx.fragment.app.FragmentActivity
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.DeviceInfoUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.util.HashMap

class LoginBridgeHandler : BridgeHandler {
    private var mActivity: FragmentActivity? = null
    private var lastCallTime: Long = 0
    private var mObserver: Observer<Any?>? = null


    constructor()

    constructor(activity: FragmentActivity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Calls under 800 ms after the last accepted one are dropped: with calls at 1000 and 1500
        // ms only the first runs, and one at 1900 ms runs again.
        if (currentTimeMillis - lastCallTime < 800) {
            return
        }
        lastCallTime = currentTimeMillis
        try {
            mActivity?.let { act ->
                LoginServiceProvider.loginService.jump2LoginPage(act)
            }

            // Removing the old observer keeps only the latest call's callback listening.
            mObserver?.let { UserServiceProvider.userLiveData.removeObserver(it) }
            val observer = Observer<Any?> { user ->
                if (null != user) {
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(Intent("action_user_status_change"))
                    var info: MutableMap<String, Any?> = HashMap()
                    info.put("user", user)
                    info.put("imei", "IMEI-" + DeviceInfoUtils.getImei())
                    function?.onCallBack((Gson().toJson(info)))
                }
            }
            mObserver = observer
            UserServiceProvider.userLiveData.observe(mActivity!! as LifecycleOwner, observer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

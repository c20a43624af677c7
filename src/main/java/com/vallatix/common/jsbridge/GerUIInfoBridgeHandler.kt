/*
 * Replies with a JSON object of two layout values: statusBarHeight from AppManager after px2dp,
 * and a fixed bottomAreaHeight of 0.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.vallatix.framework.ext.px2dp
import com.vallatix.framework.manager.AppManager
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson

import java.util.HashMap

class GerUIInfoBridgeHandler : BridgeHandler {
    private var mActivity: Activity? = null

    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        var info :MutableMap<String,Any> = HashMap()
        val height = AppManager.statusBarHeight.px2dp()
        // The reported height is never below 42: a converted value of 24 becomes 42, while 48
        // stays 48.
        info.put("statusBarHeight",if (height<42) 42 else height)
        info.put("bottomAreaHeight",0)
        function?.onCallBack(Gson().toJson(info))
    }
}

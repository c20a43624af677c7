/*
 * Turns a JSON request from the web page into UI feedback, keyed by "status". Status 0 shows a
 * plain tip, 2 a success tip, 3 a failure tip and 4 a warning tip. Status 1 dismisses the loading
 * indicator when "action" is 0, and otherwise shows it with msg. Any other status dismisses
 * loading. Parse errors are printed and ignored.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.LoadingUtils
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONObject

class ToastActionBridgeHandler
constructor() : BridgeHandler {
    private var mActivity: Activity? = null
    // Created only by the activity constructor. With the no-arg constructor it stays null, so
    // every loading branch becomes a no-op.
    private var loadingUtils: LoadingUtils? = null

    /**
     * mActivity是activity的上下文，非静态
     */
    constructor(activity: Activity) : this() {
        mActivity = activity
        loadingUtils = LoadingUtils(activity)
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val jsonObject = JSONObject(data)
            val msg = jsonObject.optString("msg")
            // optInt yields 0 when the key is absent or not numeric. A request with no status
            // therefore shows a plain tip, and {"status":1} with no action dismisses loading.
            val action = jsonObject.optInt("action")
            val status = jsonObject.optInt("status")
            when (status) {
                0 -> {
                    TipsToast.showTips(msg)
                }

                1 -> {
                    if (action == 0) {
                        if (mActivity != null && loadingUtils != null) {
                            loadingUtils!!.dismissLoading()
                        }
                    } else {
                        if (mActivity != null && loadingUtils != null) {
                            loadingUtils!!.showLoading(msg)
                        }
                    }
                }

                2 -> {
                    TipsToast.showSuccessTips(msg)
                }

                3 -> {
                    TipsToast.showFailedTips(msg)
                }

                4 -> {
                    TipsToast.showWarningTips(msg)
                }

                else -> {
                    // Example: status 7 lands here and dismisses any visible loading indicator.
                    if (mActivity != null && loadingUtils != null) {
                        loadingUtils!!.dismissLoading()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Ends the onboarding flow when the page reports completion. It opens the home route, records an
 * App_Guid_Status event with type 1, then finishes the held activity.
 */
package com.vallatix.common.jsbridge

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.eventtrack.EventTrack
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction

import org.json.JSONObject

class OnboardingActionHandler : BridgeHandler {
    private var  mActivity: Activity? = null
    constructor(){}
    constructor(activity:Activity){
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val json = JSONObject(data)
            val name = json.optString("name")
            // The name match ignores case, so "Complete" also works; other names do nothing.
            if ("complete".equals(name, true)) {
                // greenChannel skips ARouter interceptors, and CLEAR_TASK with NEW_TASK starts
                // home as the root of a fresh task, replacing the old one.
                ARouter.getInstance()
                    .build("/main/activity/home")
                    .withBoolean("fromGuidePage", true)
                    .greenChannel()
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
                val params = mutableMapOf<String, Any>()
                params.put("type", 1)
                EventTrack.getInstance().track("App_Guid_Status",params)
                mActivity?.finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

/*
 * Checks or requests the notification-posting permission for the page, depending on which marker
 * the actionName field contains.
 */
package com.vallatix.common.jsbridge

import android.app.Activity

import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import org.json.JSONObject

class PushActionHandler : BridgeHandler {
    private var mActivity: Activity? = null

    constructor() {}

    constructor(activity: Activity) {
        mActivity = activity
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        try {
            val json = JSONObject(data)
            val actionName = json.optString("actionName")
            val activity = mActivity
            // Without a held activity neither branch runs and no reply is sent.
            if (activity != null) {
                // Matching uses contains and is checked in order: "isOpenPush" takes this branch,
                // replying "true" or "false".
                if (actionName.contains("isOpen")) {
                    val isGranted =
                            XXPermissions.isGranted(activity, Permission.POST_NOTIFICATIONS)
                    function?.onCallBack(isGranted.toString())
                } else if (actionName.contains("openPush")) {
                    // This branch opens the XXPermissions permission screen and sends no reply.
                    XXPermissions.startPermissionActivity(
                            activity,
                            *arrayOf(Permission.POST_NOTIFICATIONS)
                    );
                }
            }
        } catch (
                e: Exception
        ) {
            e.printStackTrace()
        }
    }

}

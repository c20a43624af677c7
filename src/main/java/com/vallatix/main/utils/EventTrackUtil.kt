/*
 * Sends analytics events after adding uid and a prefixed device IMEI to a copy of the caller's
 * properties; a null map counts as empty.
 */
package com.vallatix.main.utils

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.utils.DeviceInfoUtils

/**
 * @Desc      : 埋点上报自定义工具类
 */
object EventTrackUtil {
    fun track(eventName: String, properties: Map<String, Any?>?) {
        val properties1 = mutableMapOf<String, Any?>()
        properties1.putAll(properties ?: mapOf())
        // Set after putAll, so caller entries named uid or imei are overwritten.
        properties1["uid"] = UserServiceProvider.getUserInfo()?.uid ?: ""
        properties1["imei"] = "IMEI-${DeviceInfoUtils.getImei()}"
        EventTrack.getInstance().track(eventName, properties1)
    }

    fun track(eventName: String) {
        track(eventName, null)
    }
}

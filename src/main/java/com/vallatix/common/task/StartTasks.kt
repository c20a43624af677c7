/*
 * Builds the JSON string sent with the app-install event. It holds OS type, IMEI, model, Android
 * ID, OS version, brand, manufacturer and app version, plus the given OAID, the given IPv4 and a
 * freshly looked-up IPv6. The OAID and IP parts each have their own try, so a failure there is
 * tracked as a welvinex_error while the other fields are still returned.
 */
package com.vallatix.common.task

import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.NetworkUtil
import org.json.JSONObject

internal fun createTrackInfoParams(oaidStr: String, ipV4: String): String {
    return try {
        val jsonObject = JSONObject()
        jsonObject.put("OS_TYPE", "Android")
        jsonObject.put("IMEI", "IMEI-${DeviceInfoUtils.getRealImei()}")
        jsonObject.put("MODEL", DeviceInfoUtils.getPhoneModel())
        jsonObject.put("ANDROID_ID", DeviceInfoUtils.getAndroidId())
        jsonObject.put("OS_VERSION", DeviceInfoUtils.getOsVersion())
        jsonObject.put("device_brand", DeviceInfoUtils.getPhoneBrand())
        jsonObject.put("device_manufacturer", DeviceInfoUtils.getPhoneManufacturer())
        jsonObject.put("appVersion", AppManager.getAppVersionName(VallaTixAppHelper.getApplication()))
        try {
            jsonObject.put("OAID", oaidStr)
        } catch (e: Exception) {
            EventTrack.instance.track(
                "welvinex_error", mapOf(
                    Pair("error", e.message.toString()),
                    Pair("type", "oaid")
                )
            )
        }
        try {
            // IPv4 comes from the caller's earlier lookup, while IPv6 is the second element of
            // this new lookup. If getIPAddresses throws, neither IP key is written.
            val pair = NetworkUtil.getIPAddresses(VallaTixAppHelper.getApplication())
            jsonObject.put("IP_V4", ipV4)
            jsonObject.put("IP_V6", pair.second)
        } catch (e: Exception) {
            EventTrack.instance.track(
                "welvinex_error", mapOf(
                    Pair("error", e.message.toString()),
                    Pair("type", "ip")
                )
            )
        }

        jsonObject.toString()
    } catch (exception: Exception) {
        exception.printStackTrace()
        ""
    }
}

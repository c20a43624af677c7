/*
 * Sets up event tracking and then, on an IO coroutine, looks up the IPv4 address and OAID in that
 * order. It then sends the app-install event with the channel and device JSON, and saves the OAID
 * to VallaTixAppHelper and shared preferences. Each failed lookup is reported as a welvinex_error
 * event tagged by type, and its value is left empty. Both InitVallaTixHelperTask and InitUmengTask
 * are declared as dependencies.
 */
package com.vallatix.common.task

import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.share.share.Share
import com.vallatix.stater.task.Task
import com.tencent.vasdolly.helper.ChannelReaderUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitEventTrackTask : Task() {
    override fun dependsOn(): MutableList<Class<out Task>>? {
        return mutableListOf<Class<out Task>>().apply {
            add(InitVallaTixHelperTask::class.java)
            add(InitUmengTask::class.java)
        }
    }

    override fun run() {
        // Runs synchronously before the coroutine starts, so the tracker is already initialized
        // when the error events below are tracked.
        EventTrack.instance.init(
            VallaTixAppHelper.getApplication(),
            false,
            DeviceInfoUtils.getImei()
        )
        try {
            // launch returns at once, so run() finishes without waiting for the IP lookup, the
            // OAID lookup or the install upload.
            CoroutineScope(Dispatchers.IO).launch {
                // Both start empty, so a failed lookup still lets the install event go out, with a
                // blank value for that field.
                var openId = ""
                var ipV4 = ""
                //-- 获取IP
                try {
                    val pair = NetworkUtil.getIPAddresses(VallaTixAppHelper.getApplication())
                    ipV4 = pair.first ?: ""
                    VallaTixAppHelper.setIpV4(ipV4)
                } catch (e: Exception) {
                    EventTrack.instance.track(
                        "welvinex_error", mapOf(
                            Pair("error", e.message.toString()),
                            Pair("type", "ip1")
                        )
                    )
                }

                //-- 获取OAID
                try {
                    // A cached non-empty OAID is reused. With no cached value, the coroutine
                    // suspends at await until Share produces one.
                    openId = if (!VallaTixAppHelper.getOaid().isNullOrEmpty()) {
                        VallaTixAppHelper.getOaid()!!
                    } else {
                        val oaidStr = Share.instance.getOaidStr(
                            VallaTixAppHelper.getApplication()
                        )
                        oaidStr.await()
                    }
                } catch (e: Exception) {
                    EventTrack.instance.track(
                        "welvinex_error", mapOf(
                            Pair("error", e.message.toString()),
                            Pair("type", "oaid1")
                        )
                    )
                }
                //-- 首次上传
                EventTrack.instance.trackAppInstall(
                    ChannelReaderUtil.getChannel(VallaTixAppHelper.getApplication()),
                    createTrackInfoParams(openId, ipV4)
                )

                VallaTixAppHelper.setOaid(openId)
                SPStorageUtil.instance.putStringValueBySP(
                    "oaid", openId
                )
            }
        } catch (e: Exception) {
            EventTrack.instance.track(
                "welvinex_error", mapOf(
                    Pair("error", e.message.toString()),
                    Pair("type", "task")
                )
            )
        }
    }

    override fun needWait(): Boolean {
        return true
    }
}

/*
 * Reads JPUSH_APPKEY from the application's manifest meta-data and passes it to PushManager.init,
 * after InitVallaTixHelperTask.
 */
package com.vallatix.common.task

import android.content.pm.PackageManager
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.stater.task.Task
import com.welvinex.push.PushManager

class InitJPushTask : Task() {

    override fun dependsOn(): MutableList<Class<out Task>>? {
        return mutableListOf<Class<out Task>>().apply {
            add(InitVallaTixHelperTask::class.java)
        }
    }

    override fun run() {
        try {
            val appInfo =
                VallaTixAppHelper.getApplication().packageManager.getApplicationInfo(
                    VallaTixAppHelper.getApplication().packageName,
                    PackageManager.GET_META_DATA
                )
            // If the key is absent, the empty-string default is used. A missing package is caught
            // below, where only the stack trace is printed and PushManager.init is not reached.
            val jPushId = appInfo.metaData.getString("JPUSH_APPKEY","")
            PushManager.instance.init(VallaTixAppHelper.getApplication(), jPushId!!, false)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun needWait(): Boolean {
        return true
    }
}

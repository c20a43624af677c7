/*
 * Initializes Share with an app key and a channel, after InitVallaTixHelperTask. The key comes
 * from the UMENG_APPKEY meta-data. The channel comes from ChannelReaderUtil and falls back to the
 * UMENG_CHANNEL meta-data. If the package cannot be found, the error is logged and Share.init is
 * skipped.
 */
package com.vallatix.common.task

import android.content.pm.PackageManager
import android.text.TextUtils
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.share.share.Share
import com.vallatix.stater.task.Task
import com.tencent.vasdolly.helper.ChannelReaderUtil

class InitUmengTask : Task() {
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
            val appKey = appInfo.metaData.getString("UMENG_APPKEY", "")

            var chanel = ChannelReaderUtil.getChannel(VallaTixAppHelper.getApplication())
            // If ChannelReaderUtil gives a null or empty channel, the UMENG_CHANNEL value is used
            // instead. If that key is also absent, the channel becomes an empty string.
            if (TextUtils.isEmpty(chanel)) {
                chanel = appInfo.metaData.getString("UMENG_CHANNEL", "")
            }

            Share.instance.init(
                VallaTixAppHelper.getApplication(),
                appKey!!,
                chanel!!,
                false
            )
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.e("InitUmengTask", e.message.toString())
        }
    }

    override fun needWait(): Boolean {
        return true
    }
}

/*
 * Task that several other init tasks list as a dependency. It passes the application to
 * DeviceInfoUtils.init and reports needWait as false.
 */
package com.vallatix.common.task

import android.app.Application
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.stater.task.Task

class InitVallaTixHelperTask(val application: Application) : Task() {
    override fun run() {
        DeviceInfoUtils.init(application)
    }

    override fun needWait(): Boolean {
        return false
    }
}

/*
 * Task that passes the application, read back from VallaTixAppHelper, to AppManager.init. Its only
 * declared dependency is InitVallaTixHelperTask, and needWait reports true.
 */
package com.vallatix.common.task

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.AppManager
import com.vallatix.stater.task.Task

class InitAppManagerTask : Task() {

    /**
     * Listing InitVallaTixHelperTask here puts it ahead of AppManager setup.
     */
    override fun dependsOn(): MutableList<Class<out Task>>? {
        return mutableListOf<Class<out Task>>().apply {
            add(InitVallaTixHelperTask::class.java)
        }
    }

    override fun run() {
        AppManager.init(VallaTixAppHelper.getApplication())
    }

    override fun needWait(): Boolean {
        return true
    }
}

package com.vallatix.common.task

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.stater.task.Task

/**
 * Description:Init ARouter
 *
 */
class InitArouterTask : Task() {
    /**
     * ARouter is initialised with the application from VallaTixAppHelper, so the helper task must
     * run first.
     */
    override fun dependsOn(): MutableList<Class<out Task>>? {
        return ArrayList<Class<out Task>>().apply {
            add(InitVallaTixHelperTask::class.java)
        }
    }

    override fun run() {
        ARouter.init(VallaTixAppHelper.getApplication())
    }

    /**
     * Startup waits for this task, so routes are ready before they are used.
     */
    override fun needWait(): Boolean {
        return true
    }
}

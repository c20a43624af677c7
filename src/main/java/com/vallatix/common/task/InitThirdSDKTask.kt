/*
 * Task with an empty run body that is ordered after InitVallaTixHelperTask and reports needWait as
 * true.
 */
package com.vallatix.common.task

import com.vallatix.stater.task.Task

class InitThirdSDKTask : Task() {
    /**
     * Ordered after InitVallaTixHelperTask, like the other SDK tasks.
     */
    override fun dependsOn(): MutableList<Class<out Task>>? {
        return mutableListOf<Class<out Task>>().apply {
            add(InitVallaTixHelperTask::class.java)
        }
    }

    override fun needWait(): Boolean {
        return true
    }

    override fun run() {
    }
}

/*
 * Startup task with an empty run that is not waited on.
 */
package com.vallatix.main.task

import com.vallatix.stater.task.Task

class InitJsBridgeHandlerTask: Task() {
    override fun run() {
    }

    override fun needWait(): Boolean {
        // 异步任务
        return false
    }
}

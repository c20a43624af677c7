/*
 * Startup task that initializes the login service with the task's context, without being waited
 * on.
 */
package com.vallatix.main.task

import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.stater.task.Task

class InitJPushLoginTask: Task() {
    override fun run() {
        LoginServiceProvider.loginService.init(mContext)
    }

    override fun needWait(): Boolean {
        // 异步任务
        return false
    }
}

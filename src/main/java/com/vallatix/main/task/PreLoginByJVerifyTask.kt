/*
 * Startup task running JVerify pre-login when a context is set; it is not waited on.
 */
package com.vallatix.main.task

import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.stater.task.Task

class PreLoginByJVerifyTask: Task() {
    override fun run() {
        mContext?.let {
            LoginServiceProvider.preLoginByJVerify(it)
        }
    }

    override fun needWait(): Boolean {
        // 异步任务
        return false
    }
}

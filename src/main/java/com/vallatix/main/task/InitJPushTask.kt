/*
 * Calls the login service's init with the task context at startup; other startup work does not
 * wait on this task.
 */
package com.vallatix.main.task

import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.stater.task.Task

/**
 * Desc：初始化极光推送
 *
 */
class InitJPushTask : Task() {

    override fun run() {
        LoginServiceProvider.loginService.init(mContext)
    }

    override fun needWait(): Boolean {
        //初始化JPush不需要等待
        return false
    }


}

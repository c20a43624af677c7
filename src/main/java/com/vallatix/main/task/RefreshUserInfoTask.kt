/*
 * Startup task that fetches the current user from LoginRepository on an IO coroutine in
 * GlobalScope and stores it through UserServiceProvider. run returns at once and needWait is
 * false, so startup does not wait for it.
 */
package com.vallatix.main.task

import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.login.login.LoginRepository
import com.vallatix.stater.task.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 更新用户信息
class RefreshUserInfoTask : Task() {

    override fun needWait() :Boolean = false
    override fun run() {

        // 刷新用户信息
        GlobalScope.launch(Dispatchers.IO) {
            var userInfo: User?
            try {
                val repository = LoginRepository()
                userInfo = repository.getUserInfo()
            } catch (ex: Exception) {
                // A failed fetch ends the coroutine silently. A null user skips the save, and
                // errors while saving are also swallowed.
                return@launch
            }
            try {
                userInfo?.let {
                    UserServiceProvider.saveUserInfo(it, false)
                }
            } catch (_: Exception) {
            }
        }

    }

}

/*
 * Declares the user state storage that UserServiceProvider wraps; the second saveUserInfo argument
 * receives that provider's saveDeviceId flag.
 */
package com.vallatix.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.vallatix.common.model.User
import com.vallatix.framework.lifecycle.UpPeekLiveData

interface IUserService : IProvider {

    fun isLogin(): Boolean

    fun getUserInfo(): User?

    fun saveUserInfo(user: User?, isNotify: Boolean)

    fun clearUserInfo()

    fun getUserLiveData(): UpPeekLiveData<User>

    fun saveUserPhone(phone: String)

    fun getUserPhone(): String

}

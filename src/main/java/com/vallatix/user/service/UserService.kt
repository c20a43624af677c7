package com.vallatix.user.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.vallatix.common.model.User
import com.vallatix.common.service.IUserService
import com.vallatix.framework.lifecycle.UpPeekLiveData
import com.vallatix.user.manager.UserManager

/**
 * The user provider fetched by UserServiceProvider through /user/service/user: the stored user,
 * its LiveData and the login state, all kept by UserManager.
 */
@Route(path = "/user/service/user")
class UserService : IUserService {

    override fun isLogin(): Boolean {
        return UserManager.isLogin()
    }

    override fun getUserInfo(): User? {
        return UserManager.getUserInfo()
    }

    override fun saveUserInfo(user: User?, isNotify: Boolean) {
        UserManager.saveUserInfo(user, isNotify)
    }

    override fun clearUserInfo() {
        UserManager.clearUserInfo()
    }

    override fun getUserLiveData(): UpPeekLiveData<User> {
        return UserManager.userLiveData
    }

    override fun saveUserPhone(phone: String) {
        UserManager.saveUserPhone(phone)
    }

    /**
     * UserManager gives null when the stored phone cannot be read; that reads as no phone.
     */
    override fun getUserPhone(): String {
        return UserManager.getUserPhone() ?: ""
    }

    override fun init(context: Context?) {
    }
}

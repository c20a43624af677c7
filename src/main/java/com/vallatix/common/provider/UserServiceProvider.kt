/*
 * Wraps the injected IUserService and reports account events to EventTrack around it. saveUserInfo
 * writes through the service, binds the uid and may track App_Login; clearUserInfo tracks
 * App_Logout while the user is still readable, then clears the service and logs EventTrack out.
 */
package com.vallatix.common.provider

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.model.User
import com.vallatix.common.service.IUserService
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.lifecycle.UpPeekLiveData
import com.vallatix.framework.utils.DeviceInfoUtils

object UserServiceProvider {

    /**
     * 用户服务
     */
    @get:JvmName("userService")
    lateinit var userService: IUserService

    fun getUserService(): IUserService = userService

    init {
        ARouter.getInstance().inject(this)
    }

    fun isLogin(): Boolean {
        return userService.isLogin()
    }

    val isLogin: Boolean
        /**
         * Named isLoginValue for Java because the default getter name would clash with isLogin().
         */
        @JvmName("isLoginValue") get() = isLogin()

    val userInfo: User?
        @JvmName("userInfo") get() = getUserInfo()

    /**
     * Any exception from the service becomes null, so a failed read looks the same as no saved
     * user.
     */
    fun getUserInfo(): User? {
        var user: User?
        try {
            user = userService.getUserInfo()
        } catch (e: Exception) {
            user = null
        }
        return user
    }

    fun saveUserInfo(user: User?) {
        saveUserInfo(user, true)
    }

    fun saveUserInfo(user: User?, saveDeviceId: Boolean) {

        userService.saveUserInfo(user, saveDeviceId)

        // 登录成功后绑定uid
        if (user != null) {
            user.uid?.let { EventTrack.getInstance().bindUserID(it) }
        }
        if (saveDeviceId) {
            val map = mutableMapOf<String, Any>()
            // With saveDeviceId true and a user whose uid and login_type are null, the event
            // carries uid "" and login_type ""; a null user gives the same.
            map.put("uid", user?.uid ?: "")
            map.put("imei", DeviceInfoUtils.getImei())
            map.put("login_type", user?.login_type ?: "")
            EventTrack.getInstance().track("App_Login", map)
        }
    }

    fun clearUserInfo() {
        //退出登录上传登出事件
        try {
            // Tracked before clearing so the uid can still be read; a failure here is swallowed so
            // the service is still cleared.
            val map = mutableMapOf<String, Any>()
            map.put("uid", getUserInfo()?.uid ?: "")
            map.put("imei", DeviceInfoUtils.getImei())
            EventTrack.getInstance().track("App_Logout", map)
        } catch (e: Exception) {

        }
        userService.clearUserInfo()
        EventTrack.getInstance().logout();
    }

    fun getUserLiveData(): UpPeekLiveData<User> = userService.getUserLiveData()
    val userLiveData: UpPeekLiveData<User>
        @JvmName("userLiveData") get() = getUserLiveData()
    fun saveUserPhone(phone: String) {
        userService.saveUserPhone(phone)
    }

    fun getUserPhone() = userService.getUserPhone()

}

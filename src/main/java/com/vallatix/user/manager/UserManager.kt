/*
 * Keeps the logged-in user as a JSON string in Storage under user_info_data, with mUser as an
 * in-memory copy that getUserInfo fills lazily and saveUserInfo replaces. Login state is just
 * whether that user can be read. clearUserInfo blanks the stored JSON and phone and clears the
 * copy. Like saveUserInfo, it pushes the change to userLiveData only when that has observers.
 */
package com.vallatix.user.manager

import com.alibaba.android.arouter.utils.TextUtils
import com.vallatix.common.model.User
import com.vallatix.framework.lifecycle.UpPeekLiveData
import com.vallatix.storage.Storage
import com.google.gson.Gson

object UserManager {

    private var mUser: User? = null
    val userLiveData = UpPeekLiveData<User>()

    /**
     * 是否登陆了
     */
    fun isLogin(): Boolean {
        return getUserInfo() != null
    }

    /**
     * 保存登陆的用户信息
     */
    fun saveUserInfo(user: User?, isNotify: Boolean) {
        try {
            // Storage is written before mUser is updated, so a failure here leaves the old copy in
            // memory.
            Storage.getInstance().put("user_info_data", Gson().toJson(user))
            if (userLiveData.hasObservers() && isNotify) {
                userLiveData.postValue(user)
            }
            mUser = user
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveUserPhone(phone: String) {
        Storage.getInstance().put("user_phone_number", phone)
    }

    fun saveUserPhoto(path: String?) {
        getUserInfo()?.let {
            it.icon = path
        }
        // Passes false, so changing the photo does not notify observers.
        saveUserInfo(getUserInfo(),false)
    }

    /**
     * 获取登陆的用户信息
     */
    fun getUserInfo(): User? {
        if (mUser != null) {
            return mUser
        }
        try {
            // Missing data decodes to the empty default, which counts as logged out.
            val userData: String = Storage.getInstance().mmKv.decodeString("user_info_data", "") as String
            if (TextUtils.isEmpty(userData)) {
                return null
            }
            mUser = Gson().fromJson(userData, User::class.java)
            return mUser
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getUserPhone(): String? {
        try {
            // Returns the empty default when no phone is stored, and null if the read throws.
            return Storage.getInstance().mmKv.decodeString("user_phone_number", "") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 退出登陆
     */
    fun clearUserInfo() {
        try {
            Storage.getInstance().put("user_info_data", "")
            saveUserPhone("")
            mUser = null
            if (userLiveData.hasObservers()) {
                userLiveData.postValue(mUser)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

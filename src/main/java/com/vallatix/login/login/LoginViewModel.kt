package com.vallatix.login.login

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.AESUtil
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import java.util.regex.Pattern

class LoginViewModel : BaseViewModel() {
    val loginRepository by lazy { LoginRepository() }
    val hasSendSmsCodeLiveData = MutableLiveData<Boolean>()
    @JvmField
    val userLiveData = MutableLiveData<User>()

    fun getUserLiveData(): MutableLiveData<User> = userLiveData

    fun changeShowLoadingState(show: Boolean) {
        // postValue keeps only the last value posted before the main thread runs.
        _uiState.postValue(UiState(show))
    }

    fun loginByPhone(phone: String, smsCode: String, action: Int, openinfo: String) {
        val map1 = mutableMapOf<String, Any?>()
        // If encryption yields null, "phone" is left out of the request entirely rather than sent
        // as null.
        AESUtil.encryptCBC(phone)?.trim()?.let { map1.put("phone", it) }
        map1.put("code", smsCode)
        map1.put("sub_source", 801)
        map1.put("source", 8)
        map1.put("action", action)
        // action 2 also sends the encrypted open info
        if (action == 2) {
            map1.put("open_info", AESUtil.encryptCBC(openinfo))
        }
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            TipsToast.showFailedTips(msg)
            LogUtil.e("code = $code, error = $msg")

        }) {
            changeShowLoadingState(false)
            val user = loginRepository.login(map1)
            userLiveData.value = user
            // setValue notifies active observers at once, so they run before the user is saved.
            UserServiceProvider.saveUserInfo(user)
        }
    }

    fun getSmsCode(phone: String, action: Int) {
        val map1 = mutableMapOf<String, Any?>()
        map1.put("phone", AESUtil.encryptCBC(phone))
        map1.put("sub_source", 801)
        map1.put("source", 8)
        map1.put("action", action)
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            TipsToast.showTips(msg)
            LogUtil.e("code = $code, error = $msg")

        }) {
            changeShowLoadingState(false)
            loginRepository.getYzmPost(map1)
            // Posted only while something observes, so a screen that starts observing later never
            // sees the success.
            if (hasSendSmsCodeLiveData.hasObservers()) hasSendSmsCodeLiveData.postValue(true)
        }
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Matches exactly 11 digits: a leading 1, then 3-9, then nine more. "13812345678" passes,
        // while "12812345678" or a "+86" prefix fails.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNumber).matches()
    }

    fun loginByPwd(phone: String, pwd: String) {
        val map1 = mutableMapOf<String, Any?>()
        AESUtil.encryptCBC(phone)?.trim()?.let { map1.put("account", it) }
        // The password is not trimmed, unlike the account, so surrounding spaces stay part of it.
        AESUtil.encryptCBC(pwd)?.let { map1.put("pwd", it) }
        map1.put("sub_source", 801)
        map1.put("source", 8)
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            TipsToast.showFailedTips(msg)
        }) {
            changeShowLoadingState(false)
            val user = loginRepository.loginByPwd(map1)
            userLiveData.value = user
            UserServiceProvider.saveUserInfo(user)
        }
    }
}

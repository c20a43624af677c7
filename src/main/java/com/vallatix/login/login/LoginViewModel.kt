/*
 * Runs phone-number login, password login and SMS-code requests. Each request method builds a map
 * body with the phone (and the password, for password login) encrypted by AESUtil.encryptCBC plus
 * fixed source fields, posts a loading state through _uiState, then runs the repository call
 * inside launchUI with a failure handler. On login success the user goes to userLiveData and is
 * saved through UserServiceProvider. getSmsCode instead signals hasSendSmsCodeLiveData.
 */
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
        _uiState.postValue(UiState(show))
    }

    fun loginByPhone(phone: String, smsCode: String, action: Int, openinfo: String) {
        val body = mutableMapOf<String, Any?>()
        // If encryption returns null, the "phone" key is left out rather than sent as null.
        AESUtil.encryptCBC(phone)?.trim()?.let { body.put("phone", it) }
        body.put("code", smsCode)
        body.put("sub_source", 801)
        body.put("source", 8)
        body.put("action", action)
        // action 2 also sends the encrypted open info
        if (action == 2) {
            // Unlike "phone", a null encrypted open info is put into the body as-is.
            body.put("open_info", AESUtil.encryptCBC(openinfo))
        }
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            TipsToast.showFailedTips(msg)
            LogUtil.e("code = $code, error = $msg")

        }) {
            // Loading is hidden before the request runs, so the spinner disappears while the call
            // is still pending.
            changeShowLoadingState(false)
            val user = loginRepository.login(body)
            // Assigns value rather than posting, and LiveData accepts value only on the main
            // thread.
            userLiveData.value = user
            UserServiceProvider.saveUserInfo(user)
        }
    }

    fun getSmsCode(phone: String, action: Int) {
        val body = mutableMapOf<String, Any?>()
        body.put("phone", AESUtil.encryptCBC(phone))
        body.put("sub_source", 801)
        body.put("source", 8)
        body.put("action", action)
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            TipsToast.showTips(msg)
            LogUtil.e("code = $code, error = $msg")

        }) {
            changeShowLoadingState(false)
            loginRepository.getYzmPost(body)
            // Posts only when an observer is attached, so a send with no observer leaves no stored
            // true for a later observer.
            if (hasSendSmsCodeLiveData.hasObservers()) hasSendSmsCodeLiveData.postValue(true)
        }
    }

    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // Requires exactly 11 digits, starting with 1 and then 3–9: "13812345678" matches,
        // "12812345678" does not.
        return Pattern.compile("^1[3-9]\\d{9}$").matcher(phoneNumber).matches()
    }

    fun loginByPwd(phone: String, pwd: String) {
        val body = mutableMapOf<String, Any?>()
        AESUtil.encryptCBC(phone)?.trim()?.let { body.put("account", it) }
        AESUtil.encryptCBC(pwd)?.let { body.put("pwd", it) }
        body.put("sub_source", 801)
        body.put("source", 8)
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            // Unlike the other failure handlers, this one logs no error.
            TipsToast.showFailedTips(msg)
        }) {
            changeShowLoadingState(false)
            val user = loginRepository.loginByPwd(body)
            userLiveData.value = user
            UserServiceProvider.saveUserInfo(user)
        }
    }
}

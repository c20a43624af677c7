/*
 * Fetches and updates the user's settings through UserLibraryRepository and publishes each outcome
 * as LiveData. The translate switch reuses the general update, so both share one result stream.
 */
package com.vallatix.user.model

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.UserSettingInfo
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.user.UserLibraryRepository

class SettingViewModel : BaseViewModel() {

    val repository by lazy { UserLibraryRepository() }

    val updateUserSettingResult = MutableLiveData<Boolean>()

    val userSettingReuslt = MutableLiveData<UserSettingInfo>()

    /** ui/mine/SettingActivity's name for the update result. */
    val updateTranslateSettingReuslt get() = updateUserSettingResult

    fun getUserSetting() {
        // The fetch sends an empty parameter map.
        val map = mutableMapOf<String, Any>()
        // Both the (code, msg) handler and the success block hide the loading indicator again.
        showLoading()
        launchUI({ code, msg ->
            TipsToast.showTips(msg)
            hideLoading()
        }) {
            val userSettingInfo = repository.getUserSetting(map)
            hideLoading()
            userSettingReuslt.value = userSettingInfo as UserSettingInfo
        }
    }

    /**
     * Sets updateUserSettingResult to true or false, which updateTranslateSettingReuslt also
     * returns, and shows a matching toast.
     */
    fun updateUserSetting(bodyMap: Map<String, Any>) {
        launchUI({ code, msg ->
            updateUserSettingResult.value = false
            TipsToast.showFailedTips("设置失败")
        }) {
            repository.updateUserSetting(bodyMap)
            updateUserSettingResult.value = true
            TipsToast.showSuccessTips("设置成功")
        }
    }

    /** ui/mine/SettingActivity's translate switch: the same update as UserSettingManager sends. */
    fun updateTranslateSetting(bodyMap: Map<String, Any>) {
        // No extra fields are added to bodyMap before it is sent.
        updateUserSetting(bodyMap)
    }
}

/*
 * Unbinds WeChat and refreshes the stored user info through UserLibraryRepository, reporting each
 * outcome as a Boolean LiveData and showing the handler's message on failure.
 */
package com.vallatix.user.model

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.user.UserLibraryRepository

class UserInfoViewModel : BaseViewModel() {

    val repository by lazy { UserLibraryRepository() }

    val unbindWechatResult = MutableLiveData<Boolean>()

    val getUserInfoResult = MutableLiveData<Boolean>()

    fun unbindWechat(bodyMap: Map<String, Any>) {
        launchUI({ code, msg ->
            unbindWechatResult.value = false
            TipsToast.showTips(msg)
        }) {
            repository.unbindWeChat(bodyMap)
            unbindWechatResult.value = true
        }
    }

    fun getUserInfo() {
        launchUI({ code, msg ->
            getUserInfoResult.value = false
            TipsToast.showTips(msg)
        }) {
            // The user info comes from the refreshToken call and is saved through
            // UserServiceProvider before true is published.
            val userInfo = repository.refreshToken()
            UserServiceProvider.saveUserInfo(userInfo, false)
            getUserInfoResult.value = true
        }
    }

}

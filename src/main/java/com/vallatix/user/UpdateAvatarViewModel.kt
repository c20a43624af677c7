/*
 * Sends an avatar change through the user repository and reports the outcome to observers.
 * updateUserInfo posts a loading state, then launchUI runs the request. Both the callback that
 * takes a code and message and the success block clear loading, then push the new icon or an empty
 * string into userInfoUpdateLiveData.
 */
package com.vallatix.user

import androidx.lifecycle.MutableLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.vallatix.user.model.UpdateUserInfo
import com.google.gson.Gson

open class UpdateAvatarViewModel : BaseViewModel() {

    private val userRepository: UserLibraryRepository by lazy {
        UserLibraryRepository()
    }

    val userInfoUpdateLiveData = MutableLiveData<String>()


    /**
     * postValue lets this run from any thread, and each call replaces the state with a fresh
     * UiState that sets only the loading flag.
     */
    private fun changeShowLoadingState(show:Boolean){
        _uiState.postValue(
            UiState(
                loading = show
            )
        )
    }


    fun updateUserInfo(iconType: String, icon: String) {
        val params = mutableMapOf<String, Any>()
        params["icon_type"] = iconType
        params["icon"] = icon
        changeShowLoadingState(true)
        launchUI({ code, errMsg ->
            changeShowLoadingState(false)
            // An empty string marks the failure path; only a mapped response posts a real icon
            // value.
            userInfoUpdateLiveData.value = ""
            TipsToast.showTips(errMsg)
        }, {
            val userInfo = userRepository.updateUserInfo(params)
            try {
                // Round-trip through JSON to map the untyped response onto UpdateUserInfo
                val updateUserInfo = Gson().fromJson(Gson().toJson(userInfo), UpdateUserInfo::class.java)
                changeShowLoadingState(false)
                userInfoUpdateLiveData.value = updateUserInfo.icon
            } catch (e: Exception) {
                changeShowLoadingState(false)
                userInfoUpdateLiveData.value = ""
            }
        })
    }



}

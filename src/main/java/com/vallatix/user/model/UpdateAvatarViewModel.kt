/*
 * Sends a new avatar to the server and publishes the resulting icon URL or value as a string for
 * observers. Loading state goes out through the base class's _uiState, and an empty string marks
 * every failure path.
 */
package com.vallatix.user.model

import androidx.lifecycle.MutableLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.vallatix.user.UserLibraryRepository
import com.google.gson.Gson

open class UpdateAvatarViewModel : BaseViewModel() {

    val userInfoUpdateLiveData = MutableLiveData<String>()
    private val userRepository by lazy { UserLibraryRepository() }

    private fun changeShowLoadingState(show: Boolean) {
        // postValue lets this run from any thread, unlike the setValue calls used for the result.
        _uiState.postValue(UiState(show))
    }

    fun updateUserInfo(iconType: String, icon: String) {
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["icon_type"] = iconType
        bodyMap["icon"] = icon
        changeShowLoadingState(true)
        launchUI({ code, msg ->
            changeShowLoadingState(false)
            userInfoUpdateLiveData.value = ""
            TipsToast.showTips(msg)
        }) {
            val result = userRepository.updateUserInfo(bodyMap)
            try {
                // Serialising the untyped result back to JSON and parsing it again turns it into
                // UpdateUserInfo; any parse error lands in the catch below.
                val updateUserInfo = Gson().fromJson(
                    Gson().toJson(result),
                    UpdateUserInfo::class.java
                )
                changeShowLoadingState(false)

                userInfoUpdateLiveData.value = updateUserInfo.icon
            } catch (e: Exception) {
                changeShowLoadingState(false)
                userInfoUpdateLiveData.value = ""
            }
        }
    }
}

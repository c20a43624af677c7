/*
 * Handles two edits, creating a library tag and renaming the user, each through its own
 * repository. Each call turns the loading state on before launching and off again on both success
 * and error. Each then reports through its own LiveData, and errors also show a toast.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.MyLibraryRepository
import com.vallatix.user.UserLibraryRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState

open class SetNameViewModel : BaseViewModel() {

    private val repository by lazy {
        MyLibraryRepository()
    }

    private val userRepository by lazy {
        UserLibraryRepository()
    }

    val libraryTagInfoLiveData = MutableLiveData<LibraryTagInfo>()

    val userInfoUpdateLiveData = MutableLiveData<Boolean>()

    fun createLibraryTag(tag: String) {
        val params = mutableMapOf<String, Any?>()
        params["tag"] = tag
        changeShowLoadingState(true)
        launchUI(errorBlock = { code, message ->
            changeShowLoadingState(false)
            TipsToast.showTips(message)
        }) {
            val tagInfo = repository.createLibraryTag(params) as LibraryTagInfo
            libraryTagInfoLiveData.value = tagInfo
            changeShowLoadingState(false)
        }
    }

    /**
     * postValue lets this run off the main thread, but several posts before the main thread runs
     * collapse into the last one.
     */
    private fun changeShowLoadingState(isLoading: Boolean) {
        _uiState.postValue(UiState(showLoading = isLoading))
    }

    fun updateUserInfo(userName: String) {
        val params = mutableMapOf<String, Any?>()
        params["user_name"] = userName
        changeShowLoadingState(true)
        launchUI(
            errorBlock = { code, message ->
                changeShowLoadingState(false)
                userInfoUpdateLiveData.value = false
                TipsToast.showTips(message)
            }
        ) {
            userRepository.updateUserInfo(params)
            changeShowLoadingState(false)
            userInfoUpdateLiveData.value = true
        }
    }


}

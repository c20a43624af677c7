/*
 * Runs the splash screen's startup work: a token refresh, a user-settings fetch, a guide-status
 * fetch and a home-cache preload. Each network request is launched on Dispatchers.IO in
 * viewModelScope, so it is cancelled when the view model is cleared, and is wrapped by
 * safeApiCall. Results reach observers through the two LiveData fields, which are set only after
 * switching back to the main thread.
 */
package com.vallatix.main.ui.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallatix.common.model.UserSettingInfo
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.main.manager.HomeCacheManager
import com.vallatix.main.repository.HomeRepository
import com.vallatix.user.UserLibraryRepository
import com.vallatix.network.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : BaseViewModel() {

    /**
     * Lazy, so a call that returns early because no user is stored never builds this repository.
     */
    val homeRepository: HomeRepository by lazy { HomeRepository() }
    val userLibraryRepository: UserLibraryRepository by lazy { UserLibraryRepository() }
    /**
     * Holds the guide status; an empty string covers both a failed request and a missing status.
     */
    val shownLiveData = MutableLiveData<String?>()
    val userSettingResult = MutableLiveData<UserSettingInfo?>()

    fun refreshToken() {
        try {
            // No stored user means there is nothing to refresh. The surrounding catch covers only
            // exceptions thrown before the coroutine starts.
            if (UserServiceProvider.getUserService().getUserInfo() == null) return
            viewModelScope.launch(Dispatchers.IO) {
                safeApiCall(
                    { _, _ -> },
                    {
                        // The new token comes with the user, stored without notifying observers.
                        val userInfo = userLibraryRepository.refreshToken()
                        UserServiceProvider.saveUserInfo(userInfo, false)
                    }
                )
            }
        } catch (e: Exception) {
        }
    }

    fun getUserSetting() {
        if (UserServiceProvider.getUserService().getUserInfo() == null){
            return
        }

        // Sent empty, so the settings request carries no parameters.
        val params = mutableMapOf<String, Any>()
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(
                { _, _ -> },
                {
                    val info = userLibraryRepository.getUserSetting(params)
                    // LiveData.value may only be set on the main thread, hence the switch.
                    withContext(Dispatchers.Main) {
                        userSettingResult.value = info
                    }
                }
            )
        }
    }

    fun getShownGuideStatus() {
        val params = mutableMapOf<String, Any>()
        params["report_type"] = 1

        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(
                { _, _ ->
                    // On failure, publish an empty status on the main thread
                    withContext(Dispatchers.Main) {
                        shownLiveData.value = ""
                    }
                },
                {
                    val status = homeRepository.getStatus(params)
                    withContext(Dispatchers.Main) {
                        // A null status is published as empty, the same way as a failure, so
                        // observers cannot tell an empty response from an error.
                        shownLiveData.value = status?.value ?: ""
                    }
                }
            )
        }
    }

    fun preloadHomeData() {
        // Hands off to HomeCacheManager without using this view model's scope or LiveData.
        HomeCacheManager.preloadAll()
    }
}

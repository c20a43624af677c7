/*
 * Runs two home-screen account and push requests through BaseViewModel's launchUI, which calls
 * HomeRepository inside its block and passes failures to the first lambda. Each failure is tracked
 * as an event with only the message, and the code is ignored.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.fragment.app.FragmentActivity
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.welvinex.push.PushManager

class HomeViewModel : BaseViewModel() {
    /**
     * Built on first access, then reused for every call from this view model.
     */
    val homeRepository: HomeRepository by lazy { HomeRepository() }

    fun toLogin(context: FragmentActivity) {
        LoginServiceProvider.loginService.jump2LoginPage(context)
    }

    fun anonymousLoginBind() {
        val headerMap = mutableMapOf<String, String>()
        launchUI({ code, msg ->
            EventTrack.getInstance().track("anonymousLoginBind_error", mapOf("error" to msg.toString()))
        }) {
            homeRepository.anonymousLoginBind(headerMap)
        }
    }

    fun bindJiguangDevice() {
        val bodyMap = mutableMapOf<String, Any>()
        // The registration ID is read from PushManager each time this method runs.
        bodyMap["reg_id"] = PushManager.getInstance().registrationId
        launchUI({ code, msg ->
            EventTrack.getInstance().track("bindJiguangDevice_error", mapOf("error" to msg.toString()))
        }) {
            homeRepository.bindJiguangDevice(bodyMap)
        }
    }
}

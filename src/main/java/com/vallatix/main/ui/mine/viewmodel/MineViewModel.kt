/*
 * Loads the "mine" screen data, user statistics and subscription info, through HomeRepository
 * inside launchUI. Each result goes to its own LiveData for the UI to observe. Failures are only
 * logged with their code and error.
 */
package com.vallatix.main.ui.mine.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.vallatix.common.model.GetUserSubscriptionInfoRespData
import com.vallatix.common.model.UserStatistics
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.framework.log.LogUtil
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel

class MineViewModel : BaseViewModel() {
    /**
     * The repository is created on the first request.
     */
    val homeRepository by lazy { HomeRepository() }

    val statisticsLiveData = MutableLiveData<UserStatistics>()
    val userSubscriptionInfoLiveData = MutableLiveData<GetUserSubscriptionInfoRespData>()

    /**
     * 获取统计数据
     * @param context Context
     */
    fun getUserStatistics(context: Context) {
        // The request is sent with an empty parameter map.
        val hashMap: Map<String?, Any?> = linkedMapOf()
        launchUI({ code, error ->
            LogUtil.i(
                "getUserStatistics",
                "code = $code, error = $error"
            )
        }
        ) {
            val getUserStatistics = homeRepository.getUserStatistics(hashMap)
            // postValue lets the result be delivered from a background thread. A null response
            // throws at the !! instead of posting null.
            statisticsLiveData.postValue(getUserStatistics!!)
        }
    }

    fun getUserSubscirbeInfo(context: Context) {
        val hashMap: Map<String?, Any?> = linkedMapOf()
        launchUI({ code, error ->
            LogUtil.i(
                "getUserSubscirbeInfo",
                "code = $code, error = $error"
            )
        }
        ) {
            val getUserStatistics = homeRepository.getUserSubscirbeInfo(hashMap)
            userSubscriptionInfoLiveData.postValue(getUserStatistics!!)
        }
    }

    fun isLogin(): Boolean {
        // Delegates the login check to LoginServiceProvider.
        return LoginServiceProvider.isLogin()
    }
}

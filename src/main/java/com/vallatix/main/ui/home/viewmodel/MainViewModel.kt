/*
 * Fetches home-screen data and reports device and user status through a lazily built
 * HomeRepository, running each request on the IO dispatcher. Each method builds its own parameter
 * map and runs the repository call inside safeApiCall, or launchUI for the anonymous bind. Results
 * are copied into LiveData fields on the main thread. Most failure callbacks ignore the error,
 * while the two bind methods record an EventTrack event.
 */
package com.vallatix.main.ui.home.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.model.AppVersion
import com.vallatix.common.model.WelvinexDailyPollingRespData
import com.vallatix.common.model.ParseSecretCodeInfo
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.UserPlanInfo
import com.vallatix.common.model.UserSubscribe
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.welvinex.push.PushManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel : BaseViewModel() {
    val appVersionInfoLiveData = MutableLiveData<AppVersion>()
    /**
     * Created on first use and then shared by every request this view model makes.
     */
    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }
    fun requestAppUpdateInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // The failure callback ignores both code and message, so a failed request leaves
            // appVersionInfoLiveData unchanged.
            safeApiCall({ code, msg -> }, {
                val params = mutableMapOf<String, Any>()
                params["os_type"] = 2
                val appVersionResponse = homeRepository.getLatestAppVersion(params)
                // LiveData.value may only be set on the main thread, so the result is handed back
                // from the IO dispatcher first.
                withContext(Dispatchers.Main) {
                    // A null response or a null app_version is posted to observers as null.
                    appVersionInfoLiveData.value = appVersionResponse?.app_version
                }

            })
        }
    }

    fun reportLingoGuideStatus(reportType:Int) {
        val params = mutableMapOf<String, Any>()
        params["report_type"] = reportType
        // The same number is sent twice, as an integer and as a string: reportType 3 gives
        // report_type=3 and value="3".
        params["value"] = reportType.toString()
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall({ _: Int?, msg: String? -> }, {
                homeRepository.reportStatus(params)
            })
        }
    }
    val subscriptionsLiveData=SingleLiveData<List<UserSubscribe>>()
    val subscriptionsFeedLiveData=SingleLiveData<SubscriptionFeedList>()
    val parseSecretCodeInfoLiveData=SingleLiveData<ParseSecretCodeInfo>()
    val userPlanInfoLiveData=SingleLiveData<UserPlanInfo>()
    val queryDailyListLiveData=MutableLiveData<WelvinexDailyPollingRespData>()
    fun anonymousLoginBind(){
        val params = mutableMapOf<String, String>()
        launchUI(
            { error, errorMessage ->
                EventTrack.getInstance().track("anonymousLoginBind_error", mapOf("error" to errorMessage.toString()))
                // The failure path sends the same broadcast as the success path, so listeners
                // refresh the user status whether or not the bind succeeded.
                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_user_status_change"))
            }, {
                // The request is sent with an empty parameter map.
                homeRepository.anonymousLoginBind(params)
                LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication()).sendBroadcast(Intent("action_user_status_change"))
            })
    }
    fun bindJiguangDevice() {
        viewModelScope.launch(Dispatchers.IO) {
            val params = mutableMapOf<String, Any>()
            // The registration id is read on the IO thread just before the request is made.
            params["reg_id"] = PushManager.getInstance().registrationId
            safeApiCall({ code, msg ->
                val map = mutableMapOf<String, Any>().apply {
                    // A missing error code is recorded as -1 so the event always carries a number.
                    this["code"] = (code ?: -1)
                    this["error"] = msg.toString()
                }
                EventTrack.getInstance().track("bindJiguangDevice_error", map)
            }, {
                homeRepository.bindJiguangDevice(params)
            })
        }
    }

    fun parseSecretCode(secretCode:String) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = mutableMapOf<String, Any>()
            params["secret_code"] = secretCode
            safeApiCall({ _: Int?, msg: String? -> }, {
                // Because the catch is inside the block, exceptions from parsing never reach
                // safeApiCall's failure callback.
                try {
                    val parseSecretCodeInfo = homeRepository.parseSecretCode(params)
                    // Only a code whose is_valid is true is published; anything else,
                    // including a thrown error, leaves the LiveData untouched.
                    if (parseSecretCodeInfo.is_valid==true){
                        withContext(Dispatchers.Main) {
                            parseSecretCodeInfoLiveData.value=parseSecretCodeInfo
                        }
                    }
                } catch (e:Exception){}

            })
        }
    }
    fun queryDailyStatus(dailyList:List<Long>) {
        val params = mutableMapOf<String, Any>()
        // The list is sent as given, so an empty list still produces a request.
        params["daily_list"] = dailyList
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall({ _: Int?, msg: String? -> }, {
                val queryDailyStatus = homeRepository.queryDailyStatus(params)
                withContext(Dispatchers.Main) {
                    // Unlike parseSecretCode, any response is posted here without a validity
                    // check.
                    queryDailyListLiveData.value=queryDailyStatus
                }

            })
        }
    }
    fun getUserPlan() {
        // No parameters are added before the request.
        val params = mutableMapOf<String, Any>()
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall({ _: Int?, msg: String? -> }, {
                val getUserPlan = homeRepository.getUserPlan(params)
                withContext(Dispatchers.Main) {
                    userPlanInfoLiveData.value=getUserPlan
                }

            })
        }
    }
}

package com.vallatix.main.ui.home.viewmodel

import com.vallatix.common.model.ParseSecretCodeInfo
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class BaseWebModel : BaseViewModel() {

    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }

    // 结果回调
    val parseSecretCodeInfoLiveData: SingleLiveData<ParseSecretCodeInfo> = SingleLiveData<ParseSecretCodeInfo>()

    fun parseSecretCode(secretCode: String) {
        // Returns at once; the request runs on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            val map = mutableMapOf<String, Any>()
            map["secret_code"] = secretCode
            safeApiCall({ code: Int?, message: String? ->
            }) {
                try {
                    // Any exception from the call is swallowed below, and a null
                    // is_valid counts as invalid; in both cases nothing is posted.
                    val info = homeRepository.parseSecretCode(map)
                    // Only valid results are delivered, on the main thread
                    if (info.is_valid == true) {
                        // LiveData's value may only be set on the main thread, so the result is
                        // handed from this IO coroutine to a main-thread scope.
                        val scope = MainScope()
                        scope.launch {
                            parseSecretCodeInfoLiveData.value = info
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Reports the guide status; the body carries "report_type" and its string form as "value".
     */
    fun reportLingoGuideStatus(reportType: Int) {
        val map = mutableMapOf<String, Any>()
        map["report_type"] = reportType
        map["value"] = "$reportType"
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall({ code: Int?, message: String? ->
            }) {
                homeRepository.reportStatus(map)

            }
        }
    }

}

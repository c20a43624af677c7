package com.vallatix.main.ui.guide.viewmodel

import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GuideViewModel : BaseViewModel() {

    val homeRepository = HomeRepository()

    /**
     * The type goes out twice, e.g. 2 gives report_type=2 and value="2".
     */
    fun reportLingoGuideStatus(reportType: Int){
        val paramMap = mutableMapOf<String,Any>(
            "report_type" to reportType,
            "value" to reportType.toString()
        )
        // Launched on GlobalScope, so it outlives this view model; the first callback passed to
        // safeApiCall does nothing.
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(
                { _, _ ->
                }, {
                    homeRepository.reportStatus(paramMap)
                })
        }
    }
}

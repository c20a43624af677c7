/*
 * Publishes a fetched daily-status result to the view model's queryDailyListLiveData;
 * DailyStatusQuery calls it on the main thread.
 */
package com.vallatix.main.ui.home.viewmodel

import com.vallatix.common.model.WelvinexDailyPollingRespData

internal class DailyStatusUpdate(
    private val viewModel: TodayViewModel,
    private val result: WelvinexDailyPollingRespData
) {
    fun update() {
        viewModel.queryDailyListLiveData.value = result
    }
}

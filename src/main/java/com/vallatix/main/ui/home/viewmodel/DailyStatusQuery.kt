/*
 * Fetches the daily status through the view model's repository and passes the result to
 * DailyStatusUpdate.
 */
package com.vallatix.main.ui.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DailyStatusQuery(
    private val viewModel: TodayViewModel,
    private val bodyMap: Map<String, Any?>
) {
    suspend fun run() {
        val result = viewModel.homeRepository.queryDailyStatus(bodyMap)
        // Only the update switches to the main dispatcher; the repository call runs on the
        // caller's context.
        withContext(Dispatchers.Main) { DailyStatusUpdate(viewModel, result).update() }
    }
}

internal suspend fun queryDailyStatusRequest(viewModel: TodayViewModel, bodyMap: Map<String, Any?>) =
    DailyStatusQuery(viewModel, bodyMap).run()

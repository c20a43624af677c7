/*
 * Sends a topic exposure report with the caller's body map through the view model's repository;
 * the wrapper discards the value run returns.
 */
package com.vallatix.main.ui.home.viewmodel

internal class TopicExposureReport(
    private val viewModel: TodayViewModel,
    private val bodyMap: Map<String, Any?>
) {
    suspend fun run(): Any? {
        return viewModel.homeRepository.reportTopicExposure(bodyMap)
    }
}

internal suspend fun reportTopicExposureRequest(viewModel: TodayViewModel, bodyMap: Map<String, Any?>) {
    TopicExposureReport(viewModel, bodyMap).run()
}

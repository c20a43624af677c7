/*
 * Asks the view model's repository to unsubscribe from a topic using the caller's body map;
 * nothing is returned or published.
 */
package com.vallatix.main.ui.home.viewmodel

internal class UnSubscribeRequest(
    private val viewModel: TodayViewModel,
    private val bodyMap: Map<String, Any?>
) {
    suspend fun run() {
        viewModel.homeRepository.unSubscribeTopic(bodyMap)

    }
}

internal suspend fun unSubscribeTopicRequest(viewModel: TodayViewModel, bodyMap: Map<String, Any?>) =
    UnSubscribeRequest(viewModel, bodyMap).run()

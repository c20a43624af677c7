/*
 * Builds a behavior report body for one topic and sends it through the view model's repository;
 * the top-level wrapper discards the result.
 */
package com.vallatix.main.ui.home.viewmodel

import com.vallatix.common.model.SimpleTopic
import com.vallatix.common.model.Topic

internal class UserBehaviorReport(
    private val topic: Topic,
    private val viewModel: TodayViewModel
) {
    suspend fun run(): Any? {
        // Apart from the topic's id, its display order and the current time, every value here is a
        // fixed constant.
        val bodyMap = buildMap {
            put(
                "item_list",
                listOf(
                    SimpleTopic(
                        topic.topic_id,
                        53
                    )
                )
            )
            put(
                /* key = */ "behavior_type",
                /* value = */ 11
            )
            // Sent as the string "8", not as a number.
            put(
                /* key = */ "behavior_value",
                /* value = */ 8.toString()
            )
            // Whole seconds since the epoch, truncated by Long division; for example, 5999 ms
            // gives 5.
            put(
                /* key = */ "behavior_time",
                /* value = */ System.currentTimeMillis() / 1000
            )
            put("display_order", topic.display_order)
        }
        return viewModel.homeRepository.reportUserBehaviorReq(bodyMap)
    }
}

internal suspend fun reportUserBehaviorReqRequest(topic: Topic, viewModel: TodayViewModel) {
    UserBehaviorReport(topic, viewModel).run()
}

/*
 * Response of the CallWelvinexDaily request: only a nullable daily_id.
 */
package com.vallatix.common.model

data class CallWelvinexDailyRespData(
    val daily_id: String?
)

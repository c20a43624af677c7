package com.vallatix.common.model

/**
 * The daily reports asked about, each with its current generate_status.
 */
data class WelvinexDailyPollingRespData(
    val daily_list: List<WelvinexDaily>
)

package com.vallatix.main.utils

/**
 * One page's timings for PagePerfEventUtil, in ms: when it was entered and shown, and each
 * request's (start, end) by alias (0 until recorded).
 */
data class PagePerfEventData(
    val pageEnterTime: Long,
    var pageShownTime: Long = 0L,
    val requestTimes: MutableMap<String, Pair<Long, Long>> = mutableMapOf()
)

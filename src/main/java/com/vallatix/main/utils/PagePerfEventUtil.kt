/*
 * Collects the timing of one page load and sends it as a single Performance_Metrics event.
 * onPageEnter opens a record keyed by page id, onRequestStart and onRequestEnd stamp each aliased
 * request, and onPageShown stamps display. Both onPageShown and onRequestEnd call tryReport, so
 * whichever comes last sends the event. Calls for a page with no open record change nothing.
 */
package com.vallatix.main.utils

import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.log.LogUtil

object PagePerfEventUtil {
    /**
     * One record per page id; calling onPageEnter again replaces it and drops the earlier stamps.
     */
    private val perfDataMap = mutableMapOf<String, PagePerfEventData>()
    private const val MAX_DURATION_MS = 60000L

    const val TAB_TODAY_TAG = "native_page_tab_today"
    const val TAB_SUBSCEIBE_TAG = "native_page_tab_subscribe"

    fun onPageEnter(pageId: String) {
        perfDataMap[pageId] = PagePerfEventData(
            pageEnterTime = System.currentTimeMillis()
        )
    }

    fun onPageShown(pageId: String) {
        perfDataMap[pageId]?.pageShownTime = System.currentTimeMillis()
        tryReport(pageId)
    }

    fun onRequestStart(
        pageId: String,
        alias: String
    ) {
        val startTime = System.currentTimeMillis()
        // An end of 0 marks the request as in flight and holds back tryReport; starting the same
        // alias again restarts it.
        perfDataMap[pageId]?.requestTimes?.set(
            alias,
            kotlin.Pair(startTime, 0L)
        )
    }

    fun onRequestEnd(
        pageId: String,
        alias: String
    ) {
        val endTime = System.currentTimeMillis()
        perfDataMap[pageId]?.requestTimes?.let { map ->
            val existingPair = map[alias]
            // With no recorded start the pair becomes (0, end), which tryReport never accepts, so
            // the page stays unsent until its record is replaced or reset.
            val startTime = existingPair?.first ?: 0L
            map[alias] = kotlin.Pair(startTime, endTime)
        }
        tryReport(pageId)
    }

    private fun tryReport(pageId: String) {
        try {
            val data = perfDataMap[pageId] ?: return
            // all() is true on an empty map, so a page without requests is sent as soon as it is
            // shown.
            if (
                data.pageShownTime > 0
                && data.requestTimes.values.all {
                    it.first > 0 && it.second > 0
                }
            ) {
                if (data.pageEnterTime <= 0) {
                    reset(pageId)
                    return
                }

                val totalDuration = data.pageShownTime - data.pageEnterTime
                // Example: enter at 1000 and shown at 62000 gives 61000 > 60000, so the record is
                // dropped unsent.
                val isDurationAbnormal = totalDuration > MAX_DURATION_MS ||
                        data.requestTimes.values.any {
                            it.second - data.pageEnterTime > MAX_DURATION_MS
                        }
                if (isDurationAbnormal) {
                    LogUtil.w(
                        "PagePerfEventUtil",
                        "Abnormal duration > 5min detected. Discarding metrics for page: $pageId"
                    )
                    reset(pageId)
                    return
                }
                // Example: enter 1000, request a from 1100 to 1500, shown 1800 gives
                // perf_client_page_init=1000, perf_request_start_a=1100, perf_request_end_a=1500,
                // perf_page_shown=1800.
                val props = mutableMapOf<String, Any>()
                props["page"] = pageId
                props["perf_client_page_init"] = data.pageEnterTime
                if (data.requestTimes.isNotEmpty()) {
                    data.requestTimes.forEach { (alias, times) ->
                        val startTime = times.first
                        val endTime = times.second
                        props["perf_request_start_$alias"] = startTime
                        props["perf_request_end_$alias"] = endTime
                    }
                }
                props["perf_page_shown"] = data.pageShownTime
                EventTrack.getInstance().track("Performance_Metrics", props)
                reset(pageId)
            }
        } catch (e: Exception) {
            LogUtil.e("PagePerfEventUtil", "tryReport error: ${e.message}")
        }
    }

    fun reset(pageId: String) {
        try {
            perfDataMap.remove(pageId)
        } catch (_: Exception) {
        }
    }
}

/*
 * One block of DailyLargeData; the widget downloads its avatarUrl for at most four blocks.
 */
package com.welvinex.reader.widget

data class DailyBlock(
    val theme: String,
    val avatarUrl: String,
    val content: String,
    val entryId: String,
)

/*
 * Everything the large widget draws; empty blocks together with isNotGenerated choose the
 * not-generated view.
 */
package com.welvinex.reader.widget

data class DailyLargeData(
    val dailyId: String,
    val date: String,
    val blocks: List<DailyBlock>,
    val isNotGenerated: Boolean,
)

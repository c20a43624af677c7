/*
 * Immutable value for one day, compared by all four fields.
 */
package com.welvinex.reader.widget

data class DailyDay(
    val date: String,
    val dailyId: String,
    val hasRead: Boolean,
    val generateStatus: Int,
)

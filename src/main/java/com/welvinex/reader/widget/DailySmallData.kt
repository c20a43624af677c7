package com.welvinex.reader.widget

/**
 * Daily 小号组件所需的数据快照。
 */
data class DailySmallData(
    val days: List<DailyDay>,
    val channelCount: Int,
    val articleCount: Int,
    val readCount: Int,
)

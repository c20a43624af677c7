package com.welvinex.reader.widget

// ── 数据层 ──

/** 轻量级 topic 数据 */
data class WidgetTopicItem(
    val topicId: String,
    val name: String,
    val singleDocCnt: Int,
    val isHot: Boolean,
)

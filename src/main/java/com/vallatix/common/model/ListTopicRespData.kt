package com.vallatix.common.model

/**
 * One page of topics with its cursor and has_more paging flags.
 */
data class ListTopicRespData(
    val topics: MutableList<Topic>,
    val cursor: String,
    val has_more: Boolean,
    val topic_update_cnt_today: Int
)

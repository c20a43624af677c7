/*
 * Mutable record of one timed card view, serialised to JSON when a timer ends.
 */
package com.vallatix.main.utils

class HomeEventData(
    var uid: String = "",
    // 点击的文章id，如果只是点击了顶部的更多，则为空
    var sub_id: String = "",
    // 开始浏览时间
    var start_time: Long = 0,
    // 浏览时间长度
    var duration: Long = 0,
    // 结束时间
    var end_time: Long = 0,
    // 卡片类型
    var card_type: Int = 2
)

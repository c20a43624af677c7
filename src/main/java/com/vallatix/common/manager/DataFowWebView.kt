/*
 * Holds the snapshot that ArticleManager turns into JSON with Gson, which uses these field names
 * as the keys.
 */
package com.vallatix.common.manager

class DataFowWebView(
    var sortType: Int,
    var unread: Boolean, // 是否只显示未读
    var cursor: String,// 游标
    var subscriptionId: String,// 订阅源id
    var infoSourceId: String, //信息源ID
    var infos: MutableList<EntryData>,
    var infoSourceType:String?,// 信息源类别
)

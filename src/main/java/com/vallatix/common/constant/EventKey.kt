/*
 * Names for analytics tracking: three event names, then the property keys sent with them, then
 * further keys for topic, channel, H5 and library data.
 */
package com.vallatix.common.constant

/***
 *
 *
 *
 *
 * 数据埋点相关
 *
 *
 *
 * ************/

// 文章列表操作
const val APP_VIEW_ARTICLELIST = "App_View_ArticleList"
// 文章操作
const val APP_CONTENT_ACTION = "App_Content_Action"
// 用户资源库操作
const val APP_PERSONAL_LIB_ACTION = "App_Personal_Lib_Action"

// 文章列表 来源，1、每日热读；2、订阅；3、资源库；4、搜索；5、首页搜索;6.通知栏位点击进入；
const val APP_FROM = "from"
// 文章列表操作类型
const val APP_VIEW_ARTICLELIST_TYPE = "action_type"
// 文章/资源库 唯一id
const val APP_ENTRYID = "entry_id"

// app 是否前后台
const val APP_IS_BG = "is_bg"
// 用户id
const val APP_USER_ID = "uid"

/** 专题id */
const val KEY_TOPIC_ID = "topicId"
const val KEY_CHANNEL_ID = "channelId"
const val KEY_H5_PARAMS = "params"
const val KEY_TOPIC_DETAIL = "topicDetail"
const val KEY_ACTION_TYPE = "actionType"
/**
 * Allowed values for KEY_ACTION_TYPE: subscribe, unsubscribe, create and update.
 */
const val KEY_ACTION_TYPE_SUBSCRIBE = "subscribe"
const val KEY_ACTION_TYPE_UNSUBSCRIBE = "unsubscribe"
const val KEY_ACTION_TYPE_CREATE = "create"
const val KEY_ACTION_TYPE_UPDATE = "update"

// 用户资源库
/**  资料库类型 */
const val TYPE_LIBRARY_KEY = "type"
/** 标题 */
const val TITLE_LIBRARY_KEY = "title"
/** H5 */
const val TYPE_LIBRARY_H5 = "library_h5"

/**
 * A separate key from TYPE_LIBRARY_H5; its value adds the _url suffix.
 */
const val TYPE_LIBRARY_H5_URL = "library_h5_url"

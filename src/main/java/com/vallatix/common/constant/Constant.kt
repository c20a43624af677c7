/*
 * String keys shared across modules: table and data names come first, then action strings that
 * announce in-app events such as collect changes, subscription updates, tab refreshes, login state
 * and setting changes. Senders and receivers match on the string value, not the constant name, so
 * a value can change only if every use of it changes too. Several values differ from their names,
 * as with ACTION_LOGIN_TIMEOUT and the report actions, which drop the action_ prefix.
 */
package com.vallatix.common.constant

const val TABLE_ARTICLE_LIST = "table_article_list"

/** 记录用户资源库添加的资源信息 **/
const val TABLE_INFO_RESOURCE_LIST = "table_info_resource_list"

/**
 * Key names for the phone number, search history, HTTP cookies and user info data.
 */
const val USER_PHONE_NUMBER = "user_phone_number"

const val SEARCH_HISTORY_INFO = "search_history_info"

const val HTTP_COOKIES_INFO = "http_cookies_info"

const val USER_INFO_DATA = "user_info_data"

// 点赞,收藏 改变的通知
const val ACTION_CHANGE_COLLECT_STATUS = "action_change_collect_status"
const val ACTION_LOGIN_CONTINUE_ROUTE = "action_login_continue_route"
const val ACTION_CLOSE_MODAL_WEBVIEW = "action_close_modal_webview" // 关闭一个以模态方式打开的webview

const val ACTION_MYLIBRARY_UPLOAD_STATUS = "action_mylibrary_upload_status"
/**
 * The value ends in camel-case tagList, and matching is case-sensitive.
 */
const val ACTION_MYLIBRARY_REFRESH_TAGLIST = "action_mylibrary_refresh_tagList"

// 改变订阅的已读状态
const val ACTION_CHANGE_SUBSCIRBE_READ_STATE = "action_change_subscribe_read_state"
// 更改订阅页卡片样式
const val ACTION_CHANGE_SUBSRIBE_CARD_TYPE = "action_change_subscribe_cardtype"
// 清除已读文章
const val ACTION_CLEAR_SUBSCRIBE_DOT = "action_clear_subscribe_dot"
// 订阅删除后更新列表
const val ACTION_CANCEL_SCRIBE_REFRESH = "action_cancel_subscribe_refresh"
/**
 * Companions to ACTION_CANCEL_SCRIBE_REFRESH, for a subscription being added or created.
 */
const val ACTION_ADD_SCRIBE_REFRESH = "action_add_subscribe_refresh"
const val ACTION_ADD_SCRIBE_CREATE = "action_add_subscribe_create"

const val ACTION_USERINFO_CHANGE = "action_userinfo_change"
/**
 * This action and the home variant below carry different strings and are not interchangeable.
 */
const val ACTION_CHANGE_SUBSCREPTION_TAB = "action_change_subscreption_tab"
//  订阅tab返回时的进入，1. 滑动方式；2. 点击tab
const val ACTION_HOME_CHANGE_SUBSCREPTION_TAB = "action_home_change_subscreption_tab"
/**
 * One refresh action per home tab: home, subscribe and find. The subscribe value reads
 * subscribetab.
 */
const val ACTION_HOME_PAGE_HOMETAB_REFRESH = "action_home_page_hometab_refresh"
const val ACTION_HOME_PAGE_SUBSCTAB_REFRESH = "action_home_page_subscribetab_refresh"
const val ACTION_HOME_PAGE_FINDTAB_REFRESH = "action_home_page_findtab_refresh"
//  切换到home再进去发现页初始化会刷新的。这里主要是点击发现tab重复
const val ACTION_HOME_TAB_SWITCHED_BACK = "action_home_tab_switched_back"
// home 首页显示刷新成功
const val ACTION_HOME_PAGE_SHOW_SUCCESS = "action_home_page_show_success"


// app状态 切前后台监听事件
const val ACTION_APP_SWITCH_FRONTBACK = "action_app_switch_frontback"

/** 登录过期 */
const val ACTION_LOGIN_TIMEOUT = "login_token_timeout"

/** 用户身份校验更新 */
const val ACTION_USER_STATUS_CHANGE = "action_user_status_change"
// 刷新每日热读列表
const val ACTION_DAILY_LIST_REFRESH = "action_daily_list_refresh"
// 刷新订阅列表
const val ACTION_TOPIC_LIST_REFRESH = "action_topic_list_refresh"

// 刷新首页数据
const val ACTION_REFRESH_HOME = "action_refresh_home"

// 获取订阅列表成功，但是数据为空的情况，进入首页刷新
const val ACTION_GET_SUBSCIRBE_LIST_SUCC = "action_get_subscirbe_list_succ"

// 获取订阅feed流成功
const val ACTION_GET_SUBSCIRBE_FEED_SUCC = "action_get_subscirbe_feed_succ"

// 清除浏览历史
const val ACTION_CLEAR_READ_HISTORY = "clear_read_history"

// 用户退出登录
const val ACTION_USER_LOGOUT = "action_user_logout"

/**
 * Announce a changed theme or font size setting, and below it a changed translation setting.
 */
const val ACTION_MODIFY_THEME_SETTING = "action_modify_theme_setting"
const val ACTION_MODIFY_FONTSIZE_SETTING = "action_modify_fontsize_setting"

const val ACTION_MODIFY_TRANSLATE_SETTING = "action_modify_translate_setting"
// 上报所有文章已读详情
const val ACTION_REPORT_ALL_ARTICLRE_READ = "report_all_article_read"
// 上报文章已读阅读详情
const val ACTION_REPORT_READ_ARTICLE = "report_read_article"
// 上报文章已读进度详情
const val ACTION_REPORT_READ_PROGRESS_ARTICLE = "report_read_progress_article"

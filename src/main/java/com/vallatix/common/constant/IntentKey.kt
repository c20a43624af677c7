/*
 * Extra and argument key strings shared between screens: general keys first, then keys for home
 * actions, search, article transitions, library tags, routing, video lists and reading tests.
 */
package com.vallatix.common.constant

// 其他通用
const val KEY_TITLE = "title"
/**
 * KEY_ID's value is "tabName", not "id", so both sides must use the constant or that exact string.
 */
const val KEY_ID = "tabName"
const val KEY_INDEX = "index"
const val KEY_URL = "url"
const val KEY_NEED_ZOOM = "needZoom"
const val KEY_DATA = "data"
const val KEY_POSITION = "position"
const val KEY_TYPE = "type"
const val KEY_LIST = "list"
/**
 * This differs from KEY_HIDE_TITLEBAR below: "hide_title" and "hideTitleBar" are separate keys.
 */
const val KEY_HIDE_TITLE = "hide_title"
/** 是否隐藏标题栏 */
const val KEY_HIDE_TITLEBAR = "hideTitleBar"

// 首页内容
// tab的三个种类，1、首页；2、订阅；3、我的
const val KEY_HOME_SUBSCRIPTION_ID = "home_subId"
// H5 操作跳转
const val KEY_HOME_ACTION_OPERATE_VALUE = "home_action_operate_jump_path"
const val KEY_HOME_ACTION_OPERATE_KEY = "home_action_operate_key"
const val KEY_HOME_ACTION_OPERATE_CHANNEL_ID = "home_action_operate_channelId"

// 搜索页操作跳转：embed: 返回首页删除输入框文字
const val KEY_HOME_ACTION_OPERATE_BACK_HOME = "page_operate_backhome"
// 文章点击后转场信息，0、首页；1、订阅; 2、搜索页
const val KEY_TRANSITION_TYPE = "transitionType"
// 文章切换需要的文章信息
const val KEY_ENTRY_INFOS = "entryInfos"
// 用户资源库标签，更新订阅标签
const val TAG_SUBSCRIBE_NAME = "setSubscribeName"
/**
 * Tag names for updating a subscription, a title key, a library tag or a user name.
 */
const val TAG_TITLE_KEY_NAME = "setTitleKeyName"
const val TAG_LIBRARY_TAG_NAME = "setLibraryTagName"
const val TAG_USERNAME_TAG_NAME = "setUserName"
// 处理视频时跳转至订阅移除到首页
const val KEY_NEED_POP_TO_ROOT = "needPopToRoot"
const val KEY_PAGE_PATH = "pagePath"

/*** 视频列表 */
const val KEY_VIDEO_PLAY_LIST = "video_play_list"
/*** 阅读测试名 */
const val KEY_READNAME = "readName"

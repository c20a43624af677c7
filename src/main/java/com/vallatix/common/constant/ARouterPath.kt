/*
 * Route path strings for screens, services and an adapter. Each is a slash-separated path whose
 * first segment mostly names an area such as main, user, login, search, library or webview. The
 * audio player path mirrors the package and class name that NotificationHandler loads by name.
 * Paths are compared as exact strings, so case matters, as in the capitalised Home segment at the
 * end.
 */
package com.vallatix.common.constant

// 测试
const val MAIN_ACTIVITY_TEST = "/main/activity/test"
// 首页
const val MAIN_ACTIVITY_HOME = "/main/activity/home"
// guide
const val MAIN_ACTIVITY_GUIDE = "/main/activity/guide"
// 修改名字
const val MAIN_ACTIVITY_SET_NAME = "/main/activity/SetNameActivity"
// 基础的webactivity
const val COMMON_WEBVIEW_ACTIVITY = "/webview/common/activity"
// 带音频处理webview的容器
const val AUDIO_WEBVIEW_ACTIVITY = "/webview/audio/activity"
// js桥的容器
const val JSBRIDGE_WEBVIEW_ACTIVITY = "/vallatix/jsbridge/activity"
// 搜索页面
const val SEARCH_ACTIVITY_SEARCH = "/search/activity/search"
// 登录 phone页面
const val LOGIN_ACTIVITY_LOGIN_PHONE = "/login/activity/login"
// 登录 页面
const val LOGIN_ACTIVITY_LOGIN_ACCOUNT = "/login/activity/login/account"
// 登录服务
const val LOGIN_SERVICE_LOGIN = "/login/service/login"
// user 服务
const val USER_SERVICE_USER = "/user/service/user"
// home 服务
const val MAIN_SERVICE_HOME = "/main/service/home"
// HomeUserInfo页面
const val USER_ACTIVITY_INFO = "/user/activity/info"
// HomeSetting页面
const val USER_ACTIVITY_SETTING = "/user/activity/SettingActivity"
// HomeSetting 通用设置页面
const val MAIN_ACTIVITY_SETTING = "/main/activity/SettingActivity"
// ShowSetting页面
const val USER_ACTIVITY_SHOW_SETTING = "/user/activity/ShowSettingActivity"
/**
 * The theme, font size, reading and feedback screens sit under /user/activity like the other user
 * settings screens, and each path ends in a class-style name.
 */
const val USER_ACTIVITY_THEME_SETTING = "/user/activity/ThemeSettingActivity"
const val USER_ACTIVITY_FONTSIZE_SETTING = "/user/activity/FontSizeSettingActivity"
const val USER_ACTIVITY_READING_SETTING = "/user/activity/ReadingSettingActivity"
const val USER_ACTIVITY_FEEDBACK = "/user/activity/FeedbackActivity"

// 文章详情页面
const val ARTICLE_DETAIL_ACTIVITY = "/main/article/WebPageActivity"

// 播放音频页面
const val ARTICLE_AUDIO_PALYER_ACTIVITY = "/main/player/AudioPlayerActivity"

// 文章adapter
const val MAIN_ARTICLE_ITEM_ADAPTER_NEW = "/main/article/adapternew"

// 个人资源库
const val LIBRARY_MODULE_ACTIVITY = "/library/activity/MylibraryActivity"

// 个人资源库-pdf upload
const val LIBRARY_PDF_UPLOAD_ACTIVITY = "/mylibrary/pdf/PDFUploaderActivity"

// 首页跳转到订阅页
const val HOME_LOCATE_SUBC = "/Home/locateSubscription"

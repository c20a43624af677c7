/*
 * Collects the string names that identify JavaScript bridge calls, one constant per feature. No
 * handler class in this package reads these constants. HANDLER_NAME_SET_ENABLE_BACK and
 * HANDLER_NAME_ENABLE_BACK hold the same value, "enableBack", so they are interchangeable.
 */
package com.vallatix.common.jsbridge

/**
 * Each member is a const val, so its value is copied into every caller at compile time, and a
 * change needs those callers rebuilt.
 */
object HandlerName {

    //获取用户信息
    const val HANDLER_NAME_GET_USERINFO = "getUserInfo"
    //获取UI相关信息
    const val HANDLER_NAME_GET_UIINFO = "getUIInfo"
    //是否安装客户端
    const val HANDLER_NAME_HAS_CLIENT = "hasClient"
    //分享
    const val HANDLER_NAME_SHARE = "share"
    //登录
    const val HANDLER_NAME_SET_LOGIN = "login"
    //退出登录
    const val HANDLER_NAME_SET_LOGOUT = "logout"
    //设置是否支持分享
    const val HANDLER_NAME_SET_ENABLE_SHARE = "enableShare"
    //设置标题
    const val HANDLER_NAME_SET_TITLE = "setTitle"
    //设置是否支持返回
    const val HANDLER_NAME_SET_ENABLE_BACK = "enableBack"
    //网页埋点
    const val HANDLER_NAME_ACTION = "action"
    //设置埋点信息
    const val HANDLER_NAME_SET_TRACKINFO = "setTrackInfo"
    /**
     * The values are case-sensitive: getLoginStatus, for example, differs from getloginstatus.
     */
    const val HANDLER_NAME_SET_GET_LOGIN_STATUS = "getLoginStatus"
    const val HANDLER_NAME_ENTRY_INFOS = "entryInfos"
    const val HANDLER_NAME_CHANNELACTION = "channelAction"
    const val HANDLER_NAME_TOPIC_ACTION = "topicAction"
    const val HANDLER_NAME_MULTI_TOAST = "toastAction"
    //新页面打开H5页面
    const val HANDLER_NAME_OPEN_PAGE = "openWebview"
    //打开原文页面
    const val HANDLER_NAME_OPEN_ORIGINAL_PAGE = "openOriginalPage"
    //关闭H5页面
    const val HANDLER_NAME_CLOSE_PAGE = "closeWebview"
    //跳转到指定页面
    const val HANDLER_NAME_NAVIGATOR_TO = "navigateTo"
    //推送通知权限
    const val HANDLER_NAME_PUSH_ACTION = "pushAction"
    //onboard页面
    const val HANDLER_NAME_ONBOARDING_ACTION = "onboardingAction"

    //toast提醒
    const val HANDLER_NAME_TOAST = "toast"

    //复制内容
    const val HANDLER_NAME_COPY_TEXT = "copyText"

    //关闭返回
    const val HANDLER_NAME_ENABLE_BACK = "enableBack"
    //清除缓存
    const val HANDLER_NAME_CACHE_ACTION = "cacheAction"
    //上报当前阅读的文档ID
    const val HANDLER_NAME_REPORT_READ_ARTICLE = "reportReadArticle"
    //上报当前阅读的文档阅读进度
    const val HANDLER_NAME_REPORT_READ_PROGRESS = "reportReadProgress"

    //绑定微信
    const val HANDLER_BIND_WECHAT = "bindWechat"

    //下载图片
    const val HANDLER_NAME_DOWNLOAD_IMAGE = "downloadImage"
}

/*
 * Collects the string names of the JavaScript bridge handlers as shared constants, so each call
 * name is spelled in one place.
 */
package com.vallatix.main.jsbridge

object HandlerName {
    const val HANDLER_NAME_SET_LOGOUT = "logout"

    const val HANDLER_NAME_SET_LOGIN = "login"

    const val HANDLER_NAME_ENABLE_BACK = "enableBack"


    const val HANDLER_NAME_ENTRY_INFOS = "entryInfos"

    /**
     * navigation bar Visiblity
     */
    const val HANDLER_NAME_HIDE_STATUSBAR = "navBarHidden"

    const val HANDLER_NAME_SET_TITLE = "setTitle"

    /**
     * get userinfo and other infos
     */
    const val HANDLER_NAME_GET_USERINFO = "getUserInfo"

    /**
     * try to open another page
     */
    const val HANDLER_NAME_OPEN_PAGE = "openWebview"

    const val HANDLER_NAME_OPEN_ORIGINAL_PAGE = "openOriginalPage"

    /**
     * close this page
     */
    const val HANDLER_NAME_CLOSE_PAGE = "closeWebview"

    const val HANDLER_NAME_SET_GET_LOGIN_STATUS = "getLoginStatus"
    /**
     * Holds the same string as HANDLER_NAME_ENABLE_BACK, so either constant names the same
     * handler.
     */
    const val HANDLER_NAME_SET_ENABLE_BACK = "enableBack"

    /**
     * enable share
     */
    const val HANDLER_NAME_SET_ENABLE_SHARE = "enableShare"

    const val HANDLER_NAME_SET_TRACKINFO = "setTrackInfo"

    const val HANDLER_NAME_SET_SHARE = "share"

    const val HANDLER_NAME_REPORT_READ_PROGRESS = "reportReadProgress"

    const val HANDLER_NAME_REPORT_READ_ARTICLE = "reportReadArticle"

    const val HANDLER_NAME_TOAST = "toast"

}

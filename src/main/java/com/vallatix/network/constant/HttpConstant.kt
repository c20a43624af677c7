/*
 * Picks each server and web-page address once, when these top-level values are first initialized:
 * the debug environment gets the qa hosts, the pre environment the pre hosts, and anything else
 * production. isH5Page checks a URL against the chosen web-page base, and the remaining constants
 * are header names and relative API paths.
 */
package com.vallatix.network.constant

import android.net.Uri
import com.vallatix.framework.helper.VallaTixAppHelper

/**
 * @Description: 请求地址
 */
val BASE_URL = when {
    // Debug is tested before pre, so if both checks were true the qa host would win.
    VallaTixAppHelper.isDebugEnv() -> "https://qa-api.appsite.example/"
    VallaTixAppHelper.isPreEnv() -> "https://pre-api.appsite.example/"
    else -> "https://api.appsite.example/"
}
val LOGIN_URL = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa-api-passport.authsite.example/"
    VallaTixAppHelper.isPreEnv() -> "https://pre-api-passport.authsite.example/"
    else -> "https://api-passport.authsite.example/"
}

// 公共接口地址
val PUB_URL = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa-api-public.appsite.example/"
    VallaTixAppHelper.isPreEnv() -> "https://pre-api-public.appsite.example/"
    else -> "https://api-public.appsite.example/"
}


const val KEY_SET_COOKIE = "set-cookie"
const val KEY_COOKIE = "Cookie"
const val KEY_TOKEN = "token"


val LIBRARY_URL = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa-api.appsite.example/"
    VallaTixAppHelper.isPreEnv() -> "https://pre-api.appsite.example/"
    else -> "https://api.appsite.example/"
}

val BASE_H5_URL = when {
    // An override in h5TestUrl replaces the default only in debug and pre; an empty override falls
    // back to the default, and production never reads it.
    VallaTixAppHelper.isDebugEnv() -> if (VallaTixAppHelper.h5TestUrl.isNotEmpty()) VallaTixAppHelper.h5TestUrl else "https://qa-h5.appsite.example"
    VallaTixAppHelper.isPreEnv() -> if (VallaTixAppHelper.h5TestUrl.isNotEmpty()) VallaTixAppHelper.h5TestUrl else "https://pre-h5.appsite.example"
    else -> "https://h5.appsite.example"
}

/**
 * True for a page on BASE_H5_URL's scheme and host. Only such pages get the user's info, and a
 * bridged web view opens links to other sites in the browser, so no outside site gets its bridge.
 */
fun isH5Page(url: String?): Boolean {
    // A null URL becomes an empty string, whose parsed scheme is null, so it never matches the
    // https base and the result is false.
    val page = Uri.parse(url ?: "")
    val base = Uri.parse(BASE_H5_URL)
    return page.scheme == base.scheme && page.host.equals(base.host, true)
}

val APP_USER_POLICY_LINK = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa-h5.appsite.example/service"
    VallaTixAppHelper.isPreEnv() -> "https://pre-h5.appsite.example/service"
    else -> "https://h5.appsite.example/service"
}

val APP_PRIVATE_POLICY_LINK = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa-h5.appsite.example/privacy"
    VallaTixAppHelper.isPreEnv() -> "https://pre-h5.appsite.example/privacy"
    else -> "https://h5.appsite.example/privacy"
}

val APP_PRODUCT_INFO_LINK = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa.appsite.example/help/index.html"
    VallaTixAppHelper.isPreEnv() -> "https://pre.appsite.example/help/index.html"
    else -> "https://appsite.example/help/index.html"
}

val APP_ABOUT_US_LINK = when {
    VallaTixAppHelper.isDebugEnv() -> "https://qa-h5.appsite.example/about"
    VallaTixAppHelper.isPreEnv() -> "https://pre-h5.appsite.example/about"
    else -> "https://h5.appsite.example/about"
}

/**
 * Relative paths without a leading slash, in keeping with the trailing slash on each API base
 * above.
 */
const val KEY_SAVE_USER_LOGIN = "user/login"
const val KEY_SAVE_USER_REGISTER = "user/register"

const val ARTICLE_WEBSITE = "article"
const val COLLECTION_WEBSITE = "lg/collect"
const val NOT_COLLECTION_WEBSITE = "lg/uncollect"
const val COIN_WEBSITE = "lg/coin"

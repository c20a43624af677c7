package com.vallatix.common.model

/**
 * The WeChat authorisation handed to the phone-binding login page.
 */
data class AccessToken(
    val access_token: String?,
    val refresh_token: String?,
    val openid: String?,
    val unionid: String?
)

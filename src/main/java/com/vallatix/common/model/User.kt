package com.vallatix.common.model

/**
 * The logged-in account as the login endpoints return it; it is stored as JSON under
 * "user_info_data" and auth_token goes out as the Authorization header.
 */
data class User(
    val uid: String? = null,
    var user_name: String? = null,
    val auth_token: String? = null,
    val phone: String? = null,
    var icon: String? = null,
    val binding_phone: Boolean = false,
    val binding_wechat: Boolean = false,
    val union_id: String? = null,
    val login_type: String? = null,
    val open_user_info: OpenUserInfo? = null
) {
    /**
     * The bound WeChat account's own name and avatar.
     */
    data class OpenUserInfo(
        val user_name: String? = null,
        val icon: String? = null
    )
}

/*
 * Holds the icon and user_name read from an update-user-info response.
 */
package com.vallatix.user.model

data class UpdateUserInfo(
    val icon: String,
    val user_name: String
)

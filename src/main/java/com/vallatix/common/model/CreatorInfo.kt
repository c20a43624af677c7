/*
 * Parcelable record with three required, read-only strings: user_id, user_nickname and
 * user_avatar.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatorInfo(
    val user_id:String,
    val user_nickname: String,
    val user_avatar: String
)  : Parcelable

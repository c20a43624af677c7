/*
 * Parcelable pair of counts; both are nullable but default to 0.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetUserSubscriptionInfoRespData(
    var sub_count: Int? = 0,
    var create_count: Int? = 0) : Parcelable

/*
 * Parcelable record with required read-only url, type and name, plus a mutable, nullable
 * updateLocalId.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckUrlRespData(
    val url: String,
    val type: String,
    val name: String,
    var updateLocalId:String?
) : Parcelable

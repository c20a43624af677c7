/*
 * Parcelable response payload carrying a single AppVersion through @Parcelize.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetLatestAppVersionRespData(val app_version: AppVersion) : Parcelable

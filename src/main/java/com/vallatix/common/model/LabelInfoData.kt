/*
 * Wraps a LabelInfo list as one Parcelable, generated by @Parcelize.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LabelInfoData(val list: List<LabelInfo>) : Parcelable

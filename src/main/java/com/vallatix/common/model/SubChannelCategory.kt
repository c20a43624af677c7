/*
 * Pairs a name with an integer category, parcelable through Parcelize.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubChannelCategory(val name: String, val category: Int) : Parcelable

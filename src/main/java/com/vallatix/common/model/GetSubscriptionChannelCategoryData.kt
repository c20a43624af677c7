/*
 * Parcelable response payload wrapping a mutable list of SubChannelCategory entries.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetSubscriptionChannelCategoryData(val channel_categories: MutableList<SubChannelCategory>) : Parcelable

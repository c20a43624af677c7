/*
 * Holds an optional name, description and surface_url, all nullable, mutable and parcelable for
 * passing between Android components.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelInfo(
    var name: String? = null,
    var description: String? = null,
    var surface_url: String? = null
) : Parcelable

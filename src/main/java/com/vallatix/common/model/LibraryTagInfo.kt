/*
 * Parcelable tag entry with id and count; only tag can change.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryTagInfo(
    val id: String,
    var tag: String,
    val count: Int
) : Parcelable

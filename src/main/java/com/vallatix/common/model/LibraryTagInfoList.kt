/*
 * Parcelable wrapper over a mutable LibraryTagInfo list, editable in place.
 */
package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LibraryTagInfoList(val list: MutableList<LibraryTagInfo>) : Parcelable

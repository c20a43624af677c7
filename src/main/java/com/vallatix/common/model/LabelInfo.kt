package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A library label; check is the selection state in the filter dialogs.
 */
@Parcelize
data class LabelInfo(
    val id: Int,
    val tag: String,
    var check: Boolean = false
) : Parcelable {
    /** The same selection state under the name some callers use. */
    var isCheck: Boolean
        @JvmName("getIsCheck")
        get() = check
        @JvmName("setIsCheck")
        set(value) {
            check = value
        }
}

/*
 * Data holder carrying one integer count for library detail info.
 */
package com.vallatix.common.model

data class LibraryDetailInfoValue(
    val count: Int
)

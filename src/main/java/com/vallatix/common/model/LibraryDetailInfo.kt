/*
 * Two counts for the library from the server: entry_count and ext_count.
 */
package com.vallatix.common.model

data class LibraryDetailInfo(
    val entry_count: Int,
    val ext_count: Int
)

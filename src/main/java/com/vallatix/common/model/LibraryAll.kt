package com.vallatix.common.model

/**
 * Search over the whole library: one page per group.
 */
data class LibraryAll(
    val article: LibraryList?,
    val extract: LibraryList?,
    val note: LibraryList?
)

package com.vallatix.common.model

/**
 * A group of LibraryAll with its kind: 1 article, 2 extract, 3 note.
 */
data class LibraryAllType(
    val data: LibraryList,
    val type: Int
)

package com.vallatix.common.model

/**
 * One page of library entries (articles, extracts or notes).
 */
data class LibraryList(
    val list: List<LibraryListItem>,
    val total_num: Int,
    val has_more: Boolean
)

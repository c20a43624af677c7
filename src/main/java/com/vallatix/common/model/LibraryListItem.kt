package com.vallatix.common.model

/**
 * detail is the entry as the server sends it (a JSON object, so a Map after parsing): title,
 * name, content, parsing_result, color, file_id, resource_id, source_type, channel_type...
 */
data class LibraryListItem(
    val entry_id: String,
    val entry_type: Int,
    val detail: Any?
)

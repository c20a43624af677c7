/*
 * Result of a link upload: ids, failure reason, display flag, optional history id.
 */
package com.vallatix.common.model

data class UploadLinkData(
    val file_id: String,
    val url_id: String,
    val failure_reason: String,
    val is_display: Boolean,
    val app_upload_history_id: String?
)

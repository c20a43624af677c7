/*
 * Result of a PDF upload: file_id plus an optional upload history id.
 */
package com.vallatix.common.model

data class UploadPDFData(
    val file_id: String,
    val app_upload_history_id: String?
)

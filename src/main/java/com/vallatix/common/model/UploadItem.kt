package com.vallatix.common.model

/**
 * A row of the upload lists. updateLocalId matches upload results to the row; id is the
 * server's history id and fileUrlId the parsed file or link id once known.
 */
data class UploadItem(
    var id: String,
    var updateLocalId: String,
    var fileUrlId: String,
    var type: UploadType,
    var fileName: String,
    var status: UploadParseStatus,
    var progress: Int,
    var url: String?
)

package com.vallatix.common.model

/**
 * Where an uploaded link or file stands: uploading, uploaded, parsing, parsed or failed.
 */
enum class UploadParseStatus {
    UPLOADING,
    UPLOAD_SUCCESS,
    UPLOAD_FAILED,
    PARSE_ING,
    PARSE_SUCCESS,
    PARSE_FAILED,
    FILE_ERROE
}

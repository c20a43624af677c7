package com.welvinex.mylibrary.upload

/**
 * The entry types the upload failure report sends: 7 for a web link, 10 for a PDF.
 */
enum class UploadEntryType(val value: Int) {
    WEB(7),
    PDF(10)
}

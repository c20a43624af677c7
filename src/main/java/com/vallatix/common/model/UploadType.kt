/*
 * Kind of an upload row: a web link or a PDF file.
 */
package com.vallatix.common.model

enum class UploadType {
    WEB,
    PDF
}

/*
 * Response carrying a single nullable url for the Kefu QR code.
 */
package com.vallatix.common.model

data class KefuQrcodeInfo(
    val url: String?
)

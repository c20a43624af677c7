/*
 * Holds the raw resource name of one guide page's video.
 */
package com.vallatix.main.ui.guide.model

data class GuidePage(
    val videoFileName: String,
)

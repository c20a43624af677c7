package com.vallatix.share.share

/**
 * One entry of the share panel: [id] is the key Share matches when the entry is tapped.
 */
data class ShareOption(val id: String, val iconId: Int, val title: String)

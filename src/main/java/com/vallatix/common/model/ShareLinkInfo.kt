package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// {
//  "share_id":"XXXXXXXXXXXXXXXXXXXX"
// }
@Parcelize
data class ShareLinkInfo(val share_id: String? = null) : Parcelable

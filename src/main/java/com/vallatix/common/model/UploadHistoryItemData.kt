package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 上传记录: entry_type "7" is a web link, others a pdf
@Parcelize
data class UploadHistoryItemData(
    val id: String,
    val entry_id: String,
    val entry_type: String,
    val title: String,
    val status: Int,
    val url: String?
) : Parcelable

package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 分页记录
@Parcelize
data class UploadHistoryData(
    val has_more: Boolean,                           //是否还有更多数据
    val records: List<UploadHistoryItemData>     //记录列表
) : Parcelable

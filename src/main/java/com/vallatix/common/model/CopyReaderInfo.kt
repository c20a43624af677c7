package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Describe  : 复制所用数据
 */
@Parcelize
data class CopyReaderInfo(var entry_id: String? = null, var entry_type: Int) : Parcelable

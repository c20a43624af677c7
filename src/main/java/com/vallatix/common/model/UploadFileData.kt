package com.vallatix.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

//上传文件响应
@Parcelize
data class UploadFileData(
    val oss_url: String                        //文件OSS链接
) : Parcelable

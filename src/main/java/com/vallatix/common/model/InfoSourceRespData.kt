package com.vallatix.common.model

/**
 * 单个信源的返回.
 */
data class InfoSourceRespData(val info_source: InfoSource?)

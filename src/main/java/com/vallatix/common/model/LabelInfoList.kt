/*
 * One page of LabelInfo entries with paging counts; every field nullable.
 */
package com.vallatix.common.model

data class LabelInfoList(
    val curPage: Int? = 0,
    val offset: Int? = 0,
    val size: Int? = 0,
    val total: Int? = 0,
    val pageCount: Int? = 0,
    val datas: List<LabelInfo>? = ArrayList()
)

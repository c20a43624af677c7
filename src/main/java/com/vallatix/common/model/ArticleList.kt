package com.vallatix.common.model

import com.vallatix.room.entity.ArticleInfo

/**
 * 文章列表
 */
data class ArticleList(
    val curPage: Int? = 0,
    val offset: Int? = 0,
    val size: Int? = 0,
    val total: Int? = 0,
    val pageCount: Int? = 0,
    val datas: List<ArticleInfo>? = arrayListOf()
)

package com.vallatix.common.model

/**
 * 轮播图
 */
data class Banner(
    val id: Int? = 0,
    val url: String? = "",
    val imagePath: String? = "",
    val title: String? = "",
    val desc: String? = "",
    val isVisible: Int? = 0,
    val order: Int? = 0,
    val type: Int? = 0
)

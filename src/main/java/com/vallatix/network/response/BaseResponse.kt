package com.vallatix.network.response

/**
 * @Description: 接口返回的外层结构 {"code": 0, "msg": "...", "data": {...}}，code 为 0 表示成功
 */
data class BaseResponse<out T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
) {
    fun isFailed(): Boolean = code != 0
}

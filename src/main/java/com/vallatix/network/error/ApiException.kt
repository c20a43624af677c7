package com.vallatix.network.error

/**
 * @Description: 接口返回失败时抛出，携带服务端的错误码和错误信息
 */
class ApiException(val errCode: Int, override val message: String) : Exception(message)

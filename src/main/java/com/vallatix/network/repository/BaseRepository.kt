package com.vallatix.network.repository

import com.vallatix.network.error.ApiException
import com.vallatix.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @Description: 仓库基类
 */
open class BaseRepository {

    /**
     * Runs the request on the IO dispatcher and returns its data; a failure code becomes an
     * ApiException. A success without data (the BaseResponse<*> endpoints) returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : Any> requestResponse(requestCall: suspend () -> BaseResponse<T?>): T {
        val response = withContext(Dispatchers.IO) { requestCall() }
        if (response.isFailed()) {
            throw ApiException(response.code, response.msg ?: "")
        }
        return (response.data ?: Unit) as T
    }
}

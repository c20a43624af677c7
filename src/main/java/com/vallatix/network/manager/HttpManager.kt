package com.vallatix.network.manager

import com.vallatix.network.ServiceCreator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * @Description: 网络连接管理
 */
object HttpManager {

    /**
     * Opens the connection (DNS, TCP and TLS) to the host of [url] ahead of the first API call, so
     * the shared OkHttp pool can reuse it. The answer itself is dropped; failures are ignored.
     */
    fun warmUpTls(url: String) {
        val request = Request.Builder().url(ServiceCreator.hostFor(url)).head().build()
        ServiceCreator.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}

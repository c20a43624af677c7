package com.vallatix.network

import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.utils.DeviceInfoUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * @Description: Retrofit 服务创建，每个 host 一个 Retrofit，共用一个 OkHttpClient
 */
object ServiceCreator {

    /**
     * The system property "welvinex.api" points every API host somewhere else: unset keeps the
     * hosts the code names; "local" starts the backend replacement on 127.0.0.1
     * (com.welvinex.backend.LocalBackend under stubs/) and sends every host there; any other value
     * is a base URL that replaces every host.
     */
    private val apiOverride: String? by lazy {
        when (val setting = System.getProperty("welvinex.api")?.trim()) {
            null, "" -> null
            "local" -> Class.forName("com.welvinex.backend.LocalBackend")
                .getMethod("startShared").invoke(null) as String
            else -> if (setting.endsWith("/")) setting else "$setting/"
        }
    }

    /**
     * The user's headers on every request, as LibrarySearchViewModel sends them by hand: u-id,
     * g-id and the stored user's auth_token as Authorization.
     * A header the call sets itself is kept.
     */
    private val userHeaders = Interceptor { chain ->
        val user = UserServiceProvider.getUserInfo()
        val request = chain.request().newBuilder()
        listOf("u-id" to (user?.uid ?: ""), "g-id" to DeviceInfoUtils.getImei(), "Authorization" to (user?.auth_token ?: ""))
            .filter { (name, _) -> chain.request().header(name) == null }
            .forEach { (name, value) -> request.header(name, value) }
        chain.proceed(request.build())
    }

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(userHeaders)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    /** The base URL a request for [baseUrl] goes to, after the "welvinex.api" setting. */
    fun hostFor(baseUrl: String): String = apiOverride ?: baseUrl

    fun <T> create(baseUrl: String, serviceClass: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(hostFor(baseUrl))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(serviceClass)
}

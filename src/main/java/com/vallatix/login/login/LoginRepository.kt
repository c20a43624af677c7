package com.vallatix.login.login

import com.vallatix.common.model.User
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.LOGIN_URL
import com.vallatix.network.repository.BaseRepository

/**
 * Login and account requests on the LOGIN_URL host. Callers build their maps with nullable
 * values; entries whose value is null are left out of the request.
 */
class LoginRepository : BaseRepository() {

    private val service = ServiceCreator.create(LOGIN_URL, ApiInterface::class.java)

    private fun Map<String, Any?>.values(): Map<String, Any> =
        filterValues { it != null }.mapValues { it.value!! }

    /** 发送验证码 */
    suspend fun getYzmPost(body: Map<String, Any?>) {
        requestResponse { service.getYzmPost(body.values()) }
    }

    /** 验证码登录 */
    suspend fun login(body: Map<String, Any?>): User {
        return requestResponse { service.login(body.values()) }
    }

    /** 密码登录 */
    suspend fun loginByPwd(body: Map<String, Any?>): User {
        return requestResponse { service.loginByPwd(body.values()) }
    }

    /** 极光一键登录 */
    suspend fun loginByJiguang(headers: Map<String, Any?>, body: Map<String, Any?>): User {
        return requestResponse { service.auroraLogin(headers.values(), body.values()) }
    }

    /** 微信登录 */
    suspend fun loginByWeChat(headers: Map<String, Any?>, body: Map<String, Any?>): User {
        return requestResponse { service.wechatLogin(headers.values(), body.values()) }
    }

    /** 绑定微信 */
    suspend fun bindWeChat(body: Map<String, Any?>) {
        requestResponse { service.bindWeChat(body.values()) }
    }

    suspend fun refreshToken(): User {
        return requestResponse { service.refreshToken() }
    }

    suspend fun logout() {
        requestResponse { service.logout() }
    }

    suspend fun destroyAccount(headers: Map<String, Any?>) {
        requestResponse { service.destroyAccount(headers.values()) }
    }

    /** The user as the server holds it now, fetched through refresh_token. */
    suspend fun getUserInfo(): User? {
        return refreshToken()
    }
}

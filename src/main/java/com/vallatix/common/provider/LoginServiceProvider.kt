/*
 * Gives app code one static entry point to login: each call is forwarded to an ILoginService that
 * ARouter injects when the object is first used.
 */
package com.vallatix.common.provider

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.ILoginService

object LoginServiceProvider {

    /**
     * 登录服务
     */
    @get:JvmName("loginService")
    lateinit var loginService: ILoginService

    /**
     * Kotlin's default getter for loginService would also compile to getLoginService(), so that
     * getter is renamed to avoid a clashing JVM signature.
     */
    fun getLoginService(): ILoginService = loginService

    init {
        // Runs on first access, so loginService is filled before any method reads it; if injection
        // leaves it unset, every call throws because it is lateinit.
        ARouter.getInstance().inject(this)
    }

    fun isLogin(): Boolean {
        return loginService.isLogin()
    }

    fun login(context: Context, result: String) {
        loginService.login(context, result)
    }

    fun preLoginByJVerify(context: Context) {
        loginService.preLoginByJVerify(context)
    }

    fun jump2LoginPage(context: Context) {
        loginService.jump2LoginPage(context)
    }
}

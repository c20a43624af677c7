/*
 * Declares the login operations, of which LoginServiceProvider forwards isLogin, login,
 * preLoginByJVerify and jump2LoginPage; implementations are ARouter providers looked up by route
 * path.
 */
package com.vallatix.common.service

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.facade.template.IProvider
import com.vallatix.common.listener.LoginResultListener

interface ILoginService : IProvider {

    fun isLogin(): Boolean

    /**
     * lifecycleOwner is nullable, so implementations must handle being called without one.
     */
    fun logout(lifecycleOwner: LifecycleOwner?)

    fun refreshUserInfo(context: Context)

    fun preLoginByJVerify(context: Context)

    fun login(context: Context, result: String)

    /**
     * isBind is false when the caller omits it.
     */
    fun loginByWechatSDK(context: Activity, isBind: Boolean = false)

    /** onDestroyed runs once the server has deleted the account. */
    fun destroyAccount(headerMap: Map<String, Any?>, lifecycleOwner: LifecycleOwner?, onDestroyed: () -> Unit = {})
    fun jump2LoginPage(context: Context)
    fun loginByJiguang(headerMap: Map<String, Any?>, bodyMap: Map<String, Any?>,context: Context?)

    fun setLoginResultListener(listener: LoginResultListener)
}

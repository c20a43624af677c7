package com.vallatix.common.listener

/**
 * Told how a login started through the login service ended.
 */
interface LoginResultListener {
    fun onLoginSuccess(result: String)

    fun onLoginFailure(error: Int, errorMessage: String)
}

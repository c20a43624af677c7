/*
 * Supplies the behavior report failure callback: a null code becomes 0, a null message becomes
 * empty, and handle ignores both.
 */
package com.vallatix.main.ui.home.viewmodel

internal class UserBehaviorReportFailure {
    fun handle(code: Int, message: String) {
        // no-op
    }
}

internal fun reportUserBehaviorReqFailure(): suspend (Int?, String?) -> Unit =
    { code, message -> UserBehaviorReportFailure().handle(code ?: 0, message.orEmpty()) }

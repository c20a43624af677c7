/*
 * Ignores daily status query failures; a null code becomes 0 and a null message becomes empty.
 */
package com.vallatix.main.ui.home.viewmodel

internal fun onDailyStatusError(errCode: Int, error: String) {
    // 查询失败时不做处理
}

internal fun queryDailyStatusFailure(): suspend (Int?, String?) -> Unit =
    { code, error -> onDailyStatusError(code ?: 0, error.orEmpty()) }

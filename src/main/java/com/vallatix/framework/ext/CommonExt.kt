package com.vallatix.framework.ext

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun toJson(any: Any?): String = Gson().toJson(any)

/**
 * Counts down [total] ticks, [intervalMs] apart, on [scope]: onTick gets total-1 down to 0, then
 * onFinish runs. With total 0 onFinish runs at once. Cancelling the scope stops both.
 */
fun countDownCoroutines(
    total: Int,
    intervalMs: Long,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit = {}
): Job = scope.launch {
    for (remaining in total - 1 downTo 0) {
        onTick(remaining)
        delay(intervalMs)
    }
    onFinish()
}

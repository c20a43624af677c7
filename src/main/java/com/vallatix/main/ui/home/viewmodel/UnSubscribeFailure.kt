/*
 * Supplies the unsubscribe failure callback: a null code becomes 0, a null message becomes empty,
 * and handle ignores both.
 */
package com.vallatix.main.ui.home.viewmodel

internal class UnSubscribeFailure {
    fun handle(code: Int, message: String) {
        // no-op
    }
}

internal fun unSubscribeTopicFailure(): suspend (Int?, String?) -> Unit =
    { code, message -> UnSubscribeFailure().handle(code ?: 0, message.orEmpty()) }

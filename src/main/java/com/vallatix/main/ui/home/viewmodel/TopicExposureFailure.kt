/*
 * Supplies the topic exposure failure callback: a null code becomes 0, a null message becomes
 * empty, and handle ignores both.
 */
package com.vallatix.main.ui.home.viewmodel

internal class TopicExposureFailure {
    fun handle(code: Int, message: String) {
        // no-op
    }
}

internal fun reportTopicExposureFailure(): suspend (Int?, String?) -> Unit =
    { code, message -> TopicExposureFailure().handle(code ?: 0, message.orEmpty()) }

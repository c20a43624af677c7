package com.vallatix.main.ui.home.viewmodel

internal class TopicExposureFailure {
    /**
     * Failures are dropped: nothing is retried and nothing reaches the UI.
     */
    fun handle(code: Int, message: String) {
        // no-op
    }
}

/*
 * Reports a topic load failure by showing its message from a viewModelScope coroutine on the main
 * thread.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun TodayViewModel.onTopicError(code: Int?, error: String?) {
    viewModelScope.launch(Dispatchers.Main) {
        showTopicError(error)
    }
}

/*
 * Shows the error text as a tip and resets the topic list to null.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.annotation.MainThread
import com.vallatix.framework.toast.TipsToast

@MainThread
internal fun TodayViewModel.showTopicError(error: String?) {
    TipsToast.showTips(error)
    topicListLiveData.value = null
}

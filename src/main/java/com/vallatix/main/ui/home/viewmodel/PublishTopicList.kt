/*
 * Sets a freshly fetched topic list on topicListLiveData; LiveData.value may only be set on the
 * main thread.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.annotation.MainThread
import com.vallatix.common.model.ListTopicRespData

@MainThread
internal fun TodayViewModel.publishTopicList(data: ListTopicRespData?) {
    topicListLiveData.value = data as ListTopicRespData
}

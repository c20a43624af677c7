/*
 * Sets a cached topic list on topicListLiveData, then calls HomeCacheManager.clearTopicListData;
 * this must run on the main thread.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.annotation.MainThread
import com.vallatix.common.model.ListTopicRespData
import com.vallatix.main.manager.HomeCacheManager

@MainThread
internal fun TodayViewModel.publishCachedTopicList(cache: ListTopicRespData) {
    topicListLiveData.value = cache
    HomeCacheManager.clearTopicListData()
}

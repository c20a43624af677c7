/*
 * Sets recommend feed data on recommentFeedLiveData; LiveData.value may only be set on the main
 * thread.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.annotation.MainThread
import com.vallatix.common.model.RecommendFeedRespData

@MainThread
internal fun TodayViewModel.updateRecommendFeed(data: RecommendFeedRespData?) {
    recommentFeedLiveData.value = data as RecommendFeedRespData
}

package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.ViewModel
import com.vallatix.common.model.RecommendFeedRespData
import com.vallatix.framework.livedata.SingleLiveData

/**
 *
 *
 * 用于推荐相关缓存数据
 *
 */
class RecommendCacheViewModel : ViewModel() {

    /**
     * Cached recommend feed response; null is an allowed value.
     */
    val recommentCacheFeedListData: SingleLiveData<RecommendFeedRespData?> =
        SingleLiveData<RecommendFeedRespData?>()

}

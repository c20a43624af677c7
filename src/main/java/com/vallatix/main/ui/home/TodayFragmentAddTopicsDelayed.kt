/*
 * After a 400 ms suspension, appends the response's topics to topicsAdapter and, once the adapter
 * holds any data, hides the empty view and shows the list.
 */
package com.vallatix.main.ui.home

import android.view.View
import com.vallatix.common.model.ListTopicRespData
import com.vallatix.framework.ext.gone
import kotlinx.coroutines.delay

suspend fun TodayFragment.addTopicsDelayed(it: ListTopicRespData) {
    delay(400)
    topicsAdapter.addAll(it.topics)
    // Checks the whole adapter, not just the new batch, so an empty batch still shows earlier
    // items; the visibility calls are skipped if mBinding is null.
    if (topicsAdapter.data.isNotEmpty()) {
        mBinding?.viewEmptyData?.gone()
        mBinding?.recyclerView?.visibility = View.VISIBLE
    }

    // Posted, so updateSwipeCondition runs on a later UI-thread pass instead of directly after
    // addAll; it is not scheduled at all when mBinding or recyclerView is null.
    mBinding?.recyclerView?.post {
        updateSwipeCondition()
    }
}

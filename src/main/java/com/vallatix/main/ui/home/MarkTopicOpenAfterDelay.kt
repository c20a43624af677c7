/*
 * After a 500 ms pause, sets has_open_daily on the item and redraws its adapter row.
 */
package com.vallatix.main.ui.home

import com.vallatix.common.model.ArticleListData
import kotlinx.coroutines.delay

suspend fun SubscribeFeedFragment.markTopicOpenAfterDelay(data: ArticleListData, position: Int) {
    delay(500L)
    data.has_open_daily = true
    mAdapter.notifyItemChanged(position)
}

/*
 * After a 400 ms pause, flags the item as read and refreshes just that adapter row.
 */
package com.vallatix.main.ui.home

import com.vallatix.common.model.ArticleListData
import kotlinx.coroutines.delay

suspend fun SubscribeFeedFragment.markTopicDetailReadAfterDelay(data: ArticleListData, position: Int) {
    delay(400L)
    data.has_read = true
    mAdapter.notifyItemChanged(position)
}

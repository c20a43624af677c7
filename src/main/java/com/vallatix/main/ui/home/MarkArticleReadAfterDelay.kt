/*
 * Waits half a second, then marks the article as read and redraws only its adapter row.
 */
package com.vallatix.main.ui.home

import com.vallatix.common.model.ArticleListData
import kotlinx.coroutines.delay

suspend fun SubscribeFeedFragment.markArticleReadAfterDelay(articleListData: ArticleListData, position: Int) {
    delay(500L)
    articleListData.has_read = true
    mAdapter.notifyItemChanged(position)
}

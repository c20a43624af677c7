/*
 * Waits 250 ms, then sets onlyRefreshArticleListData and starts the refresh layout's automatic
 * refresh.
 */
package com.vallatix.main.ui.home

import kotlinx.coroutines.delay

suspend fun SubscribeFeedFragment.refreshAfterDelay() {
    delay(250L)
    onlyRefreshArticleListData = true
    mBinding?.refreshLayout?.autoRefresh()
}

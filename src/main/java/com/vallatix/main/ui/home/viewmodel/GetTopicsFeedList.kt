/*
 * Loads one page of topics for the view model, checking the cache first for the opening page and
 * otherwise requesting it.
 */
package com.vallatix.main.ui.home.viewmodel

import com.vallatix.main.manager.HomeCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadTopicsFeedList(cursor: String, todayTopic: Boolean, viewModel: TodayViewModel): Unit = with(viewModel) {
    // 首页请求优先读取缓存, 命中缓存后不发起网络请求
    if (cursor.isEmpty()) {
        val cache = HomeCacheManager.getTopicList(cursor, todayTopic, false)
        if (cache != null) {
            withContext(Dispatchers.Main) {
                publishCachedTopicList(cache)
            }
            return
        }
    }

    val bodyMap = mutableMapOf<String, Any>(
        "cursor" to cursor,
        "today_topic" to todayTopic
    )
    // Any error that safeApiCall reports goes to onTopicError, which shows the message on the main
    // thread.
    safeApiCall({ code, error -> onTopicError(code, error) }) {
        fetchTopicList(bodyMap)
    }
}

/*
 * Forwards search navigation and history clearing to an ISearchService that ARouter injects into
 * searchService on first access.
 */
package com.vallatix.common.provider

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.service.ISearchService

object SearchServiceProvider {

    /**
     * 搜索服务
     */
    lateinit var searchService: ISearchService

    init {
        ARouter.getInstance().inject(this)
    }

    fun toSearch(context: Context, searchType: Int, bundle: Bundle? = null) {
        // bundle defaults to null and is passed on unchanged.
        searchService.toSearch(context, searchType, bundle)
    }

    fun clearSearchHistoryCache() {
        searchService.clearSearchHistoryCache()
    }
}

package com.vallatix.search.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.vallatix.common.service.ISearchService
import com.vallatix.search.SEARCH_TYPE
import com.vallatix.search.page.SearchActivity

/**
 * The search provider fetched by SearchServiceProvider through /search/service/search.
 */
@Route(path = "/search/service/search")
class SearchService : ISearchService {

    /**
     * Opens the search page with the search type and the caller's extras.
     */
    override fun toSearch(context: Context, searchType: Int, bundle: Bundle?) {
        val intent = Intent(context, SearchActivity::class.java)
        intent.putExtra(SEARCH_TYPE, searchType)
        bundle?.let { intent.putExtras(it) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Search keywords are kept by the server (queryHistory); nothing is cached on the device.
     */
    override fun clearSearchHistoryCache() {
    }

    override fun init(context: Context?) {
    }
}

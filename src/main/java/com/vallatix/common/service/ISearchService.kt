/*
 * Declares the search navigation and history clearing that SearchServiceProvider forwards to.
 */
package com.vallatix.common.service

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.template.IProvider

interface ISearchService : IProvider {

    fun toSearch(context: Context, searchType: Int, bundle: Bundle?)

    fun clearSearchHistoryCache()
}

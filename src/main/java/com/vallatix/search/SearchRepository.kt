/*
 * Exposes search requests as suspend functions, each wrapping one ApiInterface call in the
 * inherited requestResponse and returning its result as the declared type. Only articleListSearch
 * goes to the PUB_URL service; every other call uses the LIBRARY_URL service.
 */
package com.vallatix.search

import com.vallatix.common.model.LibraryAll
import com.vallatix.common.model.LibraryList
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.TagListData
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.LIBRARY_URL
import com.vallatix.network.constant.PUB_URL
import com.vallatix.network.repository.BaseRepository

class SearchRepository : BaseRepository() {
    /**
     * Both properties build the same interface and differ only in base URL, so the property a
     * method calls decides which backend it reaches.
     */
    private val service = ServiceCreator.create(PUB_URL, ApiInterface::class.java)
    private val libraryService = ServiceCreator.create(LIBRARY_URL, ApiInterface::class.java)

    suspend fun articleListSearch(body: Map<String, Any>): SubscriptionFeedList {
        return requestResponse { service.listSearch(body) }
    }
    suspend fun LibraryListSearch(body: Map<String, Any>): LibraryList {
        return requestResponse { libraryService.queryLibSearchArticle(body) }
    }

    suspend fun queryLibAllSearch(body: Map<String, Any>): LibraryAll {
        return requestResponse { libraryService.queryLibAllSearch(body) }
    }

    suspend fun querySearchKeysHistory(headMap: Map<String, Any>,history_type: Int): List<String> {
        return requestResponse { libraryService.querySearchKeysHistory(history_type) }
    }
    /**
     * Add and delete are declared to return Any, so callers get no typed model from either.
     */
    suspend fun addLibraryKeyword(params: Map<String, Any>): Any {
        return requestResponse { libraryService.addLibraryKeyword(params) }
    }
    suspend fun deleteLibraryKeyword(params: Map<String, Any>): Any {
        return requestResponse { libraryService.deleteLibraryKeyword(params) }
    }
    suspend fun queryLibrarayTags(queryKey: String): TagListData {
        return requestResponse { libraryService.queryLibrarayTags(queryKey) }
    }
}

/*
 * Fetches and changes library data through ApiInterface endpoints at LIBRARY_URL. Each suspend
 * function forwards its argument to one endpoint and runs that call inside the inherited
 * requestResponse wrapper, returning whatever the wrapper yields.
 */
package com.welvinex.mylibrary

import com.vallatix.common.model.LabelInfoData
import com.vallatix.common.model.LibraryList
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.LIBRARY_URL
import com.vallatix.network.repository.BaseRepository

class LibraryRepository() : BaseRepository() {

    /**
     * Created once for each repository instance and shared by every call below.
     */
    private val statisticService =
        ServiceCreator.create(LIBRARY_URL, ApiInterface::class.java)


    suspend fun warehouseList(params: Map<String, Any>): LibraryList {
        return requestResponse {
            statisticService.warehouseList(params)
        }
    }

    suspend fun getLabelList(): LabelInfoData {
        return requestResponse {
            statisticService.getLabelList()
        }
    }

    /**
     * The result is typed Any? because only the request's completion matters to the caller.
     */
    suspend fun deleteArticle(body: Map<String, Any>): Any? {
        return requestResponse {
            statisticService.deleteArticle(body)
        }
    }

    /**
     * Hits the search endpoint but returns the same LibraryList type as warehouseList.
     */
    suspend fun LibraryListSearch(body: Map<String, Any>): LibraryList {
        return requestResponse {
            statisticService.queryLibSearchArticle(body)
        }
    }
}

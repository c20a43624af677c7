/*
 * Exposes library and library tag network calls as suspend functions, each passed through
 * BaseRepository's requestResponse wrapper against one service built for LIBRARY_URL.
 */
package com.vallatix.main.repository

import com.vallatix.common.model.LibraryDetailInfo
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.common.model.LibraryTagInfoList
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.LIBRARY_URL
import com.vallatix.network.repository.BaseRepository

class MyLibraryRepository : BaseRepository() {

    /**
     * Built once when the repository is constructed and shared by every call below.
     */
    private val libraryService = ServiceCreator.create(LIBRARY_URL, ApiInterface::class.java)

    suspend fun queryWareHouseInfo(): LibraryDetailInfo? = requestResponse {
        libraryService.queryWareHouseInfo()
    }

    suspend fun createLibraryTag(body: Map<String, Any?>): LibraryTagInfo? = requestResponse {
        libraryService.createLibraryTag(body)
    }

    /**
     * Unlike the other calls, the result type here is left to inference from requestResponse, and
     * the body map allows no null values.
     */
    suspend fun deleteLibraryTag(body: Map<String, Any>) = requestResponse {
        libraryService.deleteLibraryTag(body)
    }

    suspend fun getLibraryTagList(): LibraryTagInfoList? = requestResponse {
        libraryService.getLibraryTagList()
    }

}

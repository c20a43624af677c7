/*
 * Pages through warehouse entries and deletes single articles. getArticleList derives the offset
 * from page and limit, and advances page only after a successful load, so repeated calls walk
 * forward one page at a time. A failed load posts null and logs the code and error. A successful
 * delete publishes the removed item's position.
 */
package com.vallatix.main.ui.mylibrary.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LibraryList
import com.vallatix.common.model.LibraryListItem
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.welvinex.mylibrary.LibraryRepository

class ArticleViewModel : BaseViewModel() {
    var page = 0
    private val limit = 10
    val libraryRepository = LibraryRepository()
    val listLiveData = MutableLiveData<LibraryList?>()
    val deleteArticle = MutableLiveData<Int>()
    var filterTypes: List<Int>? = null
    fun getArticleList() {
        val map = LinkedHashMap<String, Any>()
        map["entry_types"] = arrayOf(7, 10, 12)
        // With page 2 and limit 10, the offset is 20, so entries 20–29 are requested.
        map["offset"] = page * limit
        map["limit"] = limit
        // A null or empty filter leaves "warehouse_channels" out of the request.
        filterTypes?.let {
            if (it.isNotEmpty()) {
                map["warehouse_channels"] = it
            }
        }
        launchUI({ code, error ->
            listLiveData.value = null
            LogUtil.e("code = $code, error = $error")
        }) {
            val entries = libraryRepository.warehouseList(map)
            listLiveData.value = entries
            // Because page advances only after success, a failed load retries the same offset.
            page++
        }
    }

    fun deleteArticle(item: LibraryListItem, position: Int) {
        val map = LinkedHashMap<String, Any>()

        map["entry_type"] = item.entry_type
        map["entry_id"] = item.entry_id

        launchUI({ code, error ->
            TipsToast.showTips(error)
        })
        {
            changeShowLoadingState(false)
            libraryRepository.deleteArticle(map)
            // The position is published only after the delete call returns.
            deleteArticle.value = position

        }
    }

    private fun changeShowLoadingState(show: Boolean) {
        // postValue lets this be called off the main thread.
        _uiState.postValue(UiState(show))
    }
}

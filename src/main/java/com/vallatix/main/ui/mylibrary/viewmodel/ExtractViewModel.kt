/*
 * Loads pages of library entries of type 8, filtered by tag and color ids, and a label list,
 * publishing each result through LiveData for observers. Two paged queries run independently, each
 * with its own page counter. Each builds a parameter map whose offset is its counter times limit,
 * so repeated calls walk forward page by page. On failure, the list LiveData is set to null.
 */
package com.vallatix.main.ui.mylibrary.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LabelInfoData
import com.vallatix.common.model.LibraryList
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.welvinex.mylibrary.LibraryRepository

class ExtractViewModel: BaseViewModel() {

    val libraryRepository = LibraryRepository()

    /**
     * Page index for getSingleExtractList; it advances only when a non-null result arrives.
     */
    var singlePage = 0
    /**
     * Page index for getExtractList; it advances after every successful call.
     */
    var multiPage = 0

    val limit = 10

    val singleListLiveData = MutableLiveData<LibraryList?>()
    val multiListLiveData = MutableLiveData<LibraryList?>()

    val labelList: MutableLiveData<LabelInfoData> = MutableLiveData()

    fun getExtractList(labelIds: ArrayList<Int>,colorIds: ArrayList<Int>) {
        val map = mutableMapOf<String, Any>()
        map["entry_types"] = arrayOf(8)
        map["colors"] = colorIds
        map["tags"] = labelIds
        // With multiPage 2 and limit 10, the offset is 20, so entries 21 to 30 are requested.
        map["offset"] = multiPage * limit
        map["limit"] = limit

        launchUI(
            {code, error ->
                multiListLiveData.value = null
                LogUtil.e("code = $code, error = $error")
            }, {
                val data = libraryRepository.warehouseList(map)
                multiListLiveData.value = data
                // The counter moves on even when data is null, so a null page is skipped on the
                // next call.
                multiPage++
            }
        )
    }

    fun getSingleExtractList(labelIds: ArrayList<Int>,colorIds: ArrayList<Int>) {
        val map = mutableMapOf<String, Any>()
        map["query"] = ""
        map["entry_types"] = arrayOf(8)
        map["tags"] = labelIds
        map["colors"] = colorIds
        map["offset"] = singlePage * limit
        map["limit"] = limit

        launchUI(
            {code, error ->
                singleListLiveData.value = null
                TipsToast.showTips(error)
            }, {
                // postValue lets this be called from a non-main thread.
                changeShowLoadingState(false)
                val data = libraryRepository.LibraryListSearch(map)
                // A null result leaves both the LiveData and singlePage unchanged, so the same
                // page is requested again.
                data?.let {
                    singleListLiveData.value = it
                    singlePage++
                }
            }
        )
    }

    fun getLabelList_2() {
        val userInfo: User? = UserServiceProvider.getUserInfo()
        val map = mutableMapOf<String, Any>()
        map["U-Id"] = (if (userInfo == null) "" else userInfo.uid)!!
        val params = mutableMapOf<String,Any>()

        // The error handler is empty, so a failed request leaves labelList holding its previous
        // value.
        launchUI(
            { code,error -> },{
                changeShowLoadingState(false)
                val data = libraryRepository.getLabelList();
                data?.let {
                    labelList.value = it
                }
            }
        )
    }

    private fun changeShowLoadingState(isShow: Boolean) {
        _uiState.postValue(UiState(isShow))
    }
}

/*
 * Holds three LiveData for the screen: warehouse detail, the library tag list, and the position of
 * a deleted tag. Each method runs one repository call inside launchUI and writes the result to its
 * LiveData once the call returns. The repository is created on first use.
 */
package com.vallatix.main.ui.mylibrary

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LibraryDetailInfo
import com.vallatix.common.model.LibraryTagInfoList
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.MyLibraryRepository
import com.vallatix.network.viewmodel.BaseViewModel

class MyLibraryViewModel : BaseViewModel() {

    val repository by lazy { MyLibraryRepository() }

    val libraryDetailInfoLiveData = MutableLiveData<LibraryDetailInfo>()

    val libraryTagPositionLiveData = MutableLiveData<Int>()

    val libraryTagInfoInfoListLiveData = MutableLiveData<LibraryTagInfoList>()

    fun queryWareHouseInfo() {
        launchUI({ code, error ->

        }) {
            // The cast throws ClassCastException if the repository returns any other type.
            val libraryDetailInfo = repository.queryWareHouseInfo() as LibraryDetailInfo
            libraryDetailInfoLiveData.value = libraryDetailInfo

        }
    }

    fun deleteLibraryTag(tag_ids: Array<String>, position: Int) {
        val map = LinkedHashMap<String, Any>()
        // The whole id array goes under the single key "tag_ids".
        map["tag_ids"] = tag_ids
        launchUI({ code, error ->
            TipsToast.showTips(error)
        })
        {
            repository.deleteLibraryTag(map)
            // This is set only after the delete returns, so observers can drop the row at this
            // index. On failure, the error is shown as a toast instead.
            libraryTagPositionLiveData.value = position
        }
    }

    fun getLibraryTagList() {
        launchUI({ code, error ->

        }) {
            libraryTagInfoInfoListLiveData.value = repository.getLibraryTagList() as LibraryTagInfoList
        }
    }
}

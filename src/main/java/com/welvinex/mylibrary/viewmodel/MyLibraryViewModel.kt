/*
 * Exposes library-detail, tag-list and tag-deletion calls to the UI. Each one wraps a repository
 * call in launchUI and publishes its result through one of three LiveData fields.
 */
package com.welvinex.mylibrary.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.LibraryDetailInfo
import com.vallatix.common.model.LibraryTagInfoList
import com.vallatix.framework.toast.TipsToast
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.main.repository.MyLibraryRepository

class MyLibraryViewModel : BaseViewModel() {
    val repository by lazy { MyLibraryRepository() }

    val libraryDetailInfoLiveData = MutableLiveData<LibraryDetailInfo>()
    val libraryTagPositionLiveData = MutableLiveData<Int>()
    val libraryTagInfoInfoListLiveData = MutableLiveData<LibraryTagInfoList>()


    fun queryWareHouseInfo() {
        // The first lambda receives a code and a message and is left empty here.
        launchUI({ code, msg ->

        }, {

            // The cast throws ClassCastException if the repository returns any other type.
            libraryDetailInfoLiveData.value = repository.queryWareHouseInfo() as LibraryDetailInfo
        })
    }

    fun deleteLibraryTag(tag_ids: Array<String>, position: Int) {
        val params = mutableMapOf<String, Any>()
        params["tag_ids"] = tag_ids

        launchUI({ code, msg ->
            TipsToast.showTips(msg)
        }, {
            repository.deleteLibraryTag(params)
            // Reached only if the delete call returns without throwing, so observers receive the
            // caller's position only after a completed delete.
            libraryTagPositionLiveData.value = position
        })
    }

    fun getLibraryTagList() {
        launchUI({ code, msg ->

        }, {
            libraryTagInfoInfoListLiveData.value = repository.getLibraryTagList() as LibraryTagInfoList
        })
    }
}

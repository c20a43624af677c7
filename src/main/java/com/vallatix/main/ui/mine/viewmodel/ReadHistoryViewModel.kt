/*
 * Loads one page of reading history and clears all of it, and publishes each outcome through
 * LiveData that the screen observes. Both calls run through launchUI with an error handler that
 * shows a toast and logs the error code. The page request sends page_num and page_size in a body
 * map, while the clear request sends only a clear flag. clearResultLiveData gets true on success
 * and false on failure, so observers can react to either result.
 */
package com.vallatix.main.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.ReadHistoryList
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel

class ReadHistoryViewModel:BaseViewModel() {
    /**
     * Created lazily, on the first request made through this view model.
     */
    val homeRepository by lazy { HomeRepository() }
    val readListLiveData = MutableLiveData<ReadHistoryList>()
    val clearResultLiveData = MutableLiveData<Boolean>()

     /**
      * The page and size are sent without checks: page 1 with pageSize 20 becomes {page_num=1,
      * page_size=20}.
      */
     fun getReadHistoryList(page: Int, pageSize: Int){
            val bodyMap: MutableMap<String, Any> = mutableMapOf()
            bodyMap["page_num"] = page
            bodyMap["page_size"] = pageSize
            launchUI({errorCode, error ->
                TipsToast.showTips(error)
                LogUtil.e("getReadHistoryList", "code = $errorCode, error = $error")
            }){
                // The reply is posted whole, so observers get one
                // page per call.
                val readitemList = homeRepository.getReadList(bodyMap)
                readListLiveData.value = readitemList
            }
        }

        fun clearReadHistory() {

            launchUI({errorCode, error ->
                TipsToast.showTips(error)
                // False is set only here, so observers can tell a failed clear apart from a
                // successful one.
                clearResultLiveData.value = false
                LogUtil.e("clearReadHistory", "code = $errorCode, error = $error")
            }){
                // 使用 clear=true 参数清空所有阅读历史
                val bodyMap: MutableMap<String, Any> = mutableMapOf()
                bodyMap["clear"] = true  // 固定传 true 即可清空
                
                homeRepository.clearReadList(bodyMap)
                clearResultLiveData.value = true

            }
        }
}

package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.common.model.ListWelvinexDailyRespData
import com.vallatix.main.manager.HomeCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TodayViewModel : ViewModel() {
    private suspend fun calWelvinexDailyRequest(
        bodyMap: Map<String, Any>,
        welvinexDaily: WelvinexDaily
    ) {
        val result = homeRepository.calWelvinexDaily(bodyMap)
        // Set only after the request returns without throwing.
        withContext(Dispatchers.Main) {
            callCreateDailyResult.value = welvinexDaily
        }
    }


    /**
     * 获取日课列表
     * 首页（cursor 为空）优先使用缓存，命中后清空缓存并直接返回
     * @param cursor 游标
     * @param dateLower 下限时间
     * @param dateUpper 上限时间
     * @param limit 限制条数
     */
    private suspend fun getWelviNexDailyListBody(
        cursor: String,
        dateLower: Long,
        dateUpper: Long,
        limit: Int? = null
    ) {
        // Only the first page (empty cursor) may be served from cache; later pages always request.
        if (cursor.isEmpty()) {
            val dailyListData: ListWelvinexDailyRespData? =
                HomeCacheManager.getDailyList(cursor, dateLower, dateUpper, false)
            if (dailyListData != null) {
                withContext(Dispatchers.Main) {
                    dailyListLiveData.value = dailyListData
                    // The cache is consumed once: clearing it after delivery makes the next
                    // first-page load go to the network.
                    HomeCacheManager.clearDailyListData()
                }
                return
            }
        }
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["cursor"] = cursor
        // The limit key is sent only when a limit is given.
        limit?.run {
            bodyMap["limit"] = this
        }
        bodyMap["date_lower"] = dateLower
        bodyMap["date_upper"] = dateUpper

        safeApiCall({ errCode, errMsg ->
            viewModelScope.launch(Dispatchers.Main) {
                // On failure observers receive null rather than the previous list.
                dailyListLiveData.value = null
            }
        }, {
            val result: ListWelvinexDailyRespData? =
                homeRepository.getListWelviNexDaily(bodyMap)
            withContext(Dispatchers.Main) {
                dailyListLiveData.value = result as ListWelvinexDailyRespData
            }
        })
    }
}

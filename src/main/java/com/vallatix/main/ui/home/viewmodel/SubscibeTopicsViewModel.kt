/*
 * Loads the subscribed topics feed for a cursor into a single-shot LiveData, falling back to a
 * JSON copy cached in MMKV. Offline or after a failed request, the cache is read only while the
 * LiveData holds no topics; a successful response is posted on the main scope and written back to
 * the cache. A private main scope runs the coroutines and is cancelled when the ViewModel is
 * cleared.
 */
package com.vallatix.main.ui.home.viewmodel

import com.vallatix.common.model.ListTopicRespData
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.NetworkUtil
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.storage.Storage
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Describe:已订阅的订阅列表
 */
class SubscibeTopicsViewModel : BaseViewModel() {
    /**
     * MMKV key holding the last successful response as JSON.
     */
    val storageKey = "topics"

    val homeRepository: HomeRepository by lazy {
        HomeRepository()
    }

    val feedLiveData = SingleLiveData<ListTopicRespData?>()

    private val scope = MainScope()

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun getTopicsFeedList(cursor: String) {
        //检测网络，如果断网，从本地读取已经缓存的数据
        if (!NetworkUtil.isConnected(VallaTixAppHelper.application)){
           // Cached data is used only when no topics are shown, so a loaded feed is not
           // overwritten by the cache.
           if(feedLiveData.value?.topics ==null||feedLiveData.value?.topics!!.isEmpty()){
               val topicJson = Storage.instance.mmKv.decodeString(storageKey,"") as String
               feedLiveData.value = Gson().fromJson(topicJson,ListTopicRespData::class.java)
           }
            return
        }
        val header = mutableMapOf<String, String>()
        val params = mutableMapOf<String, Any>()
        params["cursor"] = cursor
        scope.launch(Dispatchers.IO) {
            safeApiCall(error = { _, errorMsg ->
                scope.launch {
                    if (feedLiveData.value?.topics ==null||feedLiveData.value?.topics!!.isEmpty()){
                        val topicJson = Storage.instance.mmKv.decodeString(storageKey,"") as String
                        feedLiveData.value = Gson().fromJson(topicJson,ListTopicRespData::class.java)
                    }
                    TipsToast.showTips(errorMsg)
                }
            }, request = {
                val response = homeRepository.getTopicFeedList(
                    params
                )
                //数据切换到ui线程，向liveData设置数据
                scope.launch {
                    // The request runs on the IO dispatcher, so the value is set from a coroutine
                    // on the main scope.
                    feedLiveData.value = response
                }
                // 缓存到本地
                Storage.instance.put(storageKey, Gson().toJson(response))
            })
        }
    }

}

/*
 * Fills subscriptionsLiveData with the find page's subscription channel categories, mapping each
 * to an InfoSourceCategory built from its name twice and its category. Loading is shown before
 * launching and hidden in either the success block or the failure handler, where cached resource
 * data stands in if nothing is shown yet.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.common.model.SubChannelCategory
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import com.vallatix.network.viewmodel.UiState
import com.vallatix.room.manager.InfoResourceCacheManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HomeFindViewModel : BaseViewModel() {

    private val homeRepository: HomeRepository by lazy { HomeRepository() }

    val subscriptionsLiveData = MutableLiveData<List<InfoSourceCategory>>()

    /** The find page's category tabs: the subscription channel categories. */
    fun getFindTabList() = getSubscriptionChannelCategory()

    fun getSubscriptionChannelCategory() {
        changeShowLoadingState(true)

        launchUI(
            { _, msg ->
                //失败后拉去资源库数据展示
                changeShowLoadingState(false)
                // Data from an earlier successful load is kept, and the cache is used only when
                // the list is null or empty.
                if (subscriptionsLiveData.value.isNullOrEmpty()) {
                    subscriptionsLiveData.value = transferSubscription().map { InfoSourceCategory(it.name, it.name, it.category) }
                }
                TipsToast.showTips(msg)
            }
        ) {

            changeShowLoadingState(false)

            val subChannelCategory = homeRepository.getSubscriptionChannelCategory()
            // A null response or missing channel_categories sets the list to null.
            subscriptionsLiveData.value = subChannelCategory?.channel_categories?.map { InfoSourceCategory(it.name, it.name, it.category) }
        }
    }

    private fun changeShowLoadingState(isShow: Boolean) {
        // postValue lets this run from any thread.
        get_uiState().postValue(UiState(isShow))
    }

    /**
     * 将缓存的资源库数据转换为订阅频道分类列表
     */
    private fun transferSubscription(): List<SubChannelCategory> {

        val gson = Gson()
        val infoResourceTempJson = gson.toJson(InfoResourceCacheManager.infoResourceList).toString()
        // The cached list is written to JSON and parsed back, so only fields whose names match
        // SubChannelCategory carry over.
        return gson.fromJson(infoResourceTempJson, object : TypeToken<MutableList<SubChannelCategory?>>() {}.type)
    }

}

/*
 * Loads one info source's details and a paged feed of its items, using the repository inherited
 * from HomeFindSourceViewModel. Each successful feed page is saved as JSON under the info source
 * id, replacing the previous entry. A failed request reuses that saved page only when the LiveData
 * holds no items yet. Results reach the screen through the two LiveData fields, and errors show a
 * tip.
 */
package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.SortType
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.framework.toast.TipsToast
import com.vallatix.storage.Storage
import com.google.gson.Gson

class InfoSourceDetailViewModel : HomeFindSourceViewModel() {

    val subscriptionsFeedLiveData: MutableLiveData<SubscriptionFeedList> = MutableLiveData()
    val infoSouceLiveData: MutableLiveData<InfoSource> = MutableLiveData()

    fun getInfoSourceDetail(infoSourceId: String?, infoSourceType: Int) {
        val map = mutableMapOf<String, Any>()
        map["info_source_type"] = infoSourceType
        map["info_source_id"] = infoSourceId ?: ""
        launchUI(
            error = { _, error->
                TipsToast.showTips(error)
            },
            block = {
                val result = homeRepository.getInfoSource(map)
                infoSouceLiveData.value = result?.info_source
            }
        )
    }

    fun getSubscriptionFeedList(infoSource: InfoSource?, cursor: String) {
        // The first map stays empty and all query values go in map_. Each page asks for 10 items
        // sorted by publish time, without filtering out read items, starting at the given cursor.
        val map = mutableMapOf<String, String>()
        val map_ = mutableMapOf<String, Any>()
        map_["sort_type"] = SortType.PubTime.value
        map_["cursor"] = cursor
        map_["info_source_id"] = infoSource?.info_source_id ?: ""
        map_["info_source_type"] = infoSource?.info_source_type ?: 0
        map_["filter_unread"] = false
        map_["limit"] = 10
        launchUI(
            error = { _, error->
                // Fall back to the cached feed when nothing has been loaded yet
                if(subscriptionsFeedLiveData.value?.feed_list.isNullOrEmpty()) {
                    // A missing cache entry decodes the default "{}", so even a first failure with
                    // nothing stored still sets a value. A null infoSource reads and writes under
                    // the key "null".
                    subscriptionsFeedLiveData.value = Gson().fromJson(Storage.instance.mmKv.decodeString(infoSource?.info_source_id.toString(),"{}") as String,SubscriptionFeedList::class.java)
                }
                TipsToast.showTips(error)
            },
            block = {
                val result = homeRepository.getSubscriptionFeedList(map, map_)
                subscriptionsFeedLiveData.value = result
                Storage.instance.put(infoSource?.info_source_id.toString(), Gson().toJson(result))
            }
        )
    }
}

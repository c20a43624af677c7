/*
 * Loads and sends the guide flow's data through `HomeRepository` and publishes the results as
 * LiveData. The category tree is loaded first, and the selected list is then rebuilt from the
 * `isSelected` flags of its level-3 tags. The toggle methods only rebuild that list, because the
 * flags are already changed when they are called. Other calls fetch current subscriptions and the
 * info-source tabs, subscribe in one batch and report status. Each `launchUI` call takes a failure
 * handler that shows the message as a toast.
 */
package com.vallatix.main.ui.guide.viewmodel

import androidx.lifecycle.MutableLiveData
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.InfoSourceCategory
import com.vallatix.common.model.NoviceGuideCategory
import com.vallatix.common.model.SubscriptionChannel
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GuideViewModel : BaseViewModel() {

    val homeRepository = HomeRepository()

    /** The whole category tree: level 1, its level-2 children and their level-3 tags. */
    val categoriesList = MutableLiveData<MutableList<NoviceGuideCategory>>()

    /** The selected level-3 tags, in tree order. */
    val categoriesSelectList = MutableLiveData<MutableList<NoviceGuideCategory>>()

    /** The channels the user already subscribes to. */
    val haveSubscriptionsLiveData = MutableLiveData<List<SubscriptionChannel>>()

    /**
     * True after a successful batch or an empty list, and false when the request fails.
     */
    val subscribResultLiveData = MutableLiveData<Boolean>()

    /** The info-source tabs of the guide. */
    val subscriptionsLiveData = MutableLiveData<List<InfoSourceCategory>>()

    fun getCategoryList() {
        showLoading()
        launchUI({ _, msg ->
            hideLoading()
            TipsToast.showTips(msg)
        }) {
            val data = homeRepository.getCategoryList(mutableMapOf())
            // Loading is hidden here on success and in the failure handler, so it is hidden on
            // both paths.
            hideLoading()
            categoriesList.value = data.categories.toMutableList()
            // Recounting right after the load shows tags that arrive already selected.
            updateSelectList()
        }
    }

    /** The adapter has already set the category and its tags; this recounts the selection. */
    fun toggleCategorySelection(category: NoviceGuideCategory, position: Int) {
        updateSelectList()
    }

    fun toggleTagSelection(category: NoviceGuideCategory, position: Int) {
        updateSelectList()
    }

    /**
     * Only level-3 flags count. Example: one level-1 entry with two level-2 children of three tags
     * each, with two tags flagged, gives a list of 2 in tree order.
     */
    private fun updateSelectList() {
        val selected = mutableListOf<NoviceGuideCategory>()
        categoriesList.value?.forEach { first ->
            first.sub_categories.forEach { second ->
                second.sub_categories.filterTo(selected) { it.isSelected }
            }
        }
        // A new list is set every time, so observers fire even when the selection is unchanged;
        // with no tree loaded, it is empty.
        categoriesSelectList.value = selected
    }

    fun submitCategoryList(list: List<NoviceGuideCategory>) {
        val paramMap = mutableMapOf<String, Any>("novice_guide_categories" to list)
        launchUI({ _, msg -> TipsToast.showTips(msg) }) {
            homeRepository.submitCategoryList(paramMap)
        }
    }

    fun getHaveSubscriptionList() {
        launchUI({ _, msg -> TipsToast.showTips(msg) }) {
            val data = homeRepository.getUserSubscribeList(mutableMapOf())
            // Entries without a channel are dropped.
            haveSubscriptionsLiveData.value = data.user_subscribes.mapNotNull { it.subscription_channel }
        }
    }

    fun getFindTabList() {
        showLoading()
        launchUI({ _, msg ->
            hideLoading()
            TipsToast.showTips(msg)
        }) {
            val data = homeRepository.getSubscriptionChannelCategory()
            hideLoading()
            // Each tab's name is passed as both of the first two values.
            subscriptionsLiveData.value = data.channel_categories.map { InfoSourceCategory(it.name, it.name, it.category) }
        }
    }

    /** Subscribes the picked sources in one request; with none picked there is nothing to send. */
    fun batchUpsertSubscription(list: List<InfoSource>) {
        // With nothing picked, success is reported at once and no request is made.
        if (list.isEmpty()) {
            subscribResultLiveData.value = true
            return
        }
        // Only the source ids are sent.
        val paramMap = mutableMapOf<String, Any>("channel_ids" to list.map { it.info_source_id })
        launchUI({ _, msg ->
            subscribResultLiveData.value = false
            TipsToast.showTips(msg)
        }) {
            homeRepository.batchUpsertSubscription(paramMap)
            subscribResultLiveData.value = true
        }
    }

    fun reportLingoGuideStatus(reportType: Int){
        val paramMap = mutableMapOf<String,Any>(
            "report_type" to reportType,
            "value" to reportType.toString()
        )
        // It runs in `GlobalScope` on IO, so it is not tied to this ViewModel's lifetime, and the
        // empty handler ignores failures; the type is sent both as a number and as text.
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(
                { _, _ ->
                }, {
                    homeRepository.reportStatus(paramMap)
                })
        }
    }
}

package com.vallatix.main.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.common.model.WelvinexDailyPollingRespData
import com.vallatix.common.model.ListWelvinexDailyRespData
import com.vallatix.common.model.ListTopicRespData
import com.vallatix.common.model.RecommendFeedRespData
import com.vallatix.common.model.Topic
import com.vallatix.framework.livedata.SingleLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.main.repository.HomeRepository
import com.vallatix.network.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each request runs on Dispatchers.IO in viewModelScope, so it is cancelled when the view model is
 * cleared; only reportTopicExposure outlives it.
 */
class TodayViewModel : BaseViewModel() {

    val storageKey = "topics"
    /**
     * Created on first access, not when the view model is built.
     */
    val homeRepository by lazy { HomeRepository() }
    val topicListLiveData = SingleLiveData<ListTopicRespData>()
    val hotTopicListLiveData = SingleLiveData<List<Topic>>()
    val dailyListLiveData = SingleLiveData<ListWelvinexDailyRespData>()
    val callCreateDailyResult = SingleLiveData<WelvinexDaily>()
    val queryDailyListLiveData = MutableLiveData<WelvinexDailyPollingRespData>()
    val recommentFeedLiveData = SingleLiveData<RecommendFeedRespData>()

    fun getTopicsFeedList(cursor: String, today_topic: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            loadTopicsFeedList(cursor, today_topic, this@TodayViewModel)
        }
    }

    fun getWelviNexDailyList(
        cursor: String,
        limit: Int?,
        dateLower: Long,
        dateUpper: Long
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The loader takes the date range before limit, so the order differs from this
            // method's parameters; limit may be null.
            loadWelviNexDailyList(
                cursor,
                dateLower,
                dateUpper,
                limit,
                this@TodayViewModel
            )
        }
    }

    fun calWelvinexDaily(welvinexDaily: WelvinexDaily) {
        // LinkedHashMap keeps the request fields in insertion order.
        val params: HashMap<String, Any?> = LinkedHashMap()
        // Only upper_time goes into the body; the whole daily is passed on to the request
        // separately.
        params["upper_time"] = welvinexDaily.upper_time
        viewModelScope.launch(Dispatchers.IO) {
            // On failure, clear the result and show the error on the main thread
            safeApiCall({ _, error ->
                withContext(Dispatchers.Main) {
                    callCreateDailyResult.value = null
                    TipsToast.showTips(error)
                }
            }) {
                calWelvinexDailyRequest(this@TodayViewModel, params, welvinexDaily)
            }
        }

    }

    fun queryDailyStatus(dailyList: List<Long>) {
        val params: HashMap<String, Any?> = LinkedHashMap()
        params["daily_list"] = dailyList
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(queryDailyStatusFailure()) {
                queryDailyStatusRequest(this@TodayViewModel, params)
            }
        }
    }

    fun unSubscribeTopic(topicId: String) {
        val params: HashMap<String, Any?> = LinkedHashMap()
        params["topic_id"] = topicId
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(unSubscribeTopicFailure()) {
                unSubscribeTopicRequest(this@TodayViewModel, params)
            }
        }
    }

    fun reportUserBehaviorReq(topic: Topic) {
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(reportUserBehaviorReqFailure()) {
                reportUserBehaviorReqRequest(topic, this@TodayViewModel)
            }
        }
    }

    fun getRecommendFeedList(cursor: String) {
        // Every call uses the same fixed scene, style and page size of 10; only cursor changes
        // between pages.
        val params: HashMap<String, Any?> = LinkedHashMap()
        params["scene"] = 2
        params["feed_style"] = 1
        params["limit"] = 10
        params["cursor"] = cursor
        viewModelScope.launch(Dispatchers.IO) {
            safeApiCall(getRecommendFeedListFailure()) {
                getRecommendFeedListRequest(this@TodayViewModel, params)
            }
        }
    }

    fun reportTopicExposure(topicId: String) {
        val params: HashMap<String, Any?> = LinkedHashMap()
        // A single topic is sent wrapped in a one-element list, since topic_ids holds a list.
        params["topic_ids"] = arrayListOf(topicId)
        // Runs in GlobalScope so the report is not cancelled together with the view model
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(reportTopicExposureFailure()) {
                reportTopicExposureRequest(this@TodayViewModel, params)
            }
        }
    }
}

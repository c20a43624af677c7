/*
 * Starts the network and cache requests behind the home "today" screen and publishes their results
 * to LiveData fields that the screen observes. Each public method builds a request map, launches a
 * coroutine on Dispatchers.IO and wraps the repository call in safeApiCall along with a failure
 * handler. Writes to LiveData always switch to Dispatchers.Main first. The daily-list path reads a
 * one-shot cache from HomeCacheManager for the first page before it falls back to the network.
 */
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
import com.vallatix.main.manager.HomeCacheManager

class TodayViewModel : BaseViewModel() {

    val storageKey = "topics"
    /**
     * Created on first access, so the repository is only built once a request actually runs.
     */
    val homeRepository by lazy { HomeRepository() }
    val topicListLiveData = SingleLiveData<ListTopicRespData?>()
    val hotTopicListLiveData = SingleLiveData<List<Topic>>()
    val dailyListLiveData = SingleLiveData<ListWelvinexDailyRespData?>()
    /**
     * Receives the daily that was passed to calWelvinexDaily on success and null on failure, so
     * observers can tell the two outcomes apart.
     */
    val callCreateDailyResult = SingleLiveData<WelvinexDaily?>()
    val queryDailyListLiveData = MutableLiveData<WelvinexDailyPollingRespData>()
    val recommentFeedLiveData = SingleLiveData<RecommendFeedRespData?>()

    fun getTopicsFeedList(cursor: String, firstGetTopic: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            loadTopicsFeedList(cursor, firstGetTopic, this@TodayViewModel)
        }
    }

    fun getWelviNexDailyList(
        cursor: String,
        limit: Int?,
        dateLower: Long,
        dateUpper: Long
    ) {
        viewModelScope.launch(Dispatchers.IO) {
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
        // Only upper_time goes to the server; the whole daily object is kept so the same instance
        // can be echoed back to observers on success.
        val params: HashMap<String, Any?> = LinkedHashMap()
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
        val params: HashMap<String, Any?> = LinkedHashMap()
        params["scene"] = 2
        params["feed_style"] = 1
        // Page size is fixed at 10 items, so the cursor is the only value that changes between
        // successive calls.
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
        // The endpoint takes a list of ids, so a single exposure is sent as a one-element list.
        params["topic_ids"] = arrayListOf(topicId)
        // Runs in GlobalScope so the report is not cancelled together with the view model
        GlobalScope.launch(Dispatchers.IO) {
            safeApiCall(reportTopicExposureFailure()) {
                reportTopicExposureRequest(this@TodayViewModel, params)
            }
        }
    }

    /**
     * The daily is posted only after the repository call has returned, so a request that fails
     * never reaches the success value.
     */
    private suspend fun calWelvinexDailyRequest(
        viewModel: TodayViewModel,
        bodyMap: Map<String, Any?>,
        welvinexDaily: WelvinexDaily
    ) {
        homeRepository.calWelvinexDaily(bodyMap)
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
    private suspend fun loadWelviNexDailyList(
        cursor: String,
        dateLower: Long,
        dateUpper: Long,
        limit: Int? = null,
        viewModel: TodayViewModel
    ) {
        // An empty cursor marks the first page. The cache is cleared right after its data is
        // posted, so it serves at most one request: calling twice with an empty cursor returns
        // cached data first and network data second.
        if (cursor.isEmpty()) {
            val dailyListData: ListWelvinexDailyRespData? =
                HomeCacheManager.getDailyList(cursor, dateLower, dateUpper, false)
            if (dailyListData != null) {
                withContext(Dispatchers.Main) {
                    dailyListLiveData.value = dailyListData
                    HomeCacheManager.clearDailyListData()
                }
                return
            }
        }
        // The map is rebuilt on every call, so each request carries only the cursor and date range
        // passed in this time.
        val bodyMap = mutableMapOf<String, Any>()
        bodyMap["cursor"] = cursor
        // Limit is added only when non-null, so a null limit leaves the key out of the body
        // entirely.
        limit?.run {
            bodyMap["limit"] = this
        }
        bodyMap["date_lower"] = dateLower
        bodyMap["date_upper"] = dateUpper

        // The error code and message are ignored here. Observers only see null, which they must
        // treat as a failed page load.
        safeApiCall({ errCode, errMsg ->
            viewModelScope.launch(Dispatchers.Main) {
                dailyListLiveData.value = null
            }
        }, {
            val result: ListWelvinexDailyRespData? =
                homeRepository.getListWelviNexDaily(bodyMap)
            // The result is posted on Main because LiveData values can only be set directly from
            // the main thread.
            withContext(Dispatchers.Main) {
                dailyListLiveData.value = result as ListWelvinexDailyRespData
            }
        })
    }
}

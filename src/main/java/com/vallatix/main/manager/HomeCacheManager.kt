/*
 * Keeps one in-memory copy of the first page of four feeds (topics, daily list, subscriptions and
 * subscription feed). Each copy has a timestamp and an in-flight Deferred, and one shared mutex
 * guards all of them. Each getter sends later pages or non-default requests straight to
 * HomeRepository. For the first page, a getter returns fresh cached data, or else joins or starts
 * one background fetch in the object's own scope, so concurrent callers share a single request.
 * preloadAll starts four loads at once, and the clear functions reset state asynchronously under
 * the same lock.
 */
package com.vallatix.main.manager

import com.vallatix.common.model.ListWelvinexDailyRespData
import com.vallatix.common.model.ListTopicRespData
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.UserSubscribes
import com.vallatix.main.repository.HomeRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 为了首页首次打开的预加载，避免首次进入时的空白期。
 */
object HomeCacheManager {

    /**
     * The cached first page is served only while it is non-null and younger than
     * CACHE_EXPIRATION_TIME, measured from topicListTime. The other three feeds use the same data
     * and time pair.
     */
    internal var topicListData: ListTopicRespData? = null
    internal var topicListTime: Long = 0

    internal var dailyListData: ListWelvinexDailyRespData? = null
    internal var dailyListTime: Long = 0

    internal var subListData: UserSubscribes? = null
    internal var subListTime: Long = 0

    internal var subFeedData: SubscriptionFeedList? = null
    internal var subFeedTime: Long = 0

    /**
     * A non-null job means a fetch is running, and later callers await it instead of starting
     * another. Each job sets its own field back to null when it finishes.
     */
    internal var topicListJob: Deferred<ListTopicRespData?>? = null
    internal var dailyListJob: Deferred<ListWelvinexDailyRespData?>? = null
    internal var subListJob: Deferred<UserSubscribes?>? = null
    internal var subFeedJob: Deferred<SubscriptionFeedList?>? = null

    /**
     * One lock is shared by all four feeds, so a cache read, job start or clear on one feed
     * briefly blocks the others.
     */
    internal val mutex = Mutex()
    /**
     * This is 300000 ms. Example: data stored at 1000 is served to a call at 250000 (249000 <
     * 300000), but a call at 302000 refetches it (301000 ≥ 300000).
     */
    private const val CACHE_EXPIRATION_TIME = 5 * 60 * 1000L // 5分钟
    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope or the other fetches.
     * Dispatchers.IO runs the requests off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal val homeRepository by lazy {
        HomeRepository()
    }

    /** The request's answer, or null when it fails; a cancellation still ends the caller. */
    private suspend fun <T> answerOrNull(request: suspend () -> T): T? = try {
        request()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }


    suspend fun getTopicList(
        cursor: String,
        todayTopic: Boolean,
        fetchIfMissing: Boolean = true
    ): ListTopicRespData? {
        // A non-empty cursor means a later page, which is fetched directly and never cached. There
        // is no try here, so any repository exception reaches the caller.
        if (cursor.isNotEmpty()) {
            val req = mutableMapOf<String, Any>(
                "cursor" to cursor,
                "today_topic" to todayTopic
            )
            return homeRepository.getTopicFeedList(req)
        }
        val currentJob = mutex.withLock {
            // Returning from inside withLock is a non-local return, and withLock still releases
            // the mutex. todayTopic is not part of this check, so the cached page is returned
            // whatever value this call passes.
            if (topicListData != null && System.currentTimeMillis() - topicListTime < CACHE_EXPIRATION_TIME) {
                return topicListData
            }
            // With fetchIfMissing false, a running job is still joined, but nothing new starts and
            // the call yields null.
            topicListJob ?: if (fetchIfMissing) {
                val newJob = scope.async {
                    val req = mutableMapOf<String, Any>(
                        "cursor" to "",
                        "today_topic" to todayTopic
                    )
                    val result = answerOrNull { homeRepository.getTopicFeedList(req) }
                    // 缓存结果并允许下次重新请求
                    mutex.withLock {
                        // A failed request stores null, which the freshness check treats as
                        // missing, so the next call fetches again rather than serving an empty
                        // cache.
                        topicListData = result
                        topicListTime = System.currentTimeMillis()
                        topicListJob = null
                    }
                    result
                }
                // The job is published before the outer lock is released, so a caller entering
                // right after sees it. The job's own final withLock waits for that release, so it
                // cannot write its result before this field is set.
                topicListJob = newJob
                newJob
            } else {
                null
            }
        }

        // A failed request yields a null result; if await throws, every waiter gets null instead.
        return currentJob?.let {
            try {
                it.await()
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun getDailyList(
        cursor: String,
        dateLower: Long,
        dateUpper: Long,
        fetchIfMissing: Boolean = true
    ): ListWelvinexDailyRespData? {
        if (cursor.isNotEmpty()) {
            val req = mutableMapOf<String, Any>()
            req["cursor"] = cursor
            req["date_lower"] = dateLower
            req["date_upper"] = dateUpper
            // The date bounds reach the repository only here or in the request that fills the
            // cache. A fresh cached page is returned whatever bounds are passed.
            return homeRepository.getListWelviNexDaily(req)
        }

        val currentJob = mutex.withLock {
            if (dailyListData != null && System.currentTimeMillis() - dailyListTime < CACHE_EXPIRATION_TIME) {
                return dailyListData
            }
            dailyListJob ?: if (fetchIfMissing) {
                val newJob = scope.async {
                    val req = mutableMapOf<String, Any>()
                    req["cursor"] = ""
                    req["date_lower"] = dateLower
                    req["date_upper"] = dateUpper
                    val result = answerOrNull { homeRepository.getListWelviNexDaily(req) }
                    mutex.withLock {
                        dailyListData = result
                        dailyListTime = System.currentTimeMillis()
                        dailyListJob = null
                    }
                    result
                }
                dailyListJob = newJob
                newJob
            } else {
                null
            }
        }

        return currentJob?.let {
            try {
                it.await()
            } catch (e: Exception) {
                null
            }
        }
    }

    suspend fun getSubscriptionList(sortType: Int, fetchIfMissing: Boolean = true): UserSubscribes? {
        // Only sort type 2 is cached. Any other sort type goes straight to the repository with
        // level 1 and is not stored.
        if (sortType != 2) {
            val req = mutableMapOf<String, Any>()
            req["sort_type"] = sortType
            req["level"] = 1
            return homeRepository.getUserSubscribeList(req)
        }
        val currentJob = mutex.withLock {
            if (subListData != null && System.currentTimeMillis() - subListTime < CACHE_EXPIRATION_TIME) {
                return subListData
            }
            subListJob ?: if (fetchIfMissing) {
                val newJob = scope.async {
                    val req = mutableMapOf<String, Any>()
                    req["sort_type"] = 2
                    req["level"] = 1
                    val result = answerOrNull { homeRepository.getUserSubscribeList(req) }
                    mutex.withLock {
                        subListData = result
                        subListTime = System.currentTimeMillis()
                        subListJob = null
                    }
                    result
                }
                subListJob = newJob
                newJob
            } else {
                null
            }
        }

        return currentJob?.let {
            try {
                it.await()
            } catch (e: Exception) {
                null
            }
        }
    }


    suspend fun getSubscriptionFeedList(
        channelIds: List<String>,
        cursor: String,
        sortType: Int,
        filterUnread: Boolean,
        fetchIfMissing: Boolean = true
    ): SubscriptionFeedList? {
        // Caching applies only to the first page of the single channel "all" with sort type 2. For
        // example, listOf("all", "x") or a non-empty cursor bypasses it. filterUnread is not in
        // this condition, so a cached feed is returned for either value.
        val canGetCache = cursor.isEmpty() && channelIds.size == 1 && channelIds[0] == "all" && sortType == 2
        if (!canGetCache) {
            val req = mutableMapOf<String, Any>()
            req["sort_type"] = sortType
            req["cursor"] = cursor
            req["filter_unread"] = filterUnread
            req["feed_style"] = 3
            req["limit"] = 10
            req["channel_ids"] = channelIds
            // An empty map is passed as the repository's first argument.
            val orderMap: MutableMap<String, String> = mutableMapOf()
            return homeRepository.getSubscriptionFeedList(
                orderMap,
                req
            )
        }
        val currentJob = mutex.withLock {
            if (subFeedData != null && System.currentTimeMillis() - subFeedTime < CACHE_EXPIRATION_TIME) {
                return subFeedData
            }
            subFeedJob ?: if (fetchIfMissing) {
                val newJob = scope.async {
                    val req = mutableMapOf<String, Any>()
                    req["sort_type"] = sortType
                    req["cursor"] = cursor
                    req["filter_unread"] = filterUnread
                    req["feed_style"] = 3
                    req["limit"] = 10
                    req["channel_ids"] = channelIds
                    val orderMap: MutableMap<String, String> = mutableMapOf()
                    val result = answerOrNull { homeRepository.getSubscriptionFeedList(orderMap, req) }
                    mutex.withLock {
                        subFeedData = result
                        subFeedTime = System.currentTimeMillis()
                        subFeedJob = null
                    }
                    result
                }
                subFeedJob = newJob
                newJob
            } else {
                null
            }
        }

        return currentJob?.let {
            try {
                it.await()
            } catch (e: Exception) {
                null
            }
        }
    }


    fun preloadAll() {
        // This returns at once. The four loads run concurrently as children of one launched
        // coroutine, and the feed load passes exactly the arguments that qualify for caching.
        scope.launch {
            launch { preloadTopicList() }
            launch { preloadDailyList() }
            launch { preloadSubscriptionList() }
            launch { getSubscriptionFeedList(listOf("all"), "", 2, false) }
        }
    }

    fun clearTopicListData() {
        // The reset runs asynchronously once the mutex is free, so a getter called right after
        // this returns may still get the old page. A running fetch is not cancelled; only the
        // reference to it is dropped.
        scope.launch {
            mutex.withLock {
                topicListData = null
                topicListTime = 0
                topicListJob = null
            }
        }
    }


    fun clearDailyListData() {
        scope.launch {
            mutex.withLock {
                dailyListData = null
                dailyListTime = 0
                dailyListJob = null
            }
        }
    }


    fun clearSubListData() {
        scope.launch {
            mutex.withLock {
                subListData = null
                subListTime = 0
                subListJob = null
            }
        }
    }


    fun clearSubFeedData() {
        scope.launch {
            mutex.withLock {
                subFeedData = null
                subFeedTime = 0
                subFeedJob = null
            }
        }
    }


    fun clearCache() {
        // All four feeds are reset in one locked block, so no getter sees some feeds cleared and
        // others not.
        scope.launch {
            mutex.withLock {
                topicListData = null
                topicListTime = 0
                topicListJob = null
                dailyListData = null
                dailyListTime = 0
                dailyListJob = null
                subListData = null
                subListTime = 0
                subListJob = null
                subFeedData = null
                subFeedTime = 0
                subFeedJob = null
            }
        }
    }
}

/*
 * Exposes remote calls as suspend functions that forward a caller-built map of headers, body or
 * query parameters to one of three ApiInterface clients and return a typed result. The three
 * clients differ only in base URL: PUB_URL serves most calls, LIBRARY_URL serves statistics, read
 * history, library, labels, tags, resource copy and share links, and LOGIN_URL serves token
 * refresh. Every method runs its client call inside BaseRepository.requestResponse and returns
 * whatever that yields, so unwrapping and failure handling live there, not here. Apart from the
 * three clients the class keeps no state between calls, and no method here depends on another
 * having run first.
 */
package com.vallatix.main.repository

import com.vallatix.common.model.InfoSourceRespData
import com.vallatix.common.model.CallWelvinexDailyRespData
import com.vallatix.common.model.CopyReaderInfo
import com.vallatix.common.model.GetLatestAppVersionRespData
import com.vallatix.common.model.GetNoviceGuideIdentityOptionRespData
import com.vallatix.common.model.GetSubscriptionChannelCategoryData
import com.vallatix.common.model.GetUserSubscriptionInfoRespData
import com.vallatix.common.model.GuideChannelRespData
import com.vallatix.common.model.HotTopicListRespData
import com.vallatix.common.model.LabelInfoData
import com.vallatix.common.model.LibraryList
import com.vallatix.common.model.WelvinexDailyPollingRespData
import com.vallatix.common.model.ListWelvinexDailyRespData
import com.vallatix.common.model.ListNoviceGuideCategoryRespData
import com.vallatix.common.model.ListNoviceGuideChannelRespData
import com.vallatix.common.model.ListTopicRespData
import com.vallatix.common.model.LocalStatus
import com.vallatix.common.model.ParseSecretCodeInfo
import com.vallatix.common.model.ReadHistoryList
import com.vallatix.common.model.RecommendFeedRespData
import com.vallatix.common.model.SearchInfoSourceRespData
import com.vallatix.common.model.ShareLinkInfo
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.Subscriptions
import com.vallatix.common.model.toSubscriptions
import com.vallatix.common.model.UpsertSubscriptionRespData
import com.vallatix.common.model.User
import com.vallatix.common.model.UserPlanInfo
import com.vallatix.common.model.UserStatistics
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.model.UserSubscribes
import com.vallatix.network.ServiceCreator
import com.vallatix.network.api.ApiInterface
import com.vallatix.network.constant.LIBRARY_URL
import com.vallatix.network.constant.LOGIN_URL
import com.vallatix.network.constant.PUB_URL
import com.vallatix.network.repository.BaseRepository

/**
 * Constructed without arguments; construction calls ServiceCreator.create three times, once per
 * base URL, and the clients are then reused by every call on this instance.
 */
class HomeRepository : BaseRepository() {

    /**
     * The PUB_URL client, which most methods below use.
     */
    private val service =
        ServiceCreator.create(PUB_URL, ApiInterface::class.java)

    /**
     * Despite its name, this LIBRARY_URL client also carries read history, library listing,
     * labels, article deletion, tag collection, resource copy and share-link creation.
     */
    private val statisticService =
        ServiceCreator.create(LIBRARY_URL, ApiInterface::class.java)

    /**
     * Used only by refreshToken.
     */
    private val loginService =
        ServiceCreator.create(LOGIN_URL, ApiInterface::class.java)

    /**
     * Body-only overload; the one below sends the same body with a String-valued header map
     * through ApiInterface's two-argument variant.
     */
    suspend fun getRecommendFeedList(
        body: Map<String, Any?>
    ): RecommendFeedRespData {
        return requestResponse {
            service.getRecommendFeedList(body)
        }
    }

    suspend fun getRecommendFeedList(
        headers: Map<String, String>,
        body: Map<String, Any?>
    ): RecommendFeedRespData {
        return requestResponse {
            service.getRecommendFeedList(headers, body)
        }
    }

    /** The user's subscriptions (a group's channels, or the single channel) as Subscription. */
    suspend fun getSubscriptionList(headers: Map<String, String>): Subscriptions =
        Subscriptions(getUserSubscribeList(mapOf("sort_type" to 2, "level" to 1)).user_subscribes.toSubscriptions())

    /**
     * getSubscriptionList calls this with sort_type 2 and level 1, then wraps the converted
     * user_subscribes list in Subscriptions.
     */
    suspend fun getUserSubscribeList(
        body: Map<String, Any?>
    ): UserSubscribes {
        return requestResponse {
            service.getUserSubscribeList(body)
        }
    }

    /**
     * Unlike the recommend feed, this call has no body-only overload, so callers must always
     * supply headers.
     */
    suspend fun getSubscriptionFeedList(
        headers: Map<String, String>,
        body: Map<String, Any?>
    ): SubscriptionFeedList {
        return requestResponse {
            service.getSubscriptionFeedList(headers, body)
        }
    }

    /**
     * Only headers are sent and the result is typed Any, so callers get nothing typed back.
     */
    suspend fun anonymousLoginBind(headers: Map<String, String>): Any {
        return requestResponse {
            service.anonymousLoginBind(headers)
        }
    }

    /**
     * No arguments are passed, and this is the only call made on the LOGIN_URL client; the
     * refreshed User is its result.
     */
    suspend fun refreshToken(): User {
        return requestResponse {
            loginService.refreshToken()
        }
    }

    suspend fun upsertSubscription(
        body: Map<String, Any?>
    ): UpsertSubscriptionRespData {
        return requestResponse {
            service.upsertSubscription(body)
        }
    }

    /**
     * Header values here are typed Any rather than String as in the feed calls, so the map must
     * match the type ApiInterface declares for this variant.
     */
    suspend fun upsertSubscription(
        headers: Map<String, Any>,
        body: Map<String, Any?>
    ): UpsertSubscriptionRespData {
        return requestResponse {
            service.upsertSubscription(headers, body)
        }
    }

    /**
     * Values are non-null here, unlike upsertSubscription, so callers must drop null entries
     * before building the batch body.
     */
    suspend fun batchUpsertSubscription(
        body: Map<String, Any>
    ): Any {
        return requestResponse {
            service.batchUpsertSubscription(body)
        }
    }

    suspend fun delSubscription(
        body: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.delSubscription(body)
        }
    }

    /**
     * Header-carrying overload of the delete above, with the same Any-valued header map as the
     * header variant of upsertSubscription.
     */
    suspend fun delSubscription(
        headers: Map<String, Any>,
        body: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.delSubscription(headers, body)
        }
    }

    suspend fun getSubscriptionChannelCategory(): GetSubscriptionChannelCategoryData {
        return requestResponse {
            service.getSubscriptionChannelCategory()
        }
    }

    /**
     * Takes headers plus a params map whose values may be null; the search call below needs
     * non-null values.
     */
    suspend fun getGuideInfoSourceFeedList(
        headers: Map<String, Any>,
        params: Map<String, Any?>
    ): GuideChannelRespData {
        return requestResponse {
            service.getGuideInfoSourceFeedList(headers, params)
        }
    }

    suspend fun getFindInfoSourceRespData(
        headers: Map<String, Any>,
        params: Map<String, Any>
    ): SearchInfoSourceRespData {
        return requestResponse {
            service.getFindInfoSourceRespData(headers, params)
        }
    }

    /**
     * Accepts nullable keys and values so callers can pass loosely built maps; the result comes
     * from the LIBRARY_URL client.
     */
    suspend fun getUserStatistics(
        params: Map<String?, Any?>
    ): UserStatistics {
        return requestResponse {
            // The cast is unchecked: generic types are erased at run time, so a map holding null
            // keys or values passes it unchanged and reaches the client as is.
            @Suppress("UNCHECKED_CAST") statisticService.getUserStatistics(params as Map<String, Any>)
        }
    }

    // 获取订阅状态
    suspend fun getUserSubscirbeInfo(
        params: Map<String?, Any?>
    ): GetUserSubscriptionInfoRespData {
        return requestResponse {
            // Same unchecked cast as getUserStatistics, but sent to the PUB_URL client.
            @Suppress("UNCHECKED_CAST") service.getUserSubscirbeInfo(params as Map<String, Any>)
        }
    }

    // 获取已读列表
    suspend fun getReadList(
        params: Map<String, Any>
    ): ReadHistoryList {
        // Read history lives on the LIBRARY_URL client, as does clearing it below.
        return requestResponse {
            statisticService.getReadList(params)
        }
    }

    // 清空已读
    suspend fun clearReadList(
        params: Map<String, Any>
    ): Any {
        return requestResponse {
            statisticService.clearReadList(params)
        }
    }

    // 上报用户行为
    suspend fun reportUserBehaviorReq(
        params: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.reportUserBehaviorReq(params)
        }
    }

    /**
     * Library listing, labels and article deletion below all go to the LIBRARY_URL client.
     */
    suspend fun warehouseList(
        params: Map<String, Any>
    ): LibraryList {
        return requestResponse {
            statisticService.warehouseList(params)
        }
    }

    suspend fun getLabelList(): LabelInfoData {
        return requestResponse {
            statisticService.getLabelList()
        }
    }

    suspend fun deleteArticle(
        body: Map<String, Any>
    ): Any {
        return requestResponse {
            statisticService.deleteArticle(body)
        }
    }

    /**
     * Pairs by type with getStatus below: both take non-null body maps on the PUB_URL client, but
     * only getStatus returns a typed LocalStatus.
     */
    suspend fun reportStatus(
        body: Map<String, Any>
    ): Any {
        return requestResponse {
            service.reportStatus(body)
        }
    }

    suspend fun getStatus(
        body: Map<String, Any>
    ): LocalStatus {
        return requestResponse {
            service.getStatus(body)
        }
    }

    /**
     * Body values must be non-null; the result is typed Any, so success is all the caller learns.
     */
    suspend fun bindJiguangDevice(
        body: Map<String, Any>
    ): Any {
        return requestResponse {
            service.bindJiguangDevice(body)
        }
    }

    /**
     * The body is forwarded unchanged to the PUB_URL client and the response is typed as
     * GetLatestAppVersionRespData.
     */
    suspend fun getLatestAppVersion(body: Map<String, Any>): GetLatestAppVersionRespData {
        return requestResponse {
            service.getLatestAppVersion(body)
        }
    }

    //   Interact 交互数据上报
    suspend fun interactReport(
        body: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.interactReport(body)
        }
    }

    // 获取新手引导栏目列表
    suspend fun getCategoryList(
        body: Map<String, Any>
    ): ListNoviceGuideCategoryRespData {
        return requestResponse {
            service.getCategoryList(body)
        }
    }

    // 获取新手引导订阅频道列表
    suspend fun getGuideSubscriptionChannelList(
        body: Map<String, Any>
    ): ListNoviceGuideChannelRespData {
        return requestResponse {
            service.getGuideSubscriptionChannelList(body)
        }
    }

    /**
     * Submission result is typed Any, like the other report and submit calls in this class.
     */
    suspend fun submitCategoryList(body: Map<String, Any>): Any {
        return requestResponse {
            service.submitCategoryList(body)
        }
    }

    // 获取话题列表
    suspend fun getTopicFeedList(
        body: Map<String, Any>
    ): ListTopicRespData {
        return requestResponse {
            service.getTopicFeedList(body)
        }
    }

    suspend fun getHotTopicFeedList(
        body: Map<String, Any>
    ): HotTopicListRespData {
        return requestResponse {
            service.getHotTopicFeedList()
        }
    }

    // 获取新手引导身份选择
    suspend fun getNoviceGuideIdentityOption(
        body: Map<String, Any>
    ): GetNoviceGuideIdentityOptionRespData {
        return requestResponse {
            service.getNoviceGuideIdentityOption(body)
        }
    }

    // 选择新手引导身份
    suspend fun selectNoviceGuideIdentity(
        body: Map<String, Any>
    ): Any {
        return requestResponse {
            service.selectNoviceGuideIdentity(body)
        }
    }

    // 生成每日速递
    suspend fun calWelvinexDaily(
        body: Map<String, Any?>
    ): CallWelvinexDailyRespData {
        // Together with queryDailyStatus and getListWelviNexDaily this forms one sequence of
        // generating, checking and listing. All three use the PUB_URL client.
        return requestResponse {
            service.calWelvinexDaily(body)
        }
    }

    // 查询状态
    suspend fun queryDailyStatus(
        body: Map<String, Any?>
    ): WelvinexDailyPollingRespData {
        return requestResponse {
            service.queryDailyStatus(body)
        }
    }

    // 获取每日速递列表
    suspend fun getListWelviNexDaily(
        body: Map<String, Any>
    ): ListWelvinexDailyRespData {
        return requestResponse {
            service.getListWelviNexDaily(body)
        }
    }

    // 获取单个栏目信息
    suspend fun getSubscriptionChannel(
        body: Map<String, Any?>
    ): UserSubscribe {
        return requestResponse {
            service.getSubscriptionChannel(body)
        }
    }

    // 获取单个信源信息
    suspend fun getInfoSource(
        body: Map<String, Any>
    ): InfoSourceRespData {
        return requestResponse {
            service.getInfoSource(body)
        }
    }

    /* 解析栏目密钥 */
    suspend fun parseSecretCode(
        body: Map<String, Any>
    ): ParseSecretCodeInfo {
        return requestResponse {
            service.parseSecretCode(body)
        }
    }

    // 取消订阅话题
    suspend fun unSubscribeTopic(
        body: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.unSubscribeTopic(body)
        }
    }

    // 上报文章阅读
    suspend fun reportArticleRead(
        body: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.reportArticleRead(body)
        }
    }

    /** 批量上报文章阅读 */
    suspend fun reportArticleListRead(
        body: Map<String, Any>
    ): Any {
        return requestResponse {
            service.reportArticleListRead(body)
        }
    }

    /**
     * collectTags, copyResourceInfo and createShareLink all go to the LIBRARY_URL client and
     * accept null values in their params.
     */
    suspend fun collectTags(
        params: Map<String, Any?>
    ): Any {
        return requestResponse {
            statisticService.collectTags(params)
        }
    }

    // 获取资源信息
    suspend fun copyResourceInfo(
        params: Map<String, Any?>
    ): CopyReaderInfo {
        return requestResponse {
            statisticService.copyResourceInfo(params)
        }
    }

    suspend fun createShareLink(
        params: Map<String, Any?>
    ): ShareLinkInfo {
        return requestResponse {
            // The returned ShareLinkInfo is whatever requestResponse yields for this LIBRARY_URL
            // call; nothing is cached here.
            statisticService.createShareLink(params)
        }
    }

    /** 上报主题曝光*/
    suspend fun reportTopicExposure(
        body: Map<String, Any?>
    ): Any {
        return requestResponse {
            service.reportTopicExposure(body)
        }
    }

    /** 获取用户里的额度信息 */
    suspend fun getUserPlan(
        body: Map<String, Any>
    ): UserPlanInfo {
        return requestResponse {
            service.getUserPlan(body)
        }
    }

}

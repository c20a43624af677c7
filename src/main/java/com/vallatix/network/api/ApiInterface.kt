/*
 * Declares the HTTP endpoints of the app's backend as a Retrofit service interface, so that one
 * generated proxy performs every request. Each method is a suspend function, so a caller gets the
 * parsed body directly inside a coroutine, and an HTTP error status is raised as an exception
 * rather than returned. Every response is wrapped in BaseResponse, and the payload type is left as
 * a star where callers don't read it. Most request bodies are string-keyed maps that the
 * configured converter serializes, while uploads go out as multipart parts and a few reads use
 * query parameters.
 */
package com.vallatix.network.api

import com.vallatix.common.model.InfoSourceRespData
import com.vallatix.common.model.ABTestConfigRespData
import com.vallatix.common.model.CallWelvinexDailyRespData
import com.vallatix.common.model.CheckUrlRespData
import com.vallatix.common.model.CopyReaderInfo
import com.vallatix.common.model.GetLatestAppVersionRespData
import com.vallatix.common.model.GetNoviceGuideIdentityOptionRespData
import com.vallatix.common.model.GetSubscriptionChannelCategoryData
import com.vallatix.common.model.GetUserSubscriptionInfoRespData
import com.vallatix.common.model.GuideChannelRespData
import com.vallatix.common.model.SearchInfoSourceRespData
import com.vallatix.common.model.HotTopicListRespData
import com.vallatix.common.model.KefuQrcodeInfo
import com.vallatix.common.model.LabelInfoData
import com.vallatix.common.model.LibraryAll
import com.vallatix.common.model.LibraryDetailInfo
import com.vallatix.common.model.LibraryList
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.common.model.LibraryTagInfoList
import com.vallatix.common.model.WelvinexDailyPollingRespData
import com.vallatix.common.model.ListWelvinexDailyRespData
import com.vallatix.common.model.ListNoviceGuideCategoryRespData
import com.vallatix.common.model.ListNoviceGuideChannelRespData
import com.vallatix.common.model.ListTopicRespData
import com.vallatix.common.model.LocalStatus
import com.vallatix.common.model.ParseDataList
import com.vallatix.common.model.ParseSecretCodeInfo
import com.vallatix.common.model.ReadHistoryList
import com.vallatix.common.model.RecommendFeedRespData
import com.vallatix.common.model.ShareLinkInfo
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.TagListData
import com.vallatix.common.model.UploadFileData
import com.vallatix.common.model.UploadHistoryData
import com.vallatix.common.model.UploadLinkData
import com.vallatix.common.model.UploadPDFData
import com.vallatix.common.model.UpsertSubscriptionRespData
import com.vallatix.common.model.User
import com.vallatix.common.model.UserPlanInfo
import com.vallatix.common.model.UserSettingInfo
import com.vallatix.common.model.UserStatistics
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.model.UserSubscribes
import com.vallatix.network.response.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiInterface {

    /**
     * 首页列表
     */
    @POST("api/feed/v2/feed/recommend")
    suspend fun getRecommendFeedList(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<RecommendFeedRespData>

    /**
     * Overload of the recommend call with a per-call header map, for requests that need extra
     * headers. Kotlin tells the two overloads apart by the number of parameters, so both keep the
     * same name. Retrofit adds each map entry as a request header. A null map, key or value would
     * make Retrofit throw, but the non-null String types here rule that out at compile time.
     */
    @POST("api/feed/v2/feed/recommend")
    suspend fun getRecommendFeedList(
        @HeaderMap headers: Map<String, String>,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<RecommendFeedRespData>

    /**
     * 上传的PDF文件
     */
    @Multipart
    @POST("api/plugin/file/add")
    suspend fun uploadPDF(
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part,
        @Part("file_name") fileName: RequestBody,
        @Part("file_size") fileSize: RequestBody,
        @Part("channel_type") channel_type: RequestBody,
    ): BaseResponse<UploadPDFData>

    /**
     * 注销
     */

    @Headers("Content-Type: application/json")//使用json
    @POST("api/user/logout")
    suspend fun logout(): BaseResponse<*>

    /**
     * 注销用户
     */

    @Headers("Content-Type: application/json")//使用json
    @POST("api/user/destroy")
    suspend fun destroyAccount(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 退出登陆刷新token
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/user/refresh_token")
    suspend fun refreshToken(): BaseResponse<User>

    /**
     * AB实验接口调用
     */
    @POST("api/feed/v1/ab/cate")
    suspend fun getABTestConfig(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ABTestConfigRespData>

    /**
     * 获取语言标签
     */
    @GET("api/plugin/tag/list")
    suspend fun getLabelList(): BaseResponse<LabelInfoData>

    /**
     * 获取语言标签
     */
    @POST("api/plugin/tag/list")
    suspend fun getLabelList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body requestBody: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<LabelInfoData>

    /**
     * 获取验证码
     */
    @Headers("Content-Type: application/json")//使用json
    @POST("api/login/send_code")
    suspend fun getYzmPost(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 登陆注册
     */

    @Headers("Content-Type: application/json")
    @POST("api/login/phone_sms")
    suspend fun login(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    /**
     * 获取微信登陆
     * login
     */
    @Headers("Content-Type: application/json")
    @POST("api/login/wechat")
    suspend fun wechatLogin(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body requestBody: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<User>

    /**
     * 微信绑定
     */

    @Headers("Content-Type: application/json")
    @POST("api/login/wechat_bind")
    suspend fun bindWeChat(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     *     解绑微信
     */
    @Headers("Content-Type: application/json")
    @POST("api/login/wechat_unbind")
    suspend fun unBindWeChat(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 密码登录注册
     */
    @Headers("Content-Type: application/json")
    @POST("api/login/account")
    suspend fun loginByPwd(@Body requestBody: Map<String, @JvmSuppressWildcards Any>): BaseResponse<User>

    /**
     * 获取个人设置信息.
     */
    @POST("api/plugin/users/readerSetting/detail")
    suspend fun getUserSetting(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<UserSettingInfo>


    /**
     * 更新个人设置信息.
     */
    @POST("api/plugin/users/readerSetting/update")
    suspend fun updateUserSetting(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 提交反馈.
     */
    @POST("api/feedback/save")
    suspend fun submitFeedback(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 精选订阅频道列表.
     */
    @POST("api/feed/v1/subscription_channel/get")
    suspend fun getSubscriptionChannel(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserSubscribe>

    /**
     * 单个信源.
     */
    @POST("api/feed/v1/info_source/get")
    suspend fun getInfoSource(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<InfoSourceRespData>

    /**
     * 我的订阅列表.
     */
    @POST("api/feed/v1/user_subscribe/list")
    suspend fun getUserSubscribeList(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<UserSubscribes>

    /**
     * 订阅结果列表.
     */
    @POST("api/feed/v2/feed/subscription")
    suspend fun getSubscriptionFeedList(
        @HeaderMap headers: Map<String, String>,

        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<SubscriptionFeedList>

    /**
     * 搜索频道.
     */
    @POST("api/feed/v1/subscription_channel/search")
    suspend fun getGuideInfoSourceFeedList(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<GuideChannelRespData>

    /**
     * 推荐源头列表: the search above read as info sources.
     */
    @POST("api/feed/v1/subscription_channel/search")
    suspend fun getFindInfoSourceRespData(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<SearchInfoSourceRespData>

    /**
     * 订阅频道.
     */
    @POST("api/feed/v1/user_subscribe/upsert")
    suspend fun upsertSubscription(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<UpsertSubscriptionRespData>

    /**
     * Overload of the upsert call that also sends a header map. Its header values are typed Any,
     * so Retrofit turns each value into a header string. The body may hold null values, and what
     * the converter does with them decides whether those keys reach the server.
     */
    @POST("api/feed/v1/user_subscribe/upsert")
    suspend fun upsertSubscription(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<UpsertSubscriptionRespData>

    /**
     * 取消订阅频道.
     */
    @POST("api/feed/v1/user_subscribe/delete")
    suspend fun delSubscription(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<*>

    /**
     * Overload of the delete call with a header map, paired with the upsert overload above, so
     * both calls on a subscription can carry the same headers. The result is read only for
     * success, which is why the payload type is a star.
     */
    @POST("api/feed/v1/user_subscribe/delete")
    suspend fun delSubscription(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<*>

    /**
     * 更新个人信息.
     */
    @POST("api/user/userinfo_update")
    suspend fun updateUserInfo(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<*>

    /**
     * 创建分享链接.
     */
    @POST("api/share/link/create")
    suspend fun createShareLink(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<ShareLinkInfo>

    /**
     * 执行分享链接.
     */
    @POST("api/feed/v1/share/parse")
    suspend fun parseSecretCode(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<ParseSecretCodeInfo>

    /**
     * 查询产品最新版本.
     */
    @POST("api/feed/v1/app_version/latest")
    suspend fun getLatestAppVersion(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<GetLatestAppVersionRespData>

    /**
     * 查询日创信息表.
     */
    @GET("api/warehouse/sidebar")
    suspend fun queryWareHouseInfo(): BaseResponse<LibraryDetailInfo>

    /**
     * 查询搜索历史.
     */
    @GET("api/plugin/queryHistory/list")
    suspend fun querySearchKeysHistory(@Query("history_type") type: Int): BaseResponse<List<String>>

    /**
     * 添加搜索关键词.
     */
    @POST("api/plugin/queryHistory/add/")
    @Headers("Content-Type: application/json")
    suspend fun addLibraryKeyword(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>
    /**
     * 删除搜索关键词.
     */
    @POST("api/plugin/queryHistory/delete/")
    @Headers("Content-Type: application/json")
    suspend fun deleteLibraryKeyword(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 使用知识库搜索
     */
    @POST("api/warehouse/integration/query")
    suspend fun queryLibAllSearch(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<LibraryAll>

    /**
     * 搜索
     */
    @POST("api/feed/v1/search/list")
    suspend fun listSearch(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<SubscriptionFeedList>

    /**
     * getUserStatistics 获取用户的统计数据（留存）.
     */
    @POST("api/hasRead/statistics")
    @Headers("Content-Type: application/json")
    suspend fun getUserStatistics(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<UserStatistics>


    /**
     * 批量订阅/取消订阅
     */
    @POST("api/feed/v1/user_subscribe/batch_upsert")
    suspend fun batchUpsertSubscription(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<*>


    /**
     * 生成/获取知识库标签.
     */
    @POST("api/plugin/tag/create")
    suspend fun createLibraryTag(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<LibraryTagInfo>

    /**
     * 获取知识库标签.
     */
    @GET("api/plugin/tag/list")
    suspend fun getLibraryTagList(): BaseResponse<LibraryTagInfoList>

    /**
     * 临时标签创建正式标签.
     */
    @POST("api/warehouse/tags")
    suspend fun collectTags(
        @Body map: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<*>


    /**
     * 删除知识库标签.
     */
    @POST("api/plugin/tag/delete")
    suspend fun deleteLibraryTag(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<*>

    /**
     * 上传界面
     * queryLibraray Tags
     */
    @GET("api/plugin/tag/query")
    suspend fun queryLibrarayTags(
        @Query("query") type: String,
    ): BaseResponse<TagListData>

    /**
     * 上下文相关上传文件
     * uploadFile
     */
    @Multipart
    @POST("api/feed/v1/utils/file/upload")
    suspend fun uploadFile(
        @Part content: MultipartBody.Part,
        @Part("upload_file_type") upload_file_type: Int,
    ): BaseResponse<UploadFileData>

    /**
     * 校验url
     */
    @POST("api/readers/url/check")
    suspend fun uploadCheckUrl(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<CheckUrlRespData>

    /**
     * 上传链接
     */
    @POST("api/readers/url/upload")
    suspend fun uploadLink(
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): BaseResponse<UploadLinkData>

    /**
     * 复制解析
     */
    @POST("/api/readers/resource/copy")
    suspend fun copyResourceInfo(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<CopyReaderInfo>

    /**
     * 订阅banner设置.
     */
    @POST("api/feed/v1/subscription_channel/get_info")
    suspend fun getUserSubscirbeInfo(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<GetUserSubscriptionInfoRespData>

    /**
     * 获取上传历史记录
     */
    @POST("api/warehouse/app_upload/list")
    suspend fun getUploadHistory(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<UploadHistoryData>

    /**
     * 获取热搜话题列表与订阅搜索结果展示(集成在搜索下面)
     */
    @GET("api/feed/v1/hot/list")
    suspend fun getHotTopicFeedList(): BaseResponse<HotTopicListRespData>

    /**
     * 获取话题上下文列表
     */
    @POST("api/feed/v1/topic/list")
    suspend fun getTopicFeedList(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<ListTopicRespData>


    /**
     * 取消订阅话题
     */
    @POST("api/feed/v1/topic/unsubscribe")
    suspend fun unSubscribeTopic(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<*>

    /**
     * 话题曝光上报
     */
    @POST("api/feed/v1/topic/report_exposure")
    suspend fun reportTopicExposure(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): BaseResponse<*>

    /**
     * 历史记录列表
     */
    @POST("api/hasRead/history/list")
    @Headers("Content-Type: application/json")
    suspend fun getReadList(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ReadHistoryList>

    /**
     * 删除历史记录
     */
    @POST("api/hasRead/history/delete")
    @Headers("Content-Type: application/json")
    suspend fun clearReadList(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 删除文件
     */
    @POST("api/warehouse/delete")
    suspend fun deleteArticle(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 解析查询
     */
    @POST("api/readers/parse/status")
    suspend fun queryParseStatus(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<ParseDataList>

    /**
     * 通知后端解析
     */
    @POST("api/plugin/file/parsing/retry")
    suspend fun retryParse(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 通知后端停止解析
     */
    @POST("api/plugin/file/parsing/stop")
    suspend fun stopParse(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 处理状态信息
     */
    @POST("api/feed/v1/op_status/get")
    suspend fun getStatus(
        @Body map: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<LocalStatus>

    /**
     * 上报处理信息
     */
    @POST("api/feed/v1/op_status/report")
    suspend fun reportStatus(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 删除上传的历史记录
     */
    @POST("api/warehouse/app_upload/delete")
    suspend fun deleteUploadHistory(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<*>

    /**
     * 解析失败记录上传
     */
    @POST("api/warehouse/app_upload/report")
    suspend fun uploadFailedReport(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<*>

    /**
     * 查询知识库文章
     */
    @POST("api/warehouse/query")
    @Headers("Content-Type: application/json")
    suspend fun queryLibSearchArticle(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<LibraryList>

    /**
     * 知识库列表
     */
    @POST("api/warehouse/list")
    suspend fun warehouseList(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<LibraryList>

    /**
     * 停止url解析
     */
    @POST("api/readers/url/parse/stop")
    suspend fun stopUrlParse(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 获取分类列表
     */
    @POST("api/feed/v1/novice_guide/category/list")
    suspend fun getCategoryList(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListNoviceGuideCategoryRespData>


    /**
     * 用户选择分类写入
     */
    @POST("api/feed/v1/novice_guide/category/select")
    suspend fun submitCategoryList(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 获取新手解锁列表
     */
    @POST("api/feed/v1/novice_guide/subscription_channel/list")
    suspend fun getGuideSubscriptionChannelList(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListNoviceGuideChannelRespData>

    /**
     * 获取客服二维码
     */
    @GET("api/guide/extension/list")
    suspend fun getKefuQrCode(@Query("config_type") config_type: String): BaseResponse<List<KefuQrcodeInfo>>

    /**
     * 用户行为实时上报接口
     */
    @POST("api/feed/v1/behavior/read_report")
    suspend fun reportArticleRead(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<*>

    /**
     * 用户行为批量上报接口
     */
    @POST("api/feed/v1/behavior/batch_report")
    suspend fun reportArticleListRead(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 用户行为上报接口
     */
    @Headers("Content-Type: application/json")
    @POST("api/feed/v1/behavior/report")
    suspend fun reportUserBehaviorReq(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<*>



    /**
     * LogininJiGuang
     */
    @Headers("Content-Type: application/json")
   @POST("api/login/aurora")
    suspend fun auroraLogin(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Body requestBody: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<User>

    /**
     * 获取推荐语言
     */
    @POST("api/feed/v1/novice_guide/identity/option")
    suspend fun getNoviceGuideIdentityOption(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<GetNoviceGuideIdentityOptionRespData>

    /**
     * 获取订阅频道广场类别
     */
    @POST("api/feed/v1/novice_guide/subscription_channel/category")
    suspend fun getSubscriptionChannelCategory(): BaseResponse<GetSubscriptionChannelCategoryData>

    /**
     * 设置推荐语言
     */
    @POST("api/feed/v1/novice_guide/identity/select")
    suspend fun selectNoviceGuideIdentity(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>

    /**
     * 用户推荐信息的loading页面
     */
    @POST("api/feed/v1/welvinex_daily/cal")
    suspend fun calWelvinexDaily(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<CallWelvinexDailyRespData>

    /**
     * 轮询推荐信息
     */
    @POST("api/feed/v1/welvinex_daily/polling")
    suspend fun queryDailyStatus(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<WelvinexDailyPollingRespData>

    /**
     *  匿名登录绑定
     */
    @POST("api/feed/v1/anonymous_login/bind")
    suspend fun anonymousLoginBind(@HeaderMap headers: Map<String, String>): BaseResponse<*>


    /**
     * 极光绑定设备
     */
    @POST("api/feed/v1/jiguang/bind_device")
    suspend fun bindJiguangDevice(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<*>


    /**
     * 获取每日推荐列表
     */
    @POST("api/feed/v1/welvinex_daily/list")
    suspend fun getListWelviNexDaily(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<ListWelvinexDailyRespData>

    /**
     * 推荐互动上报
     */
    @POST("api/feed/v1/recommend/interact")
    suspend fun interactReport(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<*>


    /**
     * 获取用户计划
     */
    @POST("api/feed/v1/user_plan/get")
    suspend fun getUserPlan(@Body body: Map<String, @JvmSuppressWildcards Any>): BaseResponse<UserPlanInfo>


}

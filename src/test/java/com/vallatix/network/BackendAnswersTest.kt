/*
 * Checks that LocalBackend's answers are read right by the app's view models, repositories and
 * screens. The areas covered are dailies and their generation polling, WeChat login, bind and
 * avatar, read history paging, the feedback QR code, read marks, edited subscriptions, the
 * all-channel feed, upload status codes and the A/B group. Each test starts with routing and
 * storage set up, the backend started and reset, the home cache cleared and no user stored. Each
 * ends with the cache and the user cleared again. Results are awaited through waitFor on the
 * LiveData or stored value each call fills.
 */
package com.vallatix.network

import com.vallatix.main.logIn
import com.vallatix.main.serverUnreachable
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.vallatix.common.manager.EntryData
import com.vallatix.common.model.InfoSource
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.login.login.LoginRepository
import com.vallatix.login.service.LoginService
import com.vallatix.main.manager.ABTestManager
import com.vallatix.main.manager.HomeCacheManager
import com.vallatix.main.manager.clearCacheLocked
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.home.viewmodel.AddSourceViewModel
import com.vallatix.main.ui.home.viewmodel.HomeSubcFeedViewModel
import com.vallatix.main.ui.home.viewmodel.MainViewModel
import com.vallatix.main.ui.home.viewmodel.TodayViewModel
import com.vallatix.main.ui.mine.ReadHistoryActivity
import com.vallatix.main.view.dailyreport.getTwoWeeksDailyList
import com.vallatix.main.view.dailyreport.getTwoWeeksEndingToday
import com.vallatix.main.waitFor
import com.vallatix.storage.Storage
import com.vallatix.user.R
import com.vallatix.user.info.UserInfoActivity
import com.vallatix.user.model.FeedbackViewModel
import com.vallatix.user.model.UpdateAvatarViewModel
import com.welvinex.backend.LocalBackend
import com.welvinex.mylibrary.upload.UploadRepository
import com.welvinex.mylibrary.upload.UploadViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The backend replacement answers what the app asks, as the app's view models, repositories and screens read it. */
@RunWith(RobolectricTestRunner::class)
class BackendAnswersTest {

    @Before
    fun fresh() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        Storage.instance.initialize(app)
        ServiceCreator.hostFor("")   // starts the backend replacement
        LocalBackend.resetShared()
        // clearCacheLocked runs inside runBlocking. A home feed cached by one test would otherwise
        // answer the feed calls of the next.
        runBlocking { clearCacheLocked() }
        UserServiceProvider.clearUserInfo()
    }

    /** Later tests start logged out, with no home cache. */
    @After
    fun loggedOut() {
        runBlocking { clearCacheLocked() }
        UserServiceProvider.clearUserInfo()
    }

    /**
     * Seconds since the epoch, the unit the daily and read calls are given here.
     */
    private fun now() = System.currentTimeMillis() / 1000

    @Test
    fun dailiesAreOfTheLastDaysAndAGeneratedOneBecomesReady() {
        val today = TodayViewModel()
        // Asks for the dailies of the last fourteen days, 14 × 86400 s back from now.
        today.getWelviNexDailyList("", null, now() - 14 * 86400, now())
        waitFor { today.dailyListLiveData.value != null }
        // the today page's strip, as the app builds it from the list
        val strip = getTwoWeeksDailyList(getTwoWeeksEndingToday(Calendar.getInstance()), today.dailyListLiveData.value!!.daily_list)
        // The strip puts the seeded d1, ready with status 0, on its last day.
        assertEquals("d1" to 0, strip.last().let { it.daily_id to it.generate_status })
        val empty = strip.first()
        // The strip's first day has no daily and comes with status 2, the case to be made.
        assertEquals(2, empty.generate_status)
        // calWelvinexDaily asks the server to make the daily for that empty day.
        today.calWelvinexDaily(empty)
        waitFor { today.callCreateDailyResult.value != null }
        // the page polls with the upper_time of what is generating
        val seen = mutableListOf<Int>()
        // Polls at most four times and stops once a status 0 is seen. Clearing the LiveData first
        // lets each wait see the new answer rather than the last one.
        while (seen.lastOrNull() != 0 && seen.size < 4) {
            today.queryDailyListLiveData.value = null
            today.queryDailyStatus(listOf(empty.upper_time))
            waitFor { today.queryDailyListLiveData.value != null }
            seen += today.queryDailyListLiveData.value!!.daily_list.single().generate_status
        }
        // The statuses must run exactly 1 then 0: generating on the first query, ready on the
        // second.
        assertEquals(listOf(1, 0), seen)
        // the main screen polls with the time now: today's daily is ready
        val main = MainViewModel()
        main.queryDailyStatus(listOf(now()))
        waitFor { main.queryDailyListLiveData.value != null }
        assertEquals(listOf("d1" to 0), main.queryDailyListLiveData.value!!.daily_list.map { it.daily_id to it.generate_status })
    }

    @Test
    fun weChatLoginLogsInWithWhatWeChatAnswered() {
        LoginService().loginByWeChat(mapOf("unionid" to "wx-union", "openid" to "wx-open", "accessToken" to "wx-token", "refreshToken" to "wx-refresh"))
        // The stored user must end with the unionid that was passed in.
        waitFor { UserServiceProvider.getUserInfo()?.union_id == "wx-union" }
    }

    @Test
    fun weChatBindAndUnbindOnTheProfile() {
        logIn()
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The first tap binds WeChat to the logged-in user.
        page.mBinding.userinfoWechatGroup.performClick()
        // the WeChat stand-in answers with the name "微信用户"
        waitFor { page.mBinding.userinfoWechat.text.toString() == "微信用户" }
        Thread.sleep(500)   // the row takes one tap per half second
        page.mBinding.userinfoWechatGroup.performClick()
        // the confirm dialog, not the loading one the bind left
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(com.vallatix.common.R.id.tv_dialog_message_confirm) }.last().performClick()
        // After the confirm, the row must show the unbound text.
        waitFor { page.mBinding.userinfoWechat.text.toString() == page.getString(R.string.userinfo_wechat_unbind) }
    }

    @Test
    fun avatarTakesTheDefaultOrTheWeChatPicture() {
        logIn()
        // The bind stores a picture url for the user, which the "wechat" choice must then return.
        runBlocking { LoginRepository().bindWeChat(mapOf("unionid" to "wx-union", "name" to "Wx", "icon_url" to "https://example.org/wx.png")) }
        val model = UpdateAvatarViewModel()
        model.updateUserInfo("wechat", "")
        waitFor { model.userInfoUpdateLiveData.value == "https://example.org/wx.png" }
        model.updateUserInfo("default", "")
        // The default avatar is the file avatar/default.png under LocalBackend's base url.
        waitFor { model.userInfoUpdateLiveData.value == LocalBackend.shared()!!.baseUrl + "files/avatar/default.png" }
    }

    @Test
    fun readHistoryStopsLoadingMoreAfterItsLastPage() {
        runBlocking { HomeRepository().reportArticleRead(mapOf("entry_id" to "a1")) }
        val page = Robolectric.buildActivity(ReadHistoryActivity::class.java).setup().get()
        // A filled article count shows the first page has loaded.
        waitFor { page.mBinding.infosourceArticleCount.text.isNotEmpty() }
        // the one read article, then the footer the page adds when it stops loading more
        assertEquals(2, page.mBinding.tabRecyclerView.adapter!!.itemCount)
    }

    @Test
    fun feedbackPageGetsItsQrCode() {
        val model = FeedbackViewModel()
        model.getKefuQrCode("qr")
        // The key "qr" must give the backend's base url plus files/qr.png.
        waitFor { model.kefuQrcodeInfoLiveData.value == LocalBackend.shared()!!.baseUrl + "files/qr.png" }
    }

    @Test
    fun markAsReadAndUnreadOnTheSubscribeTabReachTheServer() {
        // Asks the server whether a1 in channel c1 is marked read.
        fun read() = runBlocking { HomeRepository().getSubscriptionFeedList(emptyMap(), mapOf("channel_ids" to listOf("c1"))) }
            .feed_list.first { it.entry_id == "a1" }.has_read
        val model = HomeSubcFeedViewModel()
        // With equal third and fourth arguments a1 becomes read. Changing only the fourth to 19
        // must make it unread again.
        model.reportArticleListRead(listOf(EntryData("a1", 7)), now(), 18, 18)
        waitFor { read() }
        model.reportArticleListRead(listOf(EntryData("a1", 7)), now(), 18, 19)
        waitFor { !read() }
    }

    @Test
    fun editedSubscriptionKeepsItsKeywordsAndSources() {
        val model = AddSourceViewModel()
        val sources = listOf(InfoSource("s1", "Lab Notes", null, null, 1, true, null), InfoSource("s3", "Green Desk", null, null, 1, false, null))
        // The edit of c1 sends two sources and two keywords.
        model.addSubscription("c1", sources, "AI Weekly", listOf("ai", "chips"), false)
        waitFor { model.subscriptionStatus.value != null }
        val channel = runBlocking { HomeRepository().getSubscriptionChannel(mapOf("channel_id" to "c1")) }.subscription_channel!!
        assertEquals(listOf("ai", "chips"), channel.keywords)
        // The server's channel must keep both keywords and both sources, in the order sent.
        assertEquals(listOf("s1", "s3"), channel.info_sources!!.map { it.info_source_id })
    }

    @Test
    fun allChannelFeedHoldsEverySubscribedChannel() {
        // the splash's preload
        val feed = runBlocking { HomeCacheManager.getSubscriptionFeedList(listOf("all"), "", 2, false) }!!
        // The seed gives the all-channel feed a1 then a2.
        assertEquals(listOf("a1", "a2"), feed.feed_list.map { it.entry_id })
    }

    @Test
    fun allChannelFeedLoadsAfterAFailedFirstTry() {
        serverUnreachable()
        // With the server unreachable the first try returns null.
        assertEquals(null, runBlocking { HomeCacheManager.getSubscriptionFeedList(listOf("all"), "", 2, false) })
        LocalBackend.resetShared()
        val feed = runBlocking { HomeCacheManager.getSubscriptionFeedList(listOf("all"), "", 2, false) }
        // After the reset the same call returns the feed, so the failed first try was not kept.
        assertEquals(listOf("a1", "a2"), feed?.feed_list?.map { it.entry_id })
    }

    @Test
    fun uploadHistoryGivesTheCodesTheUploadPageReads() {
        val model = UploadViewModel()
        runBlocking { model.uploadLink("local", "https://news.example.com/story", "url") }
        waitFor { model.uploadResultLiveData.value != null }
        // The history record carries the upload result's fileID as its id.
        val id = model.uploadResultLiveData.value!!.fileID
        fun status() = runBlocking { UploadRepository().getUploadHistory(mapOf("offset" to 0, "limit" to 100)) }.records.first { it.id == id }.status
        assertEquals(3, status())   // parsing
        model.stopUrlParse(id)
        waitFor { status() == 4 }   // stopped: parse failed
    }

    @Test
    fun abGroupIsTheOneTheServerGivesThisDevice() {
        // an experiment whose only group is "1"
        @Suppress("UNCHECKED_CAST")
        val tests = LocalBackend::class.java.getDeclaredField("abTests").apply { isAccessible = true }.get(LocalBackend.shared()) as List<JsonObject>
        // Reflection reaches LocalBackend's private abTests list. Its first experiment is given
        // the single group "1", so that is the only group the server can assign.
        tests[0].add("groups", JsonArray().apply { add("1") })
        try {
            ABTestManager.fetchConfig()
            // The group is awaited rather than read right after fetchConfig.
            waitFor { ABTestManager.getGuideToHomeGroup() == "1" }
        } finally {
            // as in a new process, no configuration is held
            ABTestManager::class.java.getDeclaredField("config").apply { isAccessible = true }.set(null, null)
        }
    }
}

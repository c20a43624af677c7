/*
 * Lays out list rows, pages, popups and dialogs under Robolectric and walks each with
 * assertLaidOut: every visible view must have a size, every image a picture, every clickable text
 * a word, and no two visible siblings may overlap unless one is a listed overlay. Rows come from
 * rows(), which places an adapter filled with Gson-parsed JSON in a bare RecyclerView. Pages are
 * hosted by shared helpers, often on a freshly reset local backend with a logged-in user. touch()
 * and tap() send simulated fingers and then idle the main looper, so posted clicks, dialogs and
 * reloads run before the next check. After each test the main screen is closed and the user info
 * cleared.
 */
package com.vallatix.main.ui

import com.vallatix.main.themedActivity
import com.vallatix.main.hostFragment
import com.vallatix.main.logIn
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.vallatix.common.model.ArticleListData
import com.vallatix.common.model.FeedItem
import com.vallatix.common.model.InfoSource
import com.vallatix.common.model.LibraryListItem
import com.vallatix.common.model.LibraryTagInfo
import com.vallatix.common.model.Subscription
import com.vallatix.common.model.UploadItem
import com.vallatix.common.model.UploadParseStatus
import com.vallatix.common.model.UploadType
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.model.WelvinexDaily
import com.vallatix.common.view.EmptyDataView
import com.vallatix.common.view.TitleBar
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.storage.Storage
import com.welvinex.backend.LocalBackend
import kotlinx.coroutines.runBlocking
import com.vallatix.main.R
import com.vallatix.main.closeMainScreen
import com.vallatix.main.online
import com.vallatix.main.openMainScreen
import com.vallatix.main.tablayout.ChannelTabAdapter
import com.vallatix.main.ui.adapter.ArticleHistoryAdapter
import com.vallatix.main.ui.adapter.ArticleNewAdapter
import com.vallatix.main.ui.adapter.FindItemAdapter
import com.vallatix.main.ui.adapter.KeyWordAdapter
import com.vallatix.main.ui.adapter.LibraryTagAdapter
import com.vallatix.main.ui.adapter.ManageSubscriptionAdapter
import com.vallatix.main.ui.adapter.RecommendAdapter
import com.vallatix.main.ui.adapter.SubscribeAdapter
import com.vallatix.main.ui.adapter.SubscribeFilterAdapter
import com.vallatix.main.ui.find.RecommendArticleFragment
import com.vallatix.main.ui.guide.GuideTabItemAdapter
import com.vallatix.main.ui.home.RecommendFragment
import com.vallatix.main.ui.home.TodayTabFragment
import com.vallatix.main.manager.DailyNotificationManager
import com.vallatix.main.view.HomeGuideView
import com.vallatix.main.view.TranslatePopupWindow
import com.vallatix.main.waitFor
import com.vallatix.network.constant.BASE_H5_URL
import com.welvinex.mylibrary.MyLibraryActivity
import com.welvinex.mylibrary.MyLibraryFragment
import com.welvinex.mylibrary.mylibrary.adapter.LibraryArticleAdapter
import com.welvinex.mylibrary.upload.PDFUploaderFragment
import com.welvinex.mylibrary.upload.UploadLoadingAdapter
import com.welvinex.mylibrary.upload.UploadRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import android.view.MotionEvent
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.common.model.SortType
import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.ui.adapter.TopicsAdapter
import com.vallatix.main.ui.home.ManageSubscriptionActivity
import com.vallatix.main.ui.home.TopicsFeedFragment
import com.vallatix.main.ui.home.dialog.InfoSourceFilterDialog
import com.vallatix.main.ui.home.dialog.LibraryTagDeleteDialog
import com.vallatix.main.ui.mylibrary.LibraryArticleFragment
import com.welvinex.mylibrary.mylibrary.LibraryExtractFragment
import com.welvinex.mylibrary.mylibrary.dialog.LibArticleFilterDialog
import com.welvinex.mylibrary.mylibrary.dialog.MyExtractScreenDialog
import android.widget.CompoundButton
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The layouts of the layout sweep as the app shows them: each shown view has a size, each icon a picture and each
 * button a word, and no two shown siblings cover each other unless one is meant to lie on top.
 */
@RunWith(RobolectricTestRunner::class)
class SweptLayoutsTest {
    private val overlays = setOf(R.id.article_delete_view, R.id.gradientOverlay, R.id.iv_dot, R.id.childFragmentContainer, R.id.img_x_circle)
    // widgets of libraries and shared views, whose insides are not these layouts' (lists are checked by their rows)
    private val opaque = listOf(RecyclerView::class.java, SmartRefreshLayout::class.java, TabLayout::class.java,
        CalendarView::class.java, EmptyDataView::class.java, TitleBar::class.java)

    /** Later tests start with no screen and logged out. */
    @After
    fun close() {
        closeMainScreen()
        UserServiceProvider.clearUserInfo()
    }

    /**
     * Names a view by its resource entry name when it has an id, else by its class's simple name,
     * so failure paths read like "root/title/TextView".
     */
    private fun name(v: View) = if (v.id != View.NO_ID) v.resources.getResourceEntryName(v.id) else v.javaClass.simpleName

    /**
     * Recursive: path grows by "/" plus each child's name, so a failure names the exact view under
     * the starting one.
     */
    private fun assertLaidOut(v: View, path: String = name(v)) {
        // Both INVISIBLE and GONE return here, so a hidden group's subtree is never checked, even
        // where its children are VISIBLE.
        if (v.visibility != View.VISIBLE) return
        // A view measured to zero in either direction fails with its size in the message, e.g.
        // "title is 0x48".
        assertTrue("$path is ${v.width}x${v.height}", v.width > 0 && v.height > 0)
        // a picture, or one Glide is loading into it
        if (v is ImageView) assertTrue("$path shows no picture",
            v.drawable != null || v.background != null || v.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null)
        // Only clickable TextViews need words, which covers buttons because Button extends
        // TextView; a text or hint of only spaces counts as none.
        if (v is TextView && v.isClickable) assertTrue("$path has no word", !v.text.isNullOrBlank() || !v.hint.isNullOrBlank())
        // isInstance also matches subclasses, so any widget derived from a listed class is checked
        // itself but never walked into.
        if (v !is ViewGroup || opaque.any { it.isInstance(v) }) return
        // Only visible, non-overlay children are compared; hidden ones may share space with shown
        // ones.
        val shown = (0 until v.childCount).map { v.getChildAt(it) }.filter { it.visibility == View.VISIBLE && it.id !in overlays }
        // left, top, right and bottom are relative to the same parent, so sibling boxes compare
        // directly. The strict < lets boxes that only share an edge pass: spans of 0 to 100 and
        // 100 to 200 do not overlap. Every pair is tried in both orders, which gives the same
        // result.
        for (a in shown) for (b in shown) if (a !== b && a.left < b.right && b.left < a.right && a.top < b.bottom && b.top < a.bottom)
            throw AssertionError("$path: ${name(a)} and ${name(b)} overlap")
        (0 until v.childCount).forEach { assertLaidOut(v.getChildAt(it), "$path/${name(v.getChildAt(it))}") }
    }

    /**
     * Puts a themed fresh activity's whole content into one RecyclerView with a linear layout
     * manager and returns the rows once they are bound; the wait needs every item bound at once,
     * which the short lists here allow.
     */
    private fun rows(adapter: RecyclerView.Adapter<*>, horizontal: Boolean = false): List<View> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup, so the rows inflate against a Material theme.
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        list.adapter = adapter
        activity.setContentView(list)
        // Both conditions must hold: every item has its child view and no layout is pending, so
        // the sizes and positions read afterwards are final.
        waitFor { list.childCount == adapter.itemCount && !list.isLayoutRequested }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A finger down and up at ([x], [y]) of [activity]'s window; the click it posts runs. */
    private fun tap(activity: Activity, x: Float, y: Float) {
        // A down and an up at the same point, with no move between them, read as a tap to the
        // window.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        // The click that the up posts runs only once the main looper idles.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gson needs a concrete array class because a generic List would lose T; Array.newInstance(T,
     * 0).javaClass gives T[]'s class, and json<InfoSource> over two objects returns a two-item
     * list.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> json(s: String): List<T> =
        (Gson().fromJson(s, java.lang.reflect.Array.newInstance(T::class.java, 0).javaClass) as Array<T>).toList()

    private fun loggedInOnAFreshBackend() {
        // The shared local backend is reset first, so each caller starts from the same initial
        // data before storage, network and login are set up.
        LocalBackend.resetShared()
        Storage.instance.initialize(RuntimeEnvironment.getApplication())
        online()
        logIn()
    }

    /** A finger on [v] where its window shows it: a tap, or drawn [down] pixels down the screen (a pull). */
    private fun touch(v: View, down: Float = 0f) {
        // Window coordinates match those of rootView, which receives the events.
        val xy = IntArray(2).also { v.getLocationInWindow(it) }
        val x = xy[0] + v.width / 2f
        // A tap lands at the view's centre; a pull starts 1 px below its top edge, so the whole
        // drag begins inside the view.
        val y = xy[1] + if (down == 0f) v.height / 2f else 1f
        fun at(action: Int, dy: Float, time: Long) = v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y + dy, 0))
        at(MotionEvent.ACTION_DOWN, 0f, 0)
        // Ten moves of a tenth each, 20 ms apart: with down = 600 the finger passes 60, 120 and so
        // on up to 600 px by 200 ms, then lifts at 220 ms. For a tap every move stays in place.
        for (i in 1..10) at(MotionEvent.ACTION_MOVE, down * i / 10, i * 20L)
        at(MotionEvent.ACTION_UP, down, 220)
        // A full second of idling lets posted clicks run and timed headers and animations advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * One article reused by the feed, history and recommend rows; its channel name AI Weekly is
     * what the feed cards are checked to show.
     */
    private val article = """{"entry_id":"a1","entry_type":1,"title":"Open models","url":"u","pub_time":1765800000,
        "surface_url":"","novel_form_surface_url":"","description":"d","abstract":"An abstract","viewpoint":["Point one","Point two"],"last_read_time":"2025-12-15 10:00:00",
        "theme_color":{"low_lightness_rgb":"#3D4357","high_lightness_rgb":"#8A93B5","rgb_4":"#3A82AC"},
        "channel":{"channel_id":"c1","name":"AI Weekly","has_subscribed":true}}"""

    @Test
    fun itemRowsShowEachViewInItsOwnPlace() {
        // the middle and the big card of the subscribe feed, with the picture card inside
        for (type in listOf(2, 3)) rows(ArticleNewAdapter().apply { changeCardType(type); setData(json<ArticleListData>("[$article]")) })
            .forEach { assertLaidOut(it, "card $type"); assertEquals("AI Weekly", it.findViewById<TextView>(R.id.info_source_name)!!.text.toString()) }
        // History rows get the same article as the feed cards.
        rows(ArticleHistoryAdapter().apply { setData(json<ArticleListData>("[$article]")) }).forEach { assertLaidOut(it) }
        // One source subscribed and one not, so each adapter given them lays out rows in both
        // states.
        val sources = json<InfoSource>("""[{"info_source_id":"s1","info_source_name":"Ticker","info_source_description":"Markets","has_subscribed":true},
            {"info_source_id":"s2","info_source_name":"Wire","info_source_description":"News","has_subscribed":false}]""")
        rows(FindItemAdapter().apply { setData(sources) }).forEach { assertLaidOut(it) }
        rows(GuideTabItemAdapter().apply { setData(sources) }).forEach { assertLaidOut(it) }
        // Field names follow the JSON keys that Gson maps onto Subscription.
        rows(ManageSubscriptionAdapter().apply { setData(json<Subscription>("""[{"subscription_id":"p1","name":"AI Weekly","update_cnt":2,
            "last_update_time":1765800000}]""")) }).forEach { assertLaidOut(it) }
        rows(LibraryTagAdapter().apply { setData(json<LibraryTagInfo>("""[{"id":"0","tag":"Starred","count":2}]""")) }).forEach { assertLaidOut(it) }
        rows(LibraryArticleAdapter().apply { setData(json<LibraryListItem>("""[{"entry_id":"l1","entry_type":1,"detail":{"title":"A page",
            "content":"Its text","author":"Ann","update_time":"2025-12-15T10:00:00Z","extract_number":2,"note_number":1}}]""")) })
            .forEach { assertLaidOut(it) }
        // the recommend page's article, quote, topic and hot-topic cards
        val topic = """{"topic_id":"t1","name":"Chips","hook":"Who leads","abstract":"Fabs grow","single_doc_cnt":3,"last_update_time":1765800000,
            "theme_color":{"low_lightness_rgb":"#3D4357","high_lightness_rgb":"#8A93B5"}}"""
        // Each card is one FeedItem with a single filled field, and each gets its own list, so
        // every card type is laid out alone; topic_card holds three copies of the topic.
        for (card in listOf("""{"article":$article}""", """{"sentence":{"title":"Open models","entry_id":"q1","entry_type":1,
            "explanation":"Why it matters","stunt":"Models ship weekly","channel":{"channel_id":"c1","name":"AI Weekly","has_subscribed":false}}}""",
            """{"topic":$topic}""", """{"topic_card":[$topic,$topic,$topic]}"""))
            rows(RecommendAdapter().apply { setData(json<FeedItem>("[$card]")) }).forEach { assertLaidOut(it) }
        rows(KeyWordAdapter().apply { setData(listOf("chips")) }).forEach { assertLaidOut(it) }
        rows(SubscribeAdapter().apply { setData(sources) }).forEach { assertLaidOut(it) }
        // One PDF row in the uploading state, built directly rather than from JSON.
        rows(UploadLoadingAdapter().apply { setData(listOf(UploadItem("u1", "l1", "f1", UploadType.PDF, "paper.pdf", UploadParseStatus.UPLOADING, 30, null))) })
            .forEach { assertLaidOut(it) }
        val channels = json<UserSubscribe>("""[{"subscription_channel":{"channel_id":"c1","name":"AI Weekly"},
            "local_extra_info":{"parentPostion":0,"totalChildCount":5,"showChildCount":1,"showIndex":0}}]""")
        // single() fails if the horizontal tab list makes no tab view or more than one for the one
        // channel.
        val tab = rows(ChannelTabAdapter {}.apply { setData(channels) }, horizontal = true).single()
        assertLaidOut(tab)
        // The filter list gets the same channels, with c1 passed alongside them.
        rows(SubscribeFilterAdapter(channels, "c1") {}).forEach { assertLaidOut(it) }
    }

    @Test
    fun libraryPageShowsItsEntriesInRowsAndEachOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        openMainScreen()
        // The library page is built only after the main screen is open.
        val page = Robolectric.buildActivity(MyLibraryActivity::class.java).setup().get()
        val tags = page.findViewById<RecyclerView>(R.id.library_tag_recyclerview)!!
        waitFor { tags.childCount > 0 && !tags.isLayoutRequested }
        // The walk starts from the container's parent; the container is a listed overlay, so it
        // may cover its siblings.
        val root = page.findViewById<View>(R.id.childFragmentContainer)!!.parent as View
        assertLaidOut(root)
        (0 until tags.childCount).forEach { assertLaidOut(tags.getChildAt(it)) }
        // Each entry view is paired with the path its web page opens under BASE_H5_URL.
        for ((entry, url) in listOf(R.id.article_enter_view to "/library/article", R.id.extract_enter_view to "/library/extract")) {
            page.findViewById<View>(entry)!!.performClick()
            // The start may come after the click returns; peek leaves the intent queued, so the
            // next line's nextStartedActivity takes that same one.
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals("$BASE_H5_URL$url", shadowOf(app).nextStartedActivity.getStringExtra("url"))
        }
    }

    /** The library's upload panel: the history rows and an uploading row in their lists, and the paste, complete and PDF buttons each reached by a tap. */
    @Test
    fun uploadPanelListsItsHistoryAndUploadingRowsAndATapOnEachButtonReachesIt() {
        // Reset first, so the history holds exactly the eight links uploaded below.
        LocalBackend.resetShared()
        // eight links uploaded and parsed before
        val uploads = UploadRepository()
        // Each link is uploaded in turn, and its url_id is kept for the status query.
        val ids = (1..8).map { runBlocking { uploads.uploadLink(mapOf("url" to "https://news.example.com/story-$it", "channel_type" to 83, "url_type" to "url")) }.url_id }
        repeat(2) { runBlocking { uploads.queryParseStatus(emptyMap(), mapOf("channel_types" to intArrayOf(83, 84), "entry_ids" to ids)) } }
        // The main screen opens before the library page.
        val main = openMainScreen()
        // the plan card the server asks for comes on the main screen, not over the panel's top row
        waitFor { main.window.decorView.findViewById<View>(R.id.card_notification) != null }
        val page = Robolectric.buildActivity(MyLibraryActivity::class.java).setup().get()
        // Idling runs the page's posted work before the upload button is touched.
        shadowOf(Looper.getMainLooper()).idle()
        touch(page.findViewById(R.id.upload_view)!!)
        // The panel is reached through two fragment managers; single() fails unless the tap left
        // exactly one MyLibraryFragment holding exactly one PDFUploaderFragment.
        val panel = page.supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PDFUploaderFragment>().single().mBinding!!
        val (history, uploading) = panel.recyclerViewHistory to panel.recyclerViewUploading
        // Waits until all eight entries are in the history adapter and its bound rows are laid
        // out.
        waitFor { history.adapter!!.itemCount == 8 && history.childCount > 0 && !history.isLayoutRequested }
        // a link pasted from the clipboard, then sent
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText("link", "https://news.example.com/new"))
        touch(panel.buttonPaste)
        // The paste button copies the clipboard's link into the URL field.
        assertEquals("https://news.example.com/new", panel.editTextUrl.text.toString())
        waitFor { panel.buttonComplete.isShown && !panel.root.isLayoutRequested }
        touch(panel.buttonComplete)
        // Sending the pasted link adds exactly one uploading row.
        waitFor { uploading.childCount == 1 && !uploading.isLayoutRequested }
        // The panel is walked first, then the rows of both lists on their own, because
        // RecyclerView is listed as opaque.
        assertLaidOut(panel.root)
        for (list in listOf(history, uploading)) (0 until list.childCount).forEach { assertLaidOut(list.getChildAt(it), "row") }
        // the PDF button opens the file picker (Robolectric's app ops allow all-files access)
        touch(panel.pdfButtonUpload)
        // The file picker is started for a result from the page, so its queue is read, not the
        // application's; peek keeps the intent for the next line.
        waitFor { shadowOf(page).peekNextStartedActivityForResult() != null }
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(page).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun recommendPageListsItsArticlesInsideItsRefreshLayout() {
        loggedInOnAFreshBackend()
        val page = RecommendArticleFragment()
        hostFragment(page)
        val list = page.mBinding!!.tabRecyclerView
        // Waits for loaded data, bound rows and a finished layout.
        waitFor { page.mAdapter.data.isNotEmpty() && list.childCount > 0 && !list.isLayoutRequested }
        // Identity check that the list's direct parent is the refresh layout.
        assertTrue(list.parent === page.mBinding!!.refreshLayout)
        // The refresh layout and the list are opaque, so this walks the page around them, not its
        // rows.
        assertLaidOut(page.requireView())
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")   // a phone's screen, where a whole card shows above the tab bar
    fun recommendCardShowsItsRowsAndATapOnFeedbackOpensTheDislikePopup() {
        LocalBackend.resetShared()
        // The main screen opens on the TodayTabFragment page.
        val activity = openMainScreen("ui.home.TodayTabFragment")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        lateinit var tab: TodayTabFragment
        // The home tab is found by a tag that is the nav item's id as a string; waitFor repeats
        // the lookup until it exists and captures it.
        waitFor { (host.childFragmentManager.findFragmentByTag(R.id.navi_home.toString()) as? TodayTabFragment)?.also { tab = it } != null }
        // Page index 1 is expected to be the fragment tagged f1, the recommend page.
        tab.changePageIndex(1)
        lateinit var page: RecommendFragment
        val rv = { page.mBinding!!.recommendRecyclerView }
        // Waits until that fragment exists and its adapter holds data, capturing it as page.
        waitFor { (tab.childFragmentManager.findFragmentByTag("f1") as? RecommendFragment)?.also { page = it }?.let { (rv().adapter as RecommendAdapter).data.isNotEmpty() } == true }
        // Data rows follow the header views, so the adapter position equal to the header count is
        // the first card.
        val at = (rv().adapter as RecommendAdapter).headerLayoutCount
        waitFor { rv().findViewHolderForAdapterPosition(at) != null && !rv().isLayoutRequested }
        val card = rv().findViewHolderForAdapterPosition(at)!!.itemView
        assertLaidOut(card)
        // the first start's guide lies over the page until a tap dismisses it
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // On each pass, if a guide view is still shown in the content, it taps at (1, 1) and
        // checks again; it ends once none is shown.
        waitFor { (0 until content.childCount).map { content.getChildAt(it) }.none { it is HomeGuideView && it.isShown }.also { if (!it) tap(activity, 1f, 1f) } }
        // a finger on the feedback button, where the window shows it
        val before = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.size
        touch(card.findViewById(R.id.feedback_img)!!)
        waitFor { Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.size > before }
        // The newest window is taken as the popup, which must hold the confirm text.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last()
        assertTrue(popup.findViewById<View>(R.id.text_confirm) != null)
    }

    @Test
    fun dailyNotificationShowsItsTitleTextAndActionInARow() {
        val activity = openMainScreen()
        // The flag is cleared so the daily card can show on this run.
        SPStorageUtil.instance.putBooleanValueBySP("daily_notification_has_shown", false)
        DailyNotificationManager.setDailyData(json<WelvinexDaily>("""[{"daily_id":"d1","upper_time":1765800000,"title":"Today",
            "has_read":false,"user_sub_channel_cnt":3,"group_topic_cnt":1,"sub_channel_update_cnt":12}]""").single())
        DailyNotificationManager.startTask()
        lateinit var card: View
        // Waits until the card exists in the main window and is visible, capturing it.
        waitFor { activity.window.decorView.findViewById<View>(R.id.card_notification)?.also { card = it }?.visibility == View.VISIBLE }
        assertLaidOut(card)
        // Stops the task started above once the card has been checked.
        DailyNotificationManager.cancelTask()
    }

    @Test
    fun translatePopupShowsTheOriginalAboveItsSettingsButton() {
        val activity = openMainScreen()
        // Set only by the listener, so it shows whether the settings button reached it.
        var settings = false
        TranslatePopupWindow(activity).apply {
            setBottomActionListener(object : TranslatePopupWindow.BottomActionListener { override fun onSettingsClicked() { settings = true } })
            setOriginalContent("Open models", "Who releases next")
        }.show(activity.findViewById(R.id.nav_view)!!)
        // Robolectric's record of the last popup window shown in the application.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        // The content has height only after the popup is laid out.
        waitFor { popup.contentView.height > 0 }
        assertLaidOut(popup.contentView)
        popup.contentView.findViewById<View>(R.id.settings_button)!!.performClick()
        assertTrue(settings)
        // Besides calling the listener, the settings click dismisses the popup.
        assertFalse(popup.isShowing)
    }

    @Test
    fun manageSubscriptionListsItsSubscriptionsInsideItsRefreshLayoutAndAPullReloadsThem() {
        loggedInOnAFreshBackend()
        val page = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup().get()
        // The list whose rows are checked before and after the pull.
        val list = page.mBinding.recyclerView
        fun rows() = (list.adapter as ManageSubscriptionAdapter).data
        // the page loads by refreshing, whose header runs on the clock
        waitFor(Duration.ofMillis(50)) { rows().isNotEmpty() && list.childCount > 0 && !list.isLayoutRequested }
        // Identity check that the list sits directly inside the refresh layout.
        assertTrue(list.parent === page.mBinding.refreshLayout)
        assertLaidOut(page.mBinding.root)
        // a subscription added elsewhere shows after a pull on the list
        runBlocking { HomeRepository().batchUpsertSubscription(mapOf("channel_ids" to listOf("c2"))) }
        // the first refresh's header settles before a pull can start another
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A 600 px pull down from near the list's top, which the refresh layout takes as a request
        // to reload.
        touch(list, down = 600f)
        // At least two rows are needed once the reload brings in c2.
        waitFor(Duration.ofMillis(50)) { rows().size > 1 }
    }

    @Test
    fun topicsPageListsItsTopicsInsideItsRefreshLayoutAndAPullReloadsThem() {
        loggedInOnAFreshBackend()
        // The page is given the first of the logged-in user's subscriptions, read from the
        // repository before it is hosted.
        val page = TopicsFeedFragment().apply { setSubscription(runBlocking { HomeRepository().getUserSubscribeList(emptyMap()) }.user_subscribes.first(), false) }
        hostFragment(page)
        val list = page.mBinding!!.tabRecyclerView
        fun topics() = (list.adapter as TopicsAdapter).data.map { it.topic_id }
        // The fresh backend gives this subscription the topics t1 and t2, in that order.
        waitFor { topics() == listOf("t1", "t2") && list.childCount > 0 && !list.isLayoutRequested }
        assertTrue(list.parent === page.mBinding!!.refreshLayout)
        assertLaidOut(page.requireView())
        // a topic dropped elsewhere goes after a pull on the list
        runBlocking { HomeRepository().unSubscribeTopic(mapOf("topic_id" to "t2")) }
        touch(list, down = 600f)
        // After the pull only t1 remains, so the reload dropped t2.
        waitFor { topics() == listOf("t1") }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")   // a phone's screen, where the sheet opens whole
    fun articleFilterShowsItsTypesAndItsClearAndConfirmTakeATap() {
        loggedInOnAFreshBackend()
        val page = LibraryArticleFragment()
        hostFragment(page)
        waitFor { page.mBinding!!.tabRecyclerView.childCount > 0 }
        // Touching the search view opens the filter dialog; the cast fails if the latest dialog is
        // of any other kind.
        touch(page.mBinding!!.infosourceArticleSearch)
        val dialog = ShadowDialog.getLatestDialog() as LibArticleFilterDialog
        val views = dialog.mBinding!!
        assertLaidOut(views.root)
        // Touching the PDF choice checks it, and Clear unchecks it again.
        touch(views.radioPdf)
        assertTrue(views.radioPdf.isChecked)
        touch(views.filterButtonClear)
        assertFalse(views.radioPdf.isChecked)
        touch(views.filterButtonConfirm)
        assertFalse(dialog.isShowing)
        // Confirming with nothing chosen closes the sheet and leaves the page's filterTypes empty.
        assertEquals(emptyList<Int>(), page.mViewModel.filterTypes)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")   // a phone's screen, where the sheet opens whole
    fun extractFilterShowsItsLabelsAndColoursAndItsClearAndConfirmTakeATap() {
        loggedInOnAFreshBackend()
        val page = LibraryExtractFragment()
        hostFragment(page)
        // Waits until the labels are loaded and the page's list has data.
        waitFor { page.mViewModel.labelList.value != null && page.singleAdapter.data.isNotEmpty() }
        touch(page.mBinding!!.infosourceArticleSearch)
        val dialog = ShadowDialog.getLatestDialog() as MyExtractScreenDialog
        val views = dialog.mBinding!!
        // The label rows must be bound and laid out before the sheet is walked.
        waitFor { views.recycleViewLabel.childCount > 0 && !views.recycleViewLabel.isLayoutRequested }
        assertLaidOut(views.root)
        (0 until views.recycleViewLabel.childCount).forEach { assertLaidOut(views.recycleViewLabel.getChildAt(it)) }
        touch(views.rlColorYellow)
        // Touching the yellow choice sets the dialog's yellow flag, and Clear resets it.
        assertTrue(dialog.ischeckYellow)
        touch(views.filterButtonClear)
        assertFalse(dialog.ischeckYellow)
        touch(views.filterButtonConfirm)
        assertFalse(dialog.isShowing)
        // Confirming after Clear closes the sheet and leaves the page's colorIds empty.
        assertEquals(emptyList<Int>(), page.colorIds)
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")   // a phone's screen, where the sheet opens whole
    fun sourceFilterShowsItsSortsAndSwitchAndItsClearAndConfirmTakeATap() {
        // The dialog needs only a themed activity, not the main screen.
        val activity = themedActivity()
        var chosen: Triple<Int, Int, Boolean>? = null
        // Opened with the recommend sort and true; the callback records what confirming reports.
        val dialog = InfoSourceFilterDialog(activity, SortType.Recommend.value, true) { type, sort, read -> chosen = Triple(type, sort, read) }
        dialog.show()
        // Idling lets the shown dialog lay out before it is walked.
        shadowOf(Looper.getMainLooper()).idle()
        val views = dialog.mBinding!!
        assertLaidOut(views.root)
        touch(views.filterButtonClear)
        // back to the time order (one sort at a time) with read articles shown
        assertEquals(listOf(true, false, false), listOf<CompoundButton>(views.radioButtonSortTime, views.radioButtonSortHot, views.swhStatus).map { it.isChecked })
        touch(views.filterButtonConfirm)
        // After Clear, confirming reports TYPE_OK, the PubTime sort and false, then closes the
        // dialog.
        assertEquals(Triple(InfoSourceFilterDialog.TYPE_OK, SortType.PubTime.value, false), chosen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun libraryTagSheetShowsDeleteAndATapDeletesTheTagOnceConfirmed() {
        openMainScreen()
        loggedInOnAFreshBackend()
        val page = Robolectric.buildActivity(MyLibraryActivity::class.java).setup().get()
        val tags = page.findViewById<RecyclerView>(R.id.library_tag_recyclerview)!!
        fun names() = (tags.adapter as LibraryTagAdapter).data.map { it.tag }
        // Waits for more than one tag, each with its own bound row.
        waitFor { names().size > 1 && tags.childCount == names().size && !tags.isLayoutRequested }
        // The second tag's name is kept, so its removal can be checked after the delete.
        val name = names()[1]
        // A long press on that tag's row opens the delete sheet.
        tags.getChildAt(1).performLongClick()
        val sheet = ShadowDialog.getLatestDialog() as LibraryTagDeleteDialog
        shadowOf(Looper.getMainLooper()).idle()
        assertLaidOut(sheet.mBinding!!.root)
        touch(sheet.mBinding!!.delete)
        // Tapping delete opens a confirmation dialog, which is now the latest one.
        val confirm = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!
        touch(confirm)
        // Waits until the reloaded tag list no longer holds the deleted name.
        waitFor { name !in names() }
    }
}

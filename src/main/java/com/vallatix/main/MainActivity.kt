/*
 * Hosts the app's main screen: a bottom navigation bar with home, subscribe, find and mine tabs
 * over a NavHostFragment that uses a custom navigator. initView builds the navigation graph, picks
 * the start tab, restores a saved tab and links tab taps to navigation and local broadcasts.
 * initData registers observers on view-model LiveData for app updates, login state, clipboard
 * share codes, subscriptions, daily-list status and user plans, and these observers open dialogs,
 * set push tags and stop polling. Local broadcasts connect the screen to its fragments: the
 * receiver is registered in onCreate and unregistered in onDestroy. onNewIntent routes later
 * intents by their extras, and heavier SDK setup runs once on the first window focus.
 */
package com.vallatix.main

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebStorage
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.AutoShowDialog
import com.vallatix.common.dialog.MessageDialog
import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.common.listener.LoginResultListener
import com.vallatix.common.model.AppVersion
import com.vallatix.common.model.ReportStatusType
import com.vallatix.common.model.SubscriptionFeedList
import com.vallatix.common.model.UserSubscribe
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.base.BaseFragment
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.gone
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.manager.AppManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.AppExit
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.glide.setUrlCircle
import com.vallatix.glide.setUrlRound
import com.vallatix.main.databinding.ActivityMainBinding
import com.vallatix.main.manager.AppUpdateManager
import com.vallatix.main.manager.BlueDotManager
import com.vallatix.main.manager.DailyNotificationManager
import com.vallatix.main.manager.FeedbackGuidePopupManager
import com.vallatix.main.navigator.VallaTixFragmentNavigator
import com.vallatix.main.task.InitJPushLoginTask
import com.vallatix.main.task.InitJsBridgeHandlerTask
import com.vallatix.main.task.InitWebViewTask
import com.vallatix.main.task.PreLoginByJVerifyTask
import com.vallatix.main.ui.find.FindTabFragment
import com.vallatix.main.ui.home.viewmodel.MainViewModel
import com.vallatix.main.utils.EventTrackUtil
import com.vallatix.main.utils.HomeEventUtil
import com.vallatix.network.constant.BASE_H5_URL
import com.vallatix.stater.dispatcher.DelayInitDispatcher
import com.vallatix.storage.Storage
import com.vallatix.thirdsdk.PermissionInterceptor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.welvinex.mylibrary.util.ClipboardUtils
import com.welvinex.push.PushManager

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under "/main/activity/home", which handleLoginTimeout also navigates to.
 * It implements LoginResultListener so that toLogin can register this activity to receive the
 * login page's result.
 */
@SuppressLint("UseCompatLoadingForDrawables")
@Route(path = "/main/activity/home")
class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>(), LoginResultListener {
    /**
     * Assigned in initView. The receiver, the tab listeners, onNewIntent, switchTab and
     * onSaveInstanceState all read it, so none of them may run before initView, because reading a
     * lateinit property before assignment throws.
     */
    private lateinit var navController: NavController

    /**
     * 是否从引导页跳转
     */
    private var fromGuidePage = false

    /**
     * Makes sure the deferred init tasks in onWindowFocusChanged start only once, even though the
     * window gains focus again after every dialog or screen return.
     */
    private val hasInit = AtomicBoolean(false)

    /**
     * Holds the running polling coroutine. startPolling cancels any previous job before launching
     * a new one, so this activity runs at most one polling loop.
     */
    private var pollingJob: Job? = null

    /**
     * Counts queries since the last stopPolling, which resets it to 0.
     */
    private var loopCount = 0
    /**
     * The loop checks the count before each query, so it sends queries at counts 0 through 1000
     * (1001 queries) and stops at 1001. At 3 s per round that is roughly 50 minutes.
     */
    private val maxLoopCount = 1000

    /**
     * Last tab selected in the bottom bar, which lets the selection listener tell which tab the
     * user is leaving. It is set from the current destination in initView and overwritten from the
     * saved state on recreation.
     */
    private var currentSelectedTabId = R.id.navi_home

    /**
     * 定义一个广播接收器，专门用于接收App内部消息。
     */
    private val actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles only the actions added in registerActionReceiver. It runs on the main thread
        // because LocalBroadcastManager delivers there.
        override fun onReceive(context: Context, intent: Intent) {
            // The when below matches exact strings, so a broadcast with no action is ignored.
            if (intent.action == null) return
            when (intent.action) {
                //登陆过期
                "login_token_timeout" -> {
                    // Clears the session and reopens login, but only if a user is logged in at the
                    // time.
                    handleLoginTimeout()
                }
                //用户登录/登出状态发生了变化
                "action_user_status_change" -> {
                    // This activity sends this action itself when the user LiveData becomes null
                    // in initData, so logging out brings the user back to the home tab.
                    navController.navigate(R.id.navi_home)
                }
                "action_modify_theme_setting", "action_modify_fontsize_setting" -> {
                }
            }
        }
    }

    companion object {
        /**
         * The "index" extra is read only in onNewIntent (0 home, 1 subscribe, 2 mine, 3 find).
         * initView ignores it, so a freshly created instance opens its start destination instead.
         */
        fun start(context: Context, index: Int = 0) {
            val intent =
                Intent(context, MainActivity::class.java).apply { putExtra("index", index) }
            // Uses the caller's context directly, so a non-activity caller must supply any flags
            // that startActivity needs.
            context.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes FLAG_DITHER as both the flag and the mask, which turns that one window flag on.
        window.setFlags(WindowManager.LayoutParams.FLAG_DITHER, WindowManager.LayoutParams.FLAG_DITHER)
        
        // Android 16+ 通过 OnBackPressedCallback 处理双击退出 (36 is Build.VERSION_CODES.BAKLAVA, newer
        // than the SDK this builds against)
        if (Build.VERSION.SDK_INT >= 36) {
            // From API 36 on, back is handled by this callback rather than the onBackPressed
            // override below. It hands AppExit the same two actions: a toast on the first press
            // and WebView pool teardown on exit.
            val backCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppExit.onBackPressed(
                        this@MainActivity,
                        onFirstBackPressed = {
                            TipsToast.showTips(getString(R.string.app_exit_one_more_press))
                        },
                        onExit = {
                            WebViewPool.instance.destroyWebViewPool()
                        }
                    )
                }
            }
            // Bound to this activity's lifecycle, so the dispatcher removes the callback when the
            // activity is destroyed. The OnBackInvokedCallback registered next calls the same
            // handler.
            onBackPressedDispatcher.addCallback(this, backCallback)
            
            // 同时注册 OnBackInvokedCallback
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                android.window.OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                { backCallback.handleOnBackPressed() }
            )
        }
        //注册接收器
        registerActionReceiver()
        // Runs on every creation, but shows the system prompt only the first time. Later launches
        // only report the current grant state.
        showNextPageWithPushPermission()
        //进入主页触发打点,参数包含用户uid、imei识别码
        val map = mutableMapOf(
            "uid" to (UserServiceProvider.getUserInfo()?.uid ?: ""),
            "imei" to DeviceInfoUtils.imei
        )
        // The uid falls back to an empty string when no user info exists, so the event is still
        // sent for logged-out users.
        EventTrack.instance.track("Enter_HomePage", map)
    }

    /**
     * Each time the screen resumes, it checks the clipboard for a share code. The parsed result
     * comes back through parseSecretCodeInfoLiveData, which initData turns into a dialog.
     */
    override fun onResume() {
        super.onResume()
        MainScope().launch {
            // Waits 300 ms before reading the clipboard.
            delay(300)
            val ret = ClipboardUtils.getClipboardText(this@MainActivity)
            if(ret!=null&&ret.isNotEmpty()){
                // Only non-null, non-empty text is sent for parsing. clearPrimaryClip empties the
                // clipboard after the dialog, so the same code does not trigger it again.
                mViewModel.parseSecretCode(ret)
            }
        }


    }

    /**
     * Uses a timestamp in SharedPreferences as a "prompt already shown" marker, where the default
     * 0 means never shown. Every branch reports App_Push_Pemission with is_open set to 1 or 0.
     */
    private fun showNextPageWithPushPermission() {
        // Check SharedPreferences if the permission popup has been shown before
        val hasShownPushPermission =
            SPStorageUtil.instance.getLongValueBySP(
                "hasShownPushPermission",
                0
            )
        // The marker is written before the request is made. This way the prompt appears at most
        // once, even if the user dismisses it or the process dies mid-request.
        if (hasShownPushPermission == 0L) {
            // If the popup has not been shown before, display it
            // After successfully displaying the popup
            SPStorageUtil.instance.putLongValueBySP(
                "hasShownPushPermission",
                System.currentTimeMillis()
            )

            // Asks for POST_NOTIFICATIONS through XXPermissions with PermissionInterceptor
            // attached. The callback reports 1 when granted and 0 when denied.
            XXPermissions.with(this)
                .permission("android.permission.POST_NOTIFICATIONS")
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        val map = mutableMapOf("is_open" to 1)

                        EventTrack.instance.track("App_Push_Pemission", map)

                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {

                        val map = mutableMapOf("is_open" to 0)

                        EventTrack.instance.track("App_Push_Pemission", map)
                    }
                })
        }else{
            // On later launches nothing is requested; the current grant state is reported as 1 or
            // 0.
            val map = mutableMapOf("is_open" to if (XXPermissions.isGranted(this, "android.permission.POST_NOTIFICATIONS")) 1 else 0)
            EventTrack.instance.track("App_Push_Pemission", map)

        }
    }

    /**
     * Sets up navigation and tab behaviour. This must run before anything that reads
     * navController.
     */
    override fun initView(savedInstanceState: Bundle?) {

        // Decides three things: the start tab (subscribe if true, home if false), the tab title
        // first reported, and whether the email polling starts at the end of this method.
        fromGuidePage = intent.getBooleanExtra("fromGuidePage", false)


        //test
        mBinding.settingTest.gone()

        //禁用长按事件
        disableLongTouch()

        // Kept as a local so the tab listeners below can set its background.
        val navView: BottomNavigationView = mBinding.navView

        // Remove the line above BottomNavigationView
        val backgroundDrawable = mBinding.navView.background
        // The stroke and elevation can be cleared only when the background is a
        // MaterialShapeDrawable; any other drawable is left alone.
        if (backgroundDrawable is MaterialShapeDrawable) {
            backgroundDrawable.setStroke(0f, 0)
            backgroundDrawable.elevation = 0f
        }
        // Elevation is also cleared on the view itself, not only on its drawable.
        mBinding.navView.elevation = 0f

        // The cast assumes the container holds a NavHostFragment. Its child fragment manager is
        // what the custom navigator and the preload manage.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

        navController = findNavController(R.id.nav_host_fragment_activity_main)

        // This navigator has to be added before the graph is inflated, because inflation looks up
        // a registered navigator for each destination's type.
        val navigator = VallaTixFragmentNavigator(
            this, navHostFragment.childFragmentManager, navHostFragment.id
        )
        // Adding it to the provider makes it the navigator for its destination type in this
        // controller.
        navController.navigatorProvider.addNavigator(navigator)

        // The graph is inflated and its start destination changed before it is assigned to the
        // controller, so that it opens on the chosen tab.
        val navGraph = navController.navInflater.inflate(R.navigation.mobile_navigation)
        // Example: when fromGuidePage is true, the first screen is the subscribe tab, not home.
        navGraph.setStartDestination(if(fromGuidePage) R.id.navi_subscribe else R.id.navi_home)
        navController.graph = navGraph
        // This also installs an item-selected listener. The setOnItemSelectedListener call below
        // replaces that listener, so taps are routed by hand here, while the bar still follows
        // destination changes.
        navView.setupWithNavController(navController)
        
        // 初始化当前选中的 tab
        currentSelectedTabId = navController.currentDestination?.id ?: R.id.navi_home

        // The listener's return value decides whether the tapped item becomes selected. Here false
        // is returned for a refused mine tab and for unknown ids.
        navView.setOnItemSelectedListener { item ->
            // 检测 tab 切换并发送广播
            try {
                // Read before currentSelectedTabId is updated at the end of the try block, so this
                // still holds the tab being left.
                val previousTabId = currentSelectedTabId
                // The tapped item's id, which is both a menu id and a destination id.
                val currentTabId = item.itemId
                
                // 通知所有Fragment当前可见状态
                val fragments = navHostFragment.childFragmentManager.fragments
                for (fragment in fragments) {
                    if (fragment is BaseFragment<*>) {
                        if (fragment.tag == item.itemId.toString()) {
                            fragment.onFragmentVisible(true)
                        } else {
                            fragment.onFragmentVisible(false)
                        }
                    }
                }
                
                // 只有从其他 tab 切换到首页时，才通知首页是从其他 tab 返回的
                // 使用 itemId 比较，避免切换到订阅/发现/我的时触发
                if (currentTabId == R.id.navi_home && previousTabId != R.id.navi_home) {
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(Intent("action_home_tab_switched_back"))
                }
                
                // 更新当前选中的 tab
                currentSelectedTabId = currentTabId
            } catch (e: Exception) {

            }


            // 埋点上报：上报当前 tab 标题
            val currentTabTitle = item.title.toString()
            // The tab title is reported on every tap, including a mine tap that is refused because
            // the user is not logged in.
            HomeEventUtil.instance.reportChangeTab(currentTabTitle)
            
            val itemId = item.itemId
            // Each tab navigates to its destination and sets the bar background: a version with no
            // line for home and a version with a line for every other tab.
            when {
                itemId == R.id.navi_home -> {
                    navController.navigate(R.id.navi_home)
                    
                    // 设置背景为无线样式
                    navView.setBackgroundResource(R.drawable.bg_bottom_nav_no_line)

                    return@setOnItemSelectedListener true
                }
                itemId == R.id.navi_subscribe -> {

                    navController.navigate(R.id.navi_subscribe)
                    // Ends the home event when moving to subscribe, as the mine branch also does.
                    HomeEventUtil.instance.endHomeEvent()
                    // 设置背景带线样式
                    navView.setBackgroundResource(R.drawable.bg_bottom_nav_with_line)
                    return@setOnItemSelectedListener true
                }
                itemId == R.id.navi_find -> {
                    navController.navigate(R.id.navi_find)

                    // 设置背景带线样式
                    navView.setBackgroundResource(R.drawable.bg_bottom_nav_with_line)
                    return@setOnItemSelectedListener true
                }
                itemId == R.id.navi_mine -> {
                    // The mine tab requires a login. Without one, the login page opens and false
                    // keeps the bar on the previous item.
                    if (!UserServiceProvider.isLogin()) {
                        toLogin()
                        return@setOnItemSelectedListener false
                    } else {
                        navController.navigate(R.id.navi_mine)
                        HomeEventUtil.instance.endHomeEvent()
                        // 设置背景带线样式
                        navView.setBackgroundResource(R.drawable.bg_bottom_nav_with_line)
                        return@setOnItemSelectedListener true
                    }

                }
                else -> {
                    return@setOnItemSelectedListener false
                }
            }


        }


        // Tapping the tab that is already selected sends a refresh broadcast for that tab. Mine
        // has no case, so reselecting it does nothing.
        navView.setOnItemReselectedListener { item ->
            when (item.itemId) {
                R.id.navi_home -> {
                    //首页被重复点击
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(Intent("action_home_page_hometab_refresh"))
                }
                R.id.navi_find -> {
                    //发现被重复点击
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(Intent("action_home_page_findtab_refresh"))
                }
                R.id.navi_subscribe -> {
                    //订阅被重复点击
                    LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                        .sendBroadcast(Intent("action_home_page_subscribetab_refresh"))
                }


            }
        }


        // Sent once per initView to announce that the main page is up.
        LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
            .sendBroadcast(Intent("action_home_page_show_success"))


        // 恢复当前选中的Tab
        if (savedInstanceState == null) {
            // 检查是否已经到达发现页
            val currentDestination = navController.currentDestination
            // Only when the first screen is not find is the find tab created ahead of time and
            // kept hidden.
            if (currentDestination?.id != R.id.navi_find) {
                // 当应用启动且不在发现页时，预先加载发现页
                preloadFindFragment()
            }


            //如果savedInstanceState为null说明应用是首次启动
            HomeEventUtil.instance.reportChangeTab(if (fromGuidePage) R.string.tab_subscibe.getStringFromResource() else R.string.tab_home.getStringFromResource())
        } else {
            // 应用恢复时，恢复之前保存的Tab状态
            val savedTabId = savedInstanceState.getInt("currentTabId", R.id.navi_home)
            // The id saved by onSaveInstanceState, or home if none was saved.
            currentSelectedTabId = savedTabId
            // The graph already starts at its start destination, so navigation happens only for a
            // saved tab other than home.
            if (savedTabId != R.id.navi_home) {
                navController.navigate(savedTabId)
            }
        }

        // 初始化时检查当前Tab并设置相应背景
        val currentDestination = navController.currentDestination
        // Matches the bar background to whichever tab ended up current after start or restoration.
        if (currentDestination?.id == R.id.navi_home) {
            navView.setBackgroundResource(R.drawable.bg_bottom_nav_no_line)
        } else {
            navView.setBackgroundResource(R.drawable.bg_bottom_nav_with_line)
        }
        if(fromGuidePage)//引导页跳转到首页的时候需要监听用户邮箱
        {
            // When coming from the guide page, the daily-list status is polled until a completed
            // email appears or the loop limit is reached.
            startPolling()
        }
    }

    /**
     * Opens login only for a logged-out user, and is a no-op otherwise.
     */
    fun toLogin() {
        if (UserServiceProvider.isLogin()) {
            return
        }

        // Registers this activity before opening the page, so that onLoginSuccess and
        // onLoginFailure get the result.
        LoginServiceProvider.getLoginService().setLoginResultListener(this)
        LoginServiceProvider.jump2LoginPage(this)
    }

    /**
     * Sets up the data side of the screen: the delayed update check, push registration and the
     * observers whose results drive dialogs, broadcasts and polling.
     */
    @SuppressLint("HardwareIds")
    override fun initData() {
        super.initData()

        //更新时间延迟1500毫秒
        GlobalScope.launch(Dispatchers.Main) {
            // The update request is sent 1500 ms after initData. The observer is attached right
            // after it, inside the coroutine, and each emission runs checkUpdateInfo and passes
            // the info to AppUpdateManager.
            delay(1500)
            //获取应用更新信息
            mViewModel.requestAppUpdateInfo()

            mViewModel.appVersionInfoLiveData.observe(this@MainActivity) {
                //检查更新信息
                checkUpdateInfo(it)
                //将更新信息传给更新管理器类
                AppUpdateManager.instance.setAppVersionInfo(it)
            }
        }

        //每次启动APP服务端开启引导流程
        try {
            // On every start, stores the AppGuide status number as a string under
            // "hasShownGuideActivity" and reports it to the server. Any exception from these two
            // calls is ignored.
            SPStorageUtil.instance.putStringValueBySP(
                "hasShownGuideActivity",
                ReportStatusType.AppGuide.num.toString()
            )
            mViewModel.reportLingoGuideStatus(ReportStatusType.AppGuide.num)
        } catch (e: Exception) {
        }

        //设置通知栏红点
        PushManager.instance.setBadgeNumber(this)
        //向极光推送服务器提交设备识别号
        PushManager.instance.setAlias(this, "IMEI" + DeviceInfoUtils.imei)
        //使用Tags对设备进行分组，便于对不同分组设备推送不同消息
        //默认加上imei
        setPushTags()
        //绑定极光设备号
        mViewModel.bindJiguangDevice()
        //监听登录状态
        UserServiceProvider.getUserLiveData().observe(this) { user ->
            if (user == null) {
                // 发送广播，通知状态栏这边用户已经登出
                WebStorage.getInstance().deleteAllData()
                // On logout, WebView storage is wiped and this broadcast is sent. This activity's
                // own receiver then navigates to home.
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("action_user_status_change"))
            } else {
                // On login, the anonymous session is bound to the user and WebView storage is
                // cleared as well.
                mViewModel.anonymousLoginBind()
                // 清理本地webview缓存
                WebStorage.getInstance().deleteAllData()
               
            }

            // Tags are recomputed on every login-state change, so the uid tag is added after login
            // and dropped after logout.
            setPushTags()
 
        }
        // Shows the share-code dialog from the parsed clipboard content. A null result shows
        // nothing.
        mViewModel.parseSecretCodeInfoLiveData.observe(this) {
            if (it != null) {
                val view = layoutInflater.inflate(R.layout.dialog_copycommand, null)
                // 设置用户昵称
                view.findViewById<TextView>(R.id.tv_username)?.text = it.user_info?.user_nickname ?: ""
                
                // 设置课程信息
                view.findViewById<TextView>(R.id.tv_channel_title)?.text = it.channel_info?.name ?: ""
                // Any missing user or channel field falls back to an empty string, so the dialog
                // never displays "null".
                view.findViewById<TextView>(R.id.tv_channel_description)?.text = it.channel_info?.description ?: ""
                
                // 设置头像
                view.findViewById<ImageView>(R.id.iv_avatar)?.setUrlCircle(it.user_info?.user_avatar,com.vallatix.common.R.drawable.icon_applogo)
                
                // 设置封面图片
                view.findViewById<ImageView>(R.id.iv_channel_icon)?.setUrlRound(it.channel_info?.surface_url,6)


                // The empty cancel text and the disabled outside or back cancellation leave "查看详情"
                // and the close icon as the only exits.
                AutoShowDialog.Builder(this, view).setCancel("")
                    .setConfirm("查看详情").setonConfirmListener { _ ->
                        if(it.link!=null) {
                            // Opens the link without a title bar, and only when the parsed info
                            // carries a link.
                            ARouter.getInstance().build("/main/article/WebPageActivity")
                                .withString("url", it.link)
                                .withBoolean("hide_title", true).navigation()
                            // The clipboard is cleared only after a link is opened. Without a
                            // link, the dialog stays open after confirm.
                            clearPrimaryClip()
                        }
                    }.setIconCloseListener {
                        // Closing with the icon also clears the clipboard, so onResume does not
                        // show the same code again.
                        clearPrimaryClip()  
                    }
                    .setCancelable(false).setCanceledOnTouchOutside(false).create().show()
            }
        }

        //监听订阅列表变化
        mViewModel.subscriptionsLiveData.observe(this){
            // Every emission, even an unchanged list, tells listeners that the subscription list
            // loaded.
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent("action_get_subscirbe_list_succ"))
        }

        // Handles each daily-status result. Items with generate_status 0 count as completed; any
        // such item stops polling, and then only the last item decides the notification. Example:
        // statuses [0,1] stop polling but do not notify, while [1,0] stop polling and notify.
        mViewModel.queryDailyListLiveData.observe(this){
            //检测后台是否有完成状态的邮箱，如果有则发送通知
            if(it == null) return@observe
            val list = it.daily_list?.filter {
                it.generate_status == 0
            }
            if(!list.isNullOrEmpty())//需要关闭轮询
            {
                stopPolling()



                //检测是否需要发送通知
                val dailyData = it.daily_list?.lastOrNull()
                if(dailyData==null || dailyData.generate_status!=0)//最新邮箱状态不为完成
                {
                    return@observe
                }
                //将邮箱装入轮询缓存中
                DailyNotificationManager.setDailyData(dailyData)
                // When another activity is on top, no tab guide bubble can show here, so the
                // notification task starts at once.
                val topActivity = ActivityManager.top()
                if(topActivity !is MainActivity)//不在首页不弹气泡
                {
                    DailyNotificationManager.startTask()
                }else{
                    //判断当前位于哪个tab
                    val currentDestination = navController.currentDestination
                    // On the main screen, the task starts only after the current tab's guide
                    // bubble has been shown. Mine and any other destination start it directly.
                    when(currentDestination?.id){
                        R.id.navi_home -> {
                            //如果首页气泡已经弹出过则直接开启任务
                            if(DailyNotificationManager.hasShownHomeTabGuide)
                            {
                                //启动通知任务
                                DailyNotificationManager.startTask()
                            }
                        }
                        R.id.navi_subscribe -> {
                            //如果订阅页气泡已经弹出过则直接开启任务
                            if(DailyNotificationManager.hasShownSubcTabGuide)
                            {
                                //启动通知任务
                                DailyNotificationManager.startTask()
                            }
                        }
                        R.id.navi_find -> {
                            //如果发现页气泡已经弹出过则直接开启任务
                            if(DailyNotificationManager.hasShownFindTabGuide)
                            {
                                //启动通知任务
                                DailyNotificationManager.startTask()
                            }
                        }
                        else -> {
                            DailyNotificationManager.startTask()
                        }
                    }

                }

            }
        }
        // When the plan says to display it, a feedback popup is shown. Confirm opens its URL with
        // a title bar and tracks a click, and an exposure is tracked right after show is called.
        mViewModel.userPlanInfoLiveData.observe(this){
            it?.let {
                if(it.is_display){
                    MainScope().launch {
                        FeedbackGuidePopupManager.show(it.title?:"",it.content?:"", confirm = {
                            ARouter.getInstance().build("/main/article/WebPageActivity")
                                .withString("url", it.url)
                                .withString("title", it.title?:"")
                                .withBoolean("hide_title", false).navigation()
                            EventTrackUtil.track("App_Click_Notification_Card", mapOf("url" to it.url))
                        })
                        EventTrackUtil.track("App_Expose_Notification_Card", mapOf("url" to it.url))
                    }
                }
            }
        }
        // Requested after the observer above is attached, so the result is delivered to it.
        mViewModel.getUserPlan()
    }

    /**
     * 请求更新接口获取到更新信息后，检测是否需要更新
     *
     * @param appInfo 更新信息
     */
    private fun checkUpdateInfo(appInfo: AppVersion) {
        // 检查是否需要更新，在低版本或者有新版本的时候才弹窗
        if (AppManager.getAppVersionCode(this) >= appInfo.version_code) {
            //说明已经是最新版本无需更新
            return
        }
        // An update_type of 0 never prompts. A type of 1 prompts unless the user has already
        // postponed this version. Any other value always prompts once the installed version code
        // is lower.
        if (appInfo.update_type == 0) {
            // 不需要更新
            return
        }
        // Example: installed version 100, server version 101, type 1, and the key "101" stored as
        // true: no dialog.
        if (appInfo.update_type == 1) {
            // 选择更新
            val isDelay =
                Storage.instance.mmKv.decodeBool(appInfo.version_code.toString(), false)
            // The key is the server version code as a string, so postponing one version does not
            // hide the next one.
            if (isDelay) {
                // 已点过本次不更新则不再提示
                return
            }
        }
        // 弹出对话框提示用户更新
        showUpdateDialog(appInfo)
    }

    /**
     * 检测到有更新信息后，弹出对话框提示用户更新
     * @param appInfo 更新信息服务端返回
     */
    private fun showUpdateDialog(appInfo: AppVersion) {
        // Type 3 is treated as forced. There is no cancel text, nothing is stored on cancel, and
        // the download receives the forced flag.
        val isForceOrSilent = appInfo.update_type == 3
        // Built on the top activity when there is one, so the dialog appears over whatever screen
        // is in front after the 1500 ms delay.
        MessageDialog.Builder(ActivityManager.top() ?: this).setTitle(
            appInfo.title ?: R.string.app_update_title.getStringFromResource()
        )
            .setMessage(appInfo.description)
            .setCancel(if (isForceOrSilent) "" else R.string.app_update_delay_button.getStringFromResource())
            .setonCancelListener { dialog ->
                if (!isForceOrSilent) {
                    // 非强制更新时点了本次不更新, 就设置为不需要再提醒
                    Storage.instance.put(appInfo.version_code.toString(), true)
                }
            }
            .setConfirm(R.string.app_update_now_button.getStringFromResource())
            .setonConfirmListener { dialog ->
                // 更新应用
                AppUpdateManager.instance.downloadApkFile(
                    this, appInfo.download_url,
                    isForceOrSilent
                )
            }.setCancelable(false)
            .setCanceledOnTouchOutside(false).create().show()
    }

    /**
     * Routes a new intent delivered to this instance. The checks run in a fixed order (back-home
     * operation, page path, tab index, position, subscription id, channel id), and each return
     * ends the handling early.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) return

        // 处理返回首页操作
        if (intent.getStringExtra("home_action_operate_key") == "page_operate_backhome") {
            // The back-home operation returns even without a channel id; it then sends nothing and
            // does not switch tabs.
            val channelId = intent.getStringExtra("home_action_operate_channelId")
            if (channelId != null) {
                // 发送广播刷新首页
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(
                        Intent().setAction("action_refresh_home")
                            .putExtra("home_action_operate_channelId", channelId)
                    )
            }
            return
        }

        // 处理自定义页面路径跳转
        val pagePath = intent.getStringExtra("pagePath")
        // A non-empty page path is routed through ARouter and overrides every tab extra.
        if (!pagePath.isNullOrEmpty()) {
            ARouter.getInstance().build(pagePath).navigation()
            return
        }

        // 底部导航切换
        val tabIndex = intent.getIntExtra("index", 0)
        // Example: index 3 selects find, and a missing or unknown index maps through 0 to home.
        val targetTabId = when(tabIndex) {
            1 -> R.id.navi_subscribe
            2 -> R.id.navi_mine
            3 -> R.id.navi_find
            else -> R.id.navi_home
        }


        // 执行 tab 切换
        navController.navigate(targetTabId)

        // Stored globally before the later subId and channelId branches, which may return.
        val position = intent.getStringExtra("position")
        position?.let {
            VallaTixAppHelper.setPosition(it)
        }
        // 处理从通知点击订阅列表
        val subId = intent.getStringExtra("subId")
        // A subscription opened from a notification switches to home and broadcasts the subId and
        // its source. The home fragment then selects that channel.
        if (!subId.isNullOrEmpty()) {
            val from = intent.getStringExtra("from")
            // 通过广播通知HomePageFragment切换到对应频道
            navController.navigate(R.id.navi_home)
            LocalBroadcastManager.getInstance(VallaTixAppHelper.getApplication())
                .sendBroadcast(Intent("action_change_subscreption_tab")

                    .putExtra("subId", subId).putExtra("from", from))
            return
        }
        //带有channelId时跳转订阅广场频道详情

        val channelId = intent.getStringExtra("channelId")
        // A non-empty channel id opens the channel detail page over home. Example: id "42" gives
        // BASE_H5_URL + "/channel/detail?id=42".
        if (channelId != null) {
            if(channelId.isNotEmpty()){
                navController.navigate(R.id.navi_home)
                val channelUrl = BASE_H5_URL+ "/channel/detail" + "?id=" + channelId
                ARouter.getInstance()
                    .build("/main/article/WebPageActivity")
                    .withString("url", channelUrl)
                    .withBoolean("hide_title", true)
                    .navigation()
                EventTrackUtil.track("App_Open_Sub_Square")
            }
        }

    }

    /**
     * Focus is used as the signal that the first frame is visible, so SDK and WebView setup start
     * only after that.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 当窗口获得焦点，则初始化其他的
        if (hasFocus) {
            // The flag is read and then set after start(). This is safe only because focus
            // callbacks arrive one at a time on the main thread.
            if (!hasInit.get()) {
                DelayInitDispatcher()
                    .addTask(InitJPushLoginTask()) // 初始化极光推送和登录
                    .addTask(InitWebViewTask())
                    .addTask(InitJsBridgeHandlerTask())
                    .addTask(PreLoginByJVerifyTask())
                    .start()
                hasInit.set(true)
            }
        }
    }


    /**
     * Used below API 36. From 36 on, the callback registered in onCreate handles back with the
     * same toast and WebView pool teardown.
     */
    override fun onBackPressed() {
        // 使用统一的双击退出逻辑
        AppExit.onBackPressed(
            this,
            onFirstBackPressed = {
                TipsToast.showTips(getString(R.string.app_exit_one_more_press))
            },
            onExit = {
                // 退出前清理WebView
                WebViewPool.instance.destroyWebViewPool()
            }
        )
    }

    /**
     * Called by the login service after toLogin registered this activity.
     */
    override fun onLoginSuccess(result: String) {
        //登录成功
        TipsToast.showSuccessTips(R.string.main_login_success.getStringFromResource())
    }

    /**
     * Only error code 1 shows its message; every other failure code is ignored.
     */
    override fun onLoginFailure(error: Int, errorMessage: String) {
        if (error == 1)
            TipsToast.showFailedTips(errorMessage)
    }

    /**
     * Assumes the first child of BottomNavigationView is the menu ViewGroup that holds one view
     * per tab.
     */
    private fun disableLongTouch() {
        val bottomNavigationView = mBinding.navView
        val menu = bottomNavigationView.getChildAt(0) as ViewGroup
        for (i in 0 until menu.childCount) {
            val menuItem = menu.getChildAt(i)
            // Returning true consumes the long press, so the item's default long-press handling
            // never runs.
            menuItem.setOnLongClickListener { true }
        }
    }

    /**
     * Releases everything this activity started: the APK download, blue dot listeners, the local
     * receiver, polling and its own login-state observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppUpdateManager.instance.cancelDownloadApk()

        //清除所有红点监听者
        BlueDotManager.instance.deleteAllClearSubcDotListener()
        //解绑注册器
        unregisterActionReceiver()
        // 取消邮箱轮询
        stopPolling()
        //清除所有登陆状态监听
        UserServiceProvider.getUserLiveData().removeObservers(this)
    }
    
    /**
     * 注册广播接收器，处理应用内部消息
     */
    private fun registerActionReceiver() {
        // The actions here must match the strings handled in actionReceiver.onReceive, or a
        // broadcast is either never received or received and ignored.
        val filter = IntentFilter()
        // 登陆过期
        filter.addAction("login_token_timeout")
        // 用户登录/退出状态发生变化
        filter.addAction("action_user_status_change")
        //主题设置，字号设置发生变更
        filter.addAction("action_modify_theme_setting")
        filter.addAction("action_modify_fontsize_setting")
        // Registered in onCreate and unregistered in onDestroy, so it exists for the whole life of
        // the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter)
    }
    
    /**
     * 解绑广播接收器
     */
    private fun unregisterActionReceiver() {
        // Must pair with the registration in registerActionReceiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    }
    
    /**
     * 保存当前Tab状态，以便应用退回后台后恢复
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Saved under "currentTabId", which initView reads back when the activity is recreated.
        // Nothing is written if there is no current destination.
        super.onSaveInstanceState(outState)
        val currentDestination = navController.currentDestination
        if (currentDestination != null) {
            outState.putInt("currentTabId", currentDestination.id)
        }
    }
    
    /**
     * 处理登陆超时
     */
    private fun handleLoginTimeout() {
        // 仅在已登录状态下处理
        if (UserServiceProvider.isLogin()) {
            // Clears the stored user, routes to this activity's own path, then opens login.
            UserServiceProvider.clearUserInfo()
            ARouter.getInstance().build("/main/activity/home")
                .navigation()

            // 跳转到登录页面
            toLogin()
        }
    }
    
    /**
     * 获取订阅列表
     */
    val subscribeList: List<UserSubscribe>?
        get() {
        // Returns the cached value, which is null until the subscription list has loaded.
        return mViewModel.subscriptionsLiveData.value ?: null
    }
    /**
     * 获取订阅信息流
     */
    fun getSubscribeFeedList(): SubscriptionFeedList? {
        // Returns the feed cached by the view model, or null if it has not loaded.
        return mViewModel.subscriptionsFeedLiveData.value ?: null
    }
    
    /**
     * 清除剪贴板内容，防止重复弹出分享码对话框
     */
    fun clearPrimaryClip() {
        // Empties the clipboard so the share code is not parsed again on the next onResume.
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // clearPrimaryClip exists from API 28 on.
            cm.clearPrimaryClip()
        } else {
            // Android 9以下没有clearPrimaryClip API，使用替代方法
            val cm2 = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Below API 28 the clipboard is overwritten with empty text, so the non-empty check in
            // onResume skips it.
            cm2.setPrimaryClip(ClipData.newPlainText("label", ""))
        }
    }

    /**
     * 根据tab索引切换tab
     */
    fun switchTab(tabIndex: Int) {
        // Uses the same index-to-tab mapping as onNewIntent, and unknown indexes fall back to
        // home.
        val targetTabId = when(tabIndex) {
            1 -> R.id.navi_subscribe
            2 -> R.id.navi_mine
            3 -> R.id.navi_find
            else -> R.id.navi_home
        }
        navController.navigate(targetTabId)
    }
    /**
     * 极光推送的标签，便于针对不同设备推送不同消息
     */
    fun setPushTags() {
        //默认加上imei
        val tagSet = mutableSetOf("IMEI" + DeviceInfoUtils.imei, AppManager.getAppVersionName(this))
        // The tags always include the IMEI-prefixed id and the app version name, plus the uid when
        // the user is logged in and has a non-empty uid. Example: logged out gives 2 tags, logged
        // in with uid "u1" gives 3.
        if (UserServiceProvider.isLogin()&&UserServiceProvider.getUserInfo()?.uid.isNullOrEmpty().not()) {
            tagSet.add(UserServiceProvider.getUserInfo()?.uid ?: "")
        }
        // Sends the whole set each time.
        PushManager.instance.setTags(this, tagSet)
    }

    /**
     * 是否新安装，启动时跳转的页面
     * @return
     */
    fun isNewInstall(): Boolean {
        // True only when this activity was opened from the guide page.
        return fromGuidePage
    }

    /**
     * Synchronized so that the cancel and replace of pollingJob cannot interleave between threads.
     */
    @Synchronized
    private fun startPolling() {
        // 如果已存在轮询任务，先取消它
        pollingJob?.cancel()

        
        // 使用协程启动轮询任务
        pollingJob = CoroutineScope(Dispatchers.IO).launch {
            // Each round sends one query and then waits 3 s. Cancelling the job ends both the loop
            // and the delay.
            while (isActive) {
                // Stops after too many rounds so that polling cannot run forever without a
                // completed email.
                if(loopCount>maxLoopCount){//超过最大轮询次数
                    stopPolling()
                    return@launch
                }
                val subscripList = mutableListOf<Long>()
                // The list holds one value, the current time in seconds. Example: 12,345,678 ms
                // becomes 12,345.
                subscripList.add(0,System.currentTimeMillis()/1000)
                // The result arrives through queryDailyListLiveData, whose observer calls
                // stopPolling once a completed item appears.
                mViewModel.queryDailyStatus(subscripList)
                loopCount++
                delay(3000)
            }
        }
    }

    /**
     * Resetting the count gives the next startPolling a full budget of rounds.
     */
    private fun stopPolling() {    // 取消协程任务
        pollingJob?.cancel()
        loopCount = 0
    }

    /**
     * 预加载发现页面
     * 当应用启动且不在发现页时调用，提前创建和加载发现页
     */
    private fun preloadFindFragment() {
        // Adds FindTabFragment ahead of time, hidden, so the first switch to find does not have to
        // create it.
        try {
            // 获取主机Fragment
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)
            // If the container does not hold a NavHostFragment, nothing is preloaded.
            if (navHostFragment !is NavHostFragment) return
            
            // 获取子Fragment管理器
            val childFragmentManager = navHostFragment.childFragmentManager
            // Tagged with the find destination id as a string, the same key the tab listener
            // compares fragment tags with.
            val tag = R.id.navi_find.toString()
            
            // 检查FindTabFragment是否已经存在
            val existingFragment = childFragmentManager.findFragmentByTag(tag)
            // An existing fragment with this tag means the find tab is already created, so none is
            // added.
            if (existingFragment !== null) {
                return
            }
            
            // 创建FindTabFragment实例
            val fragment = childFragmentManager.fragmentFactory.instantiate(
                classLoader,
                FindTabFragment::class.java.name
            )
            
            // 使用Fragment Transaction添加Fragment并隐藏它
            childFragmentManager.beginTransaction()
                .add(R.id.nav_host_fragment_activity_main, fragment, tag)
                .hide(fragment)
                .commitNowAllowingStateLoss()
        } catch (e: Exception) {
            // 捕获并记录异常，确保不会影响应用正常启动
            com.vallatix.framework.log.LogUtil.e("MainActivity", "preloadFindFragment error: ${e.message}")
        }
    }

}

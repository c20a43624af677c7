/*
 * Implements the login service routed at /login/service/login: one-key login through
 * JVerificationInterface, WeChat login and binding through UMShareAPI, logout and account
 * deletion, with each server call made through a new LoginRepository. jump2LoginPage builds the
 * custom authorization page from getLoginUIConfig and opens it. It then turns the SDK result code
 * into a call to loginByJiguang, a cancel, or the fallback login activity. Outcomes reach callers
 * only through the shared loginResultListenerList, as onLoginSuccess or as onLoginFailure with
 * code 1 or 2. The isChecked flag carries the privacy checkbox state from page events into
 * dealPricacyLogic, which shows an agreement dialog before a login action while the flag is false.
 */
package com.vallatix.login.service

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import cn.jiguang.verifysdk.api.PrivacyBean
import cn.jiguang.verifysdk.api.RequestCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.dialog.AgreementDialog
import com.vallatix.common.listener.LoginResultListener
import com.vallatix.common.model.AccessToken
import com.vallatix.common.model.User
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.common.service.ILoginService
import com.vallatix.eventtrack.EventTrack
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.LoadingUtils
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.login.R
import com.vallatix.login.login.LoginActivity
import com.vallatix.login.login.LoginRepository
import com.vallatix.network.constant.APP_PRIVATE_POLICY_LINK
import com.vallatix.network.constant.APP_USER_POLICY_LINK
import com.vallatix.network.error.ApiException
import com.google.gson.Gson
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * @description 用户登录业务实现类
 * @packageName com.vallatix.login.service
 */
@Route(path = "/login/service/login")
class LoginService : ILoginService {
    /**
     * Receives every login outcome. The copy-on-write list lets coroutine threads iterate it while
     * another thread registers a listener. Successful WeChat login or binding clears the whole
     * list, so a caller must register again before the next attempt.
     */
    internal val loginResultListenerList: MutableList<LoginResultListener> =
        CopyOnWriteArrayList()
    /**
     * Reset to false each time jump2LoginPage opens the page, then changed only by page events 6
     * and 7. Read by dealPricacyLogic to decide whether the agreement dialog must be shown first.
     */
    private var isChecked = false
    override fun setLoginResultListener(listener: LoginResultListener) {
        // contains compares with equals, so registering an equal listener again still delivers
        // each result once.
        if (loginResultListenerList.contains(listener)) { // 避免重复监听
            return
        }
        loginResultListenerList.add(listener)
    }

    override fun isLogin(): Boolean {
        return UserServiceProvider.isLogin()
    }

    override fun init(context: Context?) {
        // Debug mode, secure control and auto wakeup are switched off before init. init always
        // gets the application rather than the passed context, and its result code is only logged,
        // so a failed init is never reported to callers.
        JVerificationInterface.setDebugMode(false)
        JVerificationInterface.setSecureControl(context, false)
        JCollectionAuth.enableAutoWakeup(context, false)
        JVerificationInterface.init(
            VallaTixAppHelper.getApplication(),
            object : RequestCallback<String> {
                override fun onResult(code: Int, msg: String?) {
                    LogUtil.d("init", "code:$code, msg:$msg")
                }
            }
        )
    }

    override fun preLoginByJVerify(context: Context) {
        // Prefetch with an 8000 ms timeout whose result is only logged; jump2LoginPage does not
        // wait for it or read it.
        JVerificationInterface.preLogin(context, 8000) { code, content, jsonObject ->
            LogUtil.d("preLoginByJVerify", "code:$code, content:$content,jsonObject:$jsonObject")
        }
    }

    /**
     * 拉起登录页
     */
    @Synchronized
    override fun jump2LoginPage(context: Context) {
        // When the SDK reports one-key login unavailable, the ordinary login activity opens with
        // LOGIN_BY_JIGUANG_FAILED. No auth page is shown and no listener is called.
        if (!JVerificationInterface.checkVerifyEnable(context)) {
            ARouter.getInstance().build("/login/activity/login")
                .withInt("key_login_type", LoginActivity.LOGIN_BY_JIGUANG_FAILED).navigation()
            return
        }
        // Cleared so a tick from an earlier page cannot skip the agreement dialog. setUIConfig
        // must run before loginAuth, because loginAuth opens the page with whatever config is set
        // at that moment.
        isChecked = false
        //设置授权界面样式
        setUIConfig(context)
        //设置授权登录参数
        val loginSettings = LoginSettings()
        loginSettings.isAutoFinish = true
        // Set only by the branches that finish the flow themselves (token received, or cancelled).
        // The fallback coroutine below reads it so it does not send such a user on to the ordinary
        // login page.
        var isJiguangDealResult = false
        // The same 2000 ms serves as the SDK page timeout and as the delay of the fallback check,
        // so the check runs about when the page would have timed out.
        val timeout = 2000
        // 主动设置授权界面的超时时间。
        loginSettings.timeout = timeout
        // 设置授权界面相关事件监听。
        loginSettings.authPageEventListener = object : AuthPageEventListener() {

            // Events other than 6 and 7 leave isChecked unchanged.
            override fun onEvent(cmd: Int, msg: String?) {
                // 隐私协议勾选状态变化
                when (cmd) {
                    6 -> {
                        isChecked = true
                    }
                    7 -> {
                        isChecked = false
                    }
                }
            }
        }
        // 拉起一键登录授权页
        JVerificationInterface.loginAuth(context, loginSettings)
        { code, content, operator, jsonObject ->
            val headerMap = HashMap<String, Any?>()
            val bodyMap = HashMap<String, Any?>()
            // Example: code 6000 sends content as the token, with source 8 and sub_source 801, to
            // loginByJiguang with an empty header map. Codes 6006, 8004 and 8005 are tracked as
            // jiguang_timeout and 6001 as jiguang_failed, and both groups then go to the ordinary
            // login page. Code 6002 closes the page and reports failure code 2. Any other code
            // does nothing here and is left to the fallback coroutine.
            when (code) {
                6000 -> {
                    isJiguangDealResult = true
                    bodyMap["source"] = 8
                    bodyMap["sub_source"] = 801
                    bodyMap["token"] = content
                    loginByJiguang(headerMap, bodyMap, context)
                }
                6006, 8004, 8005 -> {
                    EventTrack.getInstance().track(
                        "jiguang_timeout",
                        mapOf("code" to code, "msg" to content)
                    )
                    gotoLoginPageByJiguangFaieled()
                }
                6002 -> {
                    isJiguangDealResult = true
                    JVerificationInterface.dismissLoginAuthActivity()
                    loginResultListenerList.forEach {
                        it.onLoginFailure(2, "取消登录")
                    }
                }
                6001 -> {
                    EventTrack.getInstance().track(
                        "jiguang_failed",
                        mapOf("code" to code, "msg" to content, "operator" to operator)
                    )
                    gotoLoginPageByJiguangFaieled()
                }
            }
        }
        // 用一个定时任务来做登录完成事件的兜底
        GlobalScope.launch(Dispatchers.Main) {
            delay(timeout.toLong())
            // After the delay, nothing happens while an activity whose class name contains
            // GenLoginAuthActivity or CtLoginActivity is still open, or when a callback branch
            // already set isJiguangDealResult. The timeout and failure branches leave the flag
            // false, so a second trigger from here relies on the top-activity check in
            // gotoLoginPageByJiguangFaieled.
            if (ActivityManager.getAllActivity().filter {
                    it.javaClass.simpleName.contains(
                        "GenLoginAuthActivity"
                    ) || it.javaClass.simpleName.contains("CtLoginActivity")
                }.isNotEmpty()) {
                return@launch
            }
            if (isJiguangDealResult) {
                return@launch
            }
            gotoLoginPageByJiguangFaieled()
        }
    }

    /**
     * 一键登录失败时跳转到普通登录页
     */
    internal fun gotoLoginPageByJiguangFaieled() {
        // Does nothing when the top activity's simple name equals LoginActivity or
        // LoginAccountActivity, ignoring case, so a trigger after that page is already up does not
        // open it again. Otherwise it closes the auth page, sends failure code 1 with an empty
        // message, then navigates with LOGIN_BY_JIGUANG_FAILED.
        if (!ActivityManager.top()!!.javaClass.simpleName.equals("LoginActivity", true) &&
            !ActivityManager.top()!!.javaClass.simpleName.equals("LoginAccountActivity", true)
        ) {
            JVerificationInterface.dismissLoginAuthActivity()
            loginResultListenerList.forEach {
                it.onLoginFailure(1, "")
            }
            ARouter.getInstance().build("/login/activity/login")
                .withInt("key_login_type", LoginActivity.LOGIN_BY_JIGUANG_FAILED).navigation()
        }
    }

    /**
     * 一键登录
     */
    override fun loginByJiguang(
        headerMap: Map<String, Any?>,
        bodyMap: Map<String, Any?>,
        context: Context?
    ) {
        // Runs on GlobalScope's default dispatcher, so listeners are called off the main thread.
        // The user is saved before listeners hear of success. ApiException maps to failure code 1
        // and logs its error code; any other exception, including a failing cast to User, maps to
        // code 2.
        GlobalScope.launch {
            try {
                val user = LoginRepository().loginByJiguang(headerMap, bodyMap)
                UserServiceProvider.saveUserInfo(user as User)

                loginResultListenerList.forEach {
                    it.onLoginSuccess("$user")
                }
            } catch (e: ApiException) {
                loginResultListenerList.forEach {
                    it.onLoginFailure(1, "登录失败")
                }
                LogUtil.e("loginByJiguang", "${e.errCode} ${e.message}")
            } catch (e: Exception) {
                loginResultListenerList.forEach {
                    it.onLoginFailure(2, "登录失败")
                }
                LogUtil.e("loginByJiguang", e.toString())
            }
        }
    }

    override fun loginByWechatSDK(context: Activity, isBind: Boolean) {
        // The share config is set on the UMShareAPI instance before getPlatformInfo. On completion
        // the returned map goes to bindWechat when isBind is true, otherwise to loginByWeChat.
        // Errors report code 1 and cancels code 2, each after closing the one-key page.
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(context).setShareConfig(config)
        UMShareAPI.get(context).getPlatformInfo(
            context,
            SHARE_MEDIA.WEIXIN,
            object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {}
                override fun onComplete(
                    platform: SHARE_MEDIA,
                    action: Int,
                    data: Map<String, String>
                ) {
                    if (isBind) { // 绑定微信
                        bindWechat(data)
                    } else { // 微信三方登录
                        loginByWeChat(data)
                    }
                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    loginResultListenerList.forEach {
                        it.onLoginFailure(1, "登录失败")
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                    JVerificationInterface.dismissLoginAuthActivity()
                    loginResultListenerList.forEach {
                        it.onLoginFailure(2, "取消登录")
                    }
                }
            })
    }

    fun loginByWeChat(wxReusltMap: Map<String, String>) {
        GlobalScope.launch {
            try {
                // The body carries fixed source values and an empty code. The WeChat identity goes
                // in headers, taken from the unionid, accessToken and openid entries of the SDK
                // map; a missing key becomes a null value.
                val bodyMap = HashMap<String, Any?>()
                bodyMap["sub_source"] = 801
                bodyMap["source"] = 8
                bodyMap["code"] = ""
                val headerMap = HashMap<String, Any?>()
                headerMap["WxUnionId"] = wxReusltMap["unionid"]
                headerMap["WxAccessToken"] = wxReusltMap["accessToken"]
                headerMap["WxOpenID"] = wxReusltMap["openid"]
                headerMap["Soure-Id"] = 8
                // The loading dialog is shown from a MainScope coroutine, and only when the top
                // activity is still alive and is a LifecycleOwner. Exceptions while creating or
                // showing it are swallowed so the login request still runs.
                val activity = ActivityManager.top()
                var loadingUtils: LoadingUtils? = null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    MainScope().launch {
                        try {
                            if (activity is LifecycleOwner) {
                                loadingUtils = LoadingUtils(activity)
                                loadingUtils?.showLoading("正在登录...")
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                // A failed request is rethrown and reported to listeners by the outer catch.
                var user: User? = null
                try {
                    user = LoginRepository().loginByWeChat(headerMap, bodyMap)
                } catch (e: Exception) {
                    MainScope().launch { dissmissLoadingDialog(activity, loadingUtils) }
                    throw e
                }
                // Dismissal is posted to the main thread while this coroutine carries on in the
                // background to notify listeners.
                MainScope().launch { dissmissLoadingDialog(activity, loadingUtils) }
                // A user with binding_phone true counts as logged in: listeners get the success
                // first, the user is saved after them, then the list is cleared. A null or unbound
                // user instead opens the login activity with LOGIN_BY_WECHAT_BINDPHONE; listeners
                // are neither notified nor cleared in that branch.
                if (user != null && user.binding_phone) {
                    loginResultListenerList.forEach {
                        it.onLoginSuccess("$user")
                    }

                    UserServiceProvider.saveUserInfo(user)
                    loginResultListenerList.clear()
                    JVerificationInterface.dismissLoginAuthActivity()
                } else { //未绑定手机号 unionid/openid用于微信绑定
                    // Built from the accessToken, refreshToken, openid and unionid entries of the
                    // SDK map, then passed as a Gson JSON string extra.
                    val token = AccessToken(
                        wxReusltMap["accessToken"],
                        wxReusltMap["refreshToken"],
                        wxReusltMap["openid"],
                        wxReusltMap["unionid"]
                    )
                    ARouter.getInstance().build("/login/activity/login")
                        .withInt("key_login_type", LoginActivity.LOGIN_BY_WECHAT_BINDPHONE)
                        .withString("key_login_wxinfo", Gson().toJson(token))
                        .navigation()
                }
                // Reached after either branch, so the one-key page is closed even when the
                // bind-phone page is opened.
                JVerificationInterface.dismissLoginAuthActivity()
            } catch (e: Exception) {
                // Unlike loginByJiguang, every exception type here gives failure code 1, and
                // nothing is logged.
                loginResultListenerList.forEach {
                    it.onLoginFailure(1, "登录失败")
                }
                JVerificationInterface.dismissLoginAuthActivity()
            }
        }
    }

    /**
     * Posts to the main thread, so it may be called from any thread. Nothing happens when the
     * activity is null, finishing or destroyed, or when no loading dialog was ever created.
     */
    internal fun dissmissLoadingDialog(activity: Activity?, loadingUtils: LoadingUtils?) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            MainScope().launch {
                loadingUtils?.dismissLoading()
            }
        }
    }

    /**
     * 绑定微信
     */
    fun bindWechat(wxReusltMap: Map<String, String>) {
        GlobalScope.launch {
            try {
                // Unlike login, the WeChat identity, name and avatar go in the body; the SDK key
                // iconurl is sent as icon_url.
                val bodyMap = HashMap<String, Any?>()
                bodyMap["sub_source"] = 801
                bodyMap["source"] = 8
                bodyMap["unionid"] = wxReusltMap["unionid"]
                bodyMap["accessToken"] = wxReusltMap["accessToken"]
                bodyMap["openid"] = wxReusltMap["openid"]
                bodyMap["name"] = wxReusltMap["name"]
                bodyMap["icon_url"] = wxReusltMap["iconurl"]
                val activity = ActivityManager.top()
                var loadingUtils: LoadingUtils? = null
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    MainScope().launch {
                        try {
                            if (activity is LifecycleOwner) {
                                loadingUtils = LoadingUtils(activity)
                                loadingUtils?.showLoading("正在绑定...")
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
                try {
                    // A successful bind is followed by refreshToken, whose result is saved without
                    // saving the device id. The bind_wechat local broadcast then reaches receivers
                    // in this process. A failure at any of these steps dismisses the dialog and is
                    // rethrown to the outer catch.
                    LoginRepository().bindWeChat(bodyMap)
                    val user = LoginRepository().refreshToken()
                    UserServiceProvider.saveUserInfo(user as User, saveDeviceId = false)
                    LocalBroadcastManager.getInstance(activity!!)
                        .sendBroadcast(Intent().setAction("bind_wechat"))
                } catch (e: Exception) {
                    MainScope().launch { dissmissLoadingDialog(activity, loadingUtils) }
                    throw e
                }
                MainScope().launch { dissmissLoadingDialog(activity, loadingUtils) }
                // Success passes the fixed text success instead of the user, then clears all
                // listeners.
                loginResultListenerList.forEach {
                    it.onLoginSuccess("success")
                }
                loginResultListenerList.clear()
                JVerificationInterface.dismissLoginAuthActivity()

            } catch (e: Exception) {
                loginResultListenerList.forEach {
                    it.onLoginFailure(1, "登录失败")
                }
                JVerificationInterface.dismissLoginAuthActivity()
            }
        }
    }

    /**
     * 退出登录
     */
    override fun logout(lifecycleOwner: LifecycleOwner?) {
        // Runs on the IO dispatcher in GlobalScope and ignores lifecycleOwner. Failures are
        // swallowed, so callers get no result, and no local user data is changed here.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                LoginRepository().logout()
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun refreshUserInfo(context: Context) {
    }

    /**
     * 注销账户
     */
    override fun destroyAccount(headerMap: Map<String, Any?>, lifecycleOwner: LifecycleOwner?, onDestroyed: () -> Unit) {
        (lifecycleOwner?.lifecycleScope ?: GlobalScope).launch {
            // Runs in the owner's lifecycleScope when one is given, so it is cancelled with that
            // owner; otherwise it runs in GlobalScope. onDestroyed runs once the server has deleted
            // the account; a failure shows its message as a toast instead.
            try {
                LoginRepository().destroyAccount(headerMap)
                onDestroyed()
            } catch (e: Exception) {
                TipsToast.showFailedTips(e.message)
                e.toString()
            }
        }
    }

    override fun login(context: Context, result: String) {
    }

    /**
     * 获取自定义登录界面样式
     */
    private fun getLoginUIConfig(context: Context): JVerifyUIConfig {
        // fontScale divides the text sizes passed to the SDK, so the sizes shrink as the system
        // font scale grows; it stays 1 when reading the configuration throws. Example: at scale
        // 1.3 the number size is 28 / 1.3 ≈ 21.5, and the button text is (15 / 1.3).toInt() = 11.
        var fontScale = 1f
        try {
            val configuration = Configuration(context.resources.configuration)
            fontScale = configuration.fontScale
        } catch (_: Exception) {

        }
        //添加自定义其他登录方式
        val mLoginbtn1 = TextView(context)
        // A 310×40 dp button, centered and moved 290 dp down by translation; its click handler
        // opens LoginActivity with LOGIN_BY_PHONE.
        mLoginbtn1.text = getStringFromResource(R.string.login_by_other_phone)
        val mainLoginParams =
            RelativeLayout.LayoutParams(dp2px(310f), dp2px(40f))
        mLoginbtn1.textSize = 14f
        mLoginbtn1.setPadding(0, 0, 0, 0)
        mLoginbtn1.setTextColor(
            ContextCompat.getColor(context, com.vallatix.common.R.color.text_first)
        )
        mLoginbtn1.gravity = Gravity.CENTER
        mLoginbtn1.setBackgroundResource(R.drawable.login_btn_jiguang_common)
        mainLoginParams.setMargins(dp2px(10f), 0, dp2px(10f), 10)
        mainLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mLoginbtn1.translationY = dp2px(290f).toFloat()
        val mainLoginPage = RelativeLayout(context)
        mainLoginPage.addView(mLoginbtn1, mainLoginParams)

        //添加自定义其他登录方式
        val mLoginbtn2 = TextView(context)
        mLoginbtn2.text = getStringFromResource(R.string.login_by_pwd)
        val mLoginbtnParams2 =
            RelativeLayout.LayoutParams(
                dp2px(60f),
                dp2px(64f)
            )
        mLoginbtn2.textSize = 14f
        mLoginbtn2.setTextColor(
            ContextCompat.getColor(context, com.vallatix.common.R.color.text_second)
        )
        mLoginbtn2.gravity = Gravity.CENTER
        //获取屏幕宽度
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Half the display width, so the password button ends 10 dp left of center and the WeChat
        // button starts 10 dp right of it. Example: width 1080 px at density 3 gives half 540; the
        // 60 dp (180 px) password button gets left margin 540 − 210 = 330 and ends at 510. The
        // WeChat button starts at 540 + 30 = 570.
        val screenWidth = displayMetrics.widthPixels / 2

        mLoginbtn2.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.login_pwd_logo, 0, 0
        );

        mLoginbtnParams2.setMargins(screenWidth - dp2px(70f), 0, 0, dp2px(30f))
        mLoginbtnParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        mLoginbtn2.layoutParams = mLoginbtnParams2

        val mLoginbtn3 = TextView(context)
        mLoginbtn3.text = getStringFromResource(R.string.login_user_wechat_login)
        val mLoginbtnParams3 =
            RelativeLayout.LayoutParams(
                dp2px(60f),
                dp2px(64f)
            )
        mLoginbtn3.textSize = 14f
        mLoginbtn3.setTextColor(
            ContextCompat.getColor(context, com.vallatix.common.R.color.text_second)
        )
        mLoginbtn3.gravity = Gravity.CENTER
        mLoginbtn3.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.login_wechat_logo, 0, 0
        );

        mLoginbtnParams3.setMargins(screenWidth + dp2px(10f), 0, 0, dp2px(30f))
        mLoginbtnParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        mLoginbtn3.layoutParams = mLoginbtnParams3

        //添加关闭按钮
        val mloginClose = ImageButton(context)
        // The background is chosen by isDarkMode; the click handler added below closes the one-key
        // page.
        mloginClose.setBackgroundResource(
            if (isDarkMode(context)) {
                R.drawable.login_close_button
            } else {
                R.drawable.login_close_button_dark
            }
        )
        val mloginCloseParams = RelativeLayout.LayoutParams(dp2px(20f), dp2px(20f))
        mloginCloseParams.setMargins(dp2px(15f), dp2px(15f), 0, 0)
        mloginClose.layoutParams = mloginCloseParams

        val mLogintips = TextView(context)
        mLogintips.text = getStringFromResource(R.string.login_tips)
        val mainLoginParams2 =
            RelativeLayout.LayoutParams(dp2px(310f), dp2px(20f))
        mLogintips.setPadding(0, 0, 0, 0)
        mLogintips.setTextColor(
            ContextCompat.getColor(
                context,
                com.vallatix.common.R.color.text_second
            )
        )
        mLogintips.gravity = Gravity.CENTER
        mLogintips.textSize = 14f
        mainLoginParams2.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mLogintips.translationY = dp2px(105f).toFloat()
        val mainLoginTips = RelativeLayout(context)
        mainLoginTips.addView(mLogintips, mainLoginParams2)

        //添加自定义loading view
        val mloadingView = ImageView(context)
        mloadingView.setBackgroundResource(R.color.half_transparent)
        mloadingView.setImageResource(R.drawable.login_load_dot_white)
        val mLoadingViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        mLoadingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mloadingView.layoutParams = mLoadingViewParams

        // Each PrivacyBean pairs a policy title with its link and the separator text shown after
        // it.
        val privacyNamePairList = mutableListOf<PrivacyBean>()
        privacyNamePairList.add(
            PrivacyBean(
                getStringFromResource(R.string.login_user_protocal), APP_USER_POLICY_LINK, " 和 "
            )
        )
        privacyNamePairList.add(
            PrivacyBean(
                getStringFromResource(R.string.login_user_pricacy_protocal),
                APP_PRIVATE_POLICY_LINK,
                " 和 "
            )
        )
        // Builder offsets and sizes are plain numbers, while the custom views are sized in pixels
        // through dp2px. setPrivacyMarginL, setPrivacyMarginR and setPrivacyTextSize are called
        // twice; the values set last are 20, 20 and the font-scaled size. The checkbox starts
        // unticked and the SDK's own dialog is off, so the login tap goes through
        // setLoginActionListener.
        val builder = JVerifyUIConfig.Builder().setStatusBarHidden(true)
            .setNavHidden(true)
            .setNavBarDarkMode(true)
            //设置背景图片
            .setAuthBGImgPath(
                if (isDarkMode(context)) {
                    "login_bg_dark"
                } else {
                    "login_bg"
                }
            )
            // 导航栏样式
            .setNavTextColor(0xFF333333.toInt())
            .setNavTransparent(false)
            // logo样式
            .setLogoWidth(70) // 设置Logo的宽度
            .setLogoHidden(true)
            .setLogoHeight(70) // 设置Logo的高度
            .setLogoImgPath("login_app_icon")
            .setPrivacyMarginL(20) // 设置协议段落与其父布局的左边界距离
            .setAppPrivacyColor(
                ContextCompat.getColor(context, com.vallatix.common.R.color.text_second),
                ContextCompat.getColor(context, com.vallatix.common.R.color.brand_color_7)
            ) // 设置协议颜色
            .setPrivacyMarginR(10) // 设置协议段落与父布局的右边界距离
            .setPrivacyUnderlineText(false)
            // 手机号样式
            .setNumberColor(ContextCompat.getColor(context, com.vallatix.common.R.color.text_first))
            .setNumFieldOffsetY(130)
            .setNumberSize(28 / fontScale)
            //登录按钮样式
            .setLogBtnText(getStringFromResource(R.string.login_user_onekey_login))
            .setLogBtnTextSize((15 / fontScale).toInt())
            .setLogBtnWidth(320)
            .setLogBtnHeight(40)
            .setLogBtnTextColor(ContextCompat.getColor(context, com.vallatix.common.R.color.text_white))
            .setLogBtnImgPath("login_btn_jiguang_blue")
            // 设置自定义协议
            .setPrivacyNameAndUrlBeanList(privacyNamePairList)
            //CheckBox样式
            .setUncheckedImgPath("login_checkbox_unselected")
            .setCheckedImgPath("login_checkbox_selected")
            .setSloganTextSize(12)
            .setSloganTextColor(ContextCompat.getColor(context, com.vallatix.common.R.color.text_third))
            .setSloganOffsetY(170)
            .setLogBtnOffsetY(240)
            .setPrivacyCheckboxSize(15)
            .setPrivacyTextSize(13)
            // 默认开关的状态
            .setPrivacyState(false)
            // 协议头尾标记符
            .setPrivacyWithBookTitleMark(false)
            // 隐私文字
            .setPrivacyText(getStringFromResource(R.string.login_privacy_agreetext), "")
            .setPrivacyTextSize((13 / fontScale).toInt())
            .setPrivacyTopOffsetY(350) // 协议展示区距离顶部的距离
            .setPrivacyMarginL(20) // 协议段落与屏幕左边界距离
            .setPrivacyMarginR(20) // 协议段落与屏幕右边界距离
            .setPrivacyTextBold(false)
            // 不使用SDK自带的隐私确认弹窗
            .enablePrivacyCheckDialog(false)
            //添加自定义view
            .addCustomView(
                mloginClose,
                true
            ) { _, _ -> JVerificationInterface.dismissLoginAuthActivity() }
            .addCustomView(
                mLogintips,
                false
            ) { _, _ -> }
            .addCustomView(mLoginbtn2, false) { _, _ ->
                ARouter.getInstance()
                    .build("/login/activity/login/account")
                    .withTransition(
                        com.vallatix.framework.R.anim.slide_in_from_right,
                        com.vallatix.framework.R.anim.slide_out_to_right
                    ).navigation()
            }
            .addCustomView(mLoginbtn1, false) { viewContext, _ ->
                LoginActivity.startActivity(viewContext!!, LoginActivity.LOGIN_BY_PHONE)
            }
            .setLoginActionListener { _, activity, _, callback ->
                dealPricacyLogic(activity!!) {
                    // The SDK login continues only after dealPricacyLogic lets it through: either
                    // isChecked is true, or the user taps the dialog's positive button.
                    callback.login()
                }
            }
            .setPrivacyOffsetY(30)

        // Added only when WeChat is installed. The top activity is used both for the agreement
        // dialog and for loginByWechatSDK with isBind false, and any exception on this path is
        // logged, not thrown.
        if (DeviceInfoUtils.isWeChatInstalled(context)) {
            builder.addCustomView(mLoginbtn3, false) { _, _ ->
                try {
                    dealPricacyLogic(ActivityManager.top()!!) {
                        loginByWechatSDK(ActivityManager.top()!!, false)
                    }
                } catch (e: java.lang.Exception) {
                    LogUtil.e("loginByWechatSDK", "$e")
                }
            }
        }

        return builder.build()
    }

    fun isDarkMode(context: Context): Boolean {
        // Only the night bits of uiMode count; an undefined night mode is treated as light.
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            else -> false
        }
    }

    private fun setUIConfig(context: Context) {
        // A new config, with new views and listeners, is built each time the page is opened.
        JVerificationInterface.setCustomUIWithConfig(getLoginUIConfig(context))
    }

    private fun dp2px(dpValue: Float): Int {
        // Uses the system display density, not the context's, and rounds to the nearest pixel.
        // Example: 15 dp at density 2.75 gives 41.25 + 0.5 = 41.75, which truncates to 41.
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun dealPricacyLogic(activity: Activity, login: () -> Unit) {
        // With the box ticked, login runs at once on the caller's thread. Otherwise the dialog is
        // built on the UI thread, and its positive button runs login there. Accepting the dialog
        // does not set isChecked, so a later tap shows the dialog again unless event 6 arrives
        // first.
        if (isChecked) {
            login.invoke()
        } else {
            activity.runOnUiThread {
                val privacysNamePairs = mapOf(
                    getStringFromResource(R.string.login_user_protocal) to APP_USER_POLICY_LINK,
                    getStringFromResource(R.string.login_user_pricacy_protocal) to APP_PRIVATE_POLICY_LINK
                )
                val dialog = AgreementDialog(activity)
                dialog.setTitle(getStringFromResource(R.string.login_agreement_dialog_title))
                    .setOnPositiveButtonClickListener {
                        login.invoke()
                    }.setOnNegativeButtonClickListener {
                    }.setAgreementContent(
                        getStringFromResource(R.string.login_agreement_dialog_content), privacysNamePairs
                    ).show()
            }
        }
    }
}

/*
 * Runs the phone-number and SMS-code login screen, which also binds a phone after a WeChat login
 * when opened with LOGIN_BY_WECHAT_BINDPHONE. An 11-character phone number enables the button, and
 * a tap (once the agreement is accepted) asks the view model for a code. When
 * hasSendSmsCodeLiveData turns true, the phone group is swapped for the code group and a countdown
 * starts. A finished code entry calls loginByPhone, and a user arriving on either observed live
 * data closes the page. The screen also listens to the login service for WeChat SDK results, and
 * onNewIntent re-reads the launch type and runs the setup again.
 */
package com.vallatix.login.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.common.activity.CommonWebViewActivity
import com.vallatix.common.dialog.AgreementDialog
import com.vallatix.common.listener.LoginResultListener
import com.vallatix.common.model.User
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.countDownCoroutines
import com.vallatix.framework.ext.gone
import com.vallatix.framework.ext.textChangeFlow
import com.vallatix.framework.ext.visible
import com.vallatix.framework.lifecycle.UpPeekLiveData
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.DeviceInfoUtils
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.login.R
import com.vallatix.login.databinding.ActivityLoginBinding
import com.vallatix.login.ui.CodeEditText
import com.vallatix.network.constant.APP_PRIVATE_POLICY_LINK
import com.vallatix.network.constant.APP_USER_POLICY_LINK
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Route(path = "/login/activity/login")
class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, LoginViewModel>(), LoginResultListener {

    companion object {
        const val LOGIN_TYPE_KEY = "key_login_type"
        const val LOGIN_WX_INFO = "key_login_wxinfo"

        //短信登录
        const val LOGIN_BY_SMS = 0

        //账号密码登陆
        const val LOGIN_BY_PWD = 1001

        //极光认证登陆失败,自动跳转短信登录
        const val LOGIN_BY_JIGUANG_FAILED = 1002

        //短信登陆,展示其他登陆方式
        const val LOGIN_BY_PHONE = 1003

        //微信绑定手机号登陆
        const val LOGIN_BY_WECHAT_BINDPHONE = 1004

        /**
         * The context is cast to Activity, so a caller must pass an Activity; any other Context
         * fails the cast before anything starts.
         */
        fun startActivity(context: Context, loginType: Int = LOGIN_BY_SMS) {
            val activity = context as Activity

            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtra(LOGIN_TYPE_KEY, loginType)
            }
            activity.startActivity(intent)
        }
    }

    val imm: InputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Phone number captured when the code was sent; toLogin uses this value, not whatever is in
     * the input at login time.
     */
    private var mPhone = ""
    private var loginType = 0
    /**
     * 1 for login, 2 for binding a phone; set in initData from loginType and sent with both the
     * code request and the login.
     */
    private var actionType = 1
    /**
     * WeChat info from the launching intent, passed to loginByPhone; it falls back to "" when the
     * extra is missing.
     */
    private var openinfo: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so loginType and openinfo are already set if the
        // base class runs initView or initData during it.
        loginType = intent.getIntExtra(LOGIN_TYPE_KEY, LOGIN_BY_SMS)
        openinfo = intent.getStringExtra(LOGIN_WX_INFO) ?: ""
        super.onCreate(savedInstanceState)
        // Registers this screen to receive onLoginFailure and onLoginSuccess from the login
        // service, which is used by the WeChat button.
        LoginServiceProvider.loginService.setLoginResultListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()

        // Only these three types change the layout; LOGIN_BY_SMS and LOGIN_BY_PWD keep the
        // layout's default visibility.
        if (loginType == LOGIN_BY_JIGUANG_FAILED) {
            mBinding.loginOthertypeGroup.visible()
        }

        if (loginType == LOGIN_BY_PHONE) {
            mBinding.loginOthertypeGroup.gone()
        }

        if (loginType == LOGIN_BY_WECHAT_BINDPHONE) {
            mBinding.loginTitle.text = getStringFromResource(R.string.login_bindphone_tips)
            mBinding.loginBindphoneTipsGroup.visible()
            mBinding.loginPhoneTips.gone()
            mBinding.loginOthertypeGroup.gone()
            mBinding.loginButton.text = getStringFromResource(R.string.login_login_bindphone_btn)
        }
        // The loading indicator follows uiState.isLoading for every request the view model makes.
        mViewModel.getUiState().observe(this, Observer { uiState ->
            if (uiState.isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        initAgreementView()

        initOtherLoginGroup()
    }

    private fun initOtherLoginGroup() {
        when {
            // The WeChat button appears only when WeChat is installed. Without the agreement
            // ticked, a dialog asks first: the positive button ticks the box and continues, and
            // the negative button does nothing.
            DeviceInfoUtils.isWeChatInstalled(this) -> {
                mBinding.loginByWechat.visible()
                mBinding.loginByWechat.click {
                    if (mBinding.checkAgreement.isChecked) {
                        loginByWechatSDK(this)
                    } else {
                        AgreementDialog(this)
                            .setTitle(getStringFromResource(R.string.login_agreement_dialog_title))
                            .setOnPositiveButtonClickListener {
                                mBinding.checkAgreement.isChecked = true
                                loginByWechatSDK(this)
                            }
                            .setOnNegativeButtonClickListener { }
                            .setAgreementContent(
                                getStringFromResource(R.string.login_agreement_dialog_content),
                                mapOf(
                                    getStringFromResource(R.string.login_agreement_dialog_protocal_user) to APP_USER_POLICY_LINK,
                                    getStringFromResource(R.string.login_agreement_dialog_protocal_privacy) to APP_PRIVATE_POLICY_LINK,
                                )
                            )
                            .show()
                    }
                }
            }

            else -> {
                mBinding.loginByWechat.gone()
            }
        }
        // Password login opens through its router path and does not check the agreement box.
        mBinding.loginByPwd.click {
            ARouter.getInstance().build("/login/activity/login/account").navigation()
        }
    }

    private fun initAgreementView() {
        mBinding.agreement.text = getString(
            R.string.login_user_phone_privacy,
            getStringFromResource(R.string.login_user_protocal),
            getStringFromResource(R.string.login_user_pricacy_protocal)
        )

        val protocolMap = mapOf(
            getStringFromResource(R.string.login_user_protocal) to APP_USER_POLICY_LINK,
            getStringFromResource(R.string.login_user_pricacy_protocal) to APP_PRIVATE_POLICY_LINK
        )

        // The names passed here must occur in the formatted text, because setClickableSpan looks
        // them up in it.
        setAgreementContent(
            mBinding.agreement,
            mBinding.agreement.text.toString(),
            protocolMap
        )
    }

    /**
     * Runs every time a code is reported as sent, including after a resend.
     */
    private fun showSmsView() {
        TipsToast.showTips(getStringFromResource(R.string.login_sms_have_send))
        //如果验证码以输入过,不需要启动动画了
        if (mBinding.loginSmscodeGroup.visibility == View.VISIBLE) {
            initSendsmsTimeView()
            return
        }
        val downToUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_down)
        downToUpAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The phone group is hidden when the animation starts, so both groups are never
                // shown together.
                mBinding.loginPhoneGroup.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        mBinding.loginSmscodeGroup.startAnimation(downToUpAnim)
        mBinding.loginSmscodeGroup.visibility = View.VISIBLE
        initSendsmsTimeView()

        mBinding.loginSmsInput.requestFocus()
        // The keyboard is shown after 200 ms, once the newly visible input can take focus.
        mBinding.loginSmsInput.postDelayed({
            imm.showSoftInput(mBinding.loginSmsInput, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    private fun initSendsmsTimeView() {
        mBinding.loginSendsmsTime.visibility = View.VISIBLE
        // Counts from 59 in steps of 1000 ms on lifecycleScope, so it stops with the Activity.
        // Each tick shows second + 1, so a tick of 0 reads as 1. The resend button stays disabled
        // until onFinish enables it again and hides the label.
        countDownCoroutines(
            59,
            1000,
            lifecycleScope,
            { second ->
                mBinding.loginSendsmsTime.text =
                    getString(R.string.login_sms_time, second + 1)
                mBinding.loginSendsmsAgain.isEnabled = false
            },
            onFinish = {
                mBinding.loginSendsmsAgain.isEnabled = true
                mBinding.loginSendsmsTime.visibility = View.GONE
            }
        )
    }

    override fun initData() {
        // 2: bind phone, 1: login
        actionType = if (loginType == LOGIN_BY_WECHAT_BINDPHONE) 2 else 1

        // Any emission from the shared user live data closes the page, including a null user.
        UserServiceProvider.getUserLiveData()
            .observe(this, object : UpPeekLiveData.UpFlowObserver<User>() {
                override fun onNext(t: User?) {
                    finishPage()
                }
            })

        // Only a non-null user from this screen's own login closes the page.
        mViewModel.getUserLiveData().observe(this, Observer { user ->
            user?.let {
                finishPage()
            }
        })

        // Only true triggers the switch. The phone is stored and its input hidden, and its text
        // remains for resends to read.
        mViewModel.hasSendSmsCodeLiveData.observe(this) { hasSent ->
            if (hasSent) {
                showSmsView()
                mPhone = mBinding.loginPhoneInput.text.toString()
                mBinding.loginPhoneInput.visibility = View.GONE
            }
        }
    }

    /**
     * The checks stop a second finish when both user observers fire. It also closes the
     * JVerification login page, and any exception is only printed.
     */
    private fun finishPage() {
        try {
            if (isDestroyed || this.isFinishing) {
                return
            }
            finish()
            JVerificationInterface.dismissLoginAuthActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        //登陆
        mBinding.loginButton.click {
            if (mBinding.checkAgreement.isChecked) {
                toGetSmsCode()
            } else {
                AgreementDialog(this)
                    .setTitle(getStringFromResource(R.string.login_agreement_dialog_title))
                    .setOnPositiveButtonClickListener {
                        mBinding.checkAgreement.isChecked = true
                        toGetSmsCode()
                    }
                    .setOnNegativeButtonClickListener { }
                    .setAgreementContent(
                        getStringFromResource(R.string.login_agreement_dialog_content),
                        mapOf(
                            getStringFromResource(R.string.login_agreement_dialog_protocal_user) to APP_USER_POLICY_LINK,
                            getStringFromResource(R.string.login_agreement_dialog_protocal_privacy) to APP_PRIVATE_POLICY_LINK,
                        )
                    )
                    .show()
            }
        }
        //监听手机号输入
        setEditTextChange(mBinding.loginPhoneInput)
        //监听同意
        mBinding.checkAgreement.setOnCheckedChangeListener { button, _ ->
            updateLoginState()
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
        //退出页面
        mBinding.backArrow.click {
            finish()
        }
        mBinding.cloasPage.click {
            finish()
        }
        //验证码输入完成
        mBinding.loginSmsInput.setOnTextFinishListener(object :
                CodeEditText.OnTextFinishListener {
                // Fires once the code field reports it is full, and login starts with no further
                // tap.
                override fun onTextFinish(text: CharSequence, length: Int) {
                    toLogin()
                }
            })
        // 再次发送短信验证码
        mBinding.loginSendsmsAgain.click {
            initSendsmsTimeView()
            toGetSmsCode()
            mBinding.loginSmsInput.text = null
            mBinding.loginSmsInput.requestFocus()
            mBinding.loginSmsInput.postDelayed({
                imm.showSoftInput(mBinding.loginSmsInput, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }
    }

    private fun updateLoginState() {
        // The button is enabled only for exactly 11 characters after trimming the ends. For
        // example, " 13800138000 " becomes 11 characters and enables it, while a 10-digit entry
        // disables it.
        val phoneNumber = mBinding.loginPhoneInput.text?.trim().toString()
        mBinding.loginButton.isEnabled =
            !TextUtils.isEmpty(phoneNumber) && phoneNumber.length == 11
    }

    private fun setEditTextChange(editText: EditText) {
        // Empty text is dropped, and updateLoginState runs only after 300 ms with no further
        // change to non-empty text.
        editText.textChangeFlow()
            .filter { it.isNotEmpty() } // 过滤掉空字符串
            .debounce(300)
            .flowOn(Dispatchers.IO) // 在IO线程执行
            .onEach { updateLoginState() }
            .launchIn(lifecycleScope) // 在Activity的生命周期内执行
    }

    private fun toLogin() {
        // The code is checked only for being non-empty, and an empty code shows the
        // error_input_password tip.
        val verificationCode = mBinding.loginSmsInput.text?.trim().toString()
        // 验证输入
        if (!mViewModel.isValidPhoneNumber(mPhone)) {
            TipsToast.showTips(getStringFromResource(R.string.error_phone_number))
            return
        }
        if (verificationCode.isEmpty()) {
            TipsToast.showTips(R.string.error_input_password)
            return
        }
        // A missing openinfo is sent as "".
        mViewModel.loginByPhone(mPhone, verificationCode, actionType, openinfo ?: "")
    }

    private fun toGetSmsCode() {
        // Reads the live phone input, which still holds the number after it is hidden, and
        // validates it before asking for a code.
        val phone = mBinding.loginPhoneInput.text?.trim().toString()
        if (!mViewModel.isValidPhoneNumber(phone)) {
            TipsToast.showTips(getStringFromResource(R.string.error_phone_number))
            return
        }
        mViewModel.getSmsCode(phone, actionType)
    }

    private fun setAgreementContent(
        textView: TextView,
        content: String,
        protocolMap: Map<String, String>
    ) {
        val spannableString = SpannableString(content)
        // Each map entry adds one clickable span, which opens its URL in the in-app web view.
        protocolMap.forEach { (protocolName, protocolUrl) ->
            setClickableSpan(spannableString, protocolName, protocolUrl)
        }
        textView.text = spannableString
        // The custom movement method makes the spans respond to taps.
        textView.movementMethod = ClickLinkMovementMethod
    }

    private fun setClickableSpan(
        spannableString: SpannableString,
        protocolName: String,
        protocolUrl: String
    ) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                CommonWebViewActivity.start(this@LoginActivity, protocolName, protocolUrl)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            // The link is drawn in the brand colour with no underline and a transparent
            // background, so tapping it leaves no highlight.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@LoginActivity,
                    com.vallatix.common.R.color.brand_color_7
                )
                ds.isUnderlineText = false // Hide underline
                ds.bgColor = Color.TRANSPARENT // Clear background
            }
        }

        // indexOf finds the first occurrence, so only that occurrence of a repeated name becomes
        // clickable.
        val start = spannableString.indexOf(protocolName)
        val end = start + protocolName.length
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent falls back to SMS login and an empty openinfo.
        loginType = intent?.getIntExtra(LOGIN_TYPE_KEY, LOGIN_BY_SMS) ?: LOGIN_BY_SMS
        openinfo = intent?.getStringExtra(LOGIN_WX_INFO) ?: ""
        // Runs the whole setup again so the layout and actionType match the new launch type.
        initView(intent?.extras)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            dismissLoading()
            // Hides the keyboard and stops the code input from raising it on focus; any exception
            // here is only printed.
            imm?.hideSoftInputFromWindow(mBinding?.loginSmsInput?.windowToken, 0)
            mBinding?.loginSmsInput?.showSoftInputOnFocus = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After a tap is released, the text selection is removed so the tapped link does not stay
     * highlighted. The result of the base handling is still returned.
     */
    object ClickLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val flag = super.onTouchEvent(widget, buffer, event)
            if (event.action == MotionEvent.ACTION_UP) {
                Selection.removeSelection(buffer)
            }
            return flag
        }
    }

    fun loginByWechatSDK(activityContext: Activity) {
        LoginServiceProvider.loginService.loginByWechatSDK(activityContext, false)
    }

    override fun onLoginFailure(error: Int, errorMessage: String) {
        dismissLoading()
        // Error code 1 closes the screen. Other codes only hide the loading indicator and keep the
        // page open.
        if (error == 1) finish()
    }

    override fun onLoginSuccess(result: String) {

    }

}

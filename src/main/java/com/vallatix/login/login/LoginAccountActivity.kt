/*
 * A phone-and-password login screen. Text-change flows on the phone and password fields keep the
 * login button enabled only while the trimmed phone has 11 characters and the password is
 * non-empty. Pressing login needs the agreement checkbox. If it is unchecked, an AgreementDialog
 * offers to tick it and continue. Login goes through LoginViewModel.loginByPwd. uiState drives the
 * loading indicator, and a non-null userLiveData value closes this page and the one-tap auth page.
 * The agreement sentence is turned into clickable spans that open the policy links in
 * CommonWebViewActivity.
 */
package com.vallatix.login.login

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.vallatix.common.activity.CommonWebViewActivity
import com.vallatix.common.dialog.AgreementDialog
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.ext.textChangeFlow
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.login.R
import com.vallatix.login.databinding.ActivityLoginAccountBinding
import com.vallatix.network.constant.APP_PRIVATE_POLICY_LINK
import com.vallatix.network.constant.APP_USER_POLICY_LINK
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 登录页面
 */
@Route(path = "/login/activity/login/account")
class LoginAccountActivity : BaseMvvmActivity<ActivityLoginAccountBinding, LoginViewModel>() {

    private var mPhone: String = ""

    companion object {

        /**
         * Intent extra key under which startActivity stores the requested login type.
         */
        private const val LOGIN_TYPE_KEY = "key_login_type"

        const val LOGIN_BY_SMS = 0
        const val LOGIN_BY_JIGUANG_FAILED = 1002

        /**
         * The context is cast to Activity, so passing an application or service context throws
         * ClassCastException. overridePendingTransition(0, 0) opens the page with no transition
         * animation.
         */
        fun startActivity(context: Context, loginType: Int = LOGIN_BY_SMS) {
            val activity = context as Activity
            activity.startActivity(
                Intent(
                    context,
                    LoginAccountActivity::class.java
                ).apply {
                    putExtra(LOGIN_TYPE_KEY, loginType)
                })
            activity.overridePendingTransition(0, 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()

        // Shows the "登录中" loading view while isLoading is true and dismisses it on any other
        // state.
        mViewModel.uiState.observe(this) {
            if (it.isLoading) {
                showLoading("登录中")
            } else {
                dismissLoading()
            }
        }

        initAgreementView()
    }

    private fun initAgreementView() {
        // Fills the two placeholders of the privacy sentence with the protocol names. The map
        // below reuses the same resource strings so setAgreementContent can find each name inside
        // the formatted text.
        mBinding.agreement.text = getString(
            R.string.login_user_phone_privacy,
            getStringFromResource(R.string.login_user_protocal),
            getStringFromResource(R.string.login_user_pricacy_protocal)
        )
        val protocolMap: Map<String, String> = mapOf(
            getStringFromResource(R.string.login_user_protocal) to APP_USER_POLICY_LINK,
            getStringFromResource(R.string.login_user_pricacy_protocal) to APP_PRIVATE_POLICY_LINK
        )
        setAgreementContent(
            mBinding.agreement,
            mBinding.agreement.text.toString(),
            protocolMap
        )
    }

    override fun initData() {
        // Any non-null user value means login succeeded and closes the page; null emissions are
        // ignored.
        mViewModel.userLiveData.observe(this) {
            it?.let {
                finishPage()
            }
        }
    }

    /**
     * 关闭此页面和一键登录页面
     */
    private fun finishPage() {
        try {
            // Guards against finishing twice if the LiveData emits again while the page is already
            // closing.
            if (isDestroyed || isFinishing) {
                return
            }
            finish()
            // Also closes the JVerification one-tap login page so neither screen stays on the back
            // stack.
            JVerificationInterface.dismissLoginAuthActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        mBinding.loginPwdEye.click {
            // Toggles between visible and hidden password. Class and variation flags use separate
            // bits, so the sum equals their OR. The check is exact, so any other starting type
            // lands in the else branch and becomes visible.
            if (mBinding.loginPwdInput.inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT) {
                mBinding.loginPwdInput.inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT
                mBinding.loginPwdEye.setImageResource(R.drawable.login_eye_close)
            } else {
                mBinding.loginPwdInput.inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD + InputType.TYPE_CLASS_TEXT
                mBinding.loginPwdEye.setImageResource(R.drawable.login_eye_open)
            }
            // Changing inputType moves the caret, so it is put back at the end of the text, or at
            // 0 when the text is null.
            mBinding.loginPwdInput.setSelection(mBinding.loginPwdInput.text?.length ?: 0)
        }
        //登录按钮
        mBinding.loginButton.click {
            if (mBinding.checkAgreement.isChecked) { //如果已经勾选同意
                //走登录流程
                toLoginPwdCode()
            } else {
                // The dialog uses its own resource strings for the protocol names, which must
                // appear in the dialog content for the links to match.
                val protocolMap: Map<String, String> = mapOf(
                    getStringFromResource(R.string.login_agreement_dialog_protocal_user) to APP_USER_POLICY_LINK,
                    getStringFromResource(R.string.login_agreement_dialog_protocal_privacy) to APP_PRIVATE_POLICY_LINK
                )
                AgreementDialog(this)
                    .setTitle(
                        getStringFromResource(
                            R.string.login_agreement_dialog_title
                        )
                    )
                    .setOnPositiveButtonClickListener {
                        // Ticking the box also fires the checked-change listener, which refreshes
                        // the button state before login starts.
                        mBinding.checkAgreement.isChecked = true
                        //走登录流程
                        toLoginPwdCode()
                    }
                    .setOnNegativeButtonClickListener {

                    }
                    .setAgreementContent(
                        getStringFromResource(R.string.login_agreement_dialog_content),
                        protocolMap
                    )
                    .show()
            }

        }
        //输入框改变
        setEditTextChange(mBinding.loginPhoneInput)
        setEditTextChange(mBinding.loginPwdInput)

        //同意改变
        mBinding.checkAgreement.setOnCheckedChangeListener { button, _ ->
            updateLoginState()
            // Reports the checkbox change to Sensors Data auto-tracking.
            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }

        mBinding.backArrow.click {
            finish()
        }

    }


    private fun updateLoginState() {
        // Only length is checked here, not digits. For example, " 13800138000 " trims to 11
        // characters and counts as valid, while a 10-digit entry keeps the button disabled.
        val phone = mBinding.loginPhoneInput.text?.trim().toString()
        val phoneIdEnable =
            !TextUtils.isEmpty(phone) && phone.length == 11
        val pwdIdEnable: Boolean = !TextUtils.isEmpty(mBinding.loginPwdInput.text?.toString())
        mBinding.loginButton.isEnabled = phoneIdEnable && pwdIdEnable
    }

    /**
     * Empty texts are filtered out, and updates wait until 300 ms after typing stops. flowOn(IO)
     * affects only the upstream operators, so onEach runs in lifecycleScope, where the views are
     * changed. The collection is cancelled when the activity is destroyed.
     */
    private fun setEditTextChange(editText: EditText) {
        editText.textChangeFlow()
            .filter { it.isNotEmpty() }
            .debounce(300)
            .flowOn(Dispatchers.IO)
            .onEach {
                updateLoginState()
            }.launchIn(lifecycleScope)
    }

    /**
     * 校验手机号后走密码登录流程
     */
    private fun toLoginPwdCode() {
        val phone = mBinding.loginPhoneInput.text?.trim().toString()
        // Format validation belongs to the view model. An invalid number shows a toast and no
        // request is sent.
        if (!mViewModel.isValidPhoneNumber(phone)) {
            TipsToast.showTips(getStringFromResource(R.string.error_phone_number))
            return
        }
        // The password is trimmed as well, so leading and trailing spaces are not sent.
        val pwd = mBinding.loginPwdInput.text?.trim().toString()
        mViewModel.loginByPwd(phone, pwd)
    }

    /**
     * 设置用户协议以及隐私政策内容
     *
     * @param textView        用于显示内容的TextView
     * @param content         外层容器文案
     * @param protocolMap     协议映射
     */
    private fun setAgreementContent(
        textView: TextView, content: String,
        protocolMap: Map<String, String>
    ) {
        val spannableString = SpannableString(content)
        // Each map entry becomes one clickable span over its name in the content.
        for ((protocolName, protocolUrl) in protocolMap) {
            setClickableSpan(spannableString, protocolName, protocolUrl)
        }
        textView.text = spannableString
        // A LinkMovementMethod is required for ClickableSpan.onClick to receive taps. The custom
        // one also clears the selection highlight.
        textView.movementMethod = ClickLinkMovementMethod
    }

    /**
     * 设置协议内容
     *
     * @param spannableString SpannableString
     * @param protocolName    协议名字
     * @param protocolUrl     协议地址
     */
    private fun setClickableSpan(
        spannableString: SpannableString,
        protocolName: String,
        protocolUrl: String
    ) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens CommonWebViewActivity with the protocol name and its link.
                CommonWebViewActivity.start(this@LoginAccountActivity, protocolName, protocolUrl)
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(
                    this@LoginAccountActivity,
                    com.vallatix.common.R.color.brand_color_7
                )
                ds.isUnderlineText = false //默认有下画线，去除
                ds.bgColor = Color.TRANSPARENT //点击背景颜色，默认灰色，去除
            }
        }
        // Only the first occurrence of the name gets the span. The span covers exactly the name's
        // length, and the EXCLUSIVE flags keep text inserted at either edge outside it.
        val indexStart = spannableString.indexOf(protocolName)
        spannableString.setSpan(
            clickableSpan,
            indexStart,
            indexStart + protocolName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * 点击抬起后清除选中，去掉 TextView 的文字选中色
     */
    object ClickLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(
            widget: TextView,
            buffer: Spannable,
            event: MotionEvent
        ): Boolean {
            // super dispatches the span click. Removing the selection on ACTION_UP keeps the
            // tapped link from staying highlighted.
            val result = super.onTouchEvent(widget, buffer, event)
            if (event.action == MotionEvent.ACTION_UP) {
                Selection.removeSelection(buffer)
            }
            return result
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Dismissing the loading view during destruction may throw, so the exception is
            // printed and not propagated out of onDestroy.
            dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Shows the settings screen for a logged-in user and lets them switch message translation on or
 * off. Observers on SettingViewModel drive the screen: the loading state shows or hides the
 * loading dialog, loaded settings fill the switch, and a successful update shows a toast and sends
 * a local broadcast. getUserSetting is called only after every observer is registered, so none of
 * its results are missed.
 */
package com.vallatix.main.ui.mine

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.vallatix.common.provider.LoginServiceProvider
import com.vallatix.common.provider.UserServiceProvider
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.visible
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.StatusBarSettingHelper
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.main.R
import com.vallatix.user.databinding.ActivitySettingBinding
import com.vallatix.user.model.SettingViewModel

/**
 * 设置页
 */
@Route(path = "/main/activity/SettingActivity")
class SettingActivity :
    BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A logged-out user is sent to the login page and this screen closes, though
        // super.onCreate has already run by then.
        if (!UserServiceProvider.isLogin()) {
            LoginServiceProvider.jump2LoginPage(this)
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
        StatusBarSettingHelper.statusBarLightMode(this, true)
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.mine_setting))
        inializeView()
    }

    private fun inializeView() {
        mViewModel._uiState.observe(this) { uiState ->
            if (uiState.isLoading) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        mViewModel.userSettingReuslt.observe(this) {
            if (it != null) {
                mBinding.translateSettingGroup.visible()
                mBinding.translateSwitch.isChecked = it.is_translated
                // isChecked is assigned before this listener is attached, so that assignment is
                // not sent back as an update.
                mBinding.translateSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    mViewModel.updateTranslateSetting(
                        mutableMapOf(
                            "is_translated" to isChecked
                        )
                    )
                }
            }
        }

        mViewModel.updateTranslateSettingReuslt.observe(this) {
            if(it) {
                TipsToast.showSuccessTips(getStringFromResource(R.string.mine_setting_update_success))
                // The extra holds the switch's state when the success arrives, for example true
                // after the user turns translation on.
                LocalBroadcastManager.getInstance(this).sendBroadcast(
                    Intent("action_modify_translate_setting")
                        .putExtra("is_translated", mBinding.translateSwitch.isChecked)
                )
            }
        }

        mViewModel.getUserSetting()
    }

}

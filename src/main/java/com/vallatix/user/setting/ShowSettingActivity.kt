/*
 * Display settings screen. It routes to the theme and font size screens, shows the current theme
 * name and holds the translate switch. getUserSetting loads the settings; the result reinitialises
 * UserSettingManager and sets the switch, and toggling the switch sends an update through the view
 * model while the loading state shows or hides a progress view. A successful update shows a tip
 * and sends a local broadcast of the switch state under action_modify_translate_setting. The theme
 * label is read again on every resume.
 */
package com.vallatix.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.user.R
import com.vallatix.user.databinding.ActivityShowSettingBinding
import com.vallatix.user.manager.UserSettingManager
import com.vallatix.user.model.SettingViewModel

@Route(path = "/user/activity/ShowSettingActivity")
class ShowSettingActivity : BaseMvvmActivity<ActivityShowSettingBinding, SettingViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.user_show_setting))
        inializeView()
    }

    private fun inializeView() {
        with(mBinding){
            themeGroup.click {
                ARouter.getInstance().build("/user/activity/ThemeSettingActivity").navigation()
            }

            fontsizeSetting.click {
                ARouter.getInstance().build("/user/activity/FontSizeSettingActivity").navigation()
            }

            // When isLoading is true the loading view is shown, and when it is false the view is
            // dismissed.
            mViewModel._uiState.observe(this@ShowSettingActivity) {
                if (it.isLoading) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }

            mViewModel.userSettingReuslt.observe(this@ShowSettingActivity) {
                it?.let {
                    UserSettingManager.init(it)
                    translateSwitch.isChecked = UserSettingManager.isTranslated()
                    // The listener is attached after isChecked is set, so assigning the loaded
                    // value does not send an update back.
                    translateSwitch.setOnCheckedChangeListener { button, isChecked ->
                        UserSettingManager.updateTranslateSetting(mViewModel, isChecked)
                    }
                }
            }

            mViewModel.updateUserSettingResult.observe(this@ShowSettingActivity) {
                if (it) {
                    // This runs only when the update succeeded, whichever way the switch went.
                    TipsToast.showSuccessTips(getStringFromResource(R.string.user_setting_update_success))
                    // The extra is read from the switch when the result arrives, so receivers get
                    // the state the user toggled to.
                    LocalBroadcastManager.getInstance(this@ShowSettingActivity)
                        .sendBroadcast(
                            Intent(
                                "action_modify_translate_setting"
                            ).putExtra("is_translated", mBinding.translateSwitch.isChecked))
                }
            }

            // Starts the fetch only after all observers are registered.
            mViewModel.getUserSetting()

        }
    }

    override fun onResume() {
        super.onResume()
        // 读取主题
        val savedMode = SPStorageUtil.getInstance().getIntValueBySP(
            "theme_mode", -1
        )

        // Runs on each resume so the label follows a change made in ThemeSettingActivity. The
        // default of -1 matches no branch and leaves the label as it was.
        when (savedMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> mBinding.themeTypeText.text =
                getStringFromResource(R.string.user_theme_setting_system)
            AppCompatDelegate.MODE_NIGHT_NO -> mBinding.themeTypeText.text =
                getStringFromResource(R.string.user_theme_setting_light)
            AppCompatDelegate.MODE_NIGHT_YES -> mBinding.themeTypeText.text =
                getStringFromResource(R.string.user_theme_setting_dark)
        }
    }
}

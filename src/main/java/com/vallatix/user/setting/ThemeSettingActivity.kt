/*
 * Lets the user choose between following the system, a light theme and a dark theme. The saved
 * mode selects the matching radio. Clicking another row marks it, applies the mode with
 * AppCompatDelegate, stores it under theme_mode and recreates this screen. The user can leave
 * through system back, the title bar icon or, on SDK 36 and later, the registered back callbacks,
 * and each path goes through onBackPressed. That method checks whether the night bits of the
 * configuration changed and, if they did, recreates the other open activities before finishing.
 */
package com.vallatix.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.user.R
import com.vallatix.user.databinding.ActivityThemeSettingBinding
import com.vallatix.user.model.SettingViewModel

@Route(path = "/user/activity/ThemeSettingActivity")
class ThemeSettingActivity : BaseMvvmActivity<ActivityThemeSettingBinding, SettingViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.user_theme_setting_title))
        mBinding.titleBar.getLeftIconView().click {
            onBackPressed()
        }
        inializeView()
        // On SDK 36 and later, both the AndroidX dispatcher and the platform
        // OnBackInvokedDispatcher get a callback that calls the overridden onBackPressed, so
        // system back still runs changeThemeMode.
        if (android.os.Build.VERSION.SDK_INT >= 36 /* BAKLAVA */) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
            onBackPressedDispatcher.addCallback(this, callback)

            val backCallback = OnBackInvokedCallback { callback.handleOnBackPressed() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                backCallback
            )
        }
    }

    private fun inializeView() {
        val savedMode = getSavedThemeMode()
        // With the default of -1 no branch matches, and no radio starts selected.
        when (savedMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> mBinding.radioSystem.isSelected = true
            AppCompatDelegate.MODE_NIGHT_NO -> mBinding.radioLight.isSelected = true
            AppCompatDelegate.MODE_NIGHT_YES -> mBinding.radioDark.isSelected = true
        }
        setupThemeSwitch()
    }

    private fun setupThemeSwitch() {
        listOf(
            Triple(mBinding.themeSystem, mBinding.radioSystem, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
            Triple(mBinding.themeLight, mBinding.radioLight, AppCompatDelegate.MODE_NIGHT_NO),
            Triple(mBinding.themeDark, mBinding.radioDark, AppCompatDelegate.MODE_NIGHT_YES)
        ).forEach { (layout, button, mode) ->
            layout.click {
                // Clicking the row that is already selected does nothing, which avoids a needless
                // recreate.
                if (!button.isSelected) {
                    setThemeMode(button, mode)
                }
            }
        }
    }

    private fun setThemeMode(targetRadio: Button, mode: Int) {
        listOf(
            mBinding.radioSystem, mBinding.radioLight, mBinding.radioDark
        ).forEach { it.isSelected = (it == targetRadio) }
        AppCompatDelegate.setDefaultNightMode(mode)
        SPStorageUtil.getInstance().putIntValueBySP("theme_mode", mode)
        recreate()
    }

    private fun getSavedThemeMode(): Int {
        return SPStorageUtil.getInstance().getIntValueBySP("theme_mode", -1)
    }

    override fun onBackPressed() {
        changeThemeMode()
        finish()
    }

    private fun changeThemeMode() {
        // Keeps only the night bits of uiMode, for example UI_MODE_NIGHT_YES when dark is in
        // effect, so other configuration bits do not count as a change.
        val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // Only a change from the last recorded mode triggers the refresh, so leaving after picking
        // the mode already in effect recreates nothing.
        if (VallaTixAppHelper.currentUIMode != uiMode) {
            VallaTixAppHelper.currentUIMode = uiMode
            VallaTixAppHelper.setNeedUiModeChangeMainTab(true)
            ActivityManager.getAllActivity().reversed().forEach { activity ->
                if (activity.javaClass.name != ThemeSettingActivity::class.java.name) {
                    activity.recreate()
                }
            }
        }
    }
}

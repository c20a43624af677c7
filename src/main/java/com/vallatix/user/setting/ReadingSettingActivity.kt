/*
 * Shows one switch for the slide reading mode. The switch first shows the value UserSettingManager
 * already holds. getUserSetting then fetches the stored settings, and when they arrive the manager
 * is reinitialised and the switch is set under the updatingSwitch flag. Only toggles made by the
 * user reach the body of the listener, which sends the new value through the view model and
 * records a click event.
 */
package com.vallatix.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.user.R
import com.vallatix.user.databinding.ActivityReadingSettingBinding
import com.vallatix.user.manager.UserSettingManager
import com.vallatix.user.model.SettingViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@Route(path = "/user/activity/ReadingSettingActivity")
class ReadingSettingActivity :
        BaseMvvmActivity<ActivityReadingSettingBinding, SettingViewModel>() {

    private var updatingSwitch = false

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.user_reading_setting_title))
        initializeView()
        mViewModel.userSettingReuslt.observe(this) {
            it?.let {
                UserSettingManager.init(it)
                // The flag keeps the listener set in initializeView from sending an update and a
                // click event for this change.
                updatingSwitch = true
                mBinding.swipeReadSwitch.isChecked = UserSettingManager.isSlideReader()
                updatingSwitch = false
            }
        }
    }

    private fun initializeView() {
        with(mBinding) {
            swipeReadSwitch.isChecked = UserSettingManager.isSlideReader()
            swipeReadSwitch.setOnCheckedChangeListener { button, isChecked ->
                if (updatingSwitch) return@setOnCheckedChangeListener
                UserSettingManager.updateSlideReaderSetting(mViewModel, isChecked)
                SensorsDataAutoTrackHelper.trackViewOnClick(button)
            }
        }
        // Called after the listener is attached, so the fetched result is applied to the switch
        // under the flag guard set in initView.
        mViewModel.getUserSetting()
    }
}

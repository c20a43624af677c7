/*
 * Lets the user pick one of three text scales on a seekbar, previews the pick on a sample text and
 * saves it. initView reads the stored scale, shows it and disables the save button. Each seekbar
 * move updates the preview and enables saving only when the pick differs from the stored scale.
 * Saving stores the scale, hands it to FontScaleManager, recreates every other open activity,
 * flags the main tab for a UI refresh and closes this screen.
 */
package com.vallatix.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.manager.ActivityManager
import com.vallatix.framework.manager.FontScaleManager
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.user.R
import com.vallatix.user.databinding.ActivityFontsizeSettingBinding
import com.vallatix.user.model.SettingViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@Route(path = "/user/activity/FontSizeSettingActivity")
class FontSizeSettingActivity :
        BaseMvvmActivity<ActivityFontsizeSettingBinding, SettingViewModel>() {

    /**
     * Last scale picked on the seekbar. The save button stores this value, and the button stays
     * disabled until a seekbar move sets it.
     */
    private var scale = 1.0f
    private val defaultFontSize: Float = 14f
    /**
     * Seekbar positions map to these entries by index: position 0 is 1.0, position 1 is 1.1 and
     * position 2 is 1.3.
     */
    private val fontSizeScaleList: List<Float> = listOf(1.0f, 1.1f, 1.3f)
    var defaultFontScale = 1.0f

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.user_fontsize_setting_title))
        mBinding.titleBar.setRightText(getStringFromResource(R.string.user_fontsize_setting_right_title))
        mBinding.titleBar.getRightTextView().setTextColor(
                ContextCompat.getColorStateList(
                        this,
                        R.color.titlebar_righttext_selector_color
                )
        )
        // 获取当前存的 scale 值
        defaultFontScale = SPStorageUtil.getInstance().getFloatValueBySP(
                "font_size_scale",
                1.0f
        )
        applyFontSize(defaultFontScale, false)
        mBinding.fontSizeSeekbar.setPosition(fontSizeScaleList.indexOf(defaultFontScale))
        inializeListener()
    }

    private fun inializeListener() {
        mBinding.fontSizeSeekbar.setOnPositionChangeListener {
            val seekValue = fontSizeScaleList[it.toInt()]
            scale = seekValue
            applyFontSize(seekValue, seekValue != defaultFontScale)
        }
        mBinding.titleBar.getRightTextView().setOnClickListener { view ->
            //保存用户选择的字体缩放比例
            SPStorageUtil.getInstance().putFloatValueBySP("font_size_scale", scale)
            FontScaleManager.setAppFontScale(scale)
            // Recreate the other open activities so they pick up the new scale
            ActivityManager.getAllActivity().reversed().forEach { activity ->
                if (activity.javaClass.name != FontSizeSettingActivity::class.java.name) {
                    activity.recreate()
                }
            }
            VallaTixAppHelper.setNeedUiModeChangeMainTab(true)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun applyFontSize(scale: Float, isNotify: Boolean = true) {
        // Uses dp units, so the preview size is 14 times the scale whatever the system font
        // setting is; for 1.3 that is 18.2 dp.
        mBinding.previewText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, defaultFontSize * scale)
        mBinding.titleBar.getRightTextView().isEnabled = isNotify
    }
}

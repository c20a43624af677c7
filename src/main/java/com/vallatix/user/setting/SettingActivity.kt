/*
 * Main settings menu. Two rows open the display and reading setting screens by route, and a third
 * row clears the app cache. The cache size text is filled once when the view is built. After
 * clearing, the text is set to 0MB directly instead of being measured again.
 */
package com.vallatix.user.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.base.BaseMvvmActivity
import com.vallatix.framework.ext.click
import com.vallatix.framework.toast.TipsToast
import com.vallatix.framework.utils.getStringFromResource
import com.vallatix.user.R
import com.vallatix.user.databinding.ActivitySettingBinding
import com.vallatix.user.manager.CacheCleanManager
import com.vallatix.user.model.SettingViewModel

@Route(path = "/user/activity/SettingActivity")
class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getStringFromResource(R.string.user_setting))
        inializeView()
    }

    private fun inializeView() {
        with(mBinding) {
            showSetting.click {
                ARouter.getInstance().build("/user/activity/ShowSettingActivity").navigation()
            }

            readSetting.click {
                ARouter.getInstance().build("/user/activity/ReadingSettingActivity").navigation()
            }

            cacheSetting.click {
                CacheCleanManager.clearAllAppCache(this@SettingActivity)
                TipsToast.showTips("缓存已清除")
                // 更新视图
                cacheSizeText.text = "0MB"
            }

            // Runs once at setup, after the click handlers are attached, so the size is not
            // refreshed when the user returns to this screen.
            cacheSizeText.text = CacheCleanManager.getTotalCacheSize(this@SettingActivity)
        }
    }
}

/*
 * Opens the settings screen through an ARouter path when the translate popup's settings action is
 * clicked.
 */
package com.vallatix.main.ui.home

import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.main.view.TranslatePopupWindow

class SubscribeFeedTranslateListener : TranslatePopupWindow.BottomActionListener {
    override fun onSettingsClicked() {
        ARouter.getInstance().build("/user/activity/ShowSettingActivity")
            .navigation()
    }
}

/*
 * Keeps the translation and swipe-reader flags in memory once init supplies them, and mirrors each
 * flag to SPUtils so reads before init fall back to the saved value. Each update writes locally
 * first, then sends only the changed key to the server through SettingViewModel.
 */
package com.vallatix.user.manager

import com.vallatix.common.model.UserSettingInfo
import com.vallatix.framework.utils.SPUtils
import com.vallatix.user.model.SettingViewModel

/**
 * 用户的一些配置
 */
object UserSettingManager {

    private var userSettingInfo: UserSettingInfo? = null

    fun init(userSettingInfo: UserSettingInfo) {
        this.userSettingInfo = userSettingInfo
        SPUtils.getInstance().put("is_translated", userSettingInfo.is_translated)
        SPUtils.getInstance().put("is_slide_reader", userSettingInfo.is_slide_reader)
    }

    fun isTranslated(): Boolean {
        return userSettingInfo?.is_translated ?: SPUtils.getInstance().getBoolean("is_translated",false)
    }

    /** SubscribeFeedFragment reads the swipe-reader setting in this property form. */
    val isSlideReader: Boolean
        /**
         * JvmName keeps this getter's JVM name from clashing with the isSlideReader() function,
         * which would otherwise compile to the same signature.
         */
        @JvmName("slideReader") get() = isSlideReader()

    fun isSlideReader(): Boolean {
        return userSettingInfo?.is_slide_reader ?: SPUtils.getInstance().getBoolean("is_slide_reader",false)
    }

    fun updateTranslateSetting(viewModel: SettingViewModel,isTranslated: Boolean) {
        SPUtils.getInstance().put("is_translated", isTranslated)
        // Before init there is no in-memory object, so only the saved preference changes.
        userSettingInfo?.is_translated = isTranslated
        viewModel.updateUserSetting(mutableMapOf("is_translated" to isTranslated))
    }

    fun updateSlideReaderSetting(viewModel: SettingViewModel,isSlideReader: Boolean) {
        SPUtils.getInstance().put("is_slide_reader", isSlideReader)
        userSettingInfo?.is_slide_reader = isSlideReader
        viewModel.updateUserSetting(mutableMapOf("is_slide_reader" to isSlideReader))
    }

}

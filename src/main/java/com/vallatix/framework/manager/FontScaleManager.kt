package com.vallatix.framework.manager

import com.vallatix.framework.utils.SPStorageUtil

/** The app's own font scale; starts from the stored "font_size_scale" (1.0 when none). */
object FontScaleManager {
    private var scale: Float? = null

    fun getAppFontScale(): Float =
        scale ?: runCatching { SPStorageUtil.getInstance().getFloatValueBySP("font_size_scale", 1.0f) }
            .onSuccess { scale = it }.getOrDefault(1.0f)

    fun setAppFontScale(fontScale: Float) {
        scale = fontScale
    }
}

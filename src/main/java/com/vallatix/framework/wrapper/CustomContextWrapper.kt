/*
 * Wraps a context so getResources builds, on each call, a new Resources object whose copied
 * configuration takes FontScaleManager's font scale.
 */
package com.vallatix.framework.wrapper

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import com.vallatix.framework.manager.FontScaleManager

class CustomContextWrapper(base: Context) : ContextWrapper(base) {


    override fun getResources() = super.getResources().run {
        // Copying leaves the base configuration unchanged.
        val config = Configuration(configuration)
        config.fontScale = FontScaleManager.getAppFontScale()
        Resources(assets, displayMetrics, config)
    }

}

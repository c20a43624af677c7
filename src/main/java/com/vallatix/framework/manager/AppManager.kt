/*
 * Every value is read again on each call from PackageManager or the system Resources; nothing is
 * cached.
 */
package com.vallatix.framework.manager

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build

/** App version and screen facts; init() also starts ActivityManager's tracking. */
object AppManager {

    fun init(application: Application) {
        ActivityManager.register(application)
    }

    /**
     * A null versionName comes back as an empty string.
     */
    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 longVersionCode also carries versionCodeMajor in its high bits; older
        // systems only offer the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    val screenWidthPx: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    @get:JvmName("statusBarHeight")
    val statusBarHeight: Int
        get() = getStatusBarHeight()

    @SuppressLint("DiscouragedApi", "InternalInsetsDefinition")
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // When the system has no such dimen the id is 0, and the height is reported as 0.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

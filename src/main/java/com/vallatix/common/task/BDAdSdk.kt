package com.vallatix.common.task

import android.app.Activity
import android.app.Application
import android.util.Log

/**
 * 广告（抖音）SDK 启动
 *
 * The ad SDK itself is not part of this build, so starting it finds no ad service: init records
 * that it ran and that no ad service is available, as on a device without the SDK.
 */
class BDAdSdk private constructor() {

    companion object {
        private const val TAG = "BDAdSdk"
        private val sInstance: BDAdSdk by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { BDAdSdk() }

        @JvmStatic
        fun getInstance(): BDAdSdk = sInstance
    }

    /** Whether init has run. */
    var isInitialized = false
        private set

    /** Whether an ad service answered; always false without the SDK. */
    var isAdServiceAvailable = false
        private set

    fun init(application: Application, activity: Activity) {
        if (isInitialized) {
            return
        }
        isInitialized = true
        isAdServiceAvailable = false
        Log.i(TAG, "ad SDK started from ${activity.javaClass.simpleName}: no ad service on this device")
    }
}

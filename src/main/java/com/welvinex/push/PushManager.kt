/*
 * Wraps JPush behind one lazily built instance, reachable from Java as obtain(). init must run
 * with a non-blank key before registrationId can give anything but an empty string, because only
 * init sets appContext.
 */
package com.welvinex.push

import android.app.Application
import android.content.Context
import android.util.Log
import cn.jpush.android.api.JPushInterface
import java.util.concurrent.atomic.AtomicInteger

/**
 * 极光推送封装：初始化、别名、标签、角标和设备注册号
 */
class PushManager private constructor() {

    companion object {
        private const val TAG = "PushManager"

        /**
         * SYNCHRONIZED lazy means concurrent first calls still build a single PushManager.
         */
        val instance: PushManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }

        @JvmStatic
        @JvmName("obtain")
        fun getInstance(): PushManager = instance
    }

    private var appContext: Context? = null

    /** JPush pairs each alias or tag call with a sequence number. */
    private val sequence = AtomicInteger(0)

    /**
     * 初始化极光推送
     * @param appKey 极光AppKey，为空时不初始化
     */
    fun init(application: Application, appKey: String, isDebug: Boolean) {
        if (appKey.isBlank()) {
            Log.e(TAG, "JPush not started: no app key")
            return
        }
        appContext = application.applicationContext
        JPushInterface.setDebugMode(isDebug)
        JPushInterface.init(application)
    }

    /** 设置别名 */
    fun setAlias(context: Context, alias: String) {
        // incrementAndGet makes the first alias or tag call use 1 and each later one a new number.
        JPushInterface.setAlias(context, sequence.incrementAndGet(), alias)
    }

    /** 设置标签，空标签不提交 */
    fun setTags(context: Context, tags: Set<String>) {
        // For example, {"vip", " "} is sent as {"vip"}.
        JPushInterface.setTags(context, sequence.incrementAndGet(), tags.filter { it.isNotBlank() }.toSet())
    }

    /** 清除桌面角标 */
    fun setBadgeNumber(context: Context) {
        // The count is fixed at 0; this method cannot set any other number.
        JPushInterface.setBadgeNumber(context, 0)
    }

    /** 设备注册号，未初始化时为空 */
    val registrationId: String
        get() = appContext?.let { JPushInterface.getRegistrationID(it) } ?: ""

    fun getRegistractionId(): String = registrationId
}

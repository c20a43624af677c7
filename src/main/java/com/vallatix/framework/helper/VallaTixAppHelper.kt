/*
 * Holds process-wide app state in one singleton: the Application, the debug flag, the selected
 * environment, a few identifiers and an in-memory string cache. init must run before the
 * Application is read, because app is lateinit. init also restores oaid, env, h5TestUrl and
 * env_lane from SPStorageUtil, and it records the night bits of the current uiMode. If storage
 * setup throws, the fields keep their defaults and only an error is logged.
 */
package com.vallatix.framework.helper

import android.app.Application
import android.content.res.Configuration
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.SPStorageUtil

object VallaTixAppHelper {
    private lateinit var app: Application

    private var isDebug = false

    /**
     * Lives only in memory; nothing in this object writes it to storage, so entries last only as
     * long as the process.
     */
    private val cacheMap = mutableMapOf<String, String>()

    /**
     * The property's default getter would be getCurrentUIMode(), which clashes on the JVM with the
     * explicit function below, so the accessors are renamed.
     */
    @get:JvmName("currentUIModeValue") @set:JvmName("currentUIModeValue")
    var currentUIMode: Int = 0
    fun getCurrentUIMode() = currentUIMode

    private var needUiModeChangeMainTab = false
    fun setNeedUiModeChangeMainTab(value: Boolean) { needUiModeChangeMainTab = value }

    private var ipV4: String = ""
    fun setIpV4(value: String) { ipV4 = value }

    /**
     * 标记oaId
     */
    private var oaid: String = ""
    fun getOaid() = oaid
    fun setOaid(value: String) { oaid = value }

    /**
     *  h5测试地址
     */
    @get:JvmName("h5TestUrlValue") @set:JvmName("h5TestUrlValue")
    var h5TestUrl: String = ""
    fun getH5TestUrl() = h5TestUrl

    /**
     *  是否是lane环境构建包
     */
    var env_lane: String = ""

    private var appChannel: String = "vallatix"
    fun getAppChannel() = appChannel

    private var position: String = ""
    fun getPosition() = position
    fun setPosition(value: String) { position = value }


    /**
     * 记录的时间戳
     */
    private var lastRecordTime: Long = 0
    fun setLastRecordTime(value: Long) { lastRecordTime = value }


    /**
     * Throws UninitializedPropertyAccessException if init has not yet assigned app.
     */
    fun getApplication(): Application {
        return app
    }
    @get:JvmName("applicationValue")
    val application: Application get() = app


    /**
     * 初始化app
     */
    fun init(application: Application,isDebug: Boolean) {
        app = application
        this@VallaTixAppHelper.isDebug = isDebug

        // The reads run in order, so a throw partway leaves every later field at its default; for
        // example, a failure while reading oaid leaves env as ONLINE_ENV.
        try {
            SPStorageUtil.getInstance().initialize(application)
            oaid = SPStorageUtil.getInstance().getStringValueBySP("oaid", "")
            // The debug screen (TestActivity) stores these and closes every screen; they take
            // effect from here, before the hosts are first read.
            env = SPStorageUtil.getInstance().getStringValueBySP("env", ONLINE_ENV)
            h5TestUrl = SPStorageUtil.getInstance().getStringValueBySP("h5TestUrl", "")
            env_lane = SPStorageUtil.getInstance().getStringValueBySP("env_lane", "")
            // The mask keeps only the night bits, giving UI_MODE_NIGHT_UNDEFINED, UI_MODE_NIGHT_NO
            // or UI_MODE_NIGHT_YES.
            currentUIMode = application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        } catch (e: Exception) {
            LogUtil.e("SPStorageUtil初始化失败")
        }
    }


    val TEST_ENV = "test_env"
    val PRE_ENV = "pre_env"
    val ONLINE_ENV = "online_env"
    /**
     * Defaults to online until init replaces it with the stored "env" value.
     */
    var env = ONLINE_ENV

    @get:JvmName("isDebugEnvValue")
    val isDebugEnv: Boolean get() = isDebugEnv()
    /**
     * Exact string match only, so a stored value equal to none of the three constants makes
     * isDebugEnv, isPreEnv and isOnlineEnv all false.
     */
    fun isDebugEnv(): Boolean {
        return TEST_ENV == this@VallaTixAppHelper.env
    }

    fun isPreEnv(): Boolean {
        return PRE_ENV == this@VallaTixAppHelper.env
    }

    fun isOnlineEnv(): Boolean {
        return ONLINE_ENV == this@VallaTixAppHelper.env
    }


    fun putCache(key: String, value: String) {
        cacheMap[key] = value
    }

    fun getCache(key: String): String? {
        return cacheMap[key]
    }

    fun removeCache(key: String) {
        cacheMap.remove(key)
    }

    fun removeAllCache() {
        cacheMap.clear()
    }
}

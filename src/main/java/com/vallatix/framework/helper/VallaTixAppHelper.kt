package com.vallatix.framework.helper

import android.app.Application
import android.content.res.Configuration
import com.vallatix.framework.log.LogUtil
import com.vallatix.framework.utils.SPStorageUtil

object VallaTixAppHelper {
    /**
     * getApplication() throws UninitializedPropertyAccessException if it runs before init() has
     * assigned this.
     */
    private lateinit var app: Application

    private var isDebug = false

    /**
     * Held in memory only, so entries are lost when the process ends.
     */
    private val cacheMap = mutableMapOf<String, String>()

    var currentUIMode: Int = 0

    var needUiModeChangeMainTab = false

    var ipV4: String = ""

    /**
     * 标记oaId
     */
    var oaid: String = ""

    /**
     *  h5测试地址
     */
    var h5TestUrl: String = ""

    /**
     *  是否是lane环境构建包
     */
    var env_lane: String = ""

    var appChannel: String = "vallatix"

    var position: String = ""


    /**
     * 记录的时间戳
     */
    var lastRecordTime: Long = 0


    fun getApplication(): Application {
        return app
    }


    /**
     * 初始化app
     */
    fun init(application: Application,isDebug: Boolean) {
        app = application
        this@VallaTixAppHelper.isDebug = isDebug

        // If this fails, app and isDebug are already set, but oaid and currentUIMode keep their
        // defaults.
        try {
            SPStorageUtil.getInstance().initialize(application)
            oaid = SPStorageUtil.getInstance().getStringValueBySP("oaid", "")
            // The mask keeps only the night bits, so this holds values such as UI_MODE_NIGHT_YES
            // or UI_MODE_NIGHT_NO, not the full uiMode.
            currentUIMode = application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        } catch (e: Exception) {
            LogUtil.e("SPStorageUtil初始化失败")
        }
    }


    val TEST_ENV = "test_env"
    val PRE_ENV = "pre_env"
    val ONLINE_ENV = "online_env"
    /**
     * Each env check is true only when env equals that exact constant.
     */
    var env = ONLINE_ENV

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

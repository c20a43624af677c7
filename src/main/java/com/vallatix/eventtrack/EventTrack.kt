/*
 * Wraps the SensorsDataAPI analytics SDK behind one shared instance. init must run first: it
 * starts the SDK and stores the device id and app version that createPropWithPubParams puts into
 * every event. track and trackError queue their work on a single background thread, so events are
 * sent in call order without blocking the caller. The timer, login and exposure methods call the
 * SDK directly on the caller's thread. Properties passed by a caller are merged over the common
 * fields, so a key they share replaces the common value.
 */
package com.vallatix.eventtrack

import android.content.Context
import android.view.View
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureConfig
import com.sensorsdata.analytics.android.sdk.core.business.exposure.SAExposureData
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.LazyThreadSafetyMode
import org.json.JSONException
import org.json.JSONObject

/**
 * 神策统计
 */
class EventTrack {
    /**
     * The defaults for area rate, stay duration and repeated exposure are used by
     * addExposureListView and the two-argument addExposureView.
     */
    private val DEFAULT_VIEW_SHOUW_RATE = 1.0f
    private val DEFAULT_VIEW_STAY_TIME = 1.0
    private val DEFAULT_VIEW_REPEATED_BOOLEAN = true
    private val defaultExposureConfig = SAExposureConfig(DEFAULT_VIEW_SHOUW_RATE, DEFAULT_VIEW_STAY_TIME, DEFAULT_VIEW_REPEATED_BOOLEAN)
    private val product_name = "welvinex_android"
    /**
     * Holds this literal until init replaces it with the version name, or with an empty string if
     * the lookup fails.
     */
    private var product_version = "DEFAULT_VERSION"
    private var feature_version = "1"
    /**
     * Empty until init, so events sent before init carry an empty imei.
     */
    private var mImei = ""

    /**
     * Created on first use by track. Because the executor has a single thread, queued events run
     * one at a time in the order they were queued.
     */
    private val executor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    companion object {
        /**
         * 单例
         */
        val instance: EventTrack by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EventTrack() }

        /** The same instance, for callers that ask for it by call. */
        @JvmName("instanceOf")
        fun getInstance(): EventTrack = instance
    }

    /**
     * 初始化实例配置
     * @param context Application
     * @param isDebug 是否调试，决定是否开启日志
     * @param imei 设备id
     */
    fun init(context: Context, isDebug: Boolean, imei: String) {
        mImei = imei

        val slogUrl = "https://datasink.example/sa?project=production&token=<SENSORS_TOKEN>"
        // 15：启动、退出、点击、浏览页面四类全埋点
        val saConfigOptions = SAConfigOptions(slogUrl)
            .setAutoTrackEventType(15)
            .enableLog(isDebug)
            .enableTrackPageLeave(true, true)
            .enableAutoAddChannelCallbackEvent(true)
            .enableTrackPush(true)
        // The SDK is started before the version lookup, so a failed lookup cannot stop the SDK
        // from starting.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)
        product_version = getAppVersionName(context)
    }

    fun bindUserID(userId: String) {
        SensorsDataAPI.sharedInstance().login(userId)
    }

    /**
     * 登出
     */
    fun logout() {
        SensorsDataAPI.sharedInstance().logout()
    }

    /**
     * 下载渠道
     * @param channel 渠道名称，下载应用的渠道
     * @param trackInfo 渠道id
     */
    fun trackAppInstall(channel: String, trackInfo: String) {
        try {
            // The channel fields are added on top of the common fields. An exception at any step
            // skips the rest of the block, including enabling auto-track, and is only printed.
            val properties = createPropWithPubParams()
            properties.put("DownloadChannel", channel)
            properties.put("trackInfo", trackInfo)
            SensorsDataAPI.sharedInstance().trackAppInstall(properties)

            val enableAutoTrack = ArrayList<SensorsDataAPI.AutoTrackEventType>()
            enableAutoTrack.add(SensorsDataAPI.AutoTrackEventType.APP_START)
            enableAutoTrack.add(SensorsDataAPI.AutoTrackEventType.APP_END)
            enableAutoTrack.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN)
            enableAutoTrack.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK)
            SensorsDataAPI.sharedInstance().enableAutoTrack(enableAutoTrack)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取deviceId
     * @return 神策预置属性中的设备id，获取失败时返回空字符串
     */
    /** The same device id, read as a property. */
    val deviceId: String
        /**
         * The getter is renamed for the same reason as instanceOf: the property would otherwise
         * compile to a getDeviceId that clashes with the function below.
         */
        @JvmName("deviceId") get() = getDeviceId()

    fun getDeviceId(): String {
        try {
            // optString returns an empty string when the key is absent, and the catch returns an
            // empty string if the SDK call throws.
            return SensorsDataAPI.sharedInstance().presetProperties.optString("\$device_id")
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Every throwable is caught, so one failing task does not stop the worker from running the
     * tasks queued after it.
     */
    private fun execute(inv: () -> Unit) = executor.execute {
        try {
            inv()
        } catch (e: Throwable) {
        }
    }

    /**
     * 无参数埋点
     * @param eventName 埋点名字
     */
    fun track(eventName: String) {
        track(eventName, null)
    }

    /**
     * 带参数埋点
     * @param eventName 埋点名字
     * @param properties 上报数据
     */
    fun track(eventName: String, properties: Map<out String?, Any?>?) {
        execute {
            try {
                val mergedProperties = createPropWithPubParams()
                // In org.json, a null value removes the key, including a common field of the same
                // name. A null key makes put throw, and the catch then drops the whole event.
                properties?.forEach {
                    mergedProperties.put(it.key, it.value)
                }
                SensorsDataAPI.sharedInstance().track(eventName, mergedProperties)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 自定义崩溃日志埋点
     * @param properties 上报数据
     */
    fun trackError(properties: Map<String, Any?>?) {
        execute {
            // The inner track queues its own task, so the event is sent by a second task on the
            // same thread after this one returns.
            track("CatchException", properties)
        }
    }

    /**
     * 开始计时，若某事件想记录其时长，在事件开始的时候
     * @param pageName 事件名称
     */
    fun trackTimerStart(pageName: String) {
        // The timer methods run synchronously and are not queued, so they may run before track
        // calls that are still waiting in the queue.
        SensorsDataAPI.sharedInstance().trackTimerStart(pageName)
    }

    /**
     * 暂停计时，在事件暂停的时候
     * @param pageName 事件名称
     */
    fun trackTimerPause(pageName: String) {
        SensorsDataAPI.sharedInstance().trackTimerPause(pageName)
    }

    /**
     * 恢复计时，在事情恢复的时候
     * @param pageName 事件名称
     */
    fun trackTimerResume(pageName: String) {
        SensorsDataAPI.sharedInstance().trackTimerResume(pageName)
    }

    /**
     * 结束计时，在事件结束的时候
     * @param pageName 事件名称
     * @param properties 包含公共属性，以及评价属性的JsonObject
     */
    fun trackTimerEnd(pageName: String, properties: JSONObject?) {
        // The properties go to the SDK exactly as given, without the common fields that track
        // adds.
        SensorsDataAPI.sharedInstance().trackTimerEnd(pageName, properties)
    }

    /**
     * RecyclerView精准曝光埋点
     * @param eventName 曝光上报的埋点名
     * @param view 需曝光监听的view对象
     * @param exposureIdentifier 曝光标识
     * @param propertyMap 上报数据
     */
    @Throws(JSONException::class)
    fun addExposureListView(eventName: String, view: View, exposureIdentifier: String, propertyMap: Map<String, String>?) {
        addExposureView(eventName, view, propertyMap, DEFAULT_VIEW_SHOUW_RATE, DEFAULT_VIEW_STAY_TIME, DEFAULT_VIEW_REPEATED_BOOLEAN,exposureIdentifier)
    }

    /**
     * 精准曝光埋点
     */
    @Throws(JSONException::class)
    fun addExposureView(eventName: String, view: View) {
        // Uses an empty property map and the view's toString as the exposure identifier, so the
        // identifier is tied to that one view object.
        addExposureView(eventName, view, LinkedHashMap(),
            DEFAULT_VIEW_SHOUW_RATE, DEFAULT_VIEW_STAY_TIME, DEFAULT_VIEW_REPEATED_BOOLEAN,
            view.toString())
    }

    @Throws(JSONException::class)
    fun addExposureView(eventName: String,
                        view: View,
                        propertyMap: Map<String, String>?,
                        areaRate: Float,
                        stayDuration: Double,
                        repeated: Boolean,
                        exposureIdentifier: String) {
        // This call sits outside the try, so a JSONException here reaches the caller. An error
        // while copying the caller's keys only stops the copying, and the view is still registered
        // with the fields copied so far.
        val mergedProperties = createPropWithPubParams()
        try {
            propertyMap?.keys?.forEach {
                mergedProperties.put(it, propertyMap[it])
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val config = SAExposureConfig(areaRate, stayDuration, repeated)
        val exposureData = SAExposureData(eventName, mergedProperties, exposureIdentifier, config)
        SensorsDataAPI.sharedInstance().addExposureView(view, exposureData)
    }

    private fun getAppVersionName(context: Context): String {
        var versionName = ""
        try {
            val pm = context.packageManager
            var packageName: String? = context.packageName
            if (packageName == null) {
                //兜个底
                packageName = "com.welvinex.reader"
            }

            // A missing package or any other exception falls through to the catch, and the
            // function returns an empty string.
            var packageInfo = pm.getPackageInfo(packageName, 0)
            versionName = pm.getPackageInfo(packageName, 0).versionName.toString()
            return if (versionName.isNullOrEmpty()) "" else versionName
        } catch (e: Exception) {
        }
        return versionName
    }

    /**
     * 创建一个公共数据的json对象
     */
    @Throws(JSONException::class)
    fun createPropWithPubParams(): JSONObject {
        // A new object is built on each call, so callers can add keys without changing what other
        // events receive.
        val properties = JSONObject()
        properties.put("product_name", product_name)
        properties.put("product_version", product_version)
        properties.put("feature_version", feature_version)
        properties.put("imei", mImei)
        return properties
    }
}

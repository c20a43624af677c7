/*
 * Sets up the app process for a React Native host and the native start-up tasks. getPackages gives
 * React one inline package with JiguangAuthModule and an Expo package with three modules. onCreate
 * sets up the helper with the debuggable flag, runs three tasks through a dispatcher and waits for
 * them. It then runs the remaining start-up tasks only when privacy was already accepted.
 */
package com.welvinex.reader

import android.app.Application
import android.content.pm.ApplicationInfo
import com.vallatix.common.task.AllInitTask
import com.vallatix.common.task.InitAppManagerTask
import com.vallatix.common.task.InitArouterTask
import com.vallatix.common.task.InitVallaTixHelperTask
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.framework.utils.SPStorageUtil
import com.vallatix.stater.dispatcher.TaskDispatcher
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.ExpoModulesPackage
import expo.modules.audioplayer.SharedModule
import expo.modules.devicetrack.DeviceTrackModule
import expo.modules.widgetbridge.WidgetBridgeModule

class MainApplication : Application(), ReactApplication {

    override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = listOf(
            object : ReactPackage {
                override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(JiguangAuthModule(reactContext))
            },
            ExpoModulesPackage(listOf(WidgetBridgeModule::class.java, DeviceTrackModule::class.java, SharedModule::class.java)),
        )
    }

    override fun onCreate() {
        super.onCreate()
        // The second argument is true only when the FLAG_DEBUGGABLE bit is set in
        // applicationInfo.flags.
        VallaTixAppHelper.init(this, (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Routing and the activity stack serve every screen, the splash and its privacy dialog too.
        TaskDispatcher.init(this)
        val dispatcher = TaskDispatcher.createInstance()
        dispatcher.addTask(InitVallaTixHelperTask(this))
            .addTask(InitArouterTask())
            .addTask(InitAppManagerTask())
            .start()
        // The privacy check below runs only after await returns. When no agreePrivacy value is
        // stored, the default false skips AllInitTask.
        dispatcher.await()
        // SplashActivity runs the start-up tasks on the first agreement; later starts run them here.
        if (SPStorageUtil.getInstance().getBooleanValueBySP("agreePrivacy", false)) {
            AllInitTask().startTasks(this)
        }
    }
}

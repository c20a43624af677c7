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

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        VallaTixAppHelper.init(this, (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Routing and the activity stack serve every screen, the splash and its privacy dialog too.
        TaskDispatcher.init(this)
        val dispatcher = TaskDispatcher.createInstance()
        dispatcher.addTask(InitVallaTixHelperTask(this))
            .addTask(InitArouterTask())
            .addTask(InitAppManagerTask())
            .start()
        dispatcher.await()
        // SplashActivity runs the start-up tasks on the first agreement; later starts run them here.
        if (SPStorageUtil.getInstance().getBooleanValueBySP("agreePrivacy", false)) {
            AllInitTask().startTasks(this)
        }
    }
}

/*
 * Registers the app's startup init tasks with a fresh dispatcher, starts them, and then calls
 * await before returning. TaskDispatcher.init gets the application before createInstance is
 * called.
 */
package com.vallatix.common.task

import android.app.Application
import com.vallatix.stater.dispatcher.TaskDispatcher

class AllInitTask {

    fun startTasks(application: Application) {
        TaskDispatcher.init(application)
        val dispatcher = TaskDispatcher.createInstance()

        dispatcher.addTask(InitVallaTixHelperTask(application))
            .addTask(InitStorageTask())
            .addTask(InitUmengTask())
            .addTask(InitEventTrackTask()) // eventTrack 依赖umeng
            .addTask(InitRefreshLayoutTask())
            .addTask(InitThirdSDKTask())
            .addTask(InitJPushTask())
            .start()
        dispatcher.await()
    }
}

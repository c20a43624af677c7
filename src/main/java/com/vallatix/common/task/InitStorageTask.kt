/*
 * Initializes Storage with the application after InitVallaTixHelperTask has run. It uses the IO
 * executor from runOn rather than the calling thread.
 */
package com.vallatix.common.task

import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.stater.task.Task
import com.vallatix.stater.utils.DispatcherExecutor
import com.vallatix.storage.Storage
import java.util.concurrent.ExecutorService

class InitStorageTask : Task() {
    override fun dependsOn(): MutableList<Class<out Task>>? {
        return mutableListOf<Class<out Task>>().apply {
            add(InitVallaTixHelperTask::class.java)
        }
    }

    override fun runOn(): ExecutorService? {
        return DispatcherExecutor.getIOExecutor() // 运行在子线程
    }

    override fun run() {
        // Needs the application, so it depends on InitVallaTixHelperTask.
        Storage.instance.initialize(VallaTixAppHelper.getApplication())
    }

    /**
     * Returns true, so this task is flagged for waiting even though its work runs on the IO
     * executor.
     */
    override fun needWait(): Boolean {
        return true
    }
}

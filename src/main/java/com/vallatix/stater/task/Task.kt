package com.vallatix.stater.task

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * A start-up step run by TaskDispatcher or DelayInitDispatcher.
 * - dependsOn: task classes (added to the same dispatcher) that must finish before this one runs;
 * - runOn: the executor to run on; null (the default) runs it on the thread that calls start();
 * - needWait: TaskDispatcher.await() blocks until this task has finished.
 */
abstract class Task {

    /** The application context, set when the task is added to a dispatcher. */
    var mContext: Context? = null

    abstract fun run()

    open fun needWait(): Boolean = false

    open fun dependsOn(): MutableList<Class<out Task>>? = null

    open fun runOn(): ExecutorService? = null
}

package com.vallatix.stater.dispatcher

import android.os.Looper
import android.os.MessageQueue
import com.vallatix.stater.task.Task
import java.util.LinkedList

/**
 * Runs tasks that can wait on the main thread, one each time the main thread falls idle, in the
 * order they were added. Each task gets the context given to TaskDispatcher.init.
 */
class DelayInitDispatcher {

    private val queue = LinkedList<Task>()

    private val idleHandler = MessageQueue.IdleHandler {
        queue.poll()?.let { task ->
            try {
                task.run()
            } catch (e: Throwable) {
                android.util.Log.e("DelayInitDispatcher", "task ${task.javaClass.simpleName} failed", e)
            }
        }
        queue.isNotEmpty()
    }

    fun addTask(task: Task): DelayInitDispatcher {
        task.mContext = TaskDispatcher.context
        queue.add(task)
        return this
    }

    fun start() {
        Looper.getMainLooper().queue.addIdleHandler(idleHandler)
    }
}

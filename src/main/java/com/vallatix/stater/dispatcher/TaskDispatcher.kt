package com.vallatix.stater.dispatcher

import android.content.Context
import android.util.Log
import com.vallatix.stater.task.Task
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs start-up tasks in dependency order. start() orders the added tasks so each comes after the
 * tasks it depends on (a dependency not added here is ignored; a cycle is an error), then runs
 * them: a task with an executor is handed to it and first waits there for its dependencies, a
 * task without one runs on the calling thread after its dependencies have finished. await()
 * blocks until every needWait task has finished (at most [WAIT_TIMEOUT_MS]). A task that throws
 * counts as finished, so the tasks after it still run.
 */
class TaskDispatcher private constructor() {

    private val tasks = mutableListOf<Task>()
    private val finished = mutableMapOf<Class<out Task>, CountDownLatch>()
    private var needWaitLatch = CountDownLatch(0)

    fun addTask(task: Task): TaskDispatcher {
        task.mContext = context
        tasks.add(task)
        return this
    }

    fun start(): TaskDispatcher {
        val sorted = sort(tasks)
        sorted.forEach { finished[it.javaClass] = CountDownLatch(1) }
        needWaitLatch = CountDownLatch(sorted.count { it.needWait() })
        for (task in sorted) {
            val executor = task.runOn()
            if (executor == null) execute(task) else executor.execute { execute(task) }
        }
        return this
    }

    fun await() {
        try {
            if (!needWaitLatch.await(WAIT_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "start-up tasks still running after $WAIT_TIMEOUT_MS ms")
            }
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    private fun execute(task: Task) {
        try {
            task.dependsOn()?.forEach { finished[it]?.await() }
            task.run()
        } catch (e: Throwable) {
            Log.e(TAG, "task ${task.javaClass.simpleName} failed", e)
        } finally {
            finished[task.javaClass]?.countDown()
            if (task.needWait()) needWaitLatch.countDown()
        }
    }

    companion object {
        private const val TAG = "TaskDispatcher"
        private const val WAIT_TIMEOUT_MS = 10_000L

        @Volatile
        internal var context: Context? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context.applicationContext ?: context
        }

        @JvmStatic
        fun createInstance(): TaskDispatcher = TaskDispatcher()

        /** Depth-first order: dependencies before dependents, otherwise the order they were added. */
        internal fun sort(tasks: List<Task>): List<Task> {
            val byClass = tasks.associateBy { it.javaClass }
            val result = mutableListOf<Task>()
            val done = mutableSetOf<Class<*>>()
            val visiting = mutableSetOf<Class<*>>()
            fun visit(task: Task) {
                val clazz = task.javaClass
                if (clazz in done) return
                check(visiting.add(clazz)) { "start-up tasks depend on each other in a circle at ${clazz.simpleName}" }
                task.dependsOn()?.forEach { dep -> byClass[dep]?.let { visit(it) } }
                visiting.remove(clazz)
                done.add(clazz)
                result.add(task)
            }
            tasks.forEach { visit(it) }
            return result
        }
    }
}

/*
 * Checks the startup TaskDispatcher. Tasks added with addTask run after start, await blocks until
 * tasks flagged needWait finish, and dependsOn orders a task after the tasks it names. The shared
 * log, a synchronized list, records the run order from executor threads and is cleared by the test
 * that reads it. A task that depends on itself makes start throw IllegalStateException.
 */
package com.vallatix.stater

import com.vallatix.common.task.InitStorageTask
import com.vallatix.common.task.InitVallaTixHelperTask
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.stater.dispatcher.TaskDispatcher
import com.vallatix.stater.task.Task
import com.vallatix.stater.utils.DispatcherExecutor
import com.vallatix.storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startUpTasksInitialiseStorageBeforeAwaitReturns() {
        VallaTixAppHelper.init(app, false)
        TaskDispatcher.init(app)
        TaskDispatcher.createInstance()
            .addTask(InitStorageTask())
            .addTask(InitVallaTixHelperTask(app))
            .start()
            .await()
        // The put and the read back succeed only if InitStorageTask has already run, which is what
        // await returning must guarantee.
        Storage.instance.put("agreePrivacy", true)
        assertEquals(true, Storage.instance.mmKv.decodeBool("agreePrivacy", false))
    }

    companion object {
        /**
         * Synchronized because Slow and Late add to it from the IO executor while other tasks may
         * add from other threads.
         */
        val log: MutableList<String> = Collections.synchronizedList(mutableListOf())
    }

    class Slow : Task() {
        override fun runOn() = DispatcherExecutor.getIOExecutor()
        override fun needWait() = true
        /**
         * The 200 ms sleep makes Slow finish well after tasks without dependencies, so the
         * position of after in the log shows that AfterSlow waited.
         */
        override fun run() { Thread.sleep(200); log.add("slow") }
    }

    class AfterSlow : Task() {
        override fun dependsOn(): MutableList<Class<out Task>> = mutableListOf(Slow::class.java)
        override fun run() { log.add("after") }
    }

    class Late : Task() {
        override fun runOn() = DispatcherExecutor.getIOExecutor()
        override fun needWait() = true
        override fun run() { Thread.sleep(300); log.add("late") }
    }

    class Broken : Task() {
        /**
         * Throws so the test can show that a failing task neither stops the dispatcher nor blocks
         * the task depending on it.
         */
        override fun run() = throw IllegalStateException("boom")
    }

    class AfterBroken : Task() {
        override fun dependsOn(): MutableList<Class<out Task>> = mutableListOf(Broken::class.java)
        override fun run() { log.add("afterBroken") }
    }

    @Test
    fun dependentWaitsForItsAsyncDependencyAndAFailingTaskDoesNotStopOthers() {
        log.clear()
        // Tasks are added in an order unlike their dependencies, so the dispatcher itself must
        // sort them.
        TaskDispatcher.createInstance()
            .addTask(Late()).addTask(AfterBroken()).addTask(AfterSlow()).addTask(Broken()).addTask(Slow())
            .start()
            .await()
        // Expected order: afterBroken right after Broken throws, slow after about 200 ms, then
        // after; late is left out of the order check and is only required to be present.
        assertEquals(listOf("afterBroken", "slow", "after"), log.filter { it != "late" })
        assertTrue("await returns only after the needWait task", "late" in log)
    }

    class Loop : Task() {
        override fun dependsOn(): MutableList<Class<out Task>> = mutableListOf(Loop::class.java)
        override fun run() {}
    }

    @Test(expected = IllegalStateException::class)
    fun circularDependencyIsRefused() {
        // Loop names itself as its dependency, so no valid order exists and start must throw.
        TaskDispatcher.createInstance().addTask(Loop()).start()
    }
}

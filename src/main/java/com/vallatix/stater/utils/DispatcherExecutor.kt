package com.vallatix.stater.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Shared executors for start-up tasks. */
object DispatcherExecutor {

    private val ioExecutor: ExecutorService by lazy {
        val count = AtomicInteger()
        Executors.newCachedThreadPool(ThreadFactory { r ->
            Thread(r, "stater-io-${count.incrementAndGet()}").apply { isDaemon = true }
        })
    }

    /** An unbounded pool for tasks that block on disk or network. */
    fun getIOExecutor(): ExecutorService = ioExecutor
}

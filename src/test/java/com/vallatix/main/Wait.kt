package com.vallatix.main

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, [step] of its clock at a time, until [done] holds: answers come on other threads, so they
 * get up to 10 s. Then asserts [done], with the message [why] gives.
 */
fun waitFor(step: Duration = Duration.ZERO, why: () -> String = { "condition not reached" }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
    assertTrue(why(), done())
}

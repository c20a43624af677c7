package com.vallatix.main.tablayout

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** MytemAnimator: the alpha fades it queues for added and removed rows. */
@RunWith(RobolectricTestRunner::class)
class MytemAnimatorTest {

    /** A row whose queued fade-in is ended is finished at full alpha, and a later run does not fade it again. */
    @Test
    fun anAddEndedWhileQueuedIsFinishedAtFullAlpha() {
        val holder = object : RecyclerView.ViewHolder(View(RuntimeEnvironment.getApplication())) {}
        val animator = MytemAnimator()
        animator.animateAdd(holder)
        animator.endAnimation(holder)
        assertFalse("the holder is still queued", animator.isRunning)
        animator.runPendingAnimations()
        assertEquals(1f, holder.itemView.alpha)
    }
}

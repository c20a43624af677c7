/*
 * Builds GuideActivity and checks that its pager has four pages and that the confirm button is
 * visible, with its label as a separate TextView drawn above it and inside its bounds. A touch at
 * the button's centre must open WebPageActivity on the first guide page and finish the guide. The
 * touch is dispatched through the decor view, so it goes through the same hit testing as a real
 * tap, including the label lying on top.
 */
package com.vallatix.main.ui.guide

import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.children
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.network.constant.BASE_H5_URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GuideActivityTest {

    @Test
    fun confirmShowsItsWordAndATapOpensTheFirstGuidePage() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        assertEquals(4, activity.mBinding.vpGuide.adapter!!.itemCount)
        // the confirm button is seen: a size, an image, over the pages
        with(activity.mBinding.btnConfirm) { assertTrue(width > 0 && height > 0 && drawable != null) }
        // its word is shown over it, drawn after it and inside its bounds
        val button = activity.mBinding.btnConfirm
        val root = activity.mBinding.root
        // single() fails if the label is missing or appears twice among the root's direct
        // children.
        val word = root.children.filterIsInstance<TextView>().single { it.text == "确定" }
        // A higher child index is drawn later, so the label lies above the button.
        assertTrue(word.isShown && root.indexOfChild(word) > root.indexOfChild(button))
        // Global visible rects put both views in window coordinates, so containment compares the
        // same space.
        val (buttonRect, wordRect) = Rect().also { button.getGlobalVisibleRect(it) } to Rect().also { word.getGlobalVisibleRect(it) }
        assertTrue("$wordRect in $buttonRect", !wordRect.isEmpty && buttonRect.contains(wordRect))
        // a real tap at the button's centre goes through the word to the button
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // MotionEvent.obtain takes down time, event time, action, x, y and meta state. A click
            // needs both the DOWN and the UP at the same point.
            activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, it, buttonRect.exactCenterX(), buttonRect.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.vallatix.main.ui.article.WebPageActivity", intent.component?.className)
        assertEquals("$BASE_H5_URL/guide/first", intent.getStringExtra("url"))
        // After starting the page, the guide finishes itself.
        assertTrue(activity.isFinishing)
    }
}

package com.vallatix.main.ui.guide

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
    fun confirmOpensTheFirstGuidePage() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.init(app)
        val activity = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        assertEquals(4, activity.mBinding.vpGuide.adapter!!.itemCount)
        // the confirm button is seen: a size, an image, over the pages
        with(activity.mBinding.btnConfirm) { assertTrue(width > 0 && height > 0 && drawable != null) }
        activity.mBinding.btnConfirm.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.vallatix.main.ui.article.WebPageActivity", intent.component?.className)
        assertEquals("$BASE_H5_URL/guide/first", intent.getStringExtra("url"))
        assertTrue(activity.isFinishing)
    }
}

/*
 * Runs the JPush start-up task, then sets an alias and tags through PushManager and reads them
 * back from JPushInterface. It checks that a blank tag is dropped, and that a registration id
 * exists and matches getRegistractionId().
 */
package com.welvinex.push

import cn.jpush.android.api.JPushInterface
import com.vallatix.common.task.InitJPushTask
import com.vallatix.framework.helper.VallaTixAppHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushManagerTest {

    @Test
    fun aliasAndTagsReachJPushAfterTheStartUpTask() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        // The start-up task runs before any alias or tag call, in the same order as on app start.
        InitJPushTask().run()

        // As MainActivity: alias, then tags (a blank tag is not sent).
        PushManager.instance.setAlias(app, "IMEI42")
        PushManager.instance.setTags(app, mutableSetOf("IMEI42", "1.0.0", ""))

        assertEquals("IMEI42", JPushInterface.getAlias(app))
        assertEquals(setOf("IMEI42", "1.0.0"), JPushInterface.getTags(app))
        assertTrue(PushManager.getInstance().registrationId.isNotEmpty())
        assertEquals(PushManager.instance.registrationId, PushManager.instance.getRegistractionId())
    }
}

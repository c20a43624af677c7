package com.vallatix.main.ui.splash

import android.os.Looper
import com.vallatix.main.repository.HomeRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The guide status SplashActivity routes by, read from the backend replacement's op_status. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private fun shownStatus(): String? {
        val model = SplashViewModel()
        model.getShownGuideStatus()
        val deadline = System.currentTimeMillis() + 10_000
        while (!model.shownLiveData.isInitialized && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model.shownLiveData.value
    }

    @Test
    fun unsetStatusIsPostedEmptyAndAReportedOneAsStored() {
        // SplashActivity reads the value with !!: a status the server never stored must come as "", not null
        assertEquals("", shownStatus())
        runBlocking { HomeRepository().reportStatus(mapOf("report_type" to 1, "value" to "1")) }
        assertEquals("1", shownStatus())
        runBlocking { HomeRepository().reportStatus(mapOf("report_type" to 1, "value" to "")) }
    }
}

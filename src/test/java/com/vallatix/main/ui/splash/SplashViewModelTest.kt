package com.vallatix.main.ui.splash

import com.vallatix.main.repository.HomeRepository
import com.vallatix.main.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The guide status SplashActivity routes by, read from the backend replacement's op_status. */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private fun shownStatus(): String? {
        val model = SplashViewModel()
        model.getShownGuideStatus()
        waitFor { model.shownLiveData.isInitialized }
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

package com.vallatix.search

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.vallatix.framework.helper.VallaTixAppHelper
import com.vallatix.search.viewmodel.LibrarySearchViewModel
import com.vallatix.storage.Storage
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibrarySearchViewModelTest {

    private fun <T> await(data: MutableLiveData<T>): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value!!.also { data.value = null }
    }

    @Test
    fun tabsFindTheirEntriesAndTheKeywordIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        VallaTixAppHelper.init(app, false)
        Storage.getInstance().initialize(app)
        ARouter.init(app)
        val model = LibrarySearchViewModel()
        model.queryLibAllSearch("small")
        assertEquals(1, await(model.libraryAllLiveData)!!.article!!.total_num)
        model.getLibraryList("small", listOf(7, 10, 12), false)
        assertEquals(1, await(model.listLiveData)!!.total_num)

        model.addLibraryKeyword("small")
        var history = emptyList<String>()
        for (i in 0 until 20) {
            model.querySearchKeysHistory()
            history = await(model.searchKeysHistoryLiveData)!!
            if ("small" in history) break
            Thread.sleep(100)
        }
        assertTrue("small" in history)
    }
}

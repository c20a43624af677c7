package com.welvinex.mylibrary

import android.os.Looper
import com.vallatix.main.repository.MyLibraryRepository
import com.welvinex.mylibrary.viewmodel.MyLibraryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyLibraryTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsCountsAndTagsAndDeletesATag() {
        val created = runBlocking { MyLibraryRepository().createLibraryTag(mapOf("tag" to "lib-test")) }!!
        val info = runBlocking { MyLibraryRepository().queryWareHouseInfo() }!!
        val model = MyLibraryViewModel()
        model.queryWareHouseInfo()
        model.getLibraryTagList()
        waitFor { model.libraryDetailInfoLiveData.value != null && model.libraryTagInfoInfoListLiveData.value != null }
        assertEquals(info, model.libraryDetailInfoLiveData.value)
        val tags = model.libraryTagInfoInfoListLiveData.value!!.list
        assertTrue(tags.any { it.id == created.id })

        model.deleteLibraryTag(arrayOf(created.id), 3)
        waitFor { model.libraryTagPositionLiveData.value != null }
        assertEquals(3, model.libraryTagPositionLiveData.value)
        assertFalse(runBlocking { MyLibraryRepository().getLibraryTagList() }!!.list.any { it.id == created.id })
    }
}

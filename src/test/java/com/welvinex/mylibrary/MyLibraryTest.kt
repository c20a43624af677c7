/*
 * Checks MyLibraryViewModel against MyLibraryRepository. A tag is created through the repository,
 * then the view model's warehouse info and tag list are compared with direct repository reads.
 * Finally, deleting the tag through the view model must echo back the given position and remove
 * the tag from the stored list.
 */
package com.welvinex.mylibrary

import com.vallatix.main.repository.MyLibraryRepository
import com.vallatix.main.waitFor
import com.welvinex.mylibrary.viewmodel.MyLibraryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyLibraryTest {

    @Test
    fun loadsCountsAndTagsAndDeletesATag() {
        // Creating the tag directly gives a known id to look for and later delete.
        val created = runBlocking { MyLibraryRepository().createLibraryTag(mapOf("tag" to "lib-test")) }!!
        val info = runBlocking { MyLibraryRepository().queryWareHouseInfo() }!!
        val model = MyLibraryViewModel()
        model.queryWareHouseInfo()
        model.getLibraryTagList()
        waitFor { model.libraryDetailInfoLiveData.value != null && model.libraryTagInfoInfoListLiveData.value != null }
        assertEquals(info, model.libraryDetailInfoLiveData.value)
        val tags = model.libraryTagInfoInfoListLiveData.value!!.list
        assertTrue(tags.any { it.id == created.id })

        // The 3 is only a position to be echoed back, and the array holds the one tag to delete.
        model.deleteLibraryTag(arrayOf(created.id), 3)
        waitFor { model.libraryTagPositionLiveData.value != null }
        assertEquals(3, model.libraryTagPositionLiveData.value)
        assertFalse(runBlocking { MyLibraryRepository().getLibraryTagList() }!!.list.any { it.id == created.id })
    }
}

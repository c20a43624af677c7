/*
 * Runs UploadViewModel's link and PDF uploads against the backend and reads each result from its
 * LiveData, polling with waitFor. A link upload must succeed, appear in the first history page and
 * report parse status 0 after two status queries. A PDF upload must succeed and report every byte
 * of the file through its progress callback.
 */
package com.welvinex.mylibrary.upload

import com.vallatix.common.model.UploadParseStatus
import com.vallatix.main.waitFor
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadViewModelTest {

    @Test
    fun linkUploadIsListedAndParsed() {
        val model = UploadViewModel()
        // nanoTime makes the URL unique, so the history check cannot match a link left by another
        // run.
        val url = "https://news.example.com/story-${System.nanoTime()}"
        runBlocking { model.uploadLink("local1", url, "url") }
        waitFor { model.uploadResultLiveData.value != null }
        val result = model.uploadResultLiveData.value!!
        assertEquals(UploadParseStatus.UPLOAD_SUCCESS, result.status)

        model.getUploadHistory(0, 20)
        waitFor { model.uploadHistoryLiveData.value != null }
        assertTrue(model.uploadHistoryLiveData.value!!.records.any { it.url == url })

        // Runs two rounds, each clearing the LiveData first so the wait sees a fresh answer; only
        // the second answer is checked.
        repeat(2) {
            model.parseResultListLiveData.value = null
            runBlocking { model.queryParseStatus(listOf(result.fileID)) }
            waitFor { model.parseResultListLiveData.value != null }
        }
        assertEquals(0, model.parseResultListLiveData.value!!.single().status)
    }

    @Test
    fun pdfUploadPostsTheFile() {
        val model = UploadViewModel()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "a.pdf").apply { writeBytes(ByteArray(8192) { 1 }) }
        var written = 0L
        // The lambda keeps the last byte count reported, which must end at the file's full 8192
        // bytes.
        runBlocking { model.uploadPdfFile(Job(), "local2", file, "a.pdf", file.length()) { bytes, _ -> written = bytes } }
        waitFor { model.uploadResultLiveData.value != null }
        assertEquals(UploadParseStatus.UPLOAD_SUCCESS, model.uploadResultLiveData.value!!.status)
        assertEquals(file.length(), written)
    }
}

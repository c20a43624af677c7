/*
 * Runs DownloadManager against a JDK HttpServer on the loopback address that serves a fixed byte
 * array at /app.apk and nothing else. The run helper builds a manager for a path, attaches a
 * Recorder as its listener and starts the download. It then polls until either done or error has
 * been reported. One test checks the saved file, the final progress and the installer intent; the
 * other checks that a failed download leaves no file.
 */
package com.vallatix.update.manager

import com.sun.net.httpserver.HttpServer
import com.vallatix.main.waitFor
import com.vallatix.update.listener.OnDownloadListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    /**
     * Bytes cycle through 0 to 250, so a truncated or reordered copy fails assertArrayEquals.
     */
    private val apk = ByteArray(100_000) { (it % 251).toByte() }
    private lateinit var server: HttpServer

    @Before
    fun serve() {
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Only this path has a handler, so /missing.apk gets the server's own 404.
        server.createContext("/app.apk") { ex ->
            ex.sendResponseHeaders(200, apk.size.toLong())
            ex.responseBody.use { it.write(apk) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun run(path: String, install: Boolean = false): Recorder {
        val recorder = Recorder()
        val manager = DownloadManager(RuntimeEnvironment.getApplication(),
            "http://localhost:${server.address.port}$path", "update.apk")
        manager.installWhenDone = install
        manager.onDownloadListener = recorder
        manager.download()
        waitFor { recorder.done != null || recorder.error != null }
        return recorder
    }

    @Test
    fun savesTheServedApkReportsCompletionAndStartsTheInstaller() {
        val r = run("/app.apk", install = true)
        val file = r.done!!
        // The file must land under filesDir/update with the name given to the constructor.
        assertEquals(File(RuntimeEnvironment.getApplication().filesDir, "update/update.apk"), file)
        assertArrayEquals(apk, file.readBytes())
        assertEquals(apk.size.toLong(), r.last)
        val installer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", installer.type)
        // The installer intent must carry a content URI from the app's FileProvider authority, not
        // a plain file path.
        assertEquals("com.welvinex.reader.fileProvider", installer.data!!.authority)
    }

    @Test
    fun aFailedDownloadReportsAnErrorAndLeavesNoFile() {
        val r = run("/missing.apk")
        assertTrue(r.error != null && r.done == null)
        assertFalse(File(RuntimeEnvironment.getApplication().filesDir, "update/update.apk").exists())
    }

    /**
     * Keeps only the last progress, the finished file and the error; start and cancel are ignored.
     */
    private class Recorder : OnDownloadListener {
        var done: File? = null
        var error: Throwable? = null
        var last = 0L
        override fun start() {}
        override fun downloading(max: Long, progress: Long) { last = progress }
        override fun done(apk: File) { done = apk }
        override fun cancel() {}
        override fun error(e: Throwable) { error = e }
    }
}

/*
 * download() starts one worker thread that runs fetch(). fetch streams the HTTP body into a
 * ".part" file and posts its progress, cancel, error and done reports through mainHandler.
 * cancel() only sets the volatile cancelled flag, which the read loop checks between buffers;
 * fetch then deletes the part and reports the cancel. The button listener and start() are called
 * on the thread that calls download() or cancel().
 */
package com.vallatix.update.manager

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import com.vallatix.update.listener.OnButtonClickListener
import com.vallatix.update.listener.OnDownloadListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 安装包下载
 *
 * Downloads the APK at [apkUrl] into the app's files (files/update/[apkName], through a ".part" file
 * that is renamed when complete), reports progress to [onDownloadListener] on the main thread, and
 * then hands the APK to the system installer (unless [installWhenDone] is false).
 */
class DownloadManager(context: Context, private val apkUrl: String, private val apkName: String) {

    companion object {
        private const val TAG = "DownloadManager"
        private const val APK_MIME = "application/vnd.android.package-archive"
    }

    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    var onButtonClickListener: OnButtonClickListener? = null
    var onDownloadListener: OnDownloadListener? = null
    var installWhenDone = true

    /**
     * Written by the caller and read by the worker thread, hence volatile.
     */
    @Volatile
    private var cancelled = false
    private var worker: Thread? = null

    /** Where the finished APK is saved. */
    val apkFile: File
        get() = File(File(appContext.filesDir, "update"), apkName)

    /**
     * Goes false once fetch returns in any way, so a finished or failed download can be started
     * again.
     */
    val isDownloading: Boolean
        get() = worker?.isAlive == true

    /** 开始下载，已在下载时不重复开始 */
    fun download() {
        if (isDownloading) {
            return
        }
        // Reset so a manager that was cancelled can download again.
        cancelled = false
        onButtonClickListener?.onButtonClick(OnButtonClickListener.UPDATE)
        onDownloadListener?.start()
        worker = Thread({ fetch() }, TAG).also { it.start() }
    }

    /** 取消下载 */
    fun cancel() {
        if (!isDownloading) {
            return
        }
        cancelled = true
        onButtonClickListener?.onButtonClick(OnButtonClickListener.CANCEL)
    }

    private fun fetch() {
        val target = apkFile
        // Kept next to the target so renameTo stays within one folder.
        val part = File(target.parentFile, "$apkName.part")
        var connection: HttpURLConnection? = null
        try {
            target.parentFile?.mkdirs()
            connection = (URL(apkUrl).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15_000
                readTimeout = 30_000
                instanceFollowRedirects = true
            }
            val code = connection.responseCode
            // Non-2xx codes go to the catch below: the part is deleted and error is posted.
            if (code !in 200..299) {
                throw IOException("HTTP $code for $apkUrl")
            }
            // -1 when the server sends no Content-Length.
            val max = connection.contentLengthLong
            var progress = 0L
            var lastPercent = -1L
            connection.inputStream.use { input ->
                FileOutputStream(part).use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (!cancelled) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        progress += n
                        // One report per percent, or per buffer when the size is unknown.
                        val percent = if (max > 0) progress * 100 / max else progress
                        if (percent != lastPercent) {
                            lastPercent = percent
                            // A copy for the posted lambda, since progress keeps growing.
                            val p = progress
                            mainHandler.post { onDownloadListener?.downloading(max, p) }
                        }
                    }
                }
            }
            if (cancelled) {
                part.delete()
                mainHandler.post { onDownloadListener?.cancel() }
                return
            }
            // A body cut short, such as 900 of 1000 bytes, counts as a failure.
            if (max > 0 && progress != max) {
                throw IOException("download ended at $progress of $max bytes")
            }
            // An old APK is removed first so that renameTo can take its name.
            if (target.exists()) {
                target.delete()
            }
            if (!part.renameTo(target)) {
                throw IOException("could not save $target")
            }
            mainHandler.post {
                onDownloadListener?.done(target)
                if (installWhenDone) {
                    install(target)
                }
            }
        } catch (e: Exception) {
            // Any failure, including a failed rename, deletes the part file.
            part.delete()
            Log.e(TAG, "download failed: ${e.message}")
            mainHandler.post { onDownloadListener?.error(e) }
        } finally {
            connection?.disconnect()
        }
    }

    /** 调起系统安装 */
    fun install(apk: File) {
        try {
            // Needs a FileProvider with this authority covering files/update. NEW_TASK is required
            // because the application context starts the installer.
            val uri = FileProvider.getUriForFile(appContext, appContext.packageName + ".fileProvider", apk)
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_MIME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            appContext.startActivity(intent)
        } catch (e: Exception) {
            Log.e(TAG, "installer not started: ${e.message}")
            // When called from fetch's post, this runs on the main thread like the other reports.
            onDownloadListener?.error(e)
        }
    }
}

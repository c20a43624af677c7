package com.vallatix.update.listener

import java.io.File

/**
 * 下载进度监听，all calls on the main thread. max is -1 when the server does not say the size.
 */
interface OnDownloadListener {
    fun start()

    fun downloading(max: Long, progress: Long)

    fun done(apk: File)

    fun cancel()

    fun error(e: Throwable)
}

/*
 * Streams a file as an OkHttp request body and reports upload progress to the callback. Each
 * writeTo call bumps an atomic counter. In the debug environment the first call copies the file
 * with no callbacks. Any other call reads the file in chunks and reports the running byte total
 * against the file length.
 */
package com.vallatix.network.body

import com.vallatix.framework.helper.VallaTixAppHelper
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * @Description:继承 RequestBody,实现上传带进度
 */
class ProgressRequestBody(
    private val file: File,
    private val contentType: String,
    private val progressCallback: ((current: Long, total: Long) -> Unit)
) : RequestBody() {
    //writeTo 被调用的次数，使用原子类记录
    private val uploadCount = AtomicInteger(0)
    //注意这个MediaType是okhttp3.MediaType;
    override fun contentType(): MediaType ?{
        // Yields null when the string is not a valid media type, so the request then carries no
        // content type.
        return contentType.toMediaTypeOrNull()
    }
    //返回文件的长度
    override fun contentLength() = file.length()
    //重写写入的方法
    override fun writeTo(sink: BufferedSink) {
        // Counts calls across the body's lifetime, since one body can be written more than once.
        val count = uploadCount.incrementAndGet()
        val totalSize = contentLength()
        var current = 0L
        if (VallaTixAppHelper.isDebugEnv()) {
            //调试环境下首次写入直接写出，不回调进度
            if (count == 1) {
                file.source().use {
                    sink.writeAll(it)
                }
            } else {
                file.source().use { source ->
                    sink.buffer.apply {
                        while (true) {
                            // Reads up to 8192 bytes into the sink's own buffer, so a 20000-byte
                            // file gives at least three callbacks, the last being (20000, 20000).
                            val readSize = source.read(this, DEFAULT_BUFFER_SIZE.toLong())
                            //读取到文件末尾，退出循环
                            if (readSize == -1L) break
                            current += readSize
                            //将缓冲区中已完整的数据段写出
                            sink.emitCompleteSegments()
                            //回调上传进度
                            progressCallback.invoke(current, totalSize)
                        }
                    }
                }
            }
        } else {
            // Runs the same chunked loop as later debug writes, and is used for every write
            // outside debug.
            file.source().use { source ->
                sink.buffer.apply {
                    while (true) {
                        val readSize = source.read(this, DEFAULT_BUFFER_SIZE.toLong())
                        //读取到文件末尾，退出循环
                        if (readSize == -1L) break
                        current += readSize
                        //将缓冲区中已完整的数据段写出
                        sink.emitCompleteSegments()
                        //回调上传进度
                        progressCallback.invoke(current, totalSize)
                    }
                }
            }
        }

    }

    companion object {
        //自定义的缓冲区大小
        private const val DEFAULT_BUFFER_SIZE = 8192
    }
}

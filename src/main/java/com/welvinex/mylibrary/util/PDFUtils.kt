/*
 * Copies the data behind a Uri into the app cache as a File for upload. prepareFileForUpload gets
 * a name and a size from getFileName and getFileSize and logs both. Only the name chooses the
 * cache file, so two sources with the same name overwrite each other.
 */
package com.welvinex.mylibrary.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.vallatix.framework.log.LogUtil
import java.io.File
import java.io.FileOutputStream

object PDFUtils {

    /**
     * 复制 PDF 到缓存目录
     * 注意：必须在子线程调用
     */
    fun prepareFileForUpload(context: Context, uri: Uri): File? {
        var fileSize: Long = 0
        val fileName = getFileName(context, uri)
        fileSize = getFileSize(context, uri)
        LogUtil.e("PDFUtils", "Preparing file: $fileName, size: $fileSize")
        // 创建临时文件
        val localName = File(fileName).name.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            ?: "unknown_file.pdf"
        val temp = File(context.cacheDir, localName)
        // Rejects the name if, after canonicalisation, the file resolves to any directory other
        // than the cache root.
        if (temp.canonicalFile.parentFile != context.cacheDir.canonicalFile) {
            LogUtil.e("PDFUtils", "Invalid file name: $fileName")
            return null
        }
        return try {
            // 使用 contentResolver 打开输入流并准备上传
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                FileOutputStream(temp).use { output ->
                    inputStream.copyTo(output)
                }
            }
            // 现在我们有了完整的文件在本地，可以将其用于文件上传
            temp
            // 注意：在上传完成后，你应该删除这个临时文件以释放空间
        } catch (e: Exception) {
            LogUtil.e("PDFUtils", e.toString())
            null
        }
    }

    fun getFileName(context: Context, uri: Uri): String {
        var result: String? = null

        // Only content Uris are queried for DISPLAY_NAME. Other schemes, and a missing column,
        // fall through to the path below.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, null, null, null, null).use {
                if (it?.moveToFirst() == true) {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        result = it.getString(nameIndex)
                    }
                }
            }
        }

        if (result == null) {
            val path = uri.path
            if (path != null) {
                val cut = path.lastIndexOf('/')
                result = if (cut != -1) path.substring(cut + 1) else path
            }
        }

        return result ?: "unknown_file.pdf"

    }

    // 获取文件大小
    fun getFileSize(context: Context, uri: Uri): Long {
        var fileSize: Long = 0
        // Returns 0 when the query yields no cursor, no SIZE column or no rows. The query runs for
        // every scheme, not only content Uris.
        context.contentResolver.query(uri, null, null, null, null).use { cursor ->
            val sizeIndex = cursor?.getColumnIndex(OpenableColumns.SIZE)
            if (sizeIndex != -1 && cursor?.moveToFirst() == true) {
                fileSize = cursor.getLong(sizeIndex!!)
            }
        }
        return fileSize
    }
}

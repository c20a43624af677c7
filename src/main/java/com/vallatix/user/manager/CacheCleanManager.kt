/*
 * Deletes and measures the app's cache storage. clearAllAppCache empties the internal and external
 * cache directories through the recursive deleteDir, clears Glide's disk and memory caches and
 * drops one named database. getTotalCacheSize sums file lengths under the same two directories and
 * renders the total in megabytes. Both walks go depth first over the directory tree.
 */
package com.vallatix.user.manager

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale

/**
 * 缓存清理
 */
object CacheCleanManager {
    // 一键清理
    fun clearAllAppCache(context: Context) {
        // 清除Cache 文件夹
        deleteDir(context.cacheDir)
        // 清除外部存储缓存
        context.externalCacheDir?.let {
            // The external cache directory can be null, and then it is skipped.
            deleteDir(it)
        }
        clearGlideDiskCache(context)
        // 清理数据库
        deleteDatabaseByName(context, "VallaTix_DB")
    }

    // 总计缓存
    fun getTotalCacheSize(context: Context): String {
        // getFolderSize returns 0 for a null external directory, so in that case only the internal
        // cache is counted.
        val cacheSize = getFolderSize(context.cacheDir) + getFolderSize(context.externalCacheDir)
        return formatSize(cacheSize)
    }

    // 获取文件夹大小
    private fun getFolderSize(dir: File?): Long {
        var size: Long = 0
        if (dir != null && dir.isDirectory) {
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    // A directory adds its recursive total and a file adds its byte length; a
                    // listing that comes back null adds nothing.
                    size += if (file.isDirectory) {
                        getFolderSize(file)
                    } else {
                        file.length()
                    }
                }
            }
        }
        return size
    }

    // 删除文件夹
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val children = dir.listFiles()
            if (children != null) {
                for (child in children) {
                    // Children are removed first because File.delete only removes empty
                    // directories; the directory passed in is deleted as well.
                    deleteDir(child)
                }
            }
        }
        return dir?.delete() ?: false
    }

    // 格式化存储大小
    private fun formatSize(size: Long): String {
        if (size < 0) return "0MB"
        // Example: 5,242,880 bytes gives 5.00 MB. Locale.ENGLISH keeps the decimal separator a
        // dot.
        val sizeInMB = size.toDouble() / (1024 * 1024)
        return String.format(Locale.ENGLISH, "%.2f MB", sizeInMB)
    }

    // 清理指定数据库
    private fun deleteDatabaseByName(context: Context, dbName: String) {
        context.deleteDatabase(dbName)
    }

    // 清理 SharedPreferences
    private fun clearSharedPreferences(context: Context) {
        val sharedPrefsDir = File(context.filesDir.parent, "shared_prefs")
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory) {
            val files = sharedPrefsDir.listFiles()
            files?.forEach { file ->
                file.delete() // 删除 SharedPreferences 文件
            }
        }
    }

    // 清理 Glide 图片缓存（磁盘缓存）
    private fun clearGlideDiskCache(context: Context) {
        // 清理磁盘缓存
        Thread { // 注意：Glide的disk cache clearing需要在后台线程进行
            // clearDiskCache has to run off the main thread, so it runs on a new thread whose
            // failures are only printed. It may finish after this method has returned.
            try {
                Glide.get(context).clearDiskCache()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()

        // 清理内存缓存
        Glide.get(context).clearMemory()
    }

}

package com.vallatix.share.share

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Saves images into the gallery. Both calls block: run them off the main thread.
 */
class ImageDownloader(private val context: Context) {

    /** Downloads [url] and saves it as [name]; null when the download or the save fails. */
    fun downloadAndSaveImage(url: String, name: String): Uri? {
        return try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val bytes = response.body?.bytes() ?: return null
                if (!response.isSuccessful) return null
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
                saveImageToGallery(bitmap, name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Writes [bitmap] as a PNG into the pictures collection; null when it can't be written. */
    fun saveImageToGallery(bitmap: Bitmap, name: String): Uri? {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        return try {
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
            if (written) uri else {
                resolver.delete(uri, null, null)
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

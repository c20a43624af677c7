package com.vallatix.framework.utils

import android.util.Base64
import java.io.File

object ImageUtils {

    /** The file's bytes in Base64 (no line breaks); null when it can't be read. */
    fun encodeImageToBase64(path: String?): String? = try {
        if (path.isNullOrEmpty()) null else Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }
}

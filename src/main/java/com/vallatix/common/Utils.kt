/*
 * Provides one lazily created, synchronized shared helper with three string utilities: swapping an
 * image link for a placeholder label, spotting image links by their file extension, and comparing
 * dotted version strings part by part as numbers.
 */
package com.vallatix.common

class Utils private constructor() {
    companion object {
        val instance: Utils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Utils() }

        /** The same instance, for callers that ask for it by call. */
        @JvmName("instanceOf")
        fun getInstance(): Utils = instance
    }

    fun urlPatternCheck(content: String): String {
        return try {
            if (isImageUrl(content)) {
                "[图片]"
            }else{
                content
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun isImageUrl(url: String): Boolean {
        val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
        // Takes the text after the last dot, lower-cased, so "a.PNG" counts as an image but
        // "a.png?x=1" yields "png?x=1" and does not.
        val extension = url.substringAfterLast('.', "").lowercase()
        return extension in imageExtensions
    }

    fun compareVersions(version1: String, version2: String): Int {
        val v1Parts = version1.split(".")
        val v2Parts = version2.split(".")

        for (i in 0 until maxOf(v1Parts.size, v2Parts.size)) {
            // Missing or non-numeric parts count as 0, so "1.2" equals "1.2.0" and "1.10" is newer
            // than "1.9" because 10 > 9.
            val v1 = v1Parts.getOrNull(i)?.toIntOrNull() ?: 0
            val v2 = v2Parts.getOrNull(i)?.toIntOrNull() ?: 0

            if (v1 != v2) {
                return v1.compareTo(v2)
            }
        }

        return 0
    }
}

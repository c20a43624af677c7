/*
 * Holds a lazily built, synchronized singleton that swaps any string ending in a common image
 * extension for a fixed label.
 */
package com.vallatix.search.util

class Utils private constructor() {
    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Utils()
        }
    }

    fun urlPatternCheck(content: String): String {
        return try {
            if (isImageUrl(content)) {
                "[图片]"
            } else content
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun isImageUrl(url: String): Boolean {
        val imageExtensions = listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
        // With no dot, the extension is empty and nothing matches. For example, "a.PNG" yields
        // "png", which matches.
        val extension = url.substringAfterLast('.', "").lowercase()
        return imageExtensions.contains(extension)
    }
}

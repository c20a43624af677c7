/*
 * Reads the first clipboard item's text and scans strings for web links. The token check keeps the
 * trimmed text only if it holds a fixed marker phrase, ignoring case, and otherwise returns an
 * empty string; the two link helpers work on any string.
 */
package com.welvinex.mylibrary.util

import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import java.util.regex.Pattern

object ClipboardUtils {
    /**
     * Overwritten on every token check, even when the clipboard text is null or blank.
     */
    private var lastToken: String? = null

     fun checkClipboardForToken(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = clipboard.primaryClip


        val currentToken = clipData?.getItemAt(0)?.text?.toString()?.trim()

        lastToken = currentToken

        if (currentToken.isNullOrBlank()) return ""
        return if (currentToken?.contains("语鲸口令", true) == true) {
            currentToken
        } else {
            ""
        }
    }

    fun getClipboardText(context: Context): String? {
        val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        return clipboard?.primaryClip?.getItemAt(0)?.text?.toString()
    }

    fun containsNetworkLink(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val httpRegex = "((https?://|www\\.|ftp\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+(:\\d+)?(/[-a-z0-9+&@#/%=~_|!:,.;]*[-a-z0-9+&@#/%=~_|])?)".toRegex(RegexOption.IGNORE_CASE)
        // Any one of the three checks is enough, so text as loose as "see abc.de" counts as a link
        // through the last pattern.
        return Patterns.WEB_URL.matcher(text).find() ||
                URLUtil.isValidUrl(text) ||
                httpRegex.containsMatchIn(text)
    }
    fun checkUrls(text: String): List<String> {
        // Whitespace and ASCII or full-width commas and semicolons all collapse into single spaces
        // before splitting.
        val normalized = text.replace(Regex("[\\s,，；;、]+"), " ").trim()
        val urlRegex = Pattern.compile("(?=https?://)")
        val segments = normalized.split(urlRegex)

        val urls = mutableListOf<String>()
        var temp = ""

        for (segment in segments) {
            val trimmed = segment.trim()

            // 合法 URL 起始
            if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                // 上一个是 query 参数，拼接上，避免 ? 前断行
                if (temp.isNotEmpty() && Regex("[\\?&][a-zA-Z0-9]*=$").containsMatchIn(temp)) {
                    temp += trimmed
                } else {
                    if (temp.isNotEmpty()) urls.add(temp)
                    temp = trimmed
                }
            }
        }

        if (temp.isNotEmpty()) urls.add(temp)


        return urls.filterNot {
            it.matches(Regex("^\\?.*?https?://"))
        }.distinct()
    }
}

package com.vallatix.share.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CustomShareBoardListener {

    /**
     * Puts [text] on the system clipboard as plain text.
     */
    fun copyTextToClipboard(context: Context, text: String) {
        val clip = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clip.setPrimaryClip(ClipData.newPlainText("label", text))
    }
}

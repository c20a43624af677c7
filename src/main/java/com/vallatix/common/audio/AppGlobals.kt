/*
 * Holds one process-wide weak reference to a WebView, which does not keep it alive.
 */
package com.vallatix.common.audio

import android.webkit.WebView

import java.lang.ref.WeakReference

object AppGlobals {
    var webViewRef: WeakReference<WebView>? = null
}

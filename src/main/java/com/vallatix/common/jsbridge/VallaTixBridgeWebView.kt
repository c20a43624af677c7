package com.vallatix.common.jsbridge

import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * The app's bridge web view: the kind WebViewPool builds, keeps and hands out to the H5 pages.
 */
class VallaTixBridgeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BridgeWebView(context, attrs)

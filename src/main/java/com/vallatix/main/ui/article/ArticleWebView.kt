/*
 * A BridgeWebView subclass whose one- and two-argument constructors delegate to the three-argument
 * one, passing null attributes and a zero default style where they are missing.
 */
package com.vallatix.main.ui.article

import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

class ArticleWebView : BridgeWebView {

    constructor(context: Context) : this(context, null,0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        var a_onCreated: Long = System.currentTimeMillis()
        post {
            var b_runnable: Long = System.currentTimeMillis()
        }
    }


}

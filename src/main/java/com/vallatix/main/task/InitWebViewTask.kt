/*
 * Startup task preloading the WebView pool; needWait returns false so it is not waited on.
 */
package com.vallatix.main.task

import com.vallatix.common.jsbridge.WebViewPool
import com.vallatix.stater.task.Task

/**
 * 预加载 WebView
 */
class InitWebViewTask: Task() {
    override fun run() {
        WebViewPool.getInstance().preload()
    }

    override fun needWait(): Boolean {
        // 异步任务
        return false
    }
}

package com.vallatix.common.audio

import android.webkit.WebView
import org.json.JSONObject

/**
 * 向 H5 发送音频事件
 *
 * @param json 要发送的 JSON 对象
 */
fun WebView.sendToH5(json: JSONObject) {
    // JSONObject's string form is a JSON literal, so it passes directly as a JS object argument.
    val js = "window.onAudioPlayEvent($json)"
    // evaluateJavascript must run on the WebView's UI thread.
    post {
        evaluateJavascript(js, null)
    }
}

/**
 * The same, with the web view passed first.
 */
@JvmName("sendToH5Of")
fun sendToH5(webView: WebView, json: JSONObject) = webView.sendToH5(json)

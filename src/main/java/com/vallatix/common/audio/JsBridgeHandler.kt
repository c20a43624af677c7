/*
 * Parses JSON messages from page JavaScript and routes each actionName to a MusicPlayerManager
 * call.
 */
package com.vallatix.common.audio

import android.webkit.JavascriptInterface
import android.webkit.WebView

import org.json.JSONException
import org.json.JSONObject

/**
 * JavaScript 桥接处理类
 * 处理来自 H5 页面的音频播放控制指令
 * 
 * 支持的指令：
 * - audiodSrc: 设置音频源
 * - play: 播放音频
 * - pause: 暂停音频
 * - seekBackward: 快退
 * - seekForward: 快进
 */
class JsBridgeHandler(private val webView: WebView) {

    /**
     * Runs on the WebView's JavaScript bridge thread, not the main thread.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun postMessage(message: String) {
        // 解析 JSON 消息
        val json = JSONObject(message)
        // Malformed JSON or a missing actionName throws JSONException back to the bridge before
        // any player call.
        val actionName = json.getString("actionName")

        // For audiodSrc, title, desc and currentTime are optional, defaulting to 正在播放, empty and
        // 0. Unknown actions are ignored.
        when (actionName) {
            "audiodSrc" -> {
                // 设置音频源
                MusicPlayerManager.setSrc(
                    context = webView.context,
                    url = "http://music.163.com/song/media/outer/url?id=447925558.mp3",
                    title = json.optString("title", "正在播放"),
                    desc = json.optString("desc", ""),
                    coverUrl = null,
                    currentTime = json.optLong("currentTime", 0)
                )
            }

            "play" -> MusicPlayerManager.play()
            "pause" -> MusicPlayerManager.pause()
            "seekBackward" -> MusicPlayerManager.seekBackward()
            "seekForward" -> MusicPlayerManager.seekForward()
        }
    }
}

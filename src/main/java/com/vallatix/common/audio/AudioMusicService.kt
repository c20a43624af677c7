/*
 * A started, unbound service that shows a notification built from its start intent and, on
 * destruction, stops MusicPlayerManager playback and removes that notification. Each start command
 * is first reported to the analytics helper. Failures in either path are caught and logged, never
 * propagated.
 */
package com.vallatix.common.audio

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class AudioMusicService : Service() {

    companion object {
        private const val TAG = "MusicService"

        /**
         * Uses an explicit Intent for this class, so onDestroy runs only if the service was
         * running.
         */
        fun stopService(context: Context) {
            Log.d(TAG, "stopService 被调用")
            try {
                val intent = Intent(context, AudioMusicService::class.java)
                context.stopService(intent)
                Log.d(TAG, "服务已停止")
            } catch (e: Exception) {
                Log.e(TAG, "停止服务失败: ${e.message}")
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate 被调用")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        Log.d(TAG, "onStartCommand 被调用")
        try {
            // 获取通知内容
            val title = intent?.getStringExtra("title") ?: ""
            // A missing extra, or a null intent after a sticky restart, yields empty strings.
            val desc = intent?.getStringExtra("desc") ?: ""

            // 显示通知
            NotificationHandler.showNotification(this, title, desc)
            Log.d(TAG, "通知已显示")
        } catch (e: Exception) {
            Log.e(TAG, "显示通知失败: ${e.message}")
        }
        // START_STICKY lets the system recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.d(TAG, "onBind 被调用")
        // Binding is not supported, so the service can only be started.
        return null
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy 被调用")
        super.onDestroy()
        // If stop throws, cancelNotification is skipped and the notification stays.
        try {
            // 停止播放
            MusicPlayerManager.stop()

            // 移除通知
            NotificationHandler.cancelNotification(this)
            Log.d(TAG, "服务已停止")
        } catch (e: Exception) {
            Log.e(TAG, "停止服务失败: ${e.message}")
        }
    }
}

/*
 * Receives the notification's button broadcasts and turns each Intent action into a
 * MusicPlayerManager call, ignoring any action not listed. Forward moves 30 seconds ahead and
 * rewind 15 seconds back, and "skip_next" and "skip_previous" do the same. "change_speed" and
 * "close" also update or remove the notification.
 */
package com.vallatix.common.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (intent.action) {
            "play" -> MusicPlayerManager.play()
            "pause" -> MusicPlayerManager.pause()
            "skip_previous" -> MusicPlayerManager.seekBackward(15000L)
            "skip_next" -> MusicPlayerManager.seekForward(30000L)
            "forward" -> MusicPlayerManager.seekForward(30000L)
            "rewind" -> MusicPlayerManager.seekBackward(15000L)
            "seek_to" -> {
                // The extra is a percent of the track: 25 with a duration of 180000 seeks to
                // 45000. A missing extra reads as 0 and seeks to the start.
                val position = intent.getIntExtra("position", 0)
                val duration = MusicPlayerManager.getDuration()
                val seekPosition = (position * duration) / 100 // 将进度百分比转换为毫秒
                MusicPlayerManager.seekTo(seekPosition)
            }
            "change_speed" -> {
                // 处理倍速切换
                MusicPlayerManager.nextSpeed()
                // 更新通知显示当前倍速, keeping the track's title, artist and cover
                NotificationHandler.showNotification(context, MusicPlayerManager.currentTitle, MusicPlayerManager.currentArtist, MusicPlayerManager.currentAlbumArt)
            }
            "close" -> {
                // 完全关闭播放
                MusicPlayerManager.stop()
                // 移除通知
                NotificationHandler.cancelNotification(context)
                // 停止服务
                AudioMusicService.stopService(context)
            }
        }
    }
}

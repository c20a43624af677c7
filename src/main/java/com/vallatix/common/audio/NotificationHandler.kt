/*
 * Builds and posts the ongoing media-playback notification, and turns each of its buttons into a
 * PendingIntent. showNotification reads play state, position and duration from MusicPlayerManager
 * and pushes metadata and playback state to the media session. It then builds a MediaStyle
 * notification whose three actions are broadcasts handled by NotificationReceiver and whose tap
 * opens the player activity. Everything uses notification id 1 and channel "media_channel", so
 * each call replaces the previous notification and cancelNotification removes it. When the context
 * is a Service, the same notification also makes that service run in the foreground.
 */
package com.vallatix.common.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle as MediaStyleCompat
import com.vallatix.common.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object NotificationHandler {

    /**
     * These two strings equal the "seek_to" action and the "position" extra that
     * NotificationReceiver matches as literals, so a change here must be made there too.
     */
    private const val ACTION_SEEK_TO = "seek_to"
    private const val EXTRA_POSITION = "position"

    fun showNotification(
        context: Context,
        title: String = "",
        artist: String = "",
        albumArt: Bitmap? = null
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 渠道媒体播放
            val notificationChannel = NotificationChannel("media_channel", "媒体播放", NotificationManager.IMPORTANCE_DEFAULT)
                .apply {
                    setShowBadge(false)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                }
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(notificationChannel)
        }

        // Play state is read once so the icon, the broadcast action and the label always agree:
        // while playing it shows pause and sends "pause"; while paused it shows play and sends
        // "play".
        val isPlaying = MusicPlayerManager.isPlaying()
        val playPauseIcon = if (isPlaying) {
            R.drawable.icon_audio_pause
        } else {
            R.drawable.icon_audio_play2
        }
        val action = if (isPlaying) "pause" else "play"
        val actionText = if (isPlaying) "暂停" else "播放"

        val position = MusicPlayerManager.getPosition()
        val duration = MusicPlayerManager.getDuration()
        // Percent of the track played, for the 0 to 100 progress bar: position 45000 with duration
        // 180000 gives 25. A duration of zero or less yields 0 and avoids dividing by zero.
        val progress = if (duration > 0) {
            (position * 100 / duration).toInt()
        } else {
            0
        }

        // 更新媒体信息
        MusicPlayerManager.setMediaMetadata(
            title = title,
            artist = artist,
            albumArt = albumArt,
            duration = duration
        )

        // 更新播放状态
        MusicPlayerManager.updatePlaybackState(
            isPlaying = isPlaying,
            position = position,
            speed = MusicPlayerManager.getCurrentSpeed()
        )
        // Compact view indices 0, 1 and 2 refer to the actions in the order they are added below:
        // rewind, play or pause, forward. Adding or reordering actions changes which buttons show
        // when the notification is collapsed.
        val builder = NotificationCompat.Builder(context, "media_channel")
            .setSmallIcon(R.drawable.icon_applogo)
            .setContentTitle(title)
            .setContentText(artist)
            .setLargeIcon(albumArt)
            // 使用 MediaStyle
            .setStyle(
                MediaStyleCompat()
                    .setMediaSession(MusicPlayerManager.getMediaSession()?.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2) // 紧凑视图中显示的按钮
                    .setShowCancelButton(true) // 显示关闭按钮
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOnlyAlertOnce(true)
            .setProgress(100, progress, false)
            .setOngoing(true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setCategory(Notification.CATEGORY_TRANSPORT)
            .setContentIntent(getActionIntent(context, "open_player"))
            .addAction(
                R.drawable.icon_audio_rewind15,
                "快退",
                getActionIntent(context, "rewind")
            )
            .addAction(
                playPauseIcon,
                actionText,
                getActionIntent(context, action)
            )
            .addAction(
                R.drawable.icon_audio_forward30,
                "快进",
                getActionIntent(context, "forward")
            )
        // Any exception from building, posting or starting the foreground service is dropped, so
        // callers never see a failure.
        try {
            val notification = builder.build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Id 1 is shared with startForeground and cancelNotification, and reusing it replaces
            // the existing notification instead of adding a second one.
            notificationManager.notify(1, notification)
            PushAutoTrackHelper.onNotify(notificationManager, 1, notification)
            if (context is Service) {
                context.startForeground(1, notification)
            }
        } catch (e: Exception) {
            // 通知发送失败时忽略
        }
    }

    private fun getActionIntent(context: Context, action: String): PendingIntent {
        val intent: Intent
        if (action == "open_player") {
            // 打开播放页面的Intent
            intent = Intent(context, Class.forName("com.vallatix.main.player.AudioPlayerActivity")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("from_notification", true)
            }
        } else {
            // 其他操作的Intent
            intent = Intent(context, NotificationReceiver::class.java).apply {
                this.action = action
            }
        }

        return if (action == "open_player") {
            // 使用getActivity来启动Activity
            val requestCode = action.hashCode()
            // The request code is the action's hash, so each action gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent for the same action, and
            // FLAG_IMMUTABLE is required from Android 12 unless FLAG_MUTABLE is chosen.
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, pendingFlags)
            PendingIntent.getActivity(
                context, requestCode,
                intent,
                pendingFlags
            ).also {
                PushAutoTrackHelper.hookPendingIntentGetActivity(
                    it, context, requestCode, intent, pendingFlags
                )
            }
        } else {
            // 使用getBroadcast来发送广播
            val requestCode = action.hashCode()
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, pendingFlags)
            PendingIntent.getBroadcast(
                context, requestCode,
                intent,
                pendingFlags
            ).also {
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                    it, context, requestCode, intent, pendingFlags
                )
            }
        }

    }

    /**
     * Removes notification 1 only and leaves the player and any service as they are, which is why
     * the "close" handling in NotificationReceiver also stops both.
     */
    fun cancelNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
    }

}

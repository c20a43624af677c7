/*
 * Keeps one process-wide ExoPlayer and one MediaSessionCompat, and ties playback to audio focus, a
 * foreground service, a media notification and JSON events sent to a web view through sendToH5.
 * init must run first: it keeps a weak application context, builds the player, whose listener
 * reports state and progress, and creates the session, whose callbacks route back into play,
 * pause, stop and the seek methods. setSrc stores the track text, loads the cover art with Glide,
 * prepares the player and leaves autoplay to the ready callback. Most controls post to the main
 * thread, take or drop focus and refresh the notification. stop sets the player, session and
 * context to null, so init must run again before playback can resume.
 */
package com.vallatix.common.audio

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vallatix.common.R
import com.vallatix.eventtrack.EventTrack
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * As a Kotlin object, every field here is one shared state for the whole process, written from
 * main-thread posts and from player, session and Glide callbacks.
 */
object MusicPlayerManager {
    // 播放器配置
    internal var player: Player? = null
    /**
     * Null before init and after stop, and then setMediaMetadata and updatePlaybackState do
     * nothing.
     */
    var mediaSession: MediaSessionCompat? = null

    // 状态管理
    private val speedList = listOf(1.0f, 1.5f, 2.0f)

    // 当前播放信息
    var currentUrl = ""
    /**
     * Holds only until the first setSrc, which stores an empty string when the title is null.
     */
    var currentTitle = "正在播放"
    var currentArtist = ""
    /**
     * Written only when a Glide load ends. A new setSrc with a cover URL keeps the previous bitmap
     * until then, so play may show the old art in the notification.
     */
    var currentAlbumArt: Bitmap? = null

    /**
     * A one-shot flag: setSrc sets it and the STATE_READY callback clears it.
     */
    var mAutoplay: Boolean = false

    /**
     * Index into speedList, always 0 to 2, because it is only assigned from a non-negative indexOf
     * or a modulo.
     */
    private var currentSpeedIndex = 0
    /**
     * Weak, and holds the application context, so no activity is kept alive. stop clears it.
     */
    private var contextRef: WeakReference<Context>? = null
    internal val context: Context?
        get() = contextRef?.get()

    // 音频焦点管理
    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    private var hasAudioFocus = false
    /**
     * The pre-Android-O path registers and abandons focus with this same listener object, so the
     * abandon call matches the request.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleAudioFocusChange(focusChange)
    }
    var mediaItem: MediaItem = MediaItem.EMPTY
    /**
     * Milliseconds. play seeks here before starting, and pause and seekTo keep it current, so a
     * resume continues from the last known point.
     */
    var currentStartPosition: Long = 0L

    // 初始化
    fun init(context: Context) {
        contextRef = WeakReference(context.applicationContext)
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        player = ExoPlayer.Builder(context.applicationContext).build().apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Each change in playing state is copied into the session, with the live
                    // position and the list-based speed.
                    updatePlaybackState(isPlaying, getPosition(), currentSpeed)
                    if (isPlaying) {
                        notifyStateChange("playing")
                        startProgressSync()
                    } else {
                        stopProgressSync()
                        notifyStateChange("paused")
                    }
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // 在音频准备完成后检查 mAutoplay
                            if (mAutoplay) {
                                mAutoplay = false // 标记已自动播放
                                MusicPlayerManager.play()
                            }
                        }

                        // At the end the track rewinds to 0 and pauses. pause also releases focus
                        // and saves the position, so the next play starts from the beginning.
                        Player.STATE_ENDED -> {
                            currentStartPosition = 0
                            player?.seekTo(0)
                            MusicPlayerManager.pause()
                        }
                    }
                }

                // Errors go both to analytics and to the page, with a fallback text when the
                // exception has no message.
                override fun onPlayerError(error: PlaybackException) {
                    EventTrack.getInstance().track(
                        "play_error", mapOf(
                            "message" to (error.message ?: "播放出错")
                        )
                    )
                    notifyStateChange("error", error.message ?: "播放出错")

                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {

                }

            })
        }

        // 创建 MediaSession
        mediaSession = MediaSessionCompat(context, "MusicSession").apply {
            setActive(true)
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    play()
                }

                override fun onPause() {
                    pause()
                }

                override fun onStop() {
                    stop()
                }

                override fun onSeekTo(pos: Long) {
                    seekTo(pos)
                }

                // These action ids match the custom actions that updatePlaybackState advertises.
                override fun onCustomAction(action: String?, extras: Bundle?) {
                    when (action) {
                        "rewind" -> seekBackward()
                        "forward" -> seekForward()
                    }
                }
            })
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                        MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
                        MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS
            )
        }
    }

    // 请求音频焦点
    private fun requestAudioFocus(): Boolean {
        // Returns false before init, so play stops without starting the player.
        val audioManager = this.audioManager ?: return false

        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            // A new request is built on each call and stored, so abandonAudioFocus releases the
            // last one requested.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener { focusChange ->
                    handleAudioFocusChange(focusChange)
                }
                .build()

            audioManager.requestAudioFocus(audioFocusRequest!!)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        hasAudioFocus = when (result) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> true
            else -> false
        }

        return hasAudioFocus
    }

    // 释放音频焦点
    private fun abandonAudioFocus() {
        val audioManager = this.audioManager ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If focus was never requested there is no stored request, and nothing is abandoned.
            audioFocusRequest?.let { request ->
                audioManager.abandonAudioFocusRequest(request)
            }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }

        hasAudioFocus = false
    }

    // 处理音频焦点变化
    private fun handleAudioFocusChange(focusChange: Int) {
        // Both loss cases call pause, which also abandons focus. The GAIN branch only resets the
        // volume, so playback never resumes by itself; only play starts it again.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                // 失去焦点，暂停播放
                pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // 暂时失去焦点，暂停播放
                pause()
            }

            // Ducking lowers the volume to 0.3, and only a later AUDIOFOCUS_GAIN sets it back to
            // 1.0.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // 可以降低音量继续播放
                runOnMainThread { player?.volume = 0.3f }
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                // 重新获得焦点，恢复音量
                runOnMainThread { player?.volume = 1.0f }
            }
        }
    }


    /**
     * On the main thread the action runs inline. Otherwise it is posted, so play, pause, seekTo
     * and stop may return before their work is done.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            Handler(Looper.getMainLooper()).post { action() }
        }
    }

    // 媒体源, with the names the page's audio bridge uses (desc is the artist line, coverUrl the art)
    fun setSrc(context: Context, url: String?, title: String?, desc: String?, coverUrl: String?, currentTime: Long) =
        setSrc(context, url, title, desc, coverUrl, currentTime, false)

    // 媒体源
    fun setSrc(
        context: Context,
        url: String?,
        title: String?,
        artist: String?,
        albumArt: String?,
        startPosition: Long = 0,
        autoplay: Boolean = false
    ) {
        // Null inputs become empty strings, so the getters and the notification never see null.
        currentUrl = url ?: ""
        currentTitle = title ?: ""
        currentArtist = artist ?: ""
        // Only exceptions thrown while starting the Glide load land here. A failure during the
        // load arrives in onLoadFailed instead.
        try {
            if (albumArt != null) {
                Glide.with(context)
                    .asBitmap()
                    .load(albumArt)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The notification and session metadata are refreshed only here, once
                            // the art is ready, and the metadata duration is passed as 0.
                            currentAlbumArt = resource
                            // 更新通知和媒体信息（确保UI更新可以在主线程执行）
                            runOnMainThread {
                                context.let { ctx ->
                                    NotificationHandler.showNotification(
                                        ctx,
                                        currentTitle,
                                        currentArtist,
                                        resource
                                    )
                                    setMediaMetadata(currentTitle, currentArtist, resource, 0)
                                }
                            }
                        }

                        // Clearing the load keeps the bitmap already stored.
                        override fun onLoadCleared(placeholder: Drawable?) = Unit
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            currentAlbumArt = null
                            runOnMainThread {
                                context.let {
                                    NotificationHandler.showNotification(
                                        it,
                                        currentTitle,
                                        currentArtist,
                                        null
                                    )
                                    setMediaMetadata(currentTitle, currentArtist, null, 0)
                                }
                            }
                        }
                    })
            } else {
                // With no cover URL the art is cleared, but the notification is not refreshed
                // until the next play, pause or seek.
                currentAlbumArt = null
            }
        } catch (e: Exception) {
            currentAlbumArt = null
        }

        // The caller's start time is in seconds: 90 becomes 90000 ms. Nothing seeks here; play
        // applies the value later.
        currentStartPosition = startPosition * 1000
        // A null URL becomes an empty string here, so the player still gets an item.
        mediaItem = MediaItem.fromUri(currentUrl)
        player?.setMediaItem(mediaItem)

        // 仅记录自动播放标记，准备完成后由播放器回调触发播放
        mAutoplay = autoplay

        // Unlike the controls, setSrc calls the player directly without runOnMainThread, so it has
        // to run on the thread the player was built on.
        player?.prepare()
    }


    // 核心控制方法
    fun play() = runOnMainThread {
        if (player == null) return@runOnMainThread

        // Without granted focus nothing plays, and that includes the delayed-focus answer.
        val focusGranted = requestAudioFocus()
        if (!focusGranted) return@runOnMainThread

        // A saved position at or past a known duration restarts from zero instead of seeking
        // to the end.
        if (duration > 0 && currentStartPosition >= duration) {
            // ExoPlayer reports an unknown duration as a negative value, so the guard applies only
            // once the length is known. For example, a saved 180000 ms on a 180000 ms track starts
            // again at 0.
            currentStartPosition = 0
        }

        // 恢复播放位置
        if (currentStartPosition > 0) {
            // This already runs on the main thread, so seekTo runs inline before player.play. It
            // also re-stores the same position.
            seekTo(currentStartPosition)
        }

        // 启动前台服务
        context?.let { ctx ->
            if (!isServiceRunning(ctx, AudioMusicService::class.java)) {
                // The service gets the title under "title" and the artist under "desc".
                val serviceIntent = Intent(ctx, AudioMusicService::class.java).apply {
                    putExtra("title", currentTitle)
                    putExtra("desc", currentArtist)
                }
                // The service is started only when it is not already listed as running, so
                // repeated play calls do not start it again.
                startService(serviceIntent)
            }
        }

        // Playback starts only after the focus check, the position restore and the service start.
        player?.play()
        context?.let {
            NotificationHandler.showNotification(it, currentTitle, currentArtist, currentAlbumArt)
        }
    }

    fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        Intent(context, serviceClass)
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null service list is treated as not running.
        for (service in manager.getRunningServices(Int.MAX_VALUE) ?: return false) {
            // Matches by class name only, across the list the ActivityManager returns.
            if (service.service.className == serviceClass.name) {
                return true
            }
        }
        return false
    }

    fun pause() = runOnMainThread {
        // Focus is released before pausing, and the position read after the pause becomes the
        // point the next play seeks to.
        abandonAudioFocus()
        player?.pause()
        currentStartPosition = getPosition()
        context?.let {
            NotificationHandler.showNotification(it, currentTitle, currentArtist, currentAlbumArt)
        }

    }

    fun seekForward(ms: Long = 30000) {
        // Not clamped to the duration: at 100000 ms the target is 130000 ms.
        val targetPos = getPosition().plus(ms)
        seekTo(targetPos)

        // The page gets the new time at once, without waiting for the next one-second tick. The
        // position is in seconds, from the computed target rather than the player.
        AppGlobals.webViewRef?.get()?.let {
            // 发送状态通知到JS层
            sendToH5(it, JSONObject().apply {
                put("event", "timeUpdate")
                put("data", JSONObject().apply {
                    put("currentTime", targetPos / 1000.0) // 毫秒转秒
                    put("duration", MusicPlayerManager.duration / 1000.0)
                })
            })
        }
    }

    fun seekBackward(ms: Long = 15000) {
        // Clamped at zero: at 10000 ms, going back 15000 ms lands on 0.
        val targetPos = getPosition().minus(ms).coerceAtLeast(0)
        seekTo(targetPos)


        AppGlobals.webViewRef?.get()?.let {
            // 发送状态通知到JS层
            sendToH5(it, JSONObject().apply {
                put("event", "timeUpdate")
                put("data", JSONObject().apply {
                    put("currentTime", targetPos / 1000.0) // 毫秒转秒
                    put("duration", MusicPlayerManager.duration / 1000.0)
                })
            })
        }
    }


    fun seekTo(position: Long) = runOnMainThread {
        // Storing the target first means a later play seeks here, even if the player was not ready
        // to seek.
        currentStartPosition = position
        player?.seekTo(position)
        updatePlaybackState(isPlaying, position, currentSpeed)
        context?.let {
            NotificationHandler.showNotification(it, currentTitle, currentArtist, currentAlbumArt)
        }
    }

    fun getPosition(): Long {
        // Milliseconds. Returns 0 before init and after stop.
        return player?.currentPosition ?: 0
    }

    fun getBufferedPosition(): Long {
        return player?.bufferedPosition ?: 0
    }

    // 服务管理
    private fun startService(intent: Intent) {
        // startForegroundService requires the started service to promote itself to the foreground
        // within the platform's time limit.
        context?.let { ctx ->
            ContextCompat.startForegroundService(ctx, intent)
        }
    }

    /**
     * Sends {"event":"stateChange","data":{"state","msg"}}. This object uses the states playing,
     * paused, error and stopped.
     */
    internal fun notifyStateChange(state: String, msg: String = "") {
        AppGlobals.webViewRef?.get()?.let {
            // 发送状态通知到JS层
            sendToH5(it, JSONObject().apply {
                put("event", "stateChange")
                put("data", JSONObject().apply {
                    put("state", state)
                    put("msg", msg)
                })
            })
        }
    }

    /**
     * Runs on the main looper, so each tick reads the player on the main thread.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    private var progressTask: Runnable? = null

    internal fun stopProgressSync() {
        // Removing the pending runnable ends the self-reposting chain; clearing the field lets a
        // later start begin a new one.
        progressTask?.let { progressHandler.removeCallbacks(it) }
        progressTask = null
    }

    internal fun startProgressSync() {
        // Any earlier chain is stopped first, so repeated playing callbacks never run two loops
        // and double the update rate.
        stopProgressSync()
        val handler = progressHandler

        val updateTask = object : Runnable {
            override fun run() {

                AppGlobals.webViewRef?.get()?.let {
                    // 发送状态通知到JS层
                    sendToH5(it, JSONObject().apply {
                        put("event", "timeUpdate")
                        put("data", JSONObject().apply {
                            // Position and duration are sent in seconds, computed each tick from
                            // the player.
                            put("currentTime", getPosition() / 1000.0) // 毫秒转秒
                            put("duration", duration / 1000.0)
                        })
                    })
                }
                // 每秒同步一次（可根据需要调整间隔）
                handler.postDelayed(this, 1000)
            }
        }

        // 启动定时任务
        progressTask = updateTask
        // The first update is sent right away, and each run then re-posts itself one second later.
        handler.post(updateTask)
    }

    /**
     * Only Android 13 and later need a runtime request to post notifications. Older versions fall
     * through without asking.
     */
    fun ensureNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The answer arrives in the activity's permission-result callback with request
                // code 100.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100 // 自定义请求码
                )
            }
        }
    }

    // 状态管理
    fun setSpeed(speed: Float) = run {
        // A speed from the list also moves currentSpeedIndex, so currentSpeed reports it.
        speedList.indexOf(speed).takeIf { it >= 0 }?.let { currentSpeedIndex = it }
        // A speed not in the list is still applied to the player, but the index stays put. After
        // setSpeed(1.25f), currentSpeed still reports the previous list value.
        runOnMainThread { player?.setPlaybackParameters(PlaybackParameters(speed)) }
    }

    fun stop() {
        // Returns at once when there is no player, so a second stop, or one before init, does
        // nothing.
        player ?: return
        runOnMainThread {
            stopProgressSync()
            abandonAudioFocus()
            // The player is released before the field is set to null, so later controls see null
            // and return.
            player?.release()
            player = null
            mediaSession?.release()
            mediaSession = null
            notifyStateChange("stopped")
            // The notification and service are stopped before the context reference is cleared
            // below, because both need the context.
            context?.let {
                NotificationHandler.cancelNotification(it)
                AudioMusicService.stopService(it) // 停止服务
            }
            contextRef?.clear()
            contextRef = null
        }
    }

    // 播放状态与当前倍速
    val isPlaying: Boolean get() = player?.isPlaying == true

    // The same states for callers that ask for them by call
    @JvmName("isPlayingNow")
    fun isPlaying(): Boolean = isPlaying

    /**
     * The duration property already creates a JVM getter named getDuration, so this function needs
     * another JVM name to avoid a clashing signature. The same applies to the isPlaying,
     * currentSpeed and mediaSession members.
     */
    @JvmName("durationNow")
    fun getDuration(): Long = duration

    @JvmName("currentSpeedNow")
    fun getCurrentSpeed(): Float = currentSpeed

    @JvmName("mediaSessionNow")
    fun getMediaSession(): MediaSessionCompat? = mediaSession
    /**
     * Reports the list entry for the stored index, which can differ from the player's real speed
     * after an off-list setSpeed.
     */
    val currentSpeed: Float get() = speedList[currentSpeedIndex]

    fun nextSpeed() {

        // Cycles 1.0, 1.5, 2.0 and back: from index 2, (2 + 1) % 3 gives 0.
        currentSpeedIndex = (currentSpeedIndex + 1) % speedList.size
        // setSpeed finds the same index again, so the index and the player stay in step.
        setSpeed(speedList[currentSpeedIndex])
    }

    // 通过播放器获取时长
    val duration: Long
        get() = player?.duration ?: 0

    fun setMediaMetadata(title: String, artist: String, albumArt: Bitmap?, duration: Long) {
        // A recycled bitmap leaves the old metadata unchanged, with no update at all.
        if (albumArt?.isRecycled == true) return
        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder().apply {
                putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
                putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            }.build()
        )
    }

    /**
     * Only playing or paused is reported. Callers other than the player listener and seekTo get a
     * speed of 1.
     */
    fun updatePlaybackState(isPlaying: Boolean, position: Long, speed: Float = 1f) {
        val state = if (isPlaying) {
            PlaybackStateCompat.STATE_PLAYING
        } else {
            PlaybackStateCompat.STATE_PAUSED
        }

        // The session state is replaced on each call, with the same action set and the rewind and
        // forward custom actions each time.
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(state, position, speed)
                .setActions(
                    // 核心控制
                    PlaybackStateCompat.ACTION_PLAY
                            or PlaybackStateCompat.ACTION_PAUSE
                            // 上一首/下一首
                            or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                            or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                            // 进度控制
                            or PlaybackStateCompat.ACTION_SEEK_TO
                )
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "rewind",
                        "快退",
                        R.drawable.icon_audio_rewind15
                    ).build()
                )
                .addCustomAction(
                    PlaybackStateCompat.CustomAction.Builder(
                        "forward",
                        "快进",
                        R.drawable.icon_audio_forward30
                    ).build()
                )
                .build()
        )
    }

}

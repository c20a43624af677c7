/*
 * Runs a foreground service that owns a media session and its media-style notification. onCreate
 * registers a low-importance notification channel on Android O and later. It then builds the
 * session, whose transport callbacks forward play, pause, skip and seek to SharedModule.instance
 * when one exists. onStartCommand hands any media-button intent to the session and moves the
 * service to the foreground with a placeholder notification. Bound clients get this instance
 * through LocalBinder and refresh the notification with updateNotification or setActionsEnabled;
 * every rebuild goes through buildNotification, which reads actionsEnabled.
 */
package expo.modules.audioplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

class PlaybackService : Service() {

    companion object {
        /**
         * startForeground and every notify call use this one id, so each update replaces the
         * foreground notification instead of adding a second one.
         */
        const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "audio_player_channel"
        private const val SESSION_TAG = "AudioPlayerSession"
        /**
         * Bitwise or of the PlaybackStateCompat flags gives the single action mask that the
         * initial playback state advertises.
         */
        private const val ALL_ACTIONS =
            PlaybackStateCompat.ACTION_PLAY or
            PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or
            PlaybackStateCompat.ACTION_SEEK_TO
        /** Request code for the toggle play/pause broadcast. */
        private const val REQUEST_TOGGLE_PLAY_PAUSE = 1001
    }

    private val binder = LocalBinder()
    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException;
     * the private setter keeps assignment inside this class.
     */
    lateinit var mediaSession: MediaSessionCompat
        private set
    /**
     * Lazy, so getSystemService runs on first use, after the service has its context attached, not
     * while fields are initialised.
     */
    private val notificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /** Whether the notification shows the play/pause action. */
    @Volatile
    var actionsEnabled = true

    /**
     * Inner, so it holds the enclosing service; clients bound in the same process call getService
     * to reach this running instance.
     */
    inner class LocalBinder : android.os.Binder() {
        fun getService(): PlaybackService = this@PlaybackService
    }

    override fun onCreate() {
        super.onCreate()

        // NotificationChannel exists only from API 26; older versions post without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "音频播放",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "语鲸音频播放控制"
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(channel)
        }

        mediaSession = MediaSessionCompat(this, SESSION_TAG).apply {
            setFlags(
                MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            // Each callback does nothing when SharedModule.instance is null, so remote commands
            // arriving with no module are dropped.
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() { SharedModule.instance?.handleRemotePlay() }
                override fun onPause() { SharedModule.instance?.handleRemotePause() }
                override fun onSkipToNext() { SharedModule.instance?.handleRemoteSkipToNext() }
                override fun onSkipToPrevious() { SharedModule.instance?.handleRemoteSkipToPrevious() }
                override fun onSeekTo(pos: Long) { SharedModule.instance?.handleRemoteSeekTo(pos) }
            })
            // Starting in STATE_BUFFERING at position 0 and speed 0 still advertises ALL_ACTIONS,
            // so controllers can offer these buttons before playback starts.
            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(ALL_ACTIONS)
                    .setState(PlaybackStateCompat.STATE_BUFFERING, 0L, 0f)
                    .build()
            )
            isActive = true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Passes a media-button key event to the session callback above; a null or
        // non-media-button intent is ignored.
        MediaButtonReceiver.handleIntent(mediaSession, intent)
        // Runs on every start command, so each start resets the notification to the placeholder
        // title with no artist or artwork.
        startForeground(NOTIFICATION_ID, buildNotification("准备中…", null, null))
        // START_STICKY lets the system recreate the service with a null intent, which the
        // handleIntent call above tolerates.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        mediaSession.release()
        super.onDestroy()
    }

    fun updateNotification(title: String, artist: String?, artwork: Bitmap? = null) {
        // The same id replaces the shown notification; leaving artwork out drops any earlier large
        // icon.
        notificationManager.notify(NOTIFICATION_ID, buildNotification(title, artist, artwork))
    }

    fun setActionsEnabled(
        enabled: Boolean,
        title: String?,
        artist: String?,
        artwork: Bitmap? = null
    ) {
        // When title is null, only the flag changes and the visible notification keeps its old
        // actions until the next rebuild.
        actionsEnabled = enabled
        if (title != null) {
            notificationManager.notify(
                NOTIFICATION_ID,
                buildNotification(title, artist, artwork)
            )
        }
    }

    /**
     * Build the media notification with a single play/pause action
     * (shown only while actions are enabled).
     */
    private fun buildNotification(
        title: String,
        artist: String?,
        artwork: Bitmap?
    ): android.app.Notification {
        // PendingIntent for the toggle play/pause button — routed through
        // RemoteCommandReceiver so it reaches SharedModule directly.
        val cancelIntent = PendingIntent.getBroadcast(
            this,
            REQUEST_TOGGLE_PLAY_PAUSE,
            Intent(this, RemoteCommandReceiver::class.java).apply {
                action = RemoteCommandReceiver.ACTION_TOGGLE_PLAY_PAUSE
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The cancel button fires the same toggle broadcast as the play/pause action.
        val mediaStyle = NotificationCompat.MediaStyle()
            .setMediaSession(mediaSession.sessionToken)
            .setCancelButtonIntent(cancelIntent)
            .setShowCancelButton(true)

        // A null artist falls back to a fixed label.
        val builder = androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(artist ?: "语鲸")
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setStyle(mediaStyle)
            .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)

        // The play/pause action is the first and only action added, so compact-view index 0 points
        // at it. When actions are disabled, no index is set because no action exists; mediaStyle
        // can still be changed here because the builder applies the style object only in build.
        if (actionsEnabled) {
            // ⏯ Play / Pause
            builder.addAction(
                androidx.core.app.NotificationCompat.Action(
                    android.R.drawable.ic_media_pause,
                    "播放/暂停",
                    cancelIntent
                )
            )
            // Show the single play/pause action in compact (collapsed) view
            mediaStyle.setShowActionsInCompactView(0)
        }

        if (artwork != null) {
            builder.setLargeIcon(artwork)
        }

        return builder.build()
    }
}

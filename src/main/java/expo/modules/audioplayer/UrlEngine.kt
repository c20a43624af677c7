/*
 * Plays one audio URL through an ExoPlayer bound to the main looper, and reports state changes,
 * progress, end and errors through optional callbacks. Every public call goes through runOnMain,
 * so player work always happens on the main thread. load prepares the media, and the listener
 * starts playback once the player reports ready, unless the engine was paused first. While the
 * state is PLAYING, a handler loop reports position every 200 ms. A playback error first retries
 * once with the fallback URL, and only then reports ERROR.
 */
package expo.modules.audioplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

class UrlEngine(private val context: Context) {

    enum class State { IDLE, PREPARING, PLAYING, PAUSED, ENDED, ERROR }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Because the player is tied to the main looper, every call to it must be made from the main
     * thread.
     */
    private val player: ExoPlayer = ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).build()

    var state: State = State.IDLE
        private set

    var onProgress: ((positionMs: Long, durationMs: Long) -> Unit)? = null
    var onStateChange: ((State) -> Unit)? = null
    var onEnded: (() -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null

    /**
     * The fallback is used at most once per load.
     */
    private var fallbackUrl: String? = null
    private var progressRunnable: Runnable? = null

    init {
        runOnMain {
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // READY can fire again after a seek or after buffering, which re-invokes
                        // play and restarts the ticker.
                        Player.STATE_READY -> {
                            // 统一在 STATE_READY 后起播（已暂停则不起播）
                            if (state == State.PAUSED) return
                            player.play()
                            state = State.PLAYING
                            onStateChange?.invoke(state)
                            startProgressTicker()
                        }
                        Player.STATE_ENDED -> {
                            state = State.ENDED
                            onStateChange?.invoke(state)
                            onEnded?.invoke()
                            stopProgressTicker()
                        }
                        else -> {}
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // The fallback is cleared before reloading, so if the fallback also fails,
                    // that failure reaches the error branch instead of looping.
                    if (fallbackUrl != null) {
                        val u = fallbackUrl
                        fallbackUrl = null
                        u?.let { load(it, null) }
                    } else {
                        state = State.ERROR
                        onStateChange?.invoke(state)
                        onError?.invoke(error)
                    }
                }
            })
        }
    }

    /**
     * Returns at once, and when called off the main thread the work runs later.
     */
    fun load(url: String, fallbackUrl: String?) = runOnMain {
        this.fallbackUrl = fallbackUrl
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        state = State.PREPARING
        onStateChange?.invoke(state)
    }

    fun pause() = runOnMain {
        player.pause()
        state = State.PAUSED
        onStateChange?.invoke(state)
        stopProgressTicker()
    }

    fun resume() = runOnMain {
        player.play()
        state = State.PLAYING
        onStateChange?.invoke(state)
        startProgressTicker()
    }

    fun seek(toSeconds: Double) = runOnMain {
        // For example, 1.5 s becomes 1500 ms, and toLong drops any fraction of a millisecond.
        val ms = (toSeconds * 1000).toLong()
        player.seekTo(ms)
    }

    fun setRate(rate: Float) = runOnMain {
        player.setPlaybackParameters(PlaybackParameters(rate))
    }

    fun release() = runOnMain {
        stopProgressTicker()
        player.release()
        // State becomes IDLE without calling onStateChange.
        state = State.IDLE
    }

    private fun runOnMain(block: () -> Unit) {
        // Posts are handled in order, so calls made from one background thread keep their order.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post { block() }
    }

    private fun startProgressTicker() {
        // Stops any previous loop first, so repeated resume or READY events never run two tickers.
        stopProgressTicker()
        val r = object : Runnable {
            override fun run() {
                // Once the state leaves PLAYING, the runnable stops reposting itself and the loop
                // ends.
                if (state == State.PLAYING) {
                    val pos = player.currentPosition
                    val dur = player.duration.let {
                        // A negative duration means the length is not yet known, and it is
                        // reported as 0.
                        if (it < 0) 0L else it
                    }
                    onProgress?.invoke(pos, dur)
                    handler.postDelayed(this, 200)
                }
            }
        }
        progressRunnable = r
        handler.post(r)
    }

    private fun stopProgressTicker() {
        progressRunnable?.let { handler.removeCallbacks(it) }
        progressRunnable = null
    }
}

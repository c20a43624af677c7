/*
 * Maps JS calls onto a single active Session and turns engine callbacks into events. startSession
 * must run first: the TTS, rate and skip functions go through requireSession and throw without a
 * session, while play, pause and seek do nothing. startSession also starts and binds
 * PlaybackService and loads the first track. Each track change drops both engines and builds a
 * UrlEngine for pregenerated tracks; a PcmEngine appears only with startTtsStream. The session and
 * service fields are read by the JS functions, the remote handlers and the artwork thread.
 */
package expo.modules.audioplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.os.IBinder
import android.util.Base64
import androidx.core.content.ContextCompat
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import java.net.URL
import kotlin.concurrent.thread

/**
 * Expo module "AudioPlayer": drives one [Session] over its engines ([PcmEngine] for streamed TTS,
 * [UrlEngine] for pregenerated audio), keeps [PlaybackService]'s notification in step and takes the
 * remote commands from the notification and the media session.
 *
 * Events to JS: onStateChange {state}, onProgress {position, duration} (seconds), onDurationKnown
 * {duration}, onTrackChange {index, id}, onTrackEnded {index}, onInterstitialCompleted, onError
 * {message}.
 */
class SharedModule : Module() {

    companion object {
        @Volatile
        var instance: SharedModule? = null
            private set
    }

    private var session: Session? = null
    private var promptPlayer: PromptPlayer? = null
    private var service: PlaybackService? = null
    private var bound = false

    private val context: Context
        get() = appContext.reactContext ?: throw IllegalStateException("React context is not available")

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder that is not a PlaybackService.LocalBinder leaves service null, so
            // updateNotification has no service to call.
            service = (binder as? PlaybackService.LocalBinder)?.getService()
            updateNotification()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    init {
        instance = this
    }

    private fun requireSession(): Session = session ?: throw SharedModuleException("No active session")

    override fun definition() = ModuleDefinition {
        Name("AudioPlayer")

        // tracks: [{id, sourceType, url, fallbackUrl, title, artist, artwork, estimatedDurationMs}]
        Function("startSession") { sourceType: String, tracks: List<Map<String, Any?>>, interstitialAsset: String? ->
            val type = AudioSourceType.valueOf(sourceType)
            // An unknown sourceType has already thrown in valueOf. An empty list is rejected
            // before the old session is released, so a failed call leaves the current session in
            // place.
            if (tracks.isEmpty()) throw SharedModuleException("A session needs at least one track")
            session?.release()
            val s = Session(type, tracks.map { toTrack(it, type) }, interstitialAsset)
            session = s
            val intent = Intent(context, PlaybackService::class.java)
            ContextCompat.startForegroundService(context, intent)
            // bound turns true only when bindService succeeds, so release unbinds only a
            // connection that was made.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) bound = true
            loadCurrentTrack()
            s.id
        }

        // TTS: one stream per track, fed in MP3 chunks (base64) and then finalized.
        Function("startTtsStream") { ttsSessionId: String ->
            val s = requireSession()
            s.ttsSessionId = ttsSessionId
            s.actualTtsDurationMs = null
            // A second startTtsStream on the same track reuses the PcmEngine and only prepares it
            // again; only loadCurrentTrack clears it.
            val engine = s.pcmEngine ?: PcmEngine(context).also { bindPcm(s, it) }
            engine.prepare(ttsSessionId, PcmEngine.INTERSTITIAL_SAMPLE_RATE, 1)
        }

        // appendTtsChunk and finalizeTtsStream throw until startTtsStream has made a PcmEngine for
        // the current track.
        Function("appendTtsChunk") { base64: String, clipStartMs: Int, clipEndMs: Int ->
            val engine = requireSession().pcmEngine ?: throw SharedModuleException("No TTS stream")
            engine.enqueue(Base64.decode(base64, Base64.DEFAULT), clipStartMs, clipEndMs)
        }

        Function("finalizeTtsStream") {
            (requireSession().pcmEngine ?: throw SharedModuleException("No TTS stream")).finalize()
        }

        Function("insertInterstitial") {
            // With no PcmEngine, for instance on a pregenerated track before any TTS stream, this
            // gives false instead of throwing.
            requireSession().pcmEngine?.enqueueAssetSound() ?: false
        }

        Function("play") { play() }
        Function("pause") { pause() }
        Function("seek") { seconds: Double -> seek(seconds) }

        Function("setRate") { rate: Float ->
            val s = requireSession()
            s.pcmEngine?.setRate(rate)
            s.urlEngine?.setRate(rate)
        }

        // Example: on index 0 of three tracks, skipToPrevious asks for -1, gets false and changes
        // nothing; skipToNext loads index 1.
        Function("skipToNext") { skipTo(requireSession().currentIndex + 1) }
        Function("skipToPrevious") { skipTo(requireSession().currentIndex - 1) }

        // The PromptPlayer is created on the first playPrompt and kept for later prompts.
        Function("playPrompt") { asset: String ->
            (promptPlayer ?: PromptPlayer(context).also { promptPlayer = it }).play(asset)
        }

        Function("stopPrompt") { promptPlayer?.stop() }

        Function("setNotificationActionsEnabled") { enabled: Boolean ->
            val track = session?.currentTrack
            // Until the service is bound, this does nothing.
            service?.setActionsEnabled(enabled, track?.title, track?.artist, session?.cachedArtwork?.second)
        }

        // Without a session, or before any state has arrived, this reports IDLE.
        Function("getState") { session?.state?.name ?: PcmEngine.State.IDLE.name }

        Function("release") { release() }
    }

    // ── Remote commands (notification, media session) ───────────────────

    fun handleRemoteTogglePlayPause() {
        // Any state other than PLAYING, including no session, leads to play, which returns at once
        // when there is no session.
        if (session?.state == PcmEngine.State.PLAYING) pause() else play()
    }

    fun handleRemotePlay() = play()

    fun handleRemotePause() = pause()

    fun handleRemoteSkipToNext() {
        session?.let { skipTo(it.currentIndex + 1) }
    }

    fun handleRemoteSkipToPrevious() {
        session?.let { skipTo(it.currentIndex - 1) }
    }

    /**
     * Milliseconds become seconds; 90500 gives 90.5.
     */
    fun handleRemoteSeekTo(positionMs: Long) = seek(positionMs / 1000.0)

    // ── Playback ─────────────────────────────────────────────────────────

    private fun play() {
        val s = session ?: return
        s.pcmEngine?.resume()
        s.urlEngine?.resume()
    }

    private fun pause() {
        val s = session ?: return
        s.pcmEngine?.pause()
        s.urlEngine?.pause()
    }

    private fun seek(seconds: Double) {
        val s = session ?: return
        s.pcmEngine?.seek(seconds)
        s.urlEngine?.seek(seconds)
    }

    /** Returns false when there is no track at [index]. */
    private fun skipTo(index: Int): Boolean {
        val s = session ?: return false
        if (index !in s.tracks.indices) return false
        s.currentIndex = index
        loadCurrentTrack()
        return true
    }

    /**
     * Pregenerated tracks start loading at once; a TTS track waits for JS to open its stream
     * (startTtsStream) after onTrackChange.
     */
    private fun loadCurrentTrack() {
        val s = session ?: return
        val track = s.currentTrack ?: return
        // Both engines are released and the per-track durations reset before onTrackChange, so
        // progress for the new track starts from its estimate, not from the old track's values.
        s.pcmEngine?.release()
        s.pcmEngine = null
        s.urlEngine?.release()
        s.urlEngine = null
        s.ttsSessionId = null
        s.currentTtsDurationMs = track.estimatedDurationMs
        s.actualTtsDurationMs = null
        s.urlDurationMs = null
        sendEvent("onTrackChange", mapOf("index" to s.currentIndex, "id" to track.id))
        if (track.sourceType == AudioSourceType.PREGENERATED) {
            // A pregenerated track without a url throws here, after onTrackChange was sent and the
            // old engines were released.
            val url = track.url ?: throw SharedModuleException("Track ${track.id} has no url")
            UrlEngine(context).also { bindUrl(s, it) }.load(url, track.fallbackUrl)
        }
        updateNotification()
        loadArtwork(s, track)
    }

    private fun bindPcm(s: Session, engine: PcmEngine) {
        s.pcmEngine = engine
        engine.onStateChange = { onState(s, it) }
        // Duration prefers the length the engine reported, then the track's estimate, then 0. For
        // example, an estimate of 120000 ms with no reported length gives 120.0 seconds.
        engine.onProgress = { position ->
            val durationMs = s.actualTtsDurationMs ?: s.currentTtsDurationMs ?: 0
            sendEvent("onProgress", mapOf("position" to position, "duration" to durationMs / 1000.0))
        }
        // The reported seconds are kept as whole milliseconds, so 95.4321 becomes 95432.
        engine.onActualDurationKnown = { seconds ->
            s.actualTtsDurationMs = (seconds * 1000).toInt()
            sendEvent("onDurationKnown", mapOf("duration" to seconds))
        }
        engine.onTrackFinalized = { onTrackEnded(s) }
        engine.onInterstitialCompleted = { sendEvent("onInterstitialCompleted") }
    }

    private fun bindUrl(s: Session, engine: UrlEngine) {
        s.urlEngine = engine
        // UrlEngine states are mapped to PcmEngine.State by name, so each UrlEngine state name
        // must exist there or valueOf throws.
        engine.onStateChange = { onState(s, PcmEngine.State.valueOf(it.name)) }
        // UrlEngine reports milliseconds, which are turned into seconds here; the duration is also
        // kept in urlDurationMs.
        engine.onProgress = { positionMs, durationMs ->
            s.urlDurationMs = durationMs
            sendEvent("onProgress", mapOf("position" to positionMs / 1000.0, "duration" to durationMs / 1000.0))
        }
        engine.onEnded = { onTrackEnded(s) }
        // A throwable without a message is described by its toString.
        engine.onError = { sendEvent("onError", mapOf("message" to (it.message ?: it.toString()))) }
    }

    private fun onState(s: Session, state: PcmEngine.State) {
        // Engines of a session that was replaced no longer speak for the player.
        if (session !== s) return
        s.state = state
        sendEvent("onStateChange", mapOf("state" to state.name))
    }

    /** The finished track is reported, then the next one (if any) is loaded. */
    private fun onTrackEnded(s: Session) {
        // On the last track skipTo gets an index out of range and returns false, so onTrackEnded
        // is sent and nothing further loads.
        if (session !== s) return
        sendEvent("onTrackEnded", mapOf("index" to s.currentIndex))
        skipTo(s.currentIndex + 1)
    }

    private fun release() {
        // The session is released and dropped first. Then the prompt is stopped, and the service
        // is unbound only if binding had succeeded.
        session?.release()
        session = null
        promptPlayer?.stop()
        if (bound) context.unbindService(connection)
        bound = false
        service = null
    }

    // ── Notification ─────────────────────────────────────────────────────

    private fun updateNotification() {
        val s = session ?: return
        val track = s.currentTrack ?: return
        // Artwork is used only when the cached bitmap came from the current track's artwork url;
        // otherwise the notification gets null.
        val artwork = s.cachedArtwork?.takeIf { it.first == track.artwork }?.second
        service?.updateNotification(track.title, track.artist, artwork)
    }

    private fun loadArtwork(s: Session, track: PlayerTrack) {
        val url = track.artwork ?: return
        if (s.cachedArtwork?.first == url) return
        // Download and decode run on a new thread. A failure, or a stream BitmapFactory cannot
        // decode, ends the thread without touching the cache.
        thread(name = "AudioPlayer-Artwork") {
            val bitmap = try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            } ?: return@thread
            // The bitmap is stored on the session the load began for. The url check in
            // updateNotification keeps it off another track's notification.
            s.cachedArtwork = url to bitmap
            updateNotification()
        }
    }

    /**
     * Only id is required. A per-track sourceType overrides the session's type, title falls back
     * to an empty string, and any Number works for estimatedDurationMs, so 125000.0 becomes
     * 125000.
     */
    private fun toTrack(m: Map<String, Any?>, defaultType: AudioSourceType) = PlayerTrack(
        id = m["id"] as? String ?: throw SharedModuleException("A track needs an id"),
        sourceType = (m["sourceType"] as? String)?.let { AudioSourceType.valueOf(it) } ?: defaultType,
        url = m["url"] as? String,
        fallbackUrl = m["fallbackUrl"] as? String,
        title = m["title"] as? String ?: "",
        artist = m["artist"] as? String,
        artwork = m["artwork"] as? String,
        estimatedDurationMs = (m["estimatedDurationMs"] as? Number)?.toInt(),
    )
}

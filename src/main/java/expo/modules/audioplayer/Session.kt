/*
 * Holds the state of one playback: a mutable copy of the tracks, a random UUID id, optional PCM
 * and URL engines, the current index, duration fields, state and cached artwork. currentTrack is
 * null when currentIndex is out of range, for example index 3 with three tracks. release frees
 * both engines and resets state to IDLE.
 */
package expo.modules.audioplayer

import android.graphics.Bitmap
import java.util.UUID

class Session(
    val sourceType: AudioSourceType,
    tracks: List<PlayerTrack>,
    val interstitialAsset: String? = null
) {
    val tracks: MutableList<PlayerTrack> = tracks.toMutableList()
    val id: String = UUID.randomUUID().toString()

    var pcmEngine: PcmEngine? = null
    var urlEngine: UrlEngine? = null

    var currentIndex: Int = 0
    var ttsSessionId: String? = null
    var currentTtsDurationMs: Int? = null
    var actualTtsDurationMs: Int? = null

    /** Stream duration of the URL source, once known. */
    var urlDurationMs: Long? = null

    /** Overall session state. */
    var state: PcmEngine.State = PcmEngine.State.IDLE

    /** Decoded artwork cached together with its key. */
    var cachedArtwork: Pair<String, Bitmap>? = null

    val currentTrack: PlayerTrack?
        get() = if (currentIndex in tracks.indices) tracks[currentIndex] else null

    fun release() {
        pcmEngine?.release()
        pcmEngine = null
        urlEngine?.release()
        urlEngine = null
        state = PcmEngine.State.IDLE
    }
}

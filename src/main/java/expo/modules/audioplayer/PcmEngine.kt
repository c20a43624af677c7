/*
 * Streams 16-bit PCM into an Android AudioTrack in stream mode. enqueue and finalize pass incoming
 * bytes through the decoder, and each output chunk is both queued for a background writer thread
 * and recorded with its starting frame, so a later seek can rebuild the queue from any buffered
 * position. The writer thread drains the queue into the track and keeps any remainder the track
 * did not accept. On each pass it also checks track completion, interstitial completion and
 * throttled progress. prepare must run first because it resets all state and builds the track;
 * IDLE, ENDED and ERROR make enqueue, enqueueAssetSound, finalize, pause, resume and seek return
 * early.
 */
package expo.modules.audioplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.util.Log
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * PCM engine: decodes MP3 bytes to PCM and plays them through an AudioTrack.
 *
 * Supports seek (flush + re-feed), rate change (playbackParams) and a small playback state machine.
 *
 * - Seek: pause() → flush() → re-queue buffered chunks, or wait in SEEK_PENDING until the target is buffered
 * - Every AudioTrack.write() return code is checked
 * - Backpressure via partial write + sleep loop
 * - finalizeDeadlineNs is suspended on pause and extended on resume
 */
class PcmEngine(private val context: Context? = null) {
    companion object {
        private const val TAG = "PcmEngine"
        /**
         * Rate the bundled interstitial sound must match; loadInterstitial keeps the sound only
         * for a session with this rate and one channel.
         */
        const val INTERSTITIAL_SAMPLE_RATE = 22050
    }

    // ── Configuration ────────────────────────────────────────────────────
    private var sessionId: String? = null
    private var sampleRate: Int = INTERSTITIAL_SAMPLE_RATE
    /**
     * Bytes per 16-bit frame: 2 for mono, 4 for stereo. Every sample count in the class is in
     * frames, so 4000 stereo bytes count as 1000 samples.
     */
    private var bytesPerFrame: Int = 2

    // ── Internal state machine ──────────────────────────────────────────────
    enum class State { IDLE, PREPARING, PLAYING, PAUSED, SEEKING, SEEK_PENDING, ENDED, ERROR }
    /**
     * Volatile because the writer thread reads it to decide whether to sleep while paused and
     * whether to report progress.
     */
    @Volatile var state: State = State.IDLE
        private set

    /**
     * Fires onStateChange only on a real change, so setting the same state again notifies nobody;
     * the callback runs on the calling thread.
     */
    private fun transition(newState: State) {
        if (state != newState) {
            state = newState
            onStateChange?.invoke(newState)
        }
    }

    /**
     * Only prepare leaves these states, because every other path into transition is guarded by
     * this check.
     */
    private val isTerminalState get() = state == State.IDLE || state == State.ENDED || state == State.ERROR

    // ── Audio pipeline ───────────────────────────────────────────────────
    private var audioTrack: AudioTrack? = null
    /**
     * Holds the same arrays that scheduledChunks records, so a seek can clear it and offer them
     * again from the new position.
     */
    private val pcmQueue = LinkedBlockingQueue<ByteArray>()
    private val running = AtomicBoolean(false)
    private var writerThread: Thread? = null

    // ── Decoder ──────────────────────────────────────────────────────────
    private var decoder = Mp3StreamingDecoder()

    // ── Buffer tracking ──────────────────────────────────────────────────
    var bufferedSamples = 0L
        private set

    // ── Scheduled chunks for seek-within-buffered ────────────────────────
    private val scheduledChunks = mutableListOf<Pair<Long, ByteArray>>()
    /**
     * Target frame of a seek past the buffered audio. It is held until enqueue or resume finds it
     * buffered, and finalize drops it if it never arrives.
     */
    private var seekTargetSamples: Long? = null
    /**
     * Frame at which the track's content starts after the last flush. The head position counts
     * from the flush, so adding this gives the absolute position: seeking to frame 44100 and then
     * playing 22050 frames reports frame 66150.
     */
    internal var seekOffsetSamples = 0L
        private set

    // ── Finalize detection state ─────────────────────────────────────────
    var isComplete = false
        private set
    private var finalizeTriggered = false
    /**
     * nanoTime after which the track counts as finished even if the head has not reached the end;
     * null while no deadline runs and while paused.
     */
    internal var finalizeDeadlineNs: Long? = null
    /**
     * Time left on the deadline while paused, so a pause and resume shifts the deadline by the
     * paused span.
     */
    private var finalizeDeadlineRemainingNs: Long? = null
    /**
     * Slack in frames: a head within 1024 frames of the end counts as finished, and written output
     * within 1024 frames of the expected count sets the tight deadline.
     */
    private val finalizeFrameTolerance = 1024L

    // ── Interstitial state ────────────────────────────────────────────────
    private var interstitialPcmData: ByteArray? = null
    /**
     * Absolute end frame of the latest interstitial; a later insertion replaces it.
     */
    private var interstitialEndSample: Long? = null
    private var interstitialFinalized = false
    private var interstitialDeadlineNs: Long? = null

    // ── Progress throttle (~5 Hz) ────────────────────────────────────────
    private var lastProgressTickNs = 0L
    private val progressIntervalNs = 200_000_000L // 200ms = 5Hz

    // ── Partial write backpressure ───────────────────────────────────────
    @Volatile private var pendingPcm: ByteArray? = null
    /**
     * Together with pendingPcm, this is the unwritten rest of a chunk the track did not take; the
     * writer retries from this offset before it polls the queue.
     */
    @Volatile private var pendingOffset = 0
    /**
     * Incremented by each in-buffer seek; the writer compares it with the value it read so it can
     * drop a chunk it started before the flush.
     */
    @Volatile private var seekGeneration = 0

    // ── Tight finalize deadline ──────────────────────────────────────────
    private var writtenFrames = 0L
    /**
     * writtenFrames counts frames the track accepted since the last flush; this flag limits the
     * tight deadline to one computation per flush.
     */
    private var tightDeadlineSet = false

    // ── Public callbacks ───────────────────────────────────────────────
    var onStateChange: ((State) -> Unit)? = null
    var onActualDurationKnown: ((Double) -> Unit)? = null
    var onProgress: ((Double) -> Unit)? = null
    /**
     * These two are normally invoked on the writer thread, but finalize invokes onTrackFinalized
     * on its own thread when a seek is still pending.
     */
    var onTrackFinalized: (() -> Unit)? = null
    var onInterstitialCompleted: (() -> Unit)? = null

    /**
     * Tears down the previous writer, track and decoder before resetting state, so it can be
     * called on a live engine; the old writer gets at most 200 ms to exit.
     */
    fun prepare(sessionId: String, sampleRate: Int, channels: Int) {
        running.set(false)
        writerThread?.interrupt()
        writerThread?.join(200)
        writerThread = null
        pcmQueue.clear()
        pendingPcm = null
        pendingOffset = 0
        try { audioTrack?.stop(); audioTrack?.release() } catch (e: Exception) {}
        audioTrack = null
        decoder.release()
        decoder = Mp3StreamingDecoder()

        this.sessionId = sessionId
        this.sampleRate = sampleRate
        // Any channel count other than 1 is treated as stereo.
        this.bytesPerFrame = if (channels == 1) 2 else 4
        bufferedSamples = 0L
        isComplete = false
        scheduledChunks.clear()
        seekTargetSamples = null
        seekOffsetSamples = 0L
        finalizeTriggered = false
        finalizeDeadlineNs = null
        finalizeDeadlineRemainingNs = null
        interstitialEndSample = null
        interstitialFinalized = false
        interstitialDeadlineNs = null
        lastProgressTickNs = 0L
        writtenFrames = 0L
        pendingPcm = null
        pendingOffset = 0
        tightDeadlineSet = false

        transition(State.PREPARING)

        val channelConfig = if (channels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
        val minBuf = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT)
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build())
            .setAudioFormat(AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelConfig)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .build())
            .setBufferSizeInBytes(minBuf * 2)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()

        decoder.start()
        // Runs before the writer starts. enqueueAssetSound returns false when no sound could be
        // loaded for this session.
        loadInterstitial(sampleRate, channels)
        startWriterThread()
    }

    /**
     * Decodes a piece of the stream and appends each resulting chunk at the current buffered
     * total. Playback starts on the first decoded frames while PREPARING, and a pending seek
     * completes once its target lies within the buffer.
     */
    fun enqueue(mp3Bytes: ByteArray, clipStartMs: Int, clipEndMs: Int) {
        if (isTerminalState) return
        val track = audioTrack ?: return

        decoder.feed(mp3Bytes) { pcm ->
            scheduledChunks.add(bufferedSamples to pcm)
            pcmQueue.offer(pcm)
            // Example: a 4608-byte stereo chunk adds 1152 frames, and the next chunk is recorded
            // as starting at that new total.
            bufferedSamples += pcm.size / bytesPerFrame
        }

        // Start playback when we have enough data
        if (state == State.PREPARING && bufferedSamples > 0) {
            track.play()
            transition(State.PLAYING)
        }

        // Retry seek if target now buffered
        if (state == State.SEEK_PENDING) {
            seekTargetSamples?.let { target ->
                if (bufferedSamples >= target) {
                    // seekWithinBuffered restarts the track and moves to PLAYING.
                    seekWithinBuffered(target)
                    seekTargetSamples = null
                }
            }
        }
    }

    /**
     * Appends the preloaded interstitial after everything buffered so far, as a chunk on the same
     * timeline, and arms its completion check with a 5-second fallback.
     */
    fun enqueueAssetSound(): Boolean {
        if (isTerminalState) return false
        val pcm = interstitialPcmData ?: return false

        // Insert interstitial audio chunk into the PLAY queue
        scheduledChunks.add(bufferedSamples to pcm)
        pcmQueue.offer(pcm)
        // Divides by 2 because the sound is loaded only for mono sessions, where a frame is 2
        // bytes.
        bufferedSamples += pcm.size / 2

        // Track the interstitial end position
        interstitialEndSample = bufferedSamples
        interstitialFinalized = false
        interstitialDeadlineNs = System.nanoTime() + 5_000_000_000 // 5 sec safety

        return true
    }

    /**
     * Marks the end of input and flushes what the decoder still holds. It reports the total
     * duration, then moves to ERROR if nothing was buffered or to ENDED if a seek was still
     * waiting. Otherwise it starts the deadline that backs up head-based completion.
     */
    fun finalize() {
        if (isTerminalState) return
        decoder.flush { pcm ->
            scheduledChunks.add(bufferedSamples to pcm)
            pcmQueue.offer(pcm)
            bufferedSamples += pcm.size / bytesPerFrame
        }
        isComplete = true

        if (bufferedSamples == 0L) {
            try { audioTrack?.stop() } catch (e: Exception) {}
            transition(State.ERROR)
            return
        }

        val sr = sampleRate
        // Example: 330750 frames at 22050 Hz reports 15.0 seconds.
        if (sr > 0) onActualDurationKnown?.invoke(bufferedSamples.toDouble() / sr.toDouble())

        // A target that never got buffered lies past the end, so the track ends here.
        if (state == State.SEEK_PENDING) {
            transition(State.ENDED)
            seekTargetSamples = null
            if (!finalizeTriggered) { finalizeTriggered = true; onTrackFinalized?.invoke() }
            return
        }

        val track = audioTrack
        // Starts playback when the decoder yielded frames only on flush, so enqueue never saw any.
        if (track != null && state == State.PREPARING && bufferedSamples > 0) {
            track.play()
            transition(State.PLAYING)
        }
        val remainingSeconds = bufferedSamples.toDouble() / sampleRate.toDouble()
        // Start a loose safety deadline. Tight path refines it once writtenFrames
        // confirms all frames have been written to AudioTrack.
        val looseDeadlineNs = ((remainingSeconds + 10.0) * 1e9).toLong()
        // Example: 15 s of audio gives a 25 s deadline, measured from now even after a seek. While
        // paused, it is stored as time left for resume to apply.
        if (state == State.PAUSED) finalizeDeadlineRemainingNs = looseDeadlineNs
        else finalizeDeadlineNs = System.nanoTime() + looseDeadlineNs
    }

    /**
     * Converts a running deadline to time left, clamped at zero if it has already passed, so
     * paused time does not count against it.
     */
    fun pause() {
        if (isTerminalState) return
        finalizeDeadlineNs?.let {
            finalizeDeadlineRemainingNs = (it - System.nanoTime()).coerceAtLeast(0L)
            finalizeDeadlineNs = null
        }
        audioTrack?.pause()
        transition(State.PAUSED)
    }

    /**
     * If a seek target is still waiting, this either performs the seek now that the target is
     * buffered or returns to SEEK_PENDING without starting the track.
     */
    fun resume() {
        if (isTerminalState) return
        finalizeDeadlineRemainingNs?.let {
            finalizeDeadlineNs = System.nanoTime() + it
            finalizeDeadlineRemainingNs = null
        }
        seekTargetSamples?.let { target ->
            if (target <= bufferedSamples) { seekTargetSamples = null; seekWithinBuffered(target) }
            else transition(State.SEEK_PENDING)
            return
        }
        audioTrack?.play()
        transition(State.PLAYING)
    }

    /**
     * Converts seconds to a frame by truncation, so 1.5 s at 22050 Hz is frame 33075. A target
     * exactly equal to the buffered count matches no chunk, so seekWithinBuffered ends the track.
     */
    fun seek(toSeconds: Double) {
        if (isTerminalState) return
        val track = audioTrack ?: return
        val targetSample = (toSeconds * sampleRate.toLong()).toLong()

        if (targetSample <= bufferedSamples) {
            seekWithinBuffered(targetSample)
        } else {
            track.pause()
            seekTargetSamples = targetSample
            transition(State.SEEK_PENDING)
        }
    }

    /**
     * Pauses and flushes the track, then discards queued and half-written data and offers the
     * buffer again from the chunk that holds the target. The written-frame count restarts because
     * the head position counts from zero again after the flush.
     */
    private fun seekWithinBuffered(target: Long) {
        val track = audioTrack ?: return
        track.pause()
        track.flush()
        seekGeneration++
        pcmQueue.clear()
        pendingPcm = null
        pendingOffset = 0
        seekTargetSamples = null
        writtenFrames = 0L
        tightDeadlineSet = false

        // Linear scan for the chunk whose frame range [start, end) contains the target; if no
        // chunk does, the track ends.
        var startIndex = scheduledChunks.size
        for (i in scheduledChunks.indices) {
            val (startSample, bytes) = scheduledChunks[i]
            val endSample = startSample + bytes.size / bytesPerFrame
            if (startSample <= target && target < endSample) { startIndex = i; break }
        }
        if (startIndex >= scheduledChunks.size) { transition(State.ENDED); return }

        val (startSample, bytes) = scheduledChunks[startIndex]
        // This is the byte offset of the target inside its chunk, at 2 bytes per 16-bit sample and channel.
        // For example, a mono chunk starting at sample 1000 with target 1300 gives 600 bytes, so
        // playback resumes mid-chunk.
        val offsetBytes = ((target - startSample) * bytesPerFrame).toInt()
        val partial = bytes.copyOfRange(offsetBytes, bytes.size)
        pcmQueue.offer(partial)
        // Later chunks are offered again as the same arrays, not as copies.
        for (i in (startIndex + 1) until scheduledChunks.size) pcmQueue.offer(scheduledChunks[i].second)

        seekOffsetSamples = target
        track.play()
        transition(State.PLAYING)
    }

    /**
     * Not limited by state. If the platform rejects a rate with IllegalArgumentException, the
     * assignment does not happen and the exception is ignored.
     */
    fun setRate(rate: Float) {
        val track = audioTrack ?: return
        try { track.playbackParams = track.playbackParams.setSpeed(rate) }
        catch (e: IllegalArgumentException) {}
    }

    /**
     * Stops the writer, drops all audio and the track, and moves to IDLE. Unlike prepare, it does
     * not wait for the writer or create a new decoder, so the engine stays inert until the next
     * prepare.
     */
    fun release() {
        running.set(false)
        writerThread?.interrupt()
        pcmQueue.clear()
        pendingPcm = null
        pendingOffset = 0
        scheduledChunks.clear()
        finalizeTriggered = false
        finalizeDeadlineNs = null
        finalizeDeadlineRemainingNs = null
        try { audioTrack?.stop(); audioTrack?.release() } catch (e: Exception) {}
        audioTrack = null
        decoder.release()
        transition(State.IDLE)
    }

    // ── Writer thread with partial write backpressure ────────────────────

    private fun startWriterThread() {
        running.set(true)
        // Each pass writes at most one chunk or held remainder, then runs the checks. The checks
        // therefore run at least once per 100 ms poll timeout, even with an empty queue, but not
        // while paused.
        writerThread = thread(name = "PcmEngine-Writer") {
            // Captures the track once; prepare stops this thread before it replaces the track.
            val track = audioTrack ?: return@thread
            while (running.get()) {
                try {
                    if (state == State.PAUSED) { Thread.sleep(50); continue }

                    val pcm = pendingPcm ?: pcmQueue.poll(100, TimeUnit.MILLISECONDS)
                    // Read after the poll: a chunk that waited out a seek in poll is from the new position.
                    val gen = seekGeneration
                    val offset = pendingOffset
                    pendingPcm = null
                    pendingOffset = 0

                    if (pcm != null) {
                        var written = offset
                        // Stops mid-chunk when a seek flushed the track, so stale bytes never
                        // follow the new position.
                        while (written < pcm.size && running.get() && gen == seekGeneration) {
                            val rc = track.write(pcm, written, pcm.size - written)
                            if (gen != seekGeneration) break
                            if (rc < 0) {
                                Log.e("PcmEngine", "AudioTrack.write error code=$rc, dropping chunk")
                                break
                            } else if (rc == 0) {
                                // The track took nothing, so the rest is retried on the next pass
                                // after a 10 ms sleep.
                                pendingPcm = pcm
                                pendingOffset = written
                                break
                            } else {
                                written += rc
                                writtenFrames += (rc / bytesPerFrame).toLong()
                            }
                        }
                    }

                    checkFinalizeCompletion(track)
                    checkInterstitialCompletion(track)
                    maybeEmitProgress(track)

                    if (pendingPcm != null && state != State.PAUSED) {
                        Thread.sleep(10)
                    }
                } catch (e: InterruptedException) {
                    // An interrupt from prepare or release ends the thread, and any other
                    // exception ends it too.
                    break
                } catch (e: Exception) {
                    Log.e("PcmEngine", "Write error", e)
                    break
                }
            }
        }
    }

    // ── Progress emission (~5 Hz) ─────────────────────────────────────────

    private fun maybeEmitProgress(track: AudioTrack) {
        // Reports at most one position per 200 ms, and only in states where a position applies.
        val now = System.nanoTime()
        if (now - lastProgressTickNs < progressIntervalNs) return
        lastProgressTickNs = now

        when (state) {
            State.PLAYING, State.PAUSED, State.SEEKING, State.SEEK_PENDING -> {
                val head = try { track.playbackHeadPosition } catch (e: IllegalStateException) { return }
                // The head position is an unsigned 32-bit frame count, so it is masked before
                // adding; a head of -1 as Int reads as 4294967295.
                val absSamples = seekOffsetSamples + (head.toLong() and 0xFFFFFFFFL)
                val seconds = absSamples.toDouble() / sampleRate.toDouble()
                onProgress?.invoke(seconds)
            }
            else -> {}
        }
    }

    // ── Track completion detection ─────────────────────────────────────────

    private fun checkFinalizeCompletion(track: AudioTrack) {
        // Fires onTrackFinalized at most once per prepare, after finalize. It fires when the
        // absolute head is within tolerance of the end or when the deadline has passed.
        if (finalizeTriggered || !isComplete || bufferedSamples == 0L) return

        val playbackHeadPos = try {
            track.playbackHeadPosition.toLong() and 0xFFFFFFFFL
        } catch (e: IllegalStateException) { 0L }

        val totalExpectedSamples = bufferedSamples
        val headAbs = seekOffsetSamples + playbackHeadPos

        // Tight deadline — once all frames have been written to AudioTrack
        // (within tolerance), we're not paused and nothing is pending, scope the
        // safety just to actual audio latency remaining.
        if (!tightDeadlineSet && state != State.PAUSED && pendingPcm == null && pcmQueue.isEmpty()) {
            // Example: 100000 frames buffered after a seek to 40000 gives 60000 here, so writing
            // at least 58976 frames sets the tight deadline.
            val framesInCurrentTrack = totalExpectedSamples - seekOffsetSamples
            if (writtenFrames >= framesInCurrentTrack - finalizeFrameTolerance) {
                tightDeadlineSet = true
                // Frames written but not yet played set the deadline, plus half a second: 11025
                // frames ahead at 22050 Hz puts it 1.0 s away.
                val framesAheadInTrack = (writtenFrames - playbackHeadPos).coerceAtLeast(0L)
                val latencySeconds = framesAheadInTrack.toDouble() / sampleRate.toDouble()
                finalizeDeadlineNs = System.nanoTime() + ((latencySeconds + 0.5) * 1e9).toLong()
            }
        }

        // While paused, the deadline never counts as expired.
        val deadlineExpired = state != State.PAUSED &&
                finalizeDeadlineNs?.let { System.nanoTime() > it } == true

        if (headAbs >= totalExpectedSamples - finalizeFrameTolerance || deadlineExpired) {
            finalizeTriggered = true
            onTrackFinalized?.invoke()
        }
    }

    /**
     * Fires onInterstitialCompleted once for the latest insertion, when the head passes its end
     * within tolerance or 5 s after insertion. Pauses do not shift this 5 s deadline.
     */
    private fun checkInterstitialCompletion(track: AudioTrack) {
        val endSample = interstitialEndSample ?: return
        if (interstitialFinalized) return

        val playbackHeadPos = try {
            track.playbackHeadPosition.toLong() and 0xFFFFFFFFL
        } catch (e: IllegalStateException) { 0L }

        val headAbs = seekOffsetSamples + playbackHeadPos
        val deadlineExpired = interstitialDeadlineNs?.let { System.nanoTime() > it } == true

        if (headAbs >= endSample - finalizeFrameTolerance || deadlineExpired) {
            interstitialFinalized = true
            onInterstitialCompleted?.invoke()
        }
    }

    // ── Interstitial loading ──────────────────────────────────────────────

    private fun loadInterstitial(sampleRate: Int, channels: Int) {
        // Only a mono stream at INTERSTITIAL_SAMPLE_RATE can carry the sound, because its bytes go
        // into the queue unconverted.
        if (sampleRate != INTERSTITIAL_SAMPLE_RATE || channels != 1) {
            interstitialPcmData = null
            Log.w("PcmEngine", "Interstitial sample rate mismatch: $sampleRate vs $INTERSTITIAL_SAMPLE_RATE, disabled")
            return
        }
        try {
            val ctx = context ?: return
            // Looked up by name at run time. A missing context or resource returns without logging
            // or changing interstitialPcmData.
            val resId = ctx.resources.getIdentifier("page_flip", "raw", ctx.packageName)
            if (resId == 0) return
            val stream = ctx.resources.openRawResource(resId)
            // Skip the 44-byte WAV header
            stream.skip(44)
            // Everything after the header is taken as raw 16-bit mono frames.
            interstitialPcmData = stream.readBytes()
            stream.close()
        } catch (e: Exception) {
            Log.e("PcmEngine", "Failed to load page_flip.wav", e)
            interstitialPcmData = null
        }
    }
}

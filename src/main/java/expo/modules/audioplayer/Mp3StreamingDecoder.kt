/*
 * Decodes MP3 bytes into PCM chunks with an Android MediaCodec decoder and hands each decoded
 * buffer to a callback from the caller. start() must run first to create and configure the codec.
 * feed() then strips any ID3v2 header, copies the bytes into codec input buffers and drains ready
 * output after each pass, and flush() queues end-of-stream and drains what is left. The codec, the
 * end-of-stream flag and the running timestamp are shared state that each start() resets. Once
 * release() sets the disposed flag, every later call returns without doing any work.
 */
package expo.modules.audioplayer

import android.media.MediaCodec
import android.media.MediaFormat
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Streaming MP3 → PCM decoder built on MediaCodec.
 *
 * Steps:
 * 1. Start decoder
 * 2. Feed MP3 chunks
 * 3. Pull PCM frames and convert to ByteArray
 * 4. End-of-stream flush
 */
class Mp3StreamingDecoder(
  private val targetSampleRate: Int = 22050,
  private val targetChannels: Int = 1,
) {
  private var codec: MediaCodec? = null
  /**
   * Set once end-of-stream is queued, so repeated flush() calls queue it at most once per start().
   */
  private var inputEosSent = false
  /**
   * Presentation time passed with each input buffer; it grows with the number of bytes fed, not
   * with decoded audio time.
   */
  private var feedPtsUs = 0L
  /**
   * Atomic so release() on one thread can stop loops running on another; nothing ever sets it back
   * to false.
   */
  private val disposed = AtomicBoolean(false)

  companion object {
    // Timeout in microseconds for dequeuing input buffers and for the drain loop in flush().
    private const val TIMEOUT_US = 10_000L

    /**
     * Strip ID3v2 tags from MP3 bytes.
     * ID3v2 header: bytes 0-2 = "ID3", byte 3 = version, byte 4 = revision,
     * byte 5 = flags, bytes 6-9 = size (syncsafe integer).
     */
    @JvmStatic
    fun stripId3v2(bytes: ByteArray): ByteArray {
      if (bytes.size >= 10 &&
        bytes[0] == 'I'.code.toByte() &&
        bytes[1] == 'D'.code.toByte() &&
        bytes[2] == '3'.code.toByte()
      ) {
        // Syncsafe size: each of the four bytes gives 7 bits. For example, 00 00 02 01 gives (2
        // shl 7) or 1 = 257, so audio starts at 10 + 257 = 267.
        val size = (bytes[6].toInt() and 0x7F shl 21) or
          (bytes[7].toInt() and 0x7F shl 14) or
          (bytes[8].toInt() and 0x7F shl 7) or
          (bytes[9].toInt() and 0x7F)
        val headerLen = 10 + size
        // A tag that covers the whole input leaves nothing to decode, so an empty array is
        // returned and feed() drops the chunk.
        if (headerLen >= bytes.size) return ByteArray(0)
        return bytes.copyOfRange(headerLen, bytes.size)
      }
      return bytes
    }
  }

  @Throws(Mp3DecoderException::class)
  fun start() {
    if (disposed.get()) return

    try {
      // Calling start() again tears down the previous codec first, so a new stream starts from
      // fresh state.
      codec?.let { old ->
        try { old.stop() } catch (_: Exception) { }
        try { old.release() } catch (_: Exception) { }
      }
      codec = null
      val mime = MediaFormat.MIMETYPE_AUDIO_MPEG
      val newCodec = MediaCodec.createDecoderByType(mime)
      val format = MediaFormat.createAudioFormat(
        mime,
        targetSampleRate,
        targetChannels,
      ).apply {
        setInteger(MediaFormat.KEY_BIT_RATE, 64_000)
      }
      // Configured as a decoder with no output surface; feed() and flush() produce nothing until
      // this succeeds.
      newCodec.configure(format, null, null, 0)
      newCodec.start()
      codec = newCodec
      inputEosSent = false
      feedPtsUs = 0L
    } catch (e: Exception) {
      throw Mp3DecoderException("Failed to start MediaCodec", e)
    }
  }

  fun feed(mp3Bytes: ByteArray, onPcm: (ByteArray) -> Unit) {
    if (disposed.get()) return
    // Without a successful start() the codec is null and the input is silently ignored.
    val codec = this.codec ?: return

    // Each chunk is checked separately, so a tag at the start of any chunk is removed.
    val stripped = stripId3v2(mp3Bytes)
    if (stripped.isEmpty()) return

    var offset = 0
    try {
      // Feed in chunks to avoid overflowing input buffers
      while (offset < stripped.size && !disposed.get()) {
        // If no input buffer frees up within the timeout, nothing is written on this pass; output
        // is still drained and the loop retries at the same offset.
        val inputIndex = codec.dequeueInputBuffer(TIMEOUT_US)
        if (inputIndex >= 0) {
          val inputBuffer = codec.getInputBuffer(inputIndex)!!
          val capacity = inputBuffer.capacity()
          val remaining = stripped.size - offset
          val toWrite = minOf(capacity, remaining)
          inputBuffer.clear()
          inputBuffer.put(stripped, offset, toWrite)
          codec.queueInputBuffer(
            inputIndex,
            0,
            toWrite,
            feedPtsUs,
            0
          )
          // Advances by 1000 per byte written; for example, 4096 bytes adds 4,096,000.
          feedPtsUs += toWrite.toLong() * 1000L // approximate PTS
          offset += toWrite
        }

        // Drain output
        drainOutput(onPcm)
      }
    } catch (_: IllegalStateException) { }
  }

  fun flush(onPcm: (ByteArray) -> Unit) {
    if (disposed.get()) return
    val codec = this.codec ?: return

    try {
      // Signal EOS only once per stream
      if (!inputEosSent) {
        // If no buffer is free within the timeout, end-of-stream is not queued and inputEosSent
        // stays false, so a later flush() tries again.
        val inputIndex = codec.dequeueInputBuffer(TIMEOUT_US)
        if (inputIndex >= 0) {
          codec.queueInputBuffer(
            inputIndex,
            0,
            0,
            0,
            MediaCodec.BUFFER_FLAG_END_OF_STREAM
          )
          inputEosSent = true
        }
      }

      // Drain remaining PCM until no output is ready or the output EOS flag is seen
      var done = false
      // The loop ends when the codec has no output for one full timeout or returns the buffer
      // flagged end-of-stream.
      while (!done && !disposed.get()) {
        val bufferInfo = MediaCodec.BufferInfo()
        val outputIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
        when {
          outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> {
            done = true
          }
          outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
            // Ignore
          }
          outputIndex >= 0 -> {
            val outputBuffer = codec.getOutputBuffer(outputIndex)!!
            val chunk = ByteArray(bufferInfo.size)
            outputBuffer.position(bufferInfo.offset)
            outputBuffer.get(chunk, 0, bufferInfo.size)
            codec.releaseOutputBuffer(outputIndex, false)
            if (chunk.isNotEmpty()) {
              onPcm(chunk)
            }
            if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
              done = true
            }
          }
        }
      }
    } catch (_: IllegalStateException) { }
  }

  /**
   * Sets disposed first so the loops in feed() and flush() stop; start() refuses to run afterward,
   * so this decoder cannot be reused.
   */
  fun release() {
    disposed.set(true)
    try {
      codec?.stop()
    } catch (_: Exception) { }
    try {
      codec?.release()
    } catch (_: Exception) { }
    codec = null
  }

  private fun drainOutput(onPcm: (ByteArray) -> Unit) {
    val codec = this.codec ?: return
    val bufferInfo = MediaCodec.BufferInfo()
    while (!disposed.get()) {
      // A zero timeout takes only output that is already ready, so feed() never waits on the
      // decoder here.
      val outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0)
      when {
        outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER -> break
        // Format changes are skipped, so the callback receives raw bytes with no sample rate or
        // channel information.
        outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> continue
        outputIndex >= 0 -> {
          val outputBuffer = codec.getOutputBuffer(outputIndex)!!
          val chunk = ByteArray(bufferInfo.size)
          outputBuffer.position(bufferInfo.offset)
          outputBuffer.get(chunk, 0, bufferInfo.size)
          codec.releaseOutputBuffer(outputIndex, false)
          if (chunk.isNotEmpty()) {
            onPcm(chunk)
          }
        }
      }
    }
  }
}

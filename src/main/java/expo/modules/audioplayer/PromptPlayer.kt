package expo.modules.audioplayer

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

/**
 * Single-slot prompt-audio player backed by [MediaPlayer]. Plays bundled raw
 * resources. A new [play] call replaces whatever is currently playing.
 */
class PromptPlayer(private val context: Context) {

    companion object {
        private const val TAG = "X5-PromptPlayer"
    }

    private var current: MediaPlayer? = null

    /**
     * Looks up the raw resource by name and plays it from a clean start,
     * releasing anything that was playing before. Returns false when the
     * asset is unknown or the player could not be created.
     */
    fun play(asset: String): Boolean {
        val resId = context.resources.getIdentifier(asset, "raw", context.packageName)
        // getIdentifier returns 0 when no raw resource has this name.
        if (resId == 0) {
            Log.w(TAG, "asset not found: $asset")
            return false
        }
        return try {
            // Stops the previous prompt before the new one is created.
            current?.release()
            val mp = MediaPlayer.create(context, resId) ?: return false
            mp.setOnCompletionListener {
                it.release()
                // Identity check so a finishing older player never clears a newer one.
                if (current === it) current = null
            }
            mp.setOnErrorListener { it, _, _ ->
                it.release()
                if (current === it) current = null
                true // handled — don't invoke onCompletion too
            }
            mp.start()
            // Tracked only after start succeeds.
            current = mp
            true
        } catch (e: Exception) {
            Log.e(TAG, "play failed: $asset", e)
            false
        }
    }

    fun stop() {
        current?.release()
        current = null
    }
}

/*
 * Maps three notification broadcast actions onto SharedModule handlers. onReceive drops the
 * broadcast when SharedModule.instance is null and ignores any other action. These constants must
 * match the action strings set on the PendingIntents, such as the toggle intent PlaybackService
 * builds.
 */
package expo.modules.audioplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives play/pause and skip button taps from notifications and routes
 * them directly to SharedModule.
 */
class RemoteCommandReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val module = SharedModule.instance ?: return
        when (intent.action) {
            ACTION_TOGGLE_PLAY_PAUSE -> module.handleRemoteTogglePlayPause()
            ACTION_SKIP_NEXT -> module.handleRemoteSkipToNext()
            ACTION_SKIP_PREV -> module.handleRemoteSkipToPrevious()
        }
    }

    companion object {
        const val ACTION_TOGGLE_PLAY_PAUSE = "expo.modules.audioplayer.TOGGLE_PLAY_PAUSE"
        const val ACTION_SKIP_NEXT = "expo.modules.audioplayer.SKIP_NEXT"
        const val ACTION_SKIP_PREV = "expo.modules.audioplayer.SKIP_PREV"
    }
}

package expo.modules.audioplayer

/**
 * Track model used by the player.
 */
data class PlayerTrack(
    val id: String,
    val sourceType: AudioSourceType,
    val url: String?,
    val fallbackUrl: String?,
    val title: String,
    val artist: String?,
    val artwork: String?,
    val estimatedDurationMs: Int?
)

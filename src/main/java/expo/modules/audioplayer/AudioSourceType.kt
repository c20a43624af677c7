package expo.modules.audioplayer

/**
 * Audio source types for playback.
 */
enum class AudioSourceType {
    /**
     * Entries keep declaration order, so reordering them changes their ordinal values.
     */
    TTS,

    PREGENERATED
}

/*
 * Error type for MP3 decoder failures, carrying a message and an optional cause.
 */
package expo.modules.audioplayer

class Mp3DecoderException(message: String, cause: Throwable? = null) : Exception(message, cause)

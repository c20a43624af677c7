/*
 * Plain Exception subclass carrying only a message, with no cause.
 */
package expo.modules.audioplayer

class SharedModuleException(message: String) : Exception(message)

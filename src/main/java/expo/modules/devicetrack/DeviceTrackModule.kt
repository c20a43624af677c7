/*
 * Exposes an Expo module named DeviceTrack that reads the device OAID through the oaid library,
 * registering the application with DeviceIdentifier lazily on first use. Every failure path
 * resolves the promise with an empty string instead of rejecting it.
 */
package expo.modules.devicetrack

import android.app.Application
import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class DeviceTrackModule : Module() {
  /**
   * Set only after register returns, so a call that throws is retried on the next request.
   */
  private var isRegistered = false

  /**
   * The exception thrown here is caught in getOAID and becomes an empty result.
   */
  private fun getContext(): Context =
    appContext.reactContext ?: throw IllegalStateException("React context is not available")

  private fun ensureRegistered() {
    if (!isRegistered) {
      val ctx = getContext()
      DeviceIdentifier.register(ctx.applicationContext as Application)
      isRegistered = true
    }
  }

  override fun definition() = ModuleDefinition {
    Name("DeviceTrack")

    AsyncFunction("getOAID") { promise: Promise ->
      try {
        ensureRegistered()
        DeviceID.getOAID(
          getContext(),
          object : IGetter {
            override fun onOAIDGetComplete(result: String?) {
              // A null OAID resolves as an empty string.
              promise.resolve(result ?: "")
            }

            override fun onOAIDGetError(error: Exception) {
              promise.resolve("")
            }
          }
        )
      } catch (e: Exception) {
        promise.resolve("")
      }
    }

    // Always resolves with an empty string.
    AsyncFunction("getCAIDFingerprint") { promise: Promise ->
      promise.resolve("")
    }
  }
}

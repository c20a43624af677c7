// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.defaults.DefaultNewArchitectureEntryPoint: whether the new renderer
// (Fabric) is on. Nothing here loads it, so it stays off.
package com.facebook.react.defaults

object DefaultNewArchitectureEntryPoint {
    val fabricEnabled: Boolean = false
}

// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.ReactPackage: a set of native modules handed to the host.
package com.facebook.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

interface ReactPackage {
    fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

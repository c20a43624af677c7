// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.ReactApplication: the application that owns the React host.
package com.facebook.react

interface ReactApplication {
    val reactNativeHost: ReactNativeHost
}

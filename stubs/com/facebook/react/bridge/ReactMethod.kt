// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.bridge.ReactMethod: marks the methods JS may call.
package com.facebook.react.bridge

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactMethod

// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.bridge.NativeModule: a module JS reaches by name. invoke is how this
// stand-in's bridge hands it one JS call (the promise is for functions that settle one).
package com.facebook.react.bridge

interface NativeModule {
    fun getName(): String

    fun invoke(function: String, args: List<Any?>, promise: Promise): Any?
}

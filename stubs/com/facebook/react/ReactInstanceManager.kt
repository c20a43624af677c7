// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.ReactInstanceManager: there is no JavaScript engine here, so the
// "instance" is the React context with the packages' native modules registered by name.
package com.facebook.react

import android.app.Application
import com.facebook.react.bridge.ReactApplicationContext

class ReactInstanceManager(application: Application, packages: List<ReactPackage>) {
    val currentReactContext: ReactApplicationContext = ReactApplicationContext(application).also { ctx ->
        packages.flatMap { it.createNativeModules(ctx) }.forEach { ctx.registerNativeModule(it) }
    }
}

// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.ReactNativeHost: holds the application's packages and, on first use, the
// instance manager that creates the React context and registers every package's modules in it.
package com.facebook.react

import android.app.Application

abstract class ReactNativeHost protected constructor(val application: Application) {
    protected abstract fun getPackages(): List<ReactPackage>

    val reactInstanceManager: ReactInstanceManager by lazy { ReactInstanceManager(application, getPackages()) }
}

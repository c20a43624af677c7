// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.ReactActivityDelegate: takes the host from the ReactApplication and
// shows a root view running the main component.
package com.facebook.react

import android.app.Activity
import android.os.Bundle

open class ReactActivityDelegate(val activity: Activity, val mainComponentName: String?) {
    private var rootView: ReactRootView? = null
    open val reactRootView: ReactRootView?
        get() = rootView

    open val reactNativeHost: ReactNativeHost
        get() = (activity.application as ReactApplication).reactNativeHost

    open fun onCreate(savedInstanceState: Bundle?) {
        mainComponentName?.let { loadApp(it) }
    }

    open fun loadApp(appKey: String) {
        val root = ReactRootView(activity)
        root.startReactApplication(reactNativeHost.reactInstanceManager, appKey)
        rootView = root
        activity.setContentView(root)
    }
}

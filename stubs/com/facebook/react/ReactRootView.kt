// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.ReactRootView: the view the activity shows for the JS component it runs.
package com.facebook.react

import android.content.Context
import android.widget.FrameLayout

class ReactRootView(context: Context) : FrameLayout(context) {
    var jsModuleName: String? = null
        private set

    fun startReactApplication(instanceManager: ReactInstanceManager, moduleName: String) {
        // The context (and with it every package's modules) is created the first time an app starts.
        instanceManager.currentReactContext
        jsModuleName = moduleName
    }
}

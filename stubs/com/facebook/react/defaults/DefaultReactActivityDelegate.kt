// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.defaults.DefaultReactActivityDelegate: a delegate that also carries
// whether the new renderer (Fabric) is on; there is no renderer here, so only the flag is kept.
package com.facebook.react.defaults

import android.app.Activity
import com.facebook.react.ReactActivityDelegate

open class DefaultReactActivityDelegate(
    activity: Activity,
    mainComponentName: String,
    val fabricEnabled: Boolean = false,
) : ReactActivityDelegate(activity, mainComponentName)

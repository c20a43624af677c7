// Stand-in for Expo (expo-modules-core), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.ReactActivityDelegateWrapper: wraps the app's activity delegate and
// hands it the activity's start, so the wrapped delegate's root view is the one shown.
package expo.modules

import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView

class ReactActivityDelegateWrapper(
    activity: ReactActivity,
    isNewArchitectureEnabled: Boolean,
    private val delegate: ReactActivityDelegate,
) : ReactActivityDelegate(activity, delegate.mainComponentName) {
    override val reactNativeHost: ReactNativeHost
        get() = delegate.reactNativeHost

    override val reactRootView: ReactRootView?
        get() = delegate.reactRootView

    override fun onCreate(savedInstanceState: Bundle?) = delegate.onCreate(savedInstanceState)
}

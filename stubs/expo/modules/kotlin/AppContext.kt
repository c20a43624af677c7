// Stand-in for Expo (expo-modules-core), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.kotlin.AppContext: what the Expo modules share, here the React context.
package expo.modules.kotlin

import com.facebook.react.bridge.ReactApplicationContext

class AppContext(val reactContext: ReactApplicationContext?)

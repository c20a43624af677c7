// Stand-in for Expo (expo-modules-core), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.kotlin.Promise: the JS promise an AsyncFunction settles.
package expo.modules.kotlin

interface Promise {
    fun resolve(value: Any?)
}

// Stand-in for Expo (expo-modules-core), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.kotlin.modules.Module: a module described by its definition, living
// in an AppContext; sendEvent hands an event to the JS side through the React context.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext

abstract class Module {
    lateinit var appContext: AppContext

    abstract fun definition(): ModuleDefinitionData

    fun sendEvent(name: String, body: Map<String, Any?> = emptyMap()) {
        appContext.reactContext?.emitDeviceEvent(name, body)
    }
}

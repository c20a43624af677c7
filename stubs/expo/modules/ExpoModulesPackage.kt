// Stand-in for Expo (expo-modules-core), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.ExpoModulesPackage with the module list autolinking would generate
// passed in: creates each Expo module once in one AppContext and registers it with the React host
// under the name its definition gives, so JS reaches its functions like any native module's.
package expo.modules

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.Module

class ExpoModulesPackage(private val modules: List<Class<out Module>>) : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val appContext = AppContext(reactContext)
        return modules.map { cls ->
            val module = cls.getDeclaredConstructor().newInstance().also { it.appContext = appContext }
            val definition = module.definition()
            object : NativeModule {
                override fun getName(): String = definition.name

                override fun invoke(function: String, args: List<Any?>, promise: Promise): Any? {
                    val body = definition.functions[function] ?: throw NoSuchMethodException("${definition.name}.$function")
                    return body(args, promise)
                }
            }
        }
    }
}

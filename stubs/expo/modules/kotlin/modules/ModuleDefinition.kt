// Stand-in for Expo (expo-modules-core), which needs the React Native runtime the registry does not
// serve. Replaces expo.modules.kotlin.modules.ModuleDefinition and its builder: a module's JS name and
// functions. A Function returns its value to JS (what it throws reaches JS as an error); an
// AsyncFunction settles a promise (what it throws rejects it). JS numbers arrive as Double and are
// turned into the parameter's number type.
package expo.modules.kotlin.modules

import expo.modules.kotlin.Promise
import com.facebook.react.bridge.Promise as BridgePromise

typealias JSFunction = (List<Any?>, BridgePromise) -> Any?

class ModuleDefinitionData(val name: String, val functions: Map<String, JSFunction>)

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit): ModuleDefinitionData =
    ModuleDefinitionBuilder().apply(block).let { ModuleDefinitionData(it.name, it.functions) }

class ModuleDefinitionBuilder {
    var name: String = ""
        private set
    val functions = LinkedHashMap<String, JSFunction>()

    fun Name(name: String) {
        this.name = name
    }

    fun Function(name: String, body: () -> Any?) {
        functions[name] = { _, _ -> body() }
    }

    inline fun <reified P0, R> Function(name: String, crossinline body: (P0) -> R) {
        functions[name] = { a, _ -> body(arg(a, 0)) }
    }

    inline fun <reified P0, reified P1, R> Function(name: String, crossinline body: (P0, P1) -> R) {
        functions[name] = { a, _ -> body(arg(a, 0), arg(a, 1)) }
    }

    inline fun <reified P0, reified P1, reified P2, R> Function(name: String, crossinline body: (P0, P1, P2) -> R) {
        functions[name] = { a, _ -> body(arg(a, 0), arg(a, 1), arg(a, 2)) }
    }

    fun AsyncFunction(name: String, body: (Promise) -> Unit) {
        functions[name] = { _, p ->
            try {
                body(object : Promise {
                    override fun resolve(value: Any?) = p.resolve(value)
                })
            } catch (e: Throwable) {
                p.reject("ERR_FUNCTION_CALL", e)
            }
            null
        }
    }

    inline fun <reified T> arg(args: List<Any?>, i: Int): T {
        val v = args.getOrNull(i)
        return (if (v is Number) when (T::class) {
            Int::class -> v.toInt()
            Long::class -> v.toLong()
            Float::class -> v.toFloat()
            Double::class -> v.toDouble()
            else -> v
        } else v) as T
    }
}

// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.bridge.ReactApplicationContext: the application context the native
// modules live in. With no JavaScript engine here, callFromJS plays the JS side: it calls a module's
// function by name and gives back its return value, or what the function settled its promise with
// (a rejection is thrown as JSException). Events the modules emit are kept in emittedEvents.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

class ReactApplicationContext(base: Context) : ContextWrapper(base) {
    class JSException(val code: String, cause: Throwable?) : Exception(code, cause)

    private val nativeModules = LinkedHashMap<String, NativeModule>()
    val emittedEvents = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun registerNativeModule(module: NativeModule) {
        nativeModules[module.getName()] = module
    }

    fun emitDeviceEvent(name: String, body: Map<String, Any?>) {
        synchronized(emittedEvents) { emittedEvents.add(name to body) }
    }

    fun callFromJS(module: String, function: String, vararg args: Any?): Any? {
        val target = nativeModules[module] ?: throw IllegalArgumentException("no native module $module")
        val promise = SettlingPromise()
        val returned = target.invoke(function, args.toList(), promise)
        if (!promise.settled) return returned
        promise.error?.let { throw it }
        return promise.value
    }

    private class SettlingPromise : Promise {
        var settled = false
        var value: Any? = null
        var error: JSException? = null

        override fun resolve(value: Any?) {
            if (!settled) { settled = true; this.value = value }
        }

        override fun reject(code: String, throwable: Throwable?) {
            if (!settled) { settled = true; error = JSException(code, throwable) }
        }
    }
}

// Stand-in for React Native (com.facebook.react:react-android), which the registry does not serve.
// Replaces com.facebook.react.bridge.ReactContextBaseJavaModule: a native module with its React
// context; a JS call runs the @ReactMethod of that name, handing it the promise when its last
// parameter is one.
package com.facebook.react.bridge

abstract class ReactContextBaseJavaModule(val reactApplicationContext: ReactApplicationContext) : NativeModule {
    override fun invoke(function: String, args: List<Any?>, promise: Promise): Any? {
        val method = javaClass.methods.firstOrNull { it.name == function && it.isAnnotationPresent(ReactMethod::class.java) }
            ?: throw NoSuchMethodException("${getName()}.$function")
        val takesPromise = method.parameterTypes.lastOrNull() == Promise::class.java
        return method.invoke(this, *(if (takesPromise) args + promise else args).toTypedArray())
    }
}

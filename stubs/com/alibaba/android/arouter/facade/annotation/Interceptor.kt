// Stand-in for ARouter's com.alibaba.android.arouter.facade.annotation.Interceptor
// (arouter-annotation): marks a route interceptor; the ARouter$$Interceptors$$<name> table lists
// it under the same priority.
package com.alibaba.android.arouter.facade.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Interceptor(val priority: Int)

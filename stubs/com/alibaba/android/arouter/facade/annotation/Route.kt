// Stand-in for ARouter's com.alibaba.android.arouter.facade.annotation.Route (arouter-annotation):
// marks the class behind a path; the route tables under com.alibaba.android.arouter.routes list
// the same paths, as ARouter's compiler would generate them.
package com.alibaba.android.arouter.facade.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Route(val path: String)

// Stand-in for ARouter's route table templates IRouteRoot, IRouteGroup, IProviderGroup and
// IInterceptorGroup (arouter-api), which the ARouter$$Root/Group/Providers/Interceptors$$<name>
// tables in package com.alibaba.android.arouter.routes implement. Targets are named by class name
// and loaded when first used.
package com.alibaba.android.arouter.facade.template

import com.alibaba.android.arouter.facade.model.RouteMeta

/** Group name -> the group table that holds its routes. */
interface IRouteRoot {
    fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>)
}

/** Path -> route, for one group; loaded on the first route of the group. */
interface IRouteGroup {
    fun loadInto(atlas: MutableMap<String, RouteMeta>)
}

/** Provider interface name -> route of its implementation, for navigation(Class). */
interface IProviderGroup {
    fun loadInto(providers: MutableMap<String, RouteMeta>)
}

/** Priority -> interceptor class name; a lower number runs first. */
interface IInterceptorGroup {
    fun loadInto(interceptors: MutableMap<Int, String>)
}

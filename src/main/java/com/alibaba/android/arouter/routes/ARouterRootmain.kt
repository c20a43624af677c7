package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

// ARouter.init finds this table by its package and its "ARouter$$Root$$" prefix: the route groups
// of the main module. Each group's routes load when the first of them is used.
class `ARouter$$Root$$main` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["main"] = `ARouter$$Group$$main`::class.java
        routes["manage"] = `ARouter$$Group$$manage`::class.java
        routes["vallatix"] = `ARouter$$Group$$vallatix`::class.java
    }
}

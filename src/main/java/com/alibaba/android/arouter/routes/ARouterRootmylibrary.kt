package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

// ARouter.init finds this table by its package and its "ARouter$$Root$$" prefix: the route groups
// of the mylibrary module. Each group's routes load when the first of them is used.
class `ARouter$$Root$$mylibrary` : IRouteRoot {
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        routes["library"] = `ARouter$$Group$$library`::class.java
    }
}

package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "search" (search module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$search` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/search/service/search"] = RouteMeta.build(RouteType.PROVIDER, "com.vallatix.search.service.SearchService", "/search/service/search", "search", -1, Int.MIN_VALUE)
    }
}

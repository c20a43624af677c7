package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "vallatix" (main module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$vallatix` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/vallatix/jsbridge/activity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.jsbridge.JSWebViewActivity", "/vallatix/jsbridge/activity", "vallatix", -1, Int.MIN_VALUE)
    }
}

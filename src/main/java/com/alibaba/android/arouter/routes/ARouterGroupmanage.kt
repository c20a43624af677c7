package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "manage" (main module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$manage` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/manage/subscription/activity"] = RouteMeta.build(RouteType.ACTIVITY, "com.vallatix.main.ui.home.ManageSubscriptionActivity", "/manage/subscription/activity", "manage", -1, Int.MIN_VALUE)
    }
}

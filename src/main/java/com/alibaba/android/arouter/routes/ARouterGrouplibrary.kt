package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup

// The routes of group "library" (mylibrary module), as marked by @Route on each target class. Targets are
// named by class name and loaded when their route is first used.
class `ARouter$$Group$$library` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
        atlas["/library/activity/MylibraryActivity"] = RouteMeta.build(RouteType.ACTIVITY, "com.welvinex.mylibrary.MyLibraryActivity", "/library/activity/MylibraryActivity", "library", -1, Int.MIN_VALUE)
    }
}
